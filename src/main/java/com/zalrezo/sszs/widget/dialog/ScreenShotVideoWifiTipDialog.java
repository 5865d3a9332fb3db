/*
 * Shows a single non-cancelable prompt with confirm and cancel views and a do-not-remind checkbox,
 * kept in a static field so at most one exists. Confirm saves whether the prompt should appear
 * again and posts a ScreenShotGifEvent on the default EventBus before closing. Cancel and the back
 * key only close the prompt. Unlike the waiting dialogs, it schedules no timeout. Its dismiss
 * notifies the optional callback and clears the static field, so the next showDialog builds a new
 * instance.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.util.SharedPreUtil;
import com.zalrezo.widget.base.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class ScreenShotVideoWifiTipDialog extends BaseDialog implements View.OnClickListener {


    private boolean isClose;
    /**
     * The live instance: showDialog sets it and dismiss resets it to null.
     */
    private static ScreenShotVideoWifiTipDialog mDialog;


    /**
     * 动画
     */
    private AnimationDrawable animationDrawable;
    /**
     * 是否不再提醒
     */
    CheckBox checkBox;
    /**
     * 确定
     */
    TextView tvConfir;
    /**
     * 取消
     */
    TextView tvCancle;

    public ScreenShotVideoWifiTipDialog(Context context) {
        super(context);
    }

    public ScreenShotVideoWifiTipDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ScreenShotVideoWifiTipDialog showDialog(Context context) {

        // An open prompt is closed before a new one is built, so only one is ever on screen.
        if (mDialog != null) {
            ScreenShotVideoWifiTipDialog.dismissDialog();
            mDialog = null;
        }
        if (mDialog == null) {
            mDialog = new ScreenShotVideoWifiTipDialog(context, R.style.dialog_live_gift_speedy);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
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

        // Centers the window with no padding. Unlike the waiting dialogs, it forces no width or
        // height.
        setCancelable(false);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_screen_shot_wifi_tip_layout);

        checkBox = (CheckBox) findViewById(R.id.checkbox);
        tvConfir = (TextView) findViewById(R.id.tv_confir);
        tvCancle = (TextView) findViewById(R.id.tv_cancel);

        tvConfir.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

        // The box starts unchecked each time the view is built, so by default the prompt will show
        // again.
        checkBox.setChecked(false);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // A Dialog passes key events to this listener before its own onKeyDown, so returning true
        // for back dismisses the dialog here and the onKeyDown below never receives that key.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean ret = false;
                if (KeyEvent.KEYCODE_BACK == keyCode) {

                    ScreenShotVideoWifiTipDialog.this.dismiss();
                    ret = true;
                }
                return ret;
            }
        });
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 该对话框从未设置动画
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (mCallBack != null) {
            mCallBack.dismissCallBack();
        }
        // Clearing the static field lets dismissDialog and showDialog treat the prompt as gone.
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

    public ScreenShotVideoWifiTipDialog setCallBack(IWaitCallBack mCallBack) {
        this.mCallBack = mCallBack;
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Back is also consumed here, but the key listener set in initListener handles it
                // first.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The opposite of the checkbox is stored: unchecked saves true, and checked saves
            // false, so later reads of that key can skip the prompt. The event is posted before
            // dismissDialog closes the static instance, which is this dialog when it came from
            // showDialog.
            case R.id.tv_confir:
                //设置是否提醒例如没有选中就是提醒


                SharedPreUtil.put(BaseApplication.getInstance(), "sharep_show_wifi_dialog_key", !checkBox.isChecked());
                //通知成功开关
                EventBus.getDefault().post(new Event.ScreenShotGifEvent());

                dismissDialog();
                break;
            // Cancel saves nothing and posts no event, so the stored choice stays as it was.
            case R.id.tv_cancel:
                //取消
                dismissDialog();
                break;
        }
    }
}
