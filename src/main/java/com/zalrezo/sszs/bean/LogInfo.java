package com.zalrezo.sszs.bean;

/**
 * 工具详情页的一条日志
 */
public class LogInfo {
    /**
     * 1 文字日志，2 图片地址
     */
    public int type;
    /**
     * 文字内容或图片地址
     */
    public String content;
}
