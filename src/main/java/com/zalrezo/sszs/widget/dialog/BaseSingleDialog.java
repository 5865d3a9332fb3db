/*
 * Keeps at most one showing dialog per concrete class in a static HashMap keyed by getClass().
 * showDialog closes any dialog already registered for the class, registers the new one and shows
 * it, and dismiss removes the class's entry. Dialogs shown without showDialog are never
 * registered. The map is unsynchronized, so every call goes through the same thread that shows
 * dialogs.
 */
package com.zalrezo.sszs.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.zalrezo.sszs.R;
import com.zalrezo.widget.base.dialog.BaseDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 单实例弹窗基类:每个子类同一时间只有一个实例,居中显示,无边距
 */
public abstract class BaseSingleDialog extends BaseDialog {
    /**
     * 各子类当前显示的实例
     */
    private static final Map<Class<?>, BaseSingleDialog> DIALOGS = new HashMap<>();

    public BaseSingleDialog(Context context) {
        super(context, R.style.dialog_live_gift_speedy);
    }

    /**
     * 显示弹窗,同类已显示的先关闭
     */
    protected static <T extends BaseSingleDialog> T showDialog(T dialog, boolean canceledOnTouchOutside) {
        // The dismiss must come before the put: dismissing the old dialog removes this class's
        // entry, which would erase the new dialog if it were already stored.
        dismissDialog(dialog.getClass());
        DIALOGS.put(dialog.getClass(), dialog);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    /**
     * 关闭该类的弹窗,没有显示时不做任何事
     */
    protected static void dismissDialog(Class<?> dialogClass) {
        try {
            BaseSingleDialog dialog = DIALOGS.get(dialogClass);
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // Any exception from dismiss is printed and swallowed, so the caller carries on.
            e.printStackTrace();
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void initDataBeforView() {
        Window win = getWindow();
        // Zeroing the decor padding removes the window's default inset, so the content layout
        // alone sets the visible size.
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.CENTER);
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
        // Removal happens on every path that calls dismiss, including the static dismissDialog
        // helpers and a cancel, so closed dialogs do not linger in the registry.
        DIALOGS.remove(getClass());
    }
}
