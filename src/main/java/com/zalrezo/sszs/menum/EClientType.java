/*
 * Maps each client kind to the integer that getIntValue returns: 1 for the phone, 2 for the PC.
 */
package com.zalrezo.sszs.menum;

/**
 * 客户端类型(环信账号的 ClientType、请求参数 ClientType)
 */
public enum EClientType {
    Android(1),//手机端
    PC(2);//PC端

    private int value;

    EClientType(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }
}
