package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.widget.base.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 关闭单个Tab页的确认框,确定后发出CloseSingleTabEvent
 */
public class CloseTabDialog extends BaseDialog implements View.OnClickListener {
    private static CloseTabDialog mDialog;

    /**
     * 要关闭的Tab页id
     */
    private int tabId;

    public CloseTabDialog(Context context) {
        super(context);
    }

    public CloseTabDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static CloseTabDialog showDialog(Context context) {
        if (mDialog != null) {
            CloseTabDialog.dismissDialog();
            mDialog = null;
        }
        mDialog = new CloseTabDialog(context, R.style.dialog_live_gift_speedy);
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

    public void setTabId(int tabId) {
        this.tabId = tabId;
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
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.dialog_close_tab_content);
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
                //通知关闭该Tab页
                EventBus.getDefault().post(new Event.CloseSingleTabEvent(tabId));
                dismissDialog();
                break;
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }
}
