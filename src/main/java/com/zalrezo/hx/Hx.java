/*
 * Sends the app's chat-SDK calls through one lazily created object. It forwards init, login,
 * logout, status checks and connection listeners to EMClient.getInstance(). init is where that
 * shared client is set up with the app key. Every other method acts on the same client instance.
 */
package com.zalrezo.hx;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * 环信(EMClient)的封装
 */
public class Hx {

    private static Hx instance;

    private Hx() {
    }

    public static Hx getInstance() {
        if (instance == null) {
            synchronized (Hx.class) {
                if (instance == null) {
                    instance = new Hx();
                }
            }
        }
        return instance;
    }

    /**
     * 用appKey初始化环信
     */
    public void init(Context context, String appKey) {
        EMOptions options = new EMOptions();
        // Options are built fresh on each call, so the app key is the only setting changed from
        // the EMOptions defaults.
        options.setAppKey(appKey);
        EMClient.getInstance().init(context, options);
    }

    /**
     * 登录，结果回调callBack
     */
    public void login(String userName, String password, EMCallBack callBack) {
        // The result comes only through callBack; this method returns before the login completes.
        EMClient.getInstance().login(userName, password, callBack);
    }

    /**
     * 退出登录并解绑推送
     */
    public void logout() {
        EMClient.getInstance().logout(true);
    }

    /**
     * 之前是否登录过(仍在登录状态)
     */
    public boolean isLoginedBefor() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 是否与环信服务器连接
     */
    public boolean isConnected() {
        return EMClient.getInstance().isConnected();
    }

    /**
     * 添加连接状态监听
     */
    public void addConnectListener(EMConnectionListener listener) {
        EMClient.getInstance().addConnectionListener(listener);
    }
}
