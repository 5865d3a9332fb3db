package com.zalrezo.sszs.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.widget.base.dialog.BaseDialog;

/**
 * 通知权限未开启的提示框,确定后打开本应用的设置页开启通知
 */
public class NotifyPermissionDialog extends BaseDialog implements View.OnClickListener {
    private static NotifyPermissionDialog mDialog;

    public NotifyPermissionDialog(Context context) {
        super(context);
    }

    public NotifyPermissionDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static NotifyPermissionDialog showDialog(Activity activity) {
        if (mDialog != null) {
            NotifyPermissionDialog.dismissDialog();
            mDialog = null;
        }
        mDialog = new NotifyPermissionDialog(activity, R.style.dialog_live_gift_speedy);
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
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.dialog_notify_permission_content);
        ((TextView) findViewById(R.id.tv_confir)).setText(R.string.dialog_notify_permission_confir);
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
                //打开本应用的详情设置页
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                getContext().startActivity(intent);
                dismissDialog();
                break;
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }
}
