/*
 * Lets an IMsgHandler be bound and later unbound again.
 */
package com.zalrezo.sszs.tools.im.inf;

/**
 * IMsgHandler 绑定器
 *
 */
public interface IMsgBHandler {
    
    void binderIMsgHandler(IMsgHandler iMsgHandler);
    
    void unBinderIMsgHandler(IMsgHandler iMsgHandler);
}
