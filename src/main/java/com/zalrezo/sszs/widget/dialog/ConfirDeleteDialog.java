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
 * 删除截图的确认框,确定后发出DeleteAllPictureEvent
 */
public class ConfirDeleteDialog extends BaseDialog implements View.OnClickListener {
    private static ConfirDeleteDialog mDialog;

    /**
     * 要删除的截图位置,-1为全部
     */
    private int deletePosition;

    public ConfirDeleteDialog(Context context) {
        super(context);
    }

    public ConfirDeleteDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static ConfirDeleteDialog showDialog(Context context) {
        if (mDialog != null) {
            ConfirDeleteDialog.dismissDialog();
            mDialog = null;
        }
        mDialog = new ConfirDeleteDialog(context, R.style.dialog_live_gift_speedy);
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

    public void setDeletePosition(int deletePosition) {
        this.deletePosition = deletePosition;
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
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.dialog_delete_content);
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
                //通知删除,-1为删除全部
                EventBus.getDefault().post(new Event.DeleteAllPictureEvent(deletePosition));
                dismissDialog();
                break;
            case R.id.tv_cancel:
                dismissDialog();
                break;
        }
    }
}
