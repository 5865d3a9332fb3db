package com.zalrezo.sszs.tools.websocket;

/**
 * websocket管理接口
 */
public interface IWebsocket {
    /**
     * 打开连接
     */
    void connectOpen();

    /**
     * 连接关闭处理
     */
    void connectClose();

    /**
     * websockt 发送消息
     */
    void sendMsg(String msg);
}
