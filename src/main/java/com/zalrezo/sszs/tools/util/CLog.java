/*
 * Sends an error-level message to the Android log under the given tag.
 */
package com.zalrezo.sszs.tools.util;

import android.util.Log;

/**
 * 日志输出
 */
public class CLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
