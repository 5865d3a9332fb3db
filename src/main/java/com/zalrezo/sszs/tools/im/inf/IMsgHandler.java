package com.zalrezo.sszs.tools.im.inf;

import com.zalrezo.sszs.bean.MsgInfo;

/**
 * 消息处理接口
 *
 */
public interface IMsgHandler<T> {
    
    /**
     * 创建消息总实例
     */
    T createMsgTotalInfo();
    
    /**
     * 过滤消息
     *
     * @return true 处理Msg false 不处理Msg
     */
    boolean isCurrRoom(String currRoomId) throws Exception;

    /**
     * Overload of the room check that takes the whole message instead of a room id; it may throw
     * like the other methods.
     */
    boolean isCurrRoom(MsgInfo msgInfo) throws Exception;
    
    /**
     * 发送房间处理结果
     */
    @SuppressWarnings("unused")
    void sendRoomResult(T totalInfo) throws Exception;
    
    /**
     * 处理消息
     *
     * @param msgInfo 消息
     */
    void handlerMsg(String zhuboId, String msgInfo, T totalInfo) throws Exception;
    
    /**
     * 处理消息（直播）
     *
     * @param msgInfo 消息
     */
    @SuppressWarnings("unused")
    void handlerMsg(String msgInfo, T totalInfo) throws Exception;


}
