/*
 * Confirm dialog with the app-exit text and its own confirm label. Confirming posts AppExitEvent
 * on the default EventBus and leaves the exit to that event's subscribers.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.tools.event.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出应用的确认框,确定后发出AppExitEvent
 */
public class AppExitTipDialog extends BaseConfirmDialog {

    public AppExitTipDialog(Context context) {
        super(context, R.string.dialog_app_exit_content, R.string.dialog_app_exit_confir);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static AppExitTipDialog showDialog(Context context) {
        // false means a touch outside does not close it, so only its buttons do.
        return showDialog(new AppExitTipDialog(context), false);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(AppExitTipDialog.class);
    }

    @Override
    protected void onConfirm() {
        //通知应用退出
        EventBus.getDefault().post(new Event.AppExitEvent());
    }
}
