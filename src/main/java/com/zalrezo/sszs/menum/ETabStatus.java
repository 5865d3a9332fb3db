/*
 * Browser tab changes on the PC, coded 1 for added or updated and 2 for closed.
 */
package com.zalrezo.sszs.menum;

/**
 * PC端浏览器标签的变化
 */
public enum ETabStatus {
    UPDATE(1),//新增或更新
    REMOVE(2);//关闭

    private int value;

    ETabStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
