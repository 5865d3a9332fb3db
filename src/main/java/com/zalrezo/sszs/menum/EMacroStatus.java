/*
 * Run states of a PC tool, coded 0 through 4 from no tool selected to stopped; getValue returns
 * the code.
 */
package com.zalrezo.sszs.menum;

/**
 * PC端工具(脚本)运行状态
 */
public enum EMacroStatus {
    MACRO_NONE(0),//未选择工具
    MACRO_RUN(1),//运行中
    MACRO_RUN_WITH_PAUSE(2),//运行中(有暂停)
    MACRO_PAUSE(3),//暂停
    MACRO_STOP(4);//停止

    private int value;

    EMacroStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
