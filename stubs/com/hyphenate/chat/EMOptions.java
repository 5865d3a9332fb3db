/*
 * Stand-in for the Easemob IM SDK (com.hyphenate, hyphenate-chat 3.x): not served here, as the
 * registry's AAR needs Android-only native libraries and Easemob's cloud. Plain and in-process:
 * the options EMClient.init takes; only the app key is used by the app.
 */
package com.hyphenate.chat;

public class EMOptions {
    private String appKey;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
