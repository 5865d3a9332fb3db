/*
 * Blocking loading indicator: a 160dp square, non-cancelable window with an optional title and a
 * frame animation. initView fetches the animation, show() starts it, and initData arms a 17-second
 * timer that calls dismissDialog for the runtime class. dismiss cancels that timer and stops the
 * animation. Because the timer dismisses by class, subclasses reuse it for their own registry
 * slot.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.util.ScreenUtil;

/**
 * 加载等待框,可带标题(为空时不显示),同一时间只有一个实例,17秒后自动关闭
 */
public class WaitDialog extends BaseSingleDialog {
    /**
     * 动画
     */
    private AnimationDrawable animationDrawable;
    /**
     * Created in initData with the no-argument constructor, so it and the timeout run on the
     * Looper of the thread that called initData.
     */
    private Handler handler;
    private Runnable dismissRunnable;
    private final String title;

    public WaitDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static WaitDialog showDialog(Context context) {
        return showDialog(new WaitDialog(context, null), false);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(WaitDialog.class);
    }

    @Override
    public void show() {
        try {
            super.show();
            // A frame animation plays only after start(), so it is started once the window is up.
            // Any exception, from show or from the animation, is printed and swallowed.
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // A fixed square of 160dp on each side, converted to pixels for the current screen.
        lp.width = ScreenUtil.dip2px(getContext(), 160);
        lp.height = ScreenUtil.dip2px(getContext(), 160);
        win.setAttributes(lp);
        // With cancel disabled, back presses and outside touches do not close the dialog;
        // onKeyDown also consumes the back key.
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.v_wait_with_title);
        ImageView imageView = (ImageView) findViewById(R.id.loadingViewPicture);
        TextView tvTip = (TextView) findViewById(R.id.tv_refresh_tip);
        if (!TextUtils.isEmpty(title)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(title);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ani_loading2);
        // The drawable set from ani_loading2 is cast to AnimationDrawable, so that resource must
        // be an animation list.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
    }

    @Override
    public void initData() {
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                // WaitDialog.this.getClass() is the runtime class, so a ScreenShotWaitDialog times
                // out its own slot, not WaitDialog's.
                dismissDialog(WaitDialog.this.getClass());
            }
        };
        handler = new Handler();
        // 17秒超时自动关闭
        handler.postDelayed(dismissRunnable, 17000);
    }

    @Override
    public void dismiss() {
        // 取消超时任务,以免关闭之后显示的新实例
        handler.removeCallbacks(dismissRunnable);
        super.dismiss();
        // Stops the frames once the window has been closed.
        animationDrawable.stop();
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
