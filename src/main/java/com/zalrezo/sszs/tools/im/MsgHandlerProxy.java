/*
 * Holds at most one bound IMsgHandler and forwards room checks, result sending and info creation
 * to it, giving null, false or no action while none is bound. Session-tagged messages reach the
 * content handler only when the bound handler reports the session as the current room.
 */
package com.zalrezo.sszs.tools.im;

import com.zalrezo.sszs.bean.MsgInfo;
import com.zalrezo.sszs.tools.im.inf.IMsgBHandler;
import com.zalrezo.sszs.tools.im.inf.IMsgHandler;
import com.zalrezo.util.StringUtil;

public class MsgHandlerProxy implements IMsgHandler, IMsgBHandler {

    public static final String TAG = "HandlerMsgModel";

    private IMsgHandler mMsgHandler;

    @Override
    public void handlerMsg(String content, Object msgTotalInfo) throws Exception {
        // Empty content is dropped before any further handling.
        if (StringUtil.isEmpty(content)) {
            return;
        }

    }

    @Override
    public void handlerMsg(String msg, String sessionId, Object msgTotalInfo) throws Exception {
        // With no handler bound isCurrRoom is false, so the message is discarded.
        if (isCurrRoom(sessionId)) {
            handlerMsg(msg, msgTotalInfo);
        }
    }

    private void handlerPriMsg(MsgInfo msgInfo, Object msgTotalInfo) throws Exception {

    }

    private void handlerTeamMsg(MsgInfo msgInfo, Object msgTotalInfo) throws Exception {


    }

    private void handlerRoomMsg(MsgInfo msgInfo, Object msgTotalInfo) throws Exception {

    }

    @Override
    public Object createMsgTotalInfo() {
        return mMsgHandler == null ? null : mMsgHandler.createMsgTotalInfo();
    }

    @Override
    public void sendRoomResult(Object msgTotalInfo) throws Exception {
        if (mMsgHandler != null) {
            mMsgHandler.sendRoomResult(msgTotalInfo);
        }
    }

    @Override
    public boolean isCurrRoom(MsgInfo msgInfo) throws Exception {
        return mMsgHandler != null && mMsgHandler.isCurrRoom(msgInfo);
    }

    @Override
    public boolean isCurrRoom(String sessionId) throws Exception {
        return mMsgHandler != null && mMsgHandler.isCurrRoom(sessionId);
    }

    @Override
    public void binderIMsgHandler(IMsgHandler iMsgHandler) {
        this.mMsgHandler = iMsgHandler;
    }

    @Override
    public void unBinderIMsgHandler(IMsgHandler iMsgHandler) {
        // Sets the field to the argument rather than clearing it, so passing null unbinds.
        this.mMsgHandler = iMsgHandler;
    }
}
