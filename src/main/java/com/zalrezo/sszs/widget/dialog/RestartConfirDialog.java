package com.zalrezo.sszs.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.widget.base.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 重启PC端软件的确认框,确定后发出RestartPCApplication
 */
public class RestartConfirDialog extends BaseDialog implements View.OnClickListener {
    private static RestartConfirDialog mDialog;

    public RestartConfirDialog(Context context) {
        super(context);
    }

    public RestartConfirDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static RestartConfirDialog showDialog(Activity activity) {
        if (mDialog != null) {
            RestartConfirDialog.dismissDialog();
            mDialog = null;
        }
        mDialog = new RestartConfirDialog(activity, R.style.dialog_live_gift_speedy);
        mDialog.setCanceledOnTouchOutside(false);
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
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.dialog_restart_pc_content);
        findViewById(R.id.tv_confir).setOnClickListener(this);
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
        switch (view.getId()) {
            case R.id.tv_confir:
                //通知重启PC端软件
                EventBus.getDefault().post(new Event.RestartPCApplication());
                dismissDialog();
                break;
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }
}
