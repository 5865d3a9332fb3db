/*
 * Start and stop states of a command sent to the PC, coded 1 and 2.
 */
package com.zalrezo.sszs.menum;

/**
 * 发给PC端命令的状态
 */
public enum EIMStatus {
    Start(1),//开始
    Stop(2);//停止

    private int value;

    EIMStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
