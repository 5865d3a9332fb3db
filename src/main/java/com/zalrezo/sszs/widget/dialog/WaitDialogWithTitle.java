/*
 * Shows one modal loading dialog at a time: a centred 160dp square with an animated spinner and an
 * optional title line. The static mDialog holds the current instance. showDialog dismisses any
 * previous one before building and showing a new one, and either the static dismissDialog or the
 * instance's own dismiss closes it. While it shows, the dialog ignores outside touches and the
 * back key, and a Handler closes it by itself 17 seconds after initData runs. Every dismissal
 * stops the animation, fires the optional IWaitCallBack and clears mDialog, so the next showDialog
 * starts fresh.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.widget.base.dialog.BaseDialog;

public class WaitDialogWithTitle extends BaseDialog {
    /**
     * Current visible instance, shared by the static helpers and read by initView and initData;
     * null when no dialog is up.
     */
    private static WaitDialogWithTitle mDialog;
    private String title;
    private Handler handler;
    private Runnable dismisssRunnable;
    private AnimationDrawable animationDrawable;
    private boolean isClose;
    private IWaitCallBack mCallBack;


    public WaitDialogWithTitle(Context context) {
        super(context);
    }

    public WaitDialogWithTitle(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示弹窗
     */
    public static WaitDialogWithTitle showDialog(Context context, @Nullable String title) {
        // Replacing an old dialog goes through dismissDialog, so its pending timeout is cancelled
        // before the new instance is created.
        if (mDialog != null) {
            mDialog.dismissDialog();
            mDialog = null;
        }
        if (mDialog == null) {
            mDialog = new WaitDialogWithTitle(context, R.style.dialog_live_gift_speedy);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            // The title is set before show, so initView, which reads it through mDialog, sees it;
            // a null or empty title hides the title line.
            mDialog.title = title;
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        // Exceptions raised while dismissing are printed and swallowed, so this call never throws
        // back to the caller, even when no dialog is showing.
        try {
            if (mDialog != null) {
                mDialog.handler.removeCallbacks(mDialog.dismisssRunnable);
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Any exception from showing the window or starting the spinner is printed rather than
        // thrown.
        try {
            super.show();
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initDataBeforView() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width and height are both 160dp, converted to pixels for the current screen, so the
        // dialog is a fixed square whatever its content.
        lp.width = ScreenUtil.dip2px(getContext(), 160);
        lp.height = ScreenUtil.dip2px(getContext(), 160);
        win.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.v_wait_with_title);
        ImageView imageView = (ImageView) findViewById(R.id.loadingViewPicture);
        TextView tvRefresh = (TextView) findViewById(R.id.tv_refresh_tip);
        // Reads the title through the static mDialog rather than this, so it depends on mDialog
        // already pointing at this instance, which showDialog sets before calling show.
        if (!TextUtils.isEmpty(mDialog.title)) {
            tvRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setText(mDialog.title);
        } else {
            tvRefresh.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ani_loading2);
        animationDrawable = (AnimationDrawable) imageView
                .getDrawable();
    }

    @Override
    public void initData() {
        // Timeout: 17000 ms after this runs, the runnable closes whichever instance mDialog then
        // points at, and does nothing if mDialog is already null.
        mDialog.dismisssRunnable = new Runnable() {
            @Override
            public void run() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        };
        mDialog.handler = new Handler();
        mDialog.handler.postDelayed(mDialog.dismisssRunnable, 17000);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void dismiss() {
        // 取消超时任务,以免关闭之后显示的新实例
        handler.removeCallbacks(dismisssRunnable);
        // The window is closed and the spinner stopped before the callback runs. mDialog is
        // cleared last, so a showDialog made afterwards builds a new instance.
        super.dismiss();
        animationDrawable.stop();
        if (mCallBack != null) {
            mCallBack.dismissCallBack();
        }
        mDialog = null;
    }


    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }


    /**
     * Returns this so it can be chained on the result of showDialog; the callback fires on every
     * dismissal, including the timeout.
     */
    public WaitDialogWithTitle setCallBack(IWaitCallBack mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    public interface IWaitCallBack {
        public void dismissCallBack();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the dialog closes only through dismissDialog, dismiss or the
        // timeout.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
