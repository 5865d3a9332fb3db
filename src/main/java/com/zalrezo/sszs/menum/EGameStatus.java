/*
 * Game states coded 0 for normal, 1 for a dropped game and 2 for a crashed page.
 */
package com.zalrezo.sszs.menum;

/**
 * 游戏状态
 */
public enum EGameStatus {
    NORMAL(0),//正常
    GameOffLine(1),//游戏掉线
    FLASH_CRASH(2);//页面崩溃

    private int value;

    EGameStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
