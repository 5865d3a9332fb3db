/*
 * Page state with only the error case, code 1, defined; getValue returns that code.
 */
package com.zalrezo.sszs.menum;

/**
 * 游戏页面状态，0 为正常
 */
public enum EPageStatus {
    ERR(1);//页面异常

    private int value;

    EPageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
