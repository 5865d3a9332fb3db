/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 uppercase hex
 * characters.
 */
package com.zalrezo.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class MD5Util {
    /**
     * 字符串(UTF-8)的MD5，返回32位大写十六进制
     */
    public static String MD5(String source) {
        try {
            // A null source throws NullPointerException from getBytes before any hashing starts.
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The 0xff mask turns a negative byte such as -1 into 255, so %02X always prints
                // exactly two digits (FF), and 16 bytes give 32 characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
