/*
 * Implements the SDK's request listener with one success callback and one callback per failure
 * kind. Every callback here only passes its own name to Log.e, under a fixed tag, and ignores the
 * JSON result or exception it receives. A subclass can override just the callbacks it needs and
 * keep this logging for the rest.
 */
package com.zalrezo.sszs.listener;

import com.beltato.download.util.Log;
import com.tencent.open.utils.HttpUtils;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseApiListener implements IRequestListener {

    /**
     * The response object is never read here, so a subclass that needs the result must override
     * this method.
     */
    @Override
    public void onComplete(JSONObject jsonObject) {
        Log.e("wulianshu", "onComplete");
    }

    @Override
    public void onIOException(IOException e) {
        Log.e("wulianshu", "onIOException");
    }

    @Override
    public void onMalformedURLException(MalformedURLException e) {
        Log.e("wulianshu", "onMalformedURLException");
    }

    @Override
    public void onJSONException(JSONException e) {
        Log.e("wulianshu", "onJSONException");
    }

    @Override
    public void onConnectTimeoutException(ConnectTimeoutException e) {
        Log.e("wulianshu", "onConnectTimeoutException");
    }

    @Override
    public void onSocketTimeoutException(SocketTimeoutException e) {
        Log.e("wulianshu", "onSocketTimeoutException");
    }

    @Override
    public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e) {
        Log.e("wulianshu", "onNetworkUnavailableException");
    }

    @Override
    public void onHttpStatusException(HttpUtils.HttpStatusException e) {
        Log.e("wulianshu", "onHttpStatusException");
    }

    @Override
    public void onUnknowException(Exception e) {
        Log.e("wulianshu", "onUnknowException");
    }
}
