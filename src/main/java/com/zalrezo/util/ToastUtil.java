/*
 * Shows a short toast in the middle of the screen instead of the toast's default position.
 */
package com.zalrezo.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtil {
    /**
     * 在屏幕中间显示短时Toast
     */
    public static void showMidToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero x and y offsets keep the toast exactly on the centre.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
