/*
 * MVP contract for the version upgrade page: its view exposes the RxAppCompatActivity and a
 * Handler.
 */
package com.zalrezo.sszs.function.version;

import android.os.Handler;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 功能描述:版本升级页面的Mvp契约
 */

public class UpdataContract {
    public interface View {
        RxAppCompatActivity getRxActivity();
        Handler getHandler();
    }
}
