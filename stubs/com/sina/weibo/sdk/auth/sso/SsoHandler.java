/*
 * Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.sso.SsoHandler). No Weibo app or
 * service is behind it: authorize signs in one stand-in Weibo user (STAND_IN_UID /
 * STAND_IN_ACCESS_TOKEN) and hands the answer to the activity the way the real SDK does: as the
 * result of request REQUEST_SSO_AUTH (32973, RESULT_OK) in onActivityResult, which the app passes
 * on to authorizeCallBack. Other request codes are not Weibo's and are left alone.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.lang.reflect.Method;

public class SsoHandler {

    /** 微博授权请求码 */
    private static final int REQUEST_SSO_AUTH = 32973;

    /** 替身微博用户的uid */
    public static final String STAND_IN_UID = "5000000001";
    /** 替身微博用户的access token */
    public static final String STAND_IN_ACCESS_TOKEN = "StandInWeiboAccessToken0001";

    private final Activity activity;
    private WbAuthListener authListener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * 授权：替身微博用户授权成功，结果稍后（主线程）作为 onActivityResult(32973, RESULT_OK, data)
     * 交给activity
     */
    public void authorize(WbAuthListener listener) {
        authListener = listener;
        final Intent data = new Intent();
        data.putExtra("uid", STAND_IN_UID);
        data.putExtra("access_token", STAND_IN_ACCESS_TOKEN);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult是protected，系统返回结果时也是这样调用它
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_SSO_AUTH, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * 解析授权结果：成功时把令牌交给onSuccess，用户取消时调用cancel
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SSO_AUTH || authListener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            authListener.onSuccess(Oauth2AccessToken.parseAccessToken(data.getExtras()));
        } else {
            // Every result that is not a success counts as a cancel here, so onFailure is never
            // called; the SDK reports error results through onFailure.
            authListener.cancel();
        }
    }
}
