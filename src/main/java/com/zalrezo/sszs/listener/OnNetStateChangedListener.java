/*
 * Callback receiving the network info reported after a network change broadcast.
 */
package com.zalrezo.sszs.listener;

import android.net.NetworkInfo;

public interface OnNetStateChangedListener {
    void onNetStateChanged(NetworkInfo netWorkInfo);
}
