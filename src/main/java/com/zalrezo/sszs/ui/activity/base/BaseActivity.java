/*
 * Base activity that wraps each subclass layout under a toolbar, runs a fixed chain of init hooks,
 * listens for network changes, offers fragment transaction helpers and reports resume and pause to
 * MobclickAgent. setContentView with a layout id is the entry point: it builds toolbar and content
 * through ToolbarHelper, installs the toolbar as the action bar, inflates the subclass toolbar
 * layout into it and then runs the init hooks. The network receiver is registered in onCreate and
 * unregistered in onDestroy, with this activity as its listener.
 */
package com.zalrezo.sszs.ui.activity.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.listener.OnNetStateChangedListener;
import com.zalrezo.sszs.receiver.NetStateBroadCastReceiver;
import com.zalrezo.sszs.ui.help.ToolbarHelper;
import com.zalrezo.widget.inf.IInitView;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends CYJHAppCompatActivity implements IInitView, OnNetStateChangedListener {
    /**
     * 自定义ToolBar
     */
    protected Toolbar toolbar;
    /**
     * Toolbar帮助类
     */
    private ToolbarHelper toolbarHelper;
    /**
     * 内容跟布局
     */
    private ViewGroup contentView;
    /**
     * 监听网络状态
     */
    NetStateBroadCastReceiver netStateReceiver = new NetStateBroadCastReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses overriding registerReceiver or unRegisterReceiver must keep them paired,
        // since Android throws IllegalArgumentException when unregistering a receiver that was
        // never registered.
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        unRegisterReceiver();
        super.onDestroy();
    }

    /**
     * Runs initDataBeforView before any view setup, then the toolbar hooks, and attaches listeners
     * last, after initView has built the views.
     */
    protected void initActivityView() {
        initDataBeforView();
        initToolbarFunction();
        initView();
        initData();
        initListener();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        toolbarHelper = new ToolbarHelper(this, layoutResID);
        toolbar = toolbarHelper.getToolBar();
        setContentView(toolbarHelper.getContentView());
        // The toolbar becomes the action bar before the custom layout is inflated into it.
        setSupportActionBar(toolbar);
        onCreateCustomToolbar(toolbar);
        initActivityView();
    }

    /**
     * 获取ToolBar
     *
     * @return ToolBar
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 规定的初始化ToolbarFunction方法
     */
    protected abstract void initToolbarFunction();

    /**
     * 使用自定义的ToolBar
     *
     * @param toolbar
     */
    protected void onCreateCustomToolbar(Toolbar toolbar) {
        // Zeroing the relative content insets lets the inflated layout start at the toolbar's
        // edges.
        toolbar.setContentInsetsRelative(0, 0);
        // Inflating with the toolbar as root attaches the layout as a child of the toolbar.
        getLayoutInflater().inflate(getToolbarInflateLayout(), toolbar);
    }

    /**
     * 获取Toolbar上布局并填充
     *
     * @return
     */
    protected abstract @LayoutRes
    int getToolbarInflateLayout();

    /**
     * 注册广播
     */
    protected void registerReceiver() {
        // The listener is attached before registration so no broadcast reaches the receiver
        // without one.
        netStateReceiver.setOnNetStateChangedListener(this);
        IntentFilter mFilter = new IntentFilter();
        // General connectivity changes and Wi-Fi network state changes both go to the same
        // receiver.
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netStateReceiver, mFilter);
    }

    /**
     * 注销广播
     */
    protected void unRegisterReceiver() {
        unregisterReceiver(netStateReceiver);
    }
    /*******************
     * Fragment管理
     *************************/

    /**
     * 替换fragment
     *
     * @param containerId
     * @param fragment
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment);
        // commitAllowingStateLoss also commits after the activity state has been saved, at the
        // cost that the change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 添加fragment
     *
     * @param containerId
     * @param fragment
     */
    public void addFragment(int containerId, Fragment fragment) {
        // Does nothing when the fragment is already added, removing or visible. Otherwise it
        // queues a removal as its own committed transaction before the add.
        if (!fragment.isAdded() && !fragment.isRemoving() && !fragment.isVisible()) {
            removeFragment(fragment);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(containerId, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 有动画的方式，添加fragment
     *
     * @param containerId
     * @param fragment
     * @param in
     * @param out
     */
    public void addFragment(int containerId, Fragment fragment, @AnimRes int in, @AnimRes int out) {
        if (!fragment.isAdded() && !fragment.isRemoving() && !fragment.isVisible()) {
            removeFragment(fragment);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Custom animations apply only to operations added after them, so this must precede
            // add.
            transaction.setCustomAnimations(in, out);
            transaction.add(containerId, fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 移除fragment
     *
     * @param fragment
     */
    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 移除fragment(有动画)
     *
     * @param fragment
     * @param in
     * @param out
     */
    public void removeFragment(Fragment fragment, @AnimRes int in, @AnimRes int out) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Set before remove so the exit animation applies to this removal.
        transaction.setCustomAnimations(in, out);
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }
    /*************************** 网络监听 **********************************/
    @Override
    public void onNetStateChanged(NetworkInfo netInfo) {

    }

    /*************************** Umeng数据统计 ************************************/
    @Override
    protected void onResume() {
        super.onResume();
        // Reports with the application instance rather than the activity.
        MobclickAgent.onResume(BaseApplication.getInstance());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(BaseApplication.getInstance());
    }
}
