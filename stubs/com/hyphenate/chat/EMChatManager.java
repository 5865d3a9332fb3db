/*
 * Stand-in for the Easemob IM SDK (com.hyphenate, hyphenate-chat 3.x): not served here, as the
 * registry's AAR needs Android-only native libraries and Easemob's cloud. Plain and in-process:
 * the chat manager. It keeps the message listeners, but no IM server is behind it: a sent
 * message goes nowhere and nothing is ever received, because the WebSocket relay carries a copy
 * of every message both ways.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void sendMessage(EMMessage message) {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }
}
