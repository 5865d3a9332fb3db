package com.zalrezo.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 对话框工具类
 */
public class DialogUtil {
    /**
     * 显示只有一个"确定"按钮的提示框，点击按钮回调listener
     *
     * @param theme AppCompat的对话框主题
     */
    public static void showAlertDialogWithBtnEvent(Context context, int theme, String title, String msg,
                                                   DialogInterface.OnClickListener listener) {
        // The button is the only way out, so back and outside touches do not close it.
        new AlertDialog.Builder(context, theme)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", listener)
                .show();
    }
}
