/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth.Tencent, QQ Connect). No QQ app or QQ server
 * is behind it: login signs in one stand-in QQ user (STAND_IN_OPENID / STAND_IN_ACCESS_TOKEN, which
 * the stand-in QQ graph server resolves back to that openid) and hands the answer to the activity
 * the way the real SDK does: as the result of request REQUEST_LOGIN (11101, RESULT_OK) in
 * onActivityResult, which the app passes on to onActivityResultData.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class Tencent {

    /** 登录请求码（同 com.tencent.connect.common.Constants.REQUEST_LOGIN） */
    private static final int REQUEST_LOGIN = 11101;
    /** 登录结果在Intent中的key（同真实SDK） */
    private static final String KEY_ACTION = "key_action";
    private static final String KEY_RESPONSE = "key_response";

    /** 替身QQ用户的openid */
    public static final String STAND_IN_OPENID = "StandInQQOpenId0001";
    /** 替身QQ用户的access token，替身graph服务器用它查回STAND_IN_OPENID */
    public static final String STAND_IN_ACCESS_TOKEN = "StandInQQAccessToken0001";

    private String accessToken;
    private String openId;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        // Returns a new object on every call and ignores appId; the SDK returns one shared
        // instance.
        return new Tencent();
    }

    /**
     * 登录：替身QQ用户授权成功，结果稍后（主线程）作为 onActivityResult(11101, RESULT_OK, data)
     * 交给activity，与真实SDK从QQ授权页返回时一样。
     */
    public void login(final Activity activity, String scope, IUiListener listener) {
        final Intent data = new Intent();
        data.putExtra(KEY_ACTION, "action_login");
        data.putExtra(KEY_RESPONSE, "{\"ret\":0,\"openid\":\"" + STAND_IN_OPENID
                + "\",\"access_token\":\"" + STAND_IN_ACCESS_TOKEN + "\",\"expires_in\":7776000}");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // onActivityResult是protected，系统返回结果时也是这样调用它
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_LOGIN, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * 解析登录结果Intent，把返回的JSON交给listener.onComplete
     */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // The request and result codes are ignored and onCancel is never called here; the SDK
        // checks the request code and reports a cancelled login through onCancel.
        String response = data.getStringExtra(KEY_RESPONSE);
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), response));
        }
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        // expiresIn is dropped here; the SDK keeps it as the token's expiry.
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
    }
}
