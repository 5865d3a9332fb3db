/*
 * Stand-in for the Easemob IM SDK (com.hyphenate, hyphenate-chat 3.x): not served here, as the
 * registry's AAR needs Android-only native libraries and Easemob's cloud. Plain and in-process:
 * the callback of a login or a send.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
