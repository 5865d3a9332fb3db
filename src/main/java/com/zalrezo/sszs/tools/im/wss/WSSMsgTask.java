/*
 * Runnable that parses a raw websocket message into a WSSResultInfo envelope. It passes the
 * ResultData.SendMsg payload to an IMsgHandler and then hands the filled total-info to
 * sendRoomResult.
 */
package com.zalrezo.sszs.tools.im.wss;

import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.tools.im.inf.IMsgHandler;
import com.zalrezo.sszs.tools.websocket.bean.WSSResultInfo;

/**
 * 中台消息处理任务
 *
 */
public class WSSMsgTask implements Runnable {
    
    /**
     * 消息处理器
     */
    private IMsgHandler msgHandler;
    /**
     * 消息内容
     */
    private String msg;
    
    public WSSMsgTask(String msg, IMsgHandler msgHandler) {
        this.msg = msg;
        this.msgHandler = msgHandler;
    }
    
    @Override
    public void run() {
        try {
            Object totalInfo = msgHandler.createMsgTotalInfo();
            WSSResultInfo webSocketResultInfo = (WSSResultInfo) JsonUtil.parsData(msg, WSSResultInfo.class);
            // Envelopes with Success false or a nonzero ErrorCode are dropped silently. Any
            // exception is printed and the message discarded, including a NullPointerException
            // when the envelope or its ResultData is missing.
            if (webSocketResultInfo.Success && webSocketResultInfo.ErrorCode == 0) {
                String msgStr = webSocketResultInfo.ResultData.SendMsg;
                msgHandler.handlerMsg(msgStr, totalInfo);
                msgHandler.sendRoomResult(totalInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
