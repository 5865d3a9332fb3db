/*
 * Contract for an instant-messaging client: set it up with a Context, register or unregister
 * observers, log in with a callback, account id and extra parameters, join or quit rooms, and send
 * room or peer-to-peer text.
 */
package com.zalrezo.sszs.tools.im.inf;

import android.content.Context;

import com.zalrezo.core.callback.ResultCallBack;

/**
 * IM
 *
 */
public interface IIM {
    
    void init(Context context);
    
    void registerObserver();
    
    void unregisterObserver();

    void login(ResultCallBack resultCallBack, String accid, Object... paramsAry);
    
    void isLogin();
    
    void logout();
    
    void applyJoinRoom(String zhuboId, ResultCallBack callBack);
    
    void quitRoom(String id);
    
    void sendRoomMsg(String roomId,String msg);
    
    void sendP2PMsg(String accid,String msg);
}
