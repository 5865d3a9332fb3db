/*
 * Stand-in for the Easemob IM SDK (com.hyphenate, hyphenate-chat 3.x): not served here, as the
 * registry's AAR needs Android-only native libraries and Easemob's cloud. Plain and in-process:
 * the listener of the connection to the IM server.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /**
     * @param errorCode 206 = logged in on another device, 207 = account removed
     */
    void onDisconnected(int errorCode);
}
