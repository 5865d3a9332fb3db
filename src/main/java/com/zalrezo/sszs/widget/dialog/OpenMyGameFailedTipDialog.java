package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.widget.base.dialog.BaseDialog;

/**
 * 打开我的游戏失败的提示框,只有确定按钮
 */
public class OpenMyGameFailedTipDialog extends BaseDialog implements View.OnClickListener {
    private static OpenMyGameFailedTipDialog mDialog;

    public OpenMyGameFailedTipDialog(Context context) {
        super(context);
    }

    public OpenMyGameFailedTipDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static OpenMyGameFailedTipDialog showDialog(Context context) {
        if (mDialog != null) {
            OpenMyGameFailedTipDialog.dismissDialog();
            mDialog = null;
        }
        mDialog = new OpenMyGameFailedTipDialog(context, R.style.dialog_live_gift_speedy);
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
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.dialog_open_my_game_failed_content);
        findViewById(R.id.tv_confir).setOnClickListener(this);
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
        dismissDialog();
    }
}
