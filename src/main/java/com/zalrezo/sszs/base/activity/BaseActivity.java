/*
 * Gives every screen a connectivity receiver that is registered in onCreate and unregistered in
 * onDestroy. The receiver forwards each change to onNetStateChanged, which does nothing unless a
 * subclass overrides it.
 */
package com.zalrezo.sszs.base.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.zalrezo.sszs.listener.OnNetStateChangedListener;
import com.zalrezo.sszs.receiver.NetStateBroadCastReceiver;
import com.zalrezo.sszs.ui.activity.base.CYJHAppCompatActivity;

/**
 * 界面基类：界面存活期间监听网络变化，变化时回调onNetStateChanged
 */
public class BaseActivity extends CYJHAppCompatActivity implements OnNetStateChangedListener {
    /**
     * 监听网络状态
     */
    private NetStateBroadCastReceiver netStateReceiver = new NetStateBroadCastReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before registering because the connectivity broadcast is sticky and
        // can arrive as soon as the receiver is registered.
        netStateReceiver.setOnNetStateChangedListener(this);
        registerReceiver(netStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate; without it the receiver
        // would leak along with this activity.
        unregisterReceiver(netStateReceiver);
        super.onDestroy();
    }

    /**
     * 网络状态改变，子类按需重写
     *
     * @param netWorkInfo 当前网络，无网络时为null
     */
    @Override
    public void onNetStateChanged(NetworkInfo netWorkInfo) {

    }
}
