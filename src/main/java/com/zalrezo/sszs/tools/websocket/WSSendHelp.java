package com.zalrezo.sszs.tools.websocket;

import com.zalrezo.sszs.bean.BaseUserInfo;

/**
 * WebSocket发送消息帮助类
 */
public class WSSendHelp {
    /**
     * 上线通知消息
     *
     * @param userInfo
     * @return
     */
    public static String login(BaseUserInfo userInfo) {
        return "";
    }

    /**
     * 发送通过广播消息
     *
     * @param userInfo
     * @param msg
     * @return
     */
    public static String sendBroadCast(BaseUserInfo userInfo, String msg) {
        return "";
    }
}
