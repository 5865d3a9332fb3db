/*
 * Null-tolerant emptiness check; a string of only spaces counts as not empty.
 */
package com.zalrezo.util;

/**
 * 字符串工具类
 */
public class StringUtil {
    /**
     * null或空串返回true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
