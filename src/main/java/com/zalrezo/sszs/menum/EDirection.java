/*
 * Message direction with a single value, request, whose code 1 getValue returns.
 */
package com.zalrezo.sszs.menum;

/**
 * 消息方向
 */
public enum EDirection {
    Req(1);//请求

    private int value;

    EDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
