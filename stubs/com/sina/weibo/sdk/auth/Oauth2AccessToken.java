/*
 * Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.Oauth2AccessToken): the token a
 * Weibo login answers with. The stand-in signs no one in, so it holds no token.
 */
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private String mAccessToken;

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mAccessToken);
    }
}
