package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.widget.base.dialog.BaseDialog;

/**
 * 提示框,只有确定按钮;内容为空时显示默认提示(PC端软件重启失败)
 */
public class TipDialog extends BaseDialog implements View.OnClickListener {
    private static TipDialog mDialog;

    /**
     * 提示内容
     */
    private String content;

    public TipDialog(Context context) {
        super(context);
    }

    public TipDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static TipDialog showDialog(Context context, String content) {
        if (mDialog != null) {
            TipDialog.dismissDialog();
            mDialog = null;
        }
        mDialog = new TipDialog(context, R.style.dialog_live_gift_speedy);
        mDialog.setCanceledOnTouchOutside(false);
        // initView读取内容,须在show()之前赋值
        mDialog.content = content;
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
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(content)) {
            tvContent.setText(R.string.dialog_tip_default_content);
        } else {
            tvContent.setText(content);
        }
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
