package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalrezo.sszs.R;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.widget.base.dialog.BaseDialog;

/**
 * 加载等待框,同一时间只有一个实例,17秒后自动关闭
 */
public class WaitDialog extends BaseDialog {
    private static WaitDialog mDialog;

    /**
     * 动画
     */
    private AnimationDrawable animationDrawable;
    private Handler handler;
    private Runnable dismissRunnable;

    public WaitDialog(Context context) {
        super(context);
    }

    public WaitDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static WaitDialog showDialog(Context context) {
        if (mDialog != null) {
            WaitDialog.dismissDialog();
            mDialog = null;
        }
        mDialog = new WaitDialog(context, R.style.dialog_live_gift_speedy);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
        return mDialog;
    }

    /**
     * 关闭弹窗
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
        lp.width = ScreenUtil.dip2px(getContext(), 160);
        lp.height = ScreenUtil.dip2px(getContext(), 160);
        win.setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.v_wait_with_title);
        ImageView imageView = (ImageView) findViewById(R.id.loadingViewPicture);
        // 无标题
        findViewById(R.id.tv_refresh_tip).setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ani_loading2);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
    }

    @Override
    public void initData() {
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        };
        handler = new Handler();
        // 17秒超时自动关闭
        handler.postDelayed(dismissRunnable, 17000);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        animationDrawable.stop();
        mDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键,只能由dismissDialog或超时关闭
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
