/*
 * Confirm dialog for restarting the PC-side software. Confirming posts RestartPCApplication on the
 * default EventBus and leaves the restart to its subscribers, after which the base class closes
 * the dialog.
 */
package com.zalrezo.sszs.widget.dialog;

import android.app.Activity;
import android.content.Context;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.tools.event.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 重启PC端软件的确认框,确定后发出RestartPCApplication
 */
public class RestartConfirDialog extends BaseConfirmDialog {

    public RestartConfirDialog(Context context) {
        // 0 keeps the layout's own confirm label.
        super(context, R.string.dialog_restart_pc_content, 0);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static RestartConfirDialog showDialog(Activity activity) {
        return showDialog(new RestartConfirDialog(activity), false);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(RestartConfirDialog.class);
    }

    @Override
    protected void onConfirm() {
        //通知重启PC端软件
        EventBus.getDefault().post(new Event.RestartPCApplication());
    }
}
