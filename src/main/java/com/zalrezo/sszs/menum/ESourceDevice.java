/*
 * Request source device with the single value App, whose code 1 getIntValue returns.
 */
package com.zalrezo.sszs.menum;

/**
 * 请求来源设备
 */
public enum ESourceDevice {
    App(1);

    private int value;

    ESourceDevice(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }
}
