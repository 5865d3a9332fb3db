/*
 * Lazily created singleton around the Tencent QQ SDK. The SDK instance is built from APP_ID and
 * the application context. login starts the SDK login with scope "all" and reports results to the
 * caller's IUiListener, and logout ends the SDK session with the application context.
 */
package com.zalrezo.sszs.tools.qq;

import android.app.Activity;

import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.bean.response.QQLoginBaseInfo;
import com.zalrezo.sszs.bean.response.QQLoginUserDetailInfo;
import com.zalrezo.sszs.listener.BaseApiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ的相关管理类
 */
public class QQManager {

    private Tencent mTencent;

    public Tencent getmTencent() {
        return mTencent;
    }

    public static final String APP_ID = "YOUR_QQ_APP_ID";
    // 获取用户信息
    private static final String GRAPH_SIMPLE_USER_INFO = "user/get_user_info";
    public QQLoginBaseInfo qqLoginBaseInfo;
    public QQLoginUserDetailInfo qqLoginUserDetailInfo;


    private QQManager() {
    }

    private static QQManager instance;

    public static QQManager getInstance() {
        if (instance == null) {
            synchronized (QQManager.class) {
                if (instance == null) {
                    instance = new QQManager();
                    // init runs inside the lock, so the first caller already gets a ready
                    // mTencent. Calling init again replaces it.
                    instance.init();
                }
            }
        }
        return instance;
    }

    public void init() {
        mTencent = Tencent.createInstance(APP_ID, BaseApplication.getInstance());
    }

    public void login(Activity activity, IUiListener listener) {

        // Recreates the SDK instance if it is missing before login.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(APP_ID, BaseApplication.getInstance());
        }
        mTencent.login(activity, "all", listener);
    }

    public void getUserInfo(String openid, String access_token,
                            BaseApiListener listener) {
    }

    public void logout() {
        mTencent.logout(BaseApplication.getInstance());
    }
}
