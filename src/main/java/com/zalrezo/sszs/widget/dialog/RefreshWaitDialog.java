/*
 * Shows a single non-cancelable loading dialog with an animated spinner and an optional title,
 * kept in a static field so at most one exists. showDialog closes any earlier instance and builds
 * a new one with its title set before show. initData schedules a timeout that dismisses the dialog
 * after 17000 ms. Each dismiss cancels that timeout, stops the animation, notifies the optional
 * callback and clears the static field, so the next showDialog starts fresh.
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

public class RefreshWaitDialog extends BaseDialog {


    private boolean isClose;
    /**
     * The live instance: showDialog sets it and dismiss resets it to null.
     */
    private static RefreshWaitDialog mDialog;


    /**
     * 动画
     */
    private AnimationDrawable animationDrawable;
    private Handler handler;
    private Runnable dismisssRunnable;
    private String title;

    public RefreshWaitDialog(Context context) {
        super(context);
    }

    public RefreshWaitDialog(Context context, int theme) {
        super(context, theme);
    }

    public static RefreshWaitDialog showDialog(Context context, @Nullable String title) {
        // An open dialog is closed before a new one is built, so two calls in a row leave only the
        // second on screen.
        if (mDialog != null) {
            RefreshWaitDialog.dismissDialog();
            mDialog = null;
        }
        if (mDialog == null) {
            mDialog = new RefreshWaitDialog(context, R.style.dialog_live_gift_speedy);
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
                mDialog.handler.removeCallbacks(mDialog.dismisssRunnable);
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
            // The animation comes from the image set in initView, so it can start only after the
            // view is built. Any exception here is printed rather than thrown.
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
        // Fixes the window at 160 by 160 dp, converted to pixels for this device.
        lp.height = ScreenUtil.dip2px(getContext(), 160);
        win.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.v_wait_with_title);
        ImageView imageView = (ImageView) findViewById(R.id.loadingViewPicture);
        TextView tvRefresh = (TextView) findViewById(R.id.tv_refresh_tip);
        // The title is read through the static instance, so this relies on showDialog having set
        // mDialog and its title before show. A null or empty title hides the text view.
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
        mDialog.dismisssRunnable = new Runnable() {
            @Override
            public void run() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        };
        // new Handler() binds to the Looper of the calling thread, so the timeout runs on the
        // thread that built the dialog. 17000 ms is 17 seconds.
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
        super.dismiss();
        animationDrawable.stop();
        if (mCallBack != null) {
            mCallBack.dismissCallBack();
        }
        // Clearing the static field marks that no dialog is open, so showDialog skips its close
        // step and the timeout's null check skips its work.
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

    public RefreshWaitDialog setCallBack(IWaitCallBack mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Consumes the back key so the user cannot close the loader. It closes through
                // dismissDialog, dismiss or the timeout.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
