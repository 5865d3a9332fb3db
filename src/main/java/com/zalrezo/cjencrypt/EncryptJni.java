/*
 * Performs the operations a CJEncrypt request can ask for through the single Encrypt entry point,
 * switching on its type code. DES work goes through the private des helper with one fixed key.
 * Signing appends a key chosen by index and then hashes with MD5Util. The class is a lazily
 * created singleton with no per-instance state.
 */
package com.zalrezo.cjencrypt;

import android.content.Context;

import com.zalrezo.util.MD5Util;

import java.nio.charset.Charset;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密与签名
 * <p>
 * Pure Java, so it also runs off Android, with a null context:
 * type 1 is DES/ECB/PKCS5Padding over the UTF-8 source, as standard Base64; type 2 reverses it;
 * type 6 is the upper-case hex MD5 of source + SIGN_KEYS[index]. Any failure gives "".
 */
public class EncryptJni {

    private static final int CRYPT_DES_ENCRYPT = 1;
    private static final int CRYPT_DES_DECRYPT = 2;
    private static final int CRYPT_SIGN = 6;

    /**
     * Text is converted to and from bytes in UTF-8 on both the encrypt and decrypt paths, so each
     * direction uses the same encoding.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * DES密钥(8字节)
     */
    private static final byte[] DES_KEY = "Zs8q#Lk2".getBytes(UTF8);

    /**
     * 签名密钥，按index取
     */
    private static final String[] SIGN_KEYS = {
            "k7Fq2Rw9", "Mz4tXe8p", "b3Nv6Jh1", "Qw5sLc0y",
            "t9Gd2Ua7", "Hp1xVr6m", "e8Ky3Zo5", "Wn0jBf4s"
    };

    private static EncryptJni instance;

    private EncryptJni() {
    }

    public static EncryptJni getInstance() {
        if (instance == null) {
            synchronized (EncryptJni.class) {
                if (instance == null) {
                    instance = new EncryptJni();
                }
            }
        }
        return instance;
    }

    /**
     * 按cryptType加密、解密或签名
     *
     * @param context 不使用，可为null
     * @return 结果，失败返回""
     */
    public String Encrypt(CJEncrypt cjEncrypt, Context context) {
        try {
            switch (cjEncrypt.getCryptType()) {
                case CRYPT_DES_ENCRYPT:
                    // Example: a 5-byte source is padded to 8 cipher bytes, which Base64 writes as
                    // 12 characters.
                    return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, cjEncrypt.getSource().getBytes(UTF8)));
                case CRYPT_DES_DECRYPT:
                    // Malformed Base64, or bad padding after decryption, throws, and the catch
                    // turns that into an empty result.
                    return new String(des(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(cjEncrypt.getSource())), UTF8);
                case CRYPT_SIGN:
                    // A null source is concatenated as the text null rather than failing.
                    return MD5Util.MD5(cjEncrypt.getSource() + SIGN_KEYS[cjEncrypt.getIndex()]);
                default:
                    return "";
            }
        } catch (Exception e) {
            // Reached by any exception, such as a null source for types 1 and 2 or an index
            // outside 0 to 7.
            return "";
        }
    }

    private static byte[] des(int mode, byte[] data) throws Exception {
        // A new Cipher is built on each call, so concurrent calls share no cipher state.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(DES_KEY, "DES"));
        return cipher.doFinal(data);
    }
}
