/*
 * Broadcast receiver that ignores the intent's contents and, on each broadcast, fetches the
 * current network info from NetWorkUtil. It forwards that info to the registered listener. If no
 * listener has been set, the info is fetched and then discarded.
 */
package com.zalrezo.sszs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.zalrezo.sszs.listener.OnNetStateChangedListener;
import com.zalrezo.sszs.tools.util.NetWorkUtil;

/***
 * 网络广播,监听网络变化
 ***/
public class NetStateBroadCastReceiver extends BroadcastReceiver {

    /**
     * Only one listener is held: calling the setter again replaces it, and passing null stops
     * forwarding.
     */
    private OnNetStateChangedListener onNetStateChangedListener;

    public void setOnNetStateChangedListener(OnNetStateChangedListener onNetStateChangedListener) {
        this.onNetStateChangedListener = onNetStateChangedListener;
    }

    // 监听网络改变的接收处理
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = NetWorkUtil.getNetWorkInfo();
        if (onNetStateChangedListener != null) {
            onNetStateChangedListener.onNetStateChanged(networkInfo);
        }
    }
}
