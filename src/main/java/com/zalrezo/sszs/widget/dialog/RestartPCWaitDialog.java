/*
 * Shows a single non-cancelable waiting dialog with a spinner and an optional title, kept in a
 * static field so at most one exists. showDialog replaces any open instance. initData schedules a
 * 35000 ms timeout that dismisses the dialog and then posts a PcLoginSuccessEvnet on the default
 * EventBus. Closing the dialog earlier through dismiss or dismissDialog removes that timeout, so
 * the event is posted only when the full wait runs out while the dialog is still open.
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
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.widget.base.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class RestartPCWaitDialog extends BaseDialog {


    private boolean isClose;
    /**
     * The live instance: showDialog sets it and dismiss resets it to null.
     */
    private static RestartPCWaitDialog mDialog;


    /**
     * 动画
     */
    private AnimationDrawable animationDrawable;
    private Handler handler;
    private Runnable dismissRunnable;
    private String title;

    public RestartPCWaitDialog(Context context) {
        super(context);
    }

    public RestartPCWaitDialog(Context context, int theme) {
        super(context, theme);
    }

    public static RestartPCWaitDialog showDialog(Context context, @Nullable String title) {
        // An open dialog is closed first, so repeated calls leave only the newest dialog and only
        // its timeout.
        if (mDialog != null) {
            RestartPCWaitDialog.dismissDialog();
            mDialog = null;
        }
        if (mDialog == null) {
            mDialog = new RestartPCWaitDialog(context, R.style.dialog_live_gift_speedy);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            mDialog.title = title;
            mDialog.show();

        }
        return mDialog;
    }

    /**
     * 取消
     */
    public static void dismissDialog() {
        try {
            if (mDialog != null) {
                mDialog.handler.removeCallbacks(mDialog.dismissRunnable);
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            // The animation is taken from the image in initView, so it needs the view to be built.
            // Exceptions are printed, not thrown.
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
        //设置宽度
        lp.width = ScreenUtil.dip2px(getContext(), 160);
        // The window is fixed at 160 by 160 dp, converted to device pixels.
        lp.height = ScreenUtil.dip2px(getContext(), 160);
        win.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.v_wait_with_title);
        ImageView imageView = (ImageView) findViewById(R.id.loadingViewPicture);
        TextView tvRefresh = (TextView) findViewById(R.id.tv_refresh_tip);
        // The title is read through the static instance that showDialog fills before show. A null
        // or empty title hides the text view.
        if (!TextUtils.isEmpty(this.mDialog.title)) {
            tvRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setText(this.mDialog.title);
        } else {
            tvRefresh.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ani_loading2);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();

    }

    @Override
    public void initData() {
        mDialog.dismissRunnable = new Runnable() {
            @Override
            public void run() {
                // Once the static field has been cleared, both the dismiss and the event are
                // skipped.
                if (mDialog != null) {
                    mDialog.dismiss();
                    //等待超时后发出PC登录成功事件
                    EventBus.getDefault().post(new Event.PcLoginSuccessEvnet());
                }
            }
        };
        mDialog.handler = new Handler();
        // The Handler binds to the calling thread's Looper, so the timeout fires on that thread
        // after 35 seconds.
        mDialog.handler.postDelayed(mDialog.dismissRunnable, 35000);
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
        handler.removeCallbacks(dismissRunnable);
        super.dismiss();
        animationDrawable.stop();
        if (mCallBack != null) {
            mCallBack.dismissCallBack();
        }
        // Clearing the static field tells showDialog and the timeout that no dialog is open.
        this.mDialog = null;

    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public interface IWaitCallBack {
        void dismissCallBack();
    }

    private IWaitCallBack mCallBack;

    public RestartPCWaitDialog setCallBack(IWaitCallBack mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Back is swallowed, so the wait ends only through dismissDialog, dismiss or the
                // timeout.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
