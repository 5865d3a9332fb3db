/*
 * TipDialog whose text is resolved from a string resource at construction. As its own class it has
 * a registry slot separate from TipDialog, so both can be showing at once.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;

import com.zalrezo.sszs.R;

/**
 * 打开我的游戏失败的提示框,只有确定按钮
 */
public class OpenMyGameFailedTipDialog extends TipDialog {

    public OpenMyGameFailedTipDialog(Context context) {
        super(context, context.getString(R.string.dialog_open_my_game_failed_content));
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static OpenMyGameFailedTipDialog showDialog(Context context) {
        return showDialog(new OpenMyGameFailedTipDialog(context), false);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(OpenMyGameFailedTipDialog.class);
    }
}
