/*
 * Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.Oauth2AccessToken): the token a
 * Weibo login answers with, read from the authorize result's extras (uid, access_token).
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String mUid;
    private String mAccessToken;

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (bundle != null) {
            token.mUid = bundle.getString("uid");
            token.mAccessToken = bundle.getString("access_token");
        }
        return token;
    }

    public String getUid() {
        return mUid;
    }

    public boolean isSessionValid() {
        // Checks only the token; the SDK also requires an expiry time that has not passed.
        return !TextUtils.isEmpty(mAccessToken);
    }
}
