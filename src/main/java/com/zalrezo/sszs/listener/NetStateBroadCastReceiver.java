/*
 * Broadcast receiver that, on every broadcast, reads the current network info from NetWorkUtil and
 * hands it to the single registered listener. The intent's contents are never read. Set the
 * listener before broadcasts arrive, because a broadcast received while no listener is set is
 * dropped after the lookup.
 */
package com.zalrezo.sszs.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.zalrezo.sszs.tools.util.NetWorkUtil;

/***
 * 网络广播
 ***/
public class NetStateBroadCastReceiver extends BroadcastReceiver {

    private OnNetStateChangedListener onNetStateChangedListener;

    public void setOnNetStateChangedListener(OnNetStateChangedListener onNetStateChangedListener) {
        this.onNetStateChangedListener = onNetStateChangedListener;
    }

    //监听网络改变的接收处理
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = NetWorkUtil.getNetWorkInfo();
        if (onNetStateChangedListener != null) {
            onNetStateChangedListener.onNetStateChanged(networkInfo);
        }
    }
}
