/*
 * Screenshot kinds coded 1 for still images, 2 for animations and 3 for log screenshots.
 */
package com.zalrezo.sszs.menum;

/**
 * 截图类型
 */
public enum EScreenShotType {
    PNG(1),//图片
    GIF(2),//动图
    LOG_PNG(3);//日志截图

    private int value;

    EScreenShotType(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }
}
