/*
 * Turns connectivity broadcasts into calls on an optional OnNetStateChangedListener, remembering
 * whether the network was last seen as available.
 */
package com.zalrezo.sszs.widget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.zalrezo.sszs.listener.OnNetStateChangedListener;
import com.zalrezo.sszs.tools.util.NetWorkUtil;

public class NetStateBroadCastReceiver extends BroadcastReceiver {
    private OnNetStateChangedListener onNetStateChangedListener;
    // 网络是否可用
    private boolean isNetWorkAvailable = false;

    /**
     * 设置网络状态更改侦听器
     */
    public void setOnNetStateChangedListener(OnNetStateChangedListener onNetStateChangedListener) {
        this.onNetStateChangedListener = onNetStateChangedListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo workNetworkInfo = NetWorkUtil.getNetWorkInfo();
        // A null info counts as no network. The listener hears about availability only on the
        // change from unavailable to available, but it hears every unavailable broadcast. For
        // example, the sequence available, available, lost, lost gives calls on the first, third
        // and fourth. Because the flag starts false, the first available broadcast is reported.
        if (workNetworkInfo != null && workNetworkInfo.isAvailable()) {
            if (!isNetWorkAvailable) {
                isNetWorkAvailable = true;
                if(onNetStateChangedListener != null) {
                    onNetStateChangedListener.onNetStateChanged(workNetworkInfo);
                }
            }

        } else {
            if (isNetWorkAvailable) {
                isNetWorkAvailable = false;
            }
            if (onNetStateChangedListener != null) {
                onNetStateChangedListener.onNetStateChanged(workNetworkInfo);
            }
        }
    }

}
