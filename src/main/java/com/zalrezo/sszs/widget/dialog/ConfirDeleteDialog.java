/*
 * Confirm dialog for deleting screenshots. The caller sets a position on the returned instance,
 * and confirming posts DeleteAllPictureEvent with it, so subscribers can tell one picture apart
 * from all of them (-1).
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.tools.event.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除截图的确认框,确定后发出DeleteAllPictureEvent
 */
public class ConfirDeleteDialog extends BaseConfirmDialog {
    /**
     * 要删除的截图位置,-1为全部
     */
    private int deletePosition;

    public ConfirDeleteDialog(Context context) {
        super(context, R.string.dialog_delete_content, 0);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static ConfirDeleteDialog showDialog(Context context) {
        return showDialog(new ConfirDeleteDialog(context), false);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(ConfirDeleteDialog.class);
    }

    /**
     * The position is read only at confirm time. Left unset, the posted position is 0, not -1.
     */
    public void setDeletePosition(int deletePosition) {
        this.deletePosition = deletePosition;
    }

    @Override
    protected void onConfirm() {
        //通知删除,-1为删除全部
        EventBus.getDefault().post(new Event.DeleteAllPictureEvent(deletePosition));
    }
}
