/*
 * Gives a lazily created shared access point to a MsgFilterModel for duplicate checks; the
 * constructor does not start the model's periodic cleanup, so entries are trimmed only when its
 * size limit is reached.
 */
package com.zalrezo.sszs.tools.im;

import com.zalrezo.sszs.tools.im.inf.IMsgFilterModel;

//消息过滤
public class MsgFilterManagerWithHashMap {

    private static MsgFilterManagerWithHashMap instance;

    private MsgFilterManagerWithHashMap() {
        msgFilterModel = new MsgFilterModel();

    }

    public static MsgFilterManagerWithHashMap getInstance() {
        if (instance == null) {
            synchronized (MsgFilterManagerWithHashMap.class) {
                if (instance == null) {
                    instance = new MsgFilterManagerWithHashMap();
                }
            }
        }

        return instance;
    }

    private IMsgFilterModel msgFilterModel;

    //判断收到的消息是否是以前收到过
    public boolean isMsgReceived(String msgId) {
        // True when the ID was seen before; a new ID is recorded as a side effect.
        return instance.msgFilterModel.isMsgFilterEd(msgId);
    }

}
