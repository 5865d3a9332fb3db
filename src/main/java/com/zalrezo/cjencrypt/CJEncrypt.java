/*
 * Carries one request into EncryptJni.Encrypt: the text, the operation code and, for signing,
 * which key slot to use.
 */
package com.zalrezo.cjencrypt;

/**
 * 加解密/签名请求参数
 */
public class CJEncrypt {
    /**
     * 原文(加密、签名)或密文(解密)
     */
    private String source;
    /**
     * 用途，随请求携带，不参与计算
     */
    private int purpose;
    /**
     * 1:DES加密 2:DES解密 6:签名
     */
    private int cryptType;
    /**
     * 签名密钥序号 0~7
     */
    private int index;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    /**
     * Any code other than 1, 2 or 6 makes Encrypt return an empty string.
     */
    public int getCryptType() {
        return cryptType;
    }

    public void setCryptType(int cryptType) {
        this.cryptType = cryptType;
    }

    /**
     * Read only for type 6, as an index into an eight-entry key array. A value outside 0 to 7
     * throws inside Encrypt, which then returns an empty string.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
