/*
 * Stores the one Application object in a static field when it is created, and registers the
 * activity tracker for lifecycle callbacks.
 */
package com.zalrezo.sszs.application;

import android.app.Application;

import com.zalrezo.widget.activity.manager.ActivitysManager;

/**
 * 程序入口：保存全局实例，并登记Activity生命周期以便取得当前栈顶Activity
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * 全局Application，作为全局Context使用
     */
    public static BaseApplication getInstance() {
        // Returns null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ActivitysManager跟随各Activity的生命周期，currentActivity()即栈顶界面
        registerActivityLifecycleCallbacks(ActivitysManager.getActivitysManager());
    }
}
