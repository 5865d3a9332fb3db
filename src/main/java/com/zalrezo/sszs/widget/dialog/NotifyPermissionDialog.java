/*
 * Prompt shown when notifications are off. Confirming opens the system app-details settings screen
 * for this package so the user can enable them, and the base class then closes the dialog.
 */
package com.zalrezo.sszs.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalrezo.sszs.R;

/**
 * 通知权限未开启的提示框,确定后打开本应用的设置页开启通知
 */
public class NotifyPermissionDialog extends BaseConfirmDialog {

    public NotifyPermissionDialog(Context context) {
        super(context, R.string.dialog_notify_permission_content, R.string.dialog_notify_permission_confir);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static NotifyPermissionDialog showDialog(Activity activity) {
        // Taking an Activity makes getContext() in onConfirm an activity context, so startActivity
        // needs no new-task flag.
        return showDialog(new NotifyPermissionDialog(activity), false);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(NotifyPermissionDialog.class);
    }

    @Override
    protected void onConfirm() {
        //打开本应用的详情设置页
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme URI, built from getPackageName(), tells the details screen which app
        // to show.
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        getContext().startActivity(intent);
    }
}
