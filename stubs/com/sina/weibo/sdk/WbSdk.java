/*
 * Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.WbSdk). No Weibo service is behind it:
 * install only takes the app's settings.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
