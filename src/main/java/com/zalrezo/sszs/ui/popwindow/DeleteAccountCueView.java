/*
 * Shows a full-screen popup that confirms deleting the account at a given list position. The OK
 * view passes that position to the DeleteAccountCallBack and then closes, while the cancel view
 * only closes. The constructor finds the buttons before attaching listeners, because the listeners
 * need those views.
 */
package com.zalrezo.sszs.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.function.account.DeleteAccountCallBack;

public class DeleteAccountCueView extends PopupWindow {
	private View contetView;
	private TextView mOkBt;
	private TextView mCencel;
	private TextView mContent;
    private Context mcontext;
    private int position;
    private DeleteAccountCallBack mCall;
	public DeleteAccountCueView(Context mcontext, int positons,DeleteAccountCallBack back) {
		this.mCall = back;
		this.mcontext = mcontext;
		position = positons;
		contetView = LayoutInflater.from(mcontext).inflate(R.layout.view_delete_account_cue_view, null);
		initView();
		initPopupWindow();
		initListener();

	}

	private void initListener() {
	    mCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOkBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCall.toDelete(position);
                dismiss();
            }
        });
    }

    private void initView() {
		mOkBt = (TextView) contetView.findViewById(R.id.float_ok);
		mCencel = (TextView) contetView.findViewById(R.id.float_cencle);
	}
	private void initPopupWindow() {
		setContentView(contetView);
		// The context is cast to Activity to read the display size, so it must be an Activity. The
		// popup is then sized to cover the whole screen.
		int h = ((Activity) mcontext).getWindowManager().getDefaultDisplay().getHeight();
		int w = ((Activity) mcontext).getWindowManager().getDefaultDisplay().getWidth();
		setWidth(w);
		setHeight(h);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background is set so that, with focus and outside touches enabled, a touch outside the
		// popup or the back key can dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		update();
	}
	public void show(View parent) {
		// Anchored at the top of the parent's window with no offset, which matches the full-screen
		// size.
		showAtLocation(parent, Gravity.TOP, 0, 0);
		update();
	}
}
