package com.zalrezo.sszs.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.menum.EScreenShotType;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.widget.base.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 截图方式选择框:截图、日志截图、GIF,选中后发出ScreenShotEvent
 */
public class ScreenShotDialog extends BaseDialog implements View.OnClickListener {
    private static ScreenShotDialog mDialog;

    public ScreenShotDialog(Context context) {
        super(context);
    }

    public ScreenShotDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static ScreenShotDialog showDialog(Activity activity) {
        if (mDialog != null) {
            ScreenShotDialog.dismissDialog();
            mDialog = null;
        }
        mDialog = new ScreenShotDialog(activity, R.style.dialog_live_gift_speedy);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        return mDialog;
    }

    /**
     * 关闭弹窗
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
    public void init() {

    }

    @Override
    public void initDataBeforView() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.CENTER);
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_screen_shot);
        findViewById(R.id.tv_png).setOnClickListener(this);
        findViewById(R.id.tv_log_png).setOnClickListener(this);
        findViewById(R.id.tv_gif).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        mDialog = null;
    }

    @Override
    public void onClick(View view) {
        dismissDialog();
        switch (view.getId()) {
            case R.id.tv_png:
                EventBus.getDefault().post(new Event.ScreenShotEvent(EScreenShotType.PNG.getIntValue()));
                break;
            case R.id.tv_log_png:
                EventBus.getDefault().post(new Event.ScreenShotEvent(EScreenShotType.LOG_PNG.getIntValue()));
                break;
            case R.id.tv_gif:
                EventBus.getDefault().post(new Event.ScreenShotEvent(EScreenShotType.GIF.getIntValue()));
                break;
        }
    }
}
