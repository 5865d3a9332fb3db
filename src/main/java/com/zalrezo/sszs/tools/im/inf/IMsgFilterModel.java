/*
 * Checks message ids against a filter and returns an Rx Subscription for clearing overdue entries.
 */
package com.zalrezo.sszs.tools.im.inf;

import rx.Subscription;

/**
 * Handler Msg
 */
public interface IMsgFilterModel {
    
    Subscription clearOverdueMsgTask();
    
    boolean isMsgFilterEd(String msgId);
}
