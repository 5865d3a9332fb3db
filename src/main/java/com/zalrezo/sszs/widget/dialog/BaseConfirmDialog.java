/*
 * Abstract two-button dialog: initView fills dialog_confirm with the content text and an optional
 * confirm label. onClick runs the subclass's onConfirm for the confirm button, then closes the
 * dialog through the single-instance registry.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.sszs.R;

/**
 * 是/否确认框基类:取消只关闭,确定先执行onConfirm再关闭
 */
public abstract class BaseConfirmDialog extends BaseSingleDialog implements View.OnClickListener {
    /**
     * 内容文字
     */
    private final int contentRes;
    /**
     * 确定按钮文字,0为布局默认的"确定"
     */
    private final int confirRes;

    public BaseConfirmDialog(Context context, int contentRes, int confirRes) {
        super(context);
        this.contentRes = contentRes;
        this.confirRes = confirRes;
    }

    /**
     * 点击确定时的操作
     */
    protected abstract void onConfirm();

    @Override
    public void initView() {
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_content)).setText(contentRes);
        // A value of 0 skips setText and keeps the label from the layout.
        if (confirRes != 0) {
            ((TextView) findViewById(R.id.tv_confir)).setText(confirRes);
        }
        findViewById(R.id.tv_confir).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confir) {
            // Runs before the dismissal, so the subclass acts while its dialog is still registered
            // and showing.
            onConfirm();
        }
        // getClass() is the runtime subclass, so this clears that subclass's registry entry.
        // Cancel, and any other click, reaches only this line.
        dismissDialog(getClass());
    }
}
