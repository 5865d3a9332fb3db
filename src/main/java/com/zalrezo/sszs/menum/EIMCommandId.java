/*
 * Maps each IM command to a numeric code carried in messages, from 0 for Default to 11019. Each
 * constant has a distinct code.
 */
package com.zalrezo.sszs.menum;

/**
 * IMCommandId
 */

public enum EIMCommandId {

    Default(0),
    ToolList(11000),
    UpdateToolList(11001),
    ToolInfoDetail(11002),
    RefreshToolDetail(11003),
    ControlTool(11004),
    DetailInfo(11005),
    ScreenShot(11006),
    ScreenShotCallBack(11007),
    PowerOff(11008),//手机关机
    Log(11009),
    HeartBeat(11010),
    PCQuit(11011),
    Restart(11012),//脚本重启
    RestartPCApplication(11013),//重启PC端应用
    CloseSingleTab(11014),//关闭PC端的某一个浏览器Tab
    AddTab(11015),//PC端打开一个页面
    StartTool(11016),//启动或者停止脚本
    AddMyGame(11017),
    PCLoginSuccess(11018),
    APPExist(11019);



    /**
     * The code is fixed per constant at construction and has no setter.
     */
    private int value;

    EIMCommandId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the code rather than the name, so ControlTool prints as "11004" in concatenation or
     * String.valueOf; use name() to get the constant's name.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
