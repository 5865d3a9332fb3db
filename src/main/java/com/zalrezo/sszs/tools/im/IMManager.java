/*
 * Keeps one shared IMManager that owns a single repeating login subscription. login forwards to
 * loginYx, which cancels any running subscription, checks the credentials and then starts an
 * interval on the io scheduler; logout cancels that subscription.
 */
package com.zalrezo.sszs.tools.im;

import android.content.Context;

import com.zalrezo.sszs.tools.util.CLog;
import com.zalrezo.util.StringUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IMManager {

    public static final String tag = "IMManager";

    private static volatile IMManager manager;

    private Subscription mYxLoginSbtion;

    /**
     * Double-checked lazy singleton: reading the volatile field into a local keeps the common path
     * to one volatile read, and the second check under the class lock stops two threads from each
     * creating an instance.
     */
    public static IMManager getInstance() {

        IMManager sManager = manager;
        if (sManager == null) {
            synchronized (IMManager.class) {
                sManager = manager;
                if (sManager == null) {
                    sManager = new IMManager();
                    manager = sManager;
                }
            }
        }

        return sManager;
    }

    public void isLogin() {

    }

    public void init(Context context) {

    }

    public void login(String yxUserName, String password) {
        loginYx(yxUserName, password);

    }

    public void logout() {
        if (mYxLoginSbtion != null) {
            mYxLoginSbtion.unsubscribe();
        }

    }

    public void loginYx(String yxUserName, String password) {
        // Cancelling first keeps at most one interval running; it happens even when the
        // credentials below are rejected, so a rejected call still stops the previous loop.
        if (mYxLoginSbtion != null && !mYxLoginSbtion.isUnsubscribed()) {
            mYxLoginSbtion.unsubscribe();
        }
        if (StringUtil.isEmpty(yxUserName) || StringUtil.isEmpty(password)) {
            CLog.e(tag, "云信id和sign空掉了");
            return;
        }
        CLog.e(tag, "id=" + yxUserName);
        // Ticks at once and then every 8000 ms, subscribing and delivering on the io scheduler;
        // errors are only printed.
        mYxLoginSbtion = Observable.interval(0, 8000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

    public void registerObserver() {

    }

    public void unregisterObserver() {

    }

    public void receiveYXRoomMsg(boolean register) {

    }

}
