/*
 * Stand-in for the Easemob IM SDK (com.hyphenate, hyphenate-chat 3.x): not served here, as the
 * registry's AAR needs Android-only native libraries and Easemob's cloud. Plain and in-process:
 * the client. It keeps the login state in memory: login with a non-empty user name and password
 * succeeds (and tells the connection listeners it is connected), anything else fails with the
 * SDK's error codes; logout ends it. Callbacks run on the caller's thread.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    /**
     * EMError.INVALID_USER_NAME / INVALID_PASSWORD of the SDK
     */
    private static final int INVALID_USER_NAME = 101;
    private static final int INVALID_PASSWORD = 102;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile boolean loggedIn;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * No IM server to register the app key with.
     */
    public void init(Context context, EMOptions options) {
    }

    public void login(String userName, String password, EMCallBack callBack) {
        if (userName == null || userName.length() == 0) {
            callBack.onError(INVALID_USER_NAME, "username is invalid");
            return;
        }
        if (password == null || password.length() == 0) {
            callBack.onError(INVALID_PASSWORD, "password is invalid");
            return;
        }
        loggedIn = true;
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        callBack.onSuccess();
    }

    public void logout(boolean unbindToken) {
        loggedIn = false;
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    public boolean isConnected() {
        // isConnected is the login flag itself, so a logged-in client never reads as disconnected
        // here; in the SDK it follows the live server connection.
        return loggedIn;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
