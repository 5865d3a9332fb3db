/*
 * Titled WaitDialog under its own class key, so it is shown and dismissed separately from a plain
 * WaitDialog. It keeps the same 17-second timeout and back-key blocking, and both act on this
 * class's slot.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;

/**
 * 截图等待框,可带标题,同一时间只有一个实例,17秒后自动关闭
 */
public class ScreenShotWaitDialog extends WaitDialog {

    public ScreenShotWaitDialog(Context context, String title) {
        super(context, title);
    }

    /**
     * 显示弹窗,已显示的先关闭;标题为空时不显示标题
     */
    public static ScreenShotWaitDialog showDialog(Context context, String title) {
        return showDialog(new ScreenShotWaitDialog(context, title), false);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(ScreenShotWaitDialog.class);
    }
}
