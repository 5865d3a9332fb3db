/*
 * Button types for a settings control, each carrying an int code read through getValue.
 */
package com.zalrezo.sszs.menum;

/** 
 * SetttingBtnType
*/

public enum ESettingBtnType {
    StopTool(1),//停止脚本
    Setting(2);//开关机

    private int value;

    public int getValue() {
        return value;
    }

    ESettingBtnType(int value) {
        this.value = value;
    }
}
