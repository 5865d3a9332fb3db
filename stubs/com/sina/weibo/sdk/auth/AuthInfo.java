/*
 * Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.AuthInfo): the app key, redirect
 * URL and scope handed to WbSdk.install. No Weibo service is behind the stand-in, so it keeps none.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
