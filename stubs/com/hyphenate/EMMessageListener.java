/*
 * Stand-in for the Easemob IM SDK (com.hyphenate, hyphenate-chat 3.x): not served here, as the
 * registry's AAR needs Android-only native libraries and Easemob's cloud. Plain and in-process:
 * the listener of incoming messages. The stand-in delivers none; the WebSocket relay carries a
 * copy of every message.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
