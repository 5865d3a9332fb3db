/*
 * Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk.auth.sso.SsoHandler). No Weibo app or
 * service is behind it: authorize keeps the listener, and the result that comes back through
 * authorizeCallBack reports the login as cancelled, since no Weibo user can sign in.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    private WbAuthListener authListener;

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        authListener = listener;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (authListener != null) {
            authListener.cancel();
        }
    }
}
