/*
 * Confirm dialog for closing one tab. The caller stores the tab id with setTabId on the returned
 * instance, and confirming posts CloseSingleTabEvent carrying that id.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.tools.event.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 关闭单个Tab页的确认框,确定后发出CloseSingleTabEvent
 */
public class CloseTabDialog extends BaseConfirmDialog {
    /**
     * 要关闭的Tab页id
     */
    private int tabId;

    public CloseTabDialog(Context context) {
        // 0 keeps the layout's default confirm label.
        super(context, R.string.dialog_close_tab_content, 0);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static CloseTabDialog showDialog(Context context) {
        return showDialog(new CloseTabDialog(context), false);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(CloseTabDialog.class);
    }

    /**
     * The id is read only when confirm is pressed, so it can be set after the dialog is shown. If
     * it is never set, 0 is sent.
     */
    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    @Override
    protected void onConfirm() {
        //通知关闭该Tab页
        EventBus.getDefault().post(new Event.CloseSingleTabEvent(tabId));
    }
}
