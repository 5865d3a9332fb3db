/*
 * Static helpers with no instance: showing passes the switch-account string as the title to
 * WaitDialogWithTitle.showDialog, and dismissing calls its dismissDialog.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;

import com.zalrezo.sszs.R;

/**
 * 切换账号登录时的等待框,即带"账号切换中"标题的WaitDialogWithTitle
 */
public class WaitDialogSwitchAccount {

    /**
     * 显示弹窗
     */
    public static void showDialog(Context context) {
        WaitDialogWithTitle.showDialog(context, context.getString(R.string.dialog_switch_account_tip));
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        WaitDialogWithTitle.dismissDialog();
    }
}
