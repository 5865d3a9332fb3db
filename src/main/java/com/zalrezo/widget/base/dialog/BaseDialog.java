/*
 * Gives dialogs one fixed initialisation sequence: subclasses supply init plus the IInitView
 * steps, and onCreate calls them all once the platform creates the dialog. Because the hooks run
 * only from onCreate, anything they depend on must be set before the dialog is first shown.
 */
package com.zalrezo.widget.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zalrezo.widget.inf.IInitView;

/**
 * Dialog基类
 * <p>
 * The hooks run from onCreate, that is while the first show() creates the dialog and before it
 * returns, in the order init, initDataBeforView, initView, initData, initListener.
 */
public abstract class BaseDialog extends Dialog implements IInitView {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Dialog's own creation runs first, before any subclass hook.
        super.onCreate(savedInstanceState);
        // init runs ahead of every IInitView step, so whatever those steps need has to be prepared
        // in init or earlier.
        init();
        initDataBeforView();
        initView();
        initData();
        initListener();
    }

    /**
     * 最先调用的初始化
     */
    public abstract void init();
}
