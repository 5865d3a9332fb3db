/*
 * Converts density-independent pixels into physical pixels for the current display.
 */
package com.zalrezo.util;

import android.content.Context;

/**
 * 屏幕工具类
 */
public class ScreenUtil {
    /**
     * dp转px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.0, cast to 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
