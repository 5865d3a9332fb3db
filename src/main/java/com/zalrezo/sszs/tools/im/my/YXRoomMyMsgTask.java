/*
 * Runnable that processes one raw message string with an IMsgHandler. It creates a fresh
 * total-info object, handlerMsg fills it from the message, and sendRoomResult then publishes it.
 * Exceptions from those two calls are printed and swallowed, but createMsgTotalInfo runs outside
 * the try.
 */
package com.zalrezo.sszs.tools.im.my;

import com.zalrezo.sszs.tools.im.inf.IMsgHandler;

/**
 * 处理同一房间消息
 *
 */
public class YXRoomMyMsgTask implements Runnable {
    
    /**
     * 消息处理器
     */
    private IMsgHandler msgHandler;
    /**
     * 消息内容
     */
    private String msg;
    
    public YXRoomMyMsgTask(String msg, IMsgHandler msgHandler) {
        this.msg = msg;
        this.msgHandler = msgHandler;
    }
    
    @Override
    public void run() {
        Object totalInfo = msgHandler.createMsgTotalInfo();
        try {
            msgHandler.handlerMsg(msg, totalInfo);
            msgHandler.sendRoomResult(totalInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
