/*
 * Static helpers that read and write strings and booleans in one private SharedPreferences file.
 */
package com.zalrezo.sszs.tools.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，所有数据存在同一个文件
 */
public class SharedPreUtil {

    private static final String FILE_NAME = "sszs_share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so later reads see
        // the value, but it can be lost if the process dies first.
        getSp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key yields an empty string, so a stored empty string and an absent key look
        // the same.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }
}
