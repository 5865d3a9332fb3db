/*
 * Wraps the native EncryptJni routine in three static helpers that differ only in the CJEncrypt
 * settings they pass. des and decode use purpose 0 with crypt types 1 and 2. sign uses crypt type
 * 6 with a purpose and index chosen by the caller. Each call builds a fresh CJEncrypt and passes
 * the application context from BaseApplication.
 */
package com.zalrezo.sszs.tools.util;

import android.content.Context;

import com.zalrezo.cjencrypt.CJEncrypt;
import com.zalrezo.cjencrypt.EncryptJni;
import com.zalrezo.sszs.application.BaseApplication;

/**
 * 签名类
 */

public class SignUtil {
    /**
     * Des数据加密
     *
     * @param source
     * @return
     */
    public static String des(String source) {
        CJEncrypt cjEncrypt = new CJEncrypt();
        cjEncrypt.setSource(source);
        cjEncrypt.setPurpose(0);
        cjEncrypt.setCryptType(1);
        EncryptJni encryptJni = EncryptJni.getInstance();
        Context context = BaseApplication.getInstance();
        return encryptJni.Encrypt(cjEncrypt, context);
    }

    public static String decode(String soure) {
        CJEncrypt cjEncrypt = new CJEncrypt();
        cjEncrypt.setSource(soure);
        cjEncrypt.setPurpose(0);
        cjEncrypt.setCryptType(2);
        EncryptJni encryptJni = EncryptJni.getInstance();
        Context context = BaseApplication.getInstance();
        return encryptJni.Encrypt(cjEncrypt, context);
    }

    /**
     * 签名算法
     *
     * @param source
     * @param key
     * @param cjPurpose
     * @return
     */
    public static String sign(String source, int key, int cjPurpose) {
        CJEncrypt cjEncrypt = new CJEncrypt();
        // The key is appended to the source text as well as set as the index, so key 3 turns "abc"
        // into "abc3" before signing.
        cjEncrypt.setSource(source + key);
        cjEncrypt.setPurpose(cjPurpose);
        cjEncrypt.setIndex(key);
        cjEncrypt.setCryptType(6);
        EncryptJni encryptJni = EncryptJni.getInstance();
        Context context = BaseApplication.getInstance();
        return encryptJni.Encrypt(cjEncrypt, context);
    }
}
