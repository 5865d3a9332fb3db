/*
 * Forwards error logs to android.util.Log.e with the same tag and message.
 */
package com.beltato.download.util;

/**
 * 日志工具
 */
public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
