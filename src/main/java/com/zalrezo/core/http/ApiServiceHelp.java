/*
 * Supplies the shared parts of Retrofit service setup. One method gives a builder preset with the
 * base URL and the RxJava call adapter. The other gives a transformer that subscribes on the io
 * scheduler and delivers results on the Android main thread.
 */
package com.zalrezo.core.http;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit + RxJava 基础帮助类
 */
public class ApiServiceHelp {

    /**
     * 带baseUrl和RxJava适配器的Builder，client和converter由调用方添加
     */
    public static Retrofit.Builder retrofitBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    /**
     * 请求在io线程执行，结果回到主线程
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Applied through compose(), so each request chain sets its threading once.
                // Unsubscribing also happens on io, which keeps connection teardown off the main
                // thread.
                return observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
