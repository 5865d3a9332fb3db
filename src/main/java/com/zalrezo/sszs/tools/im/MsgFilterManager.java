/*
 * Remembers message IDs in a lazily created shared HashSet to tell repeated messages from new
 * ones.
 */
package com.zalrezo.sszs.tools.im;

import java.util.HashSet;
import java.util.Set;

//消息过滤
public class MsgFilterManager {

    private static MsgFilterManager instance;

    //最大消息队列
    public final int MAX_SIZE = 10000;

    private MsgFilterManager() {

    }

    public static MsgFilterManager getInstance() {
        if (instance == null) {
            synchronized (MsgFilterManager.class) {
                if (instance == null) {
                    instance = new MsgFilterManager();
                    instance.init();
                }
            }
        }

        return instance;
    }

    //已收到的消息ID
    private Set<String> msgIdSet;

    private void init() {
        msgIdSet = new HashSet<>();
    }

    //判断收到的消息是否是以前收到过
    public boolean isMsgReceived(String msgId) {
        // Membership is read before any clear, so this call's answer stays correct; once the set
        // holds more than 10000 IDs it is emptied whole, e.g. at 10001 it drops to 1 after the
        // add, and earlier IDs then count as new.
        boolean isContain = msgIdSet.contains(msgId);
        //超过最大数量时清空队列
        if (msgIdSet.size() > MAX_SIZE) {
            msgIdSet.clear();
        }
        msgIdSet.add(msgId);

        return isContain;
    }

}
