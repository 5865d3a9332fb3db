/*
 * Single-button message dialog: initView shows the given text, or a default string resource when
 * the text is null or empty. The confirm button only closes the dialog. Subclasses such as
 * OpenMyGameFailedTipDialog fix the text and get their own registry slot.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.sszs.R;

/**
 * 提示框,只有确定按钮;内容为空时显示默认提示(PC端软件重启失败)
 */
public class TipDialog extends BaseSingleDialog implements View.OnClickListener {
    /**
     * 提示内容
     */
    private final String content;

    public TipDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    /**
     * 显示弹窗,已显示的先关闭
     */
    public static TipDialog showDialog(Context context, String content) {
        return showDialog(new TipDialog(context, content), false);
    }

    /**
     * 关闭弹窗
     */
    public static void dismissDialog() {
        dismissDialog(TipDialog.class);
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
    public void onClick(View view) {
        // getClass() closes the runtime subclass's entry, so a subclass needs no onClick of its
        // own.
        dismissDialog(getClass());
    }
}
