/*
 * Builds Retrofit instances for HttpHelp, each on a brand-new OkHttpClient with only the connect
 * timeout set, starting from the retrofitBuilder inherited from ApiServiceHelp. The factories
 * differ only in the response converter: LoadConverterFactory for the app API, Gson for the WeChat
 * call and a String converter for the QQ call. One more variant takes a caller-chosen timeout.
 */
package com.zalrezo.sszs.tools.http;

import com.zalrezo.core.http.ApiServiceHelp;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class LoadApiServiceHelp extends ApiServiceHelp {
    public static Retrofit getUrlRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient();
        // Ten seconds bounds only the connect phase; read and write timeouts stay at OkHttp's
        // defaults.
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        return retrofitBuilder(baseUrl).client(client).addConverterFactory(
                LoadConverterFactory.create()).build();
    }

    /**
     * 返回gson转换的发射
     * <p>
     * 还是原来的GsonConverterFactory
     * @param baseUrl
     */
    public static Retrofit getGsonConverterUrlRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        return retrofitBuilder(baseUrl).client(client).addConverterFactory(
                GsonConverterFactory.create()).build();
    }
    /**
     * 返回String转换的发射
     *
     * @param baseUrl
     */
    public static Retrofit getStringConverterUrlRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        return retrofitBuilder(baseUrl).client(client).addConverterFactory(
                StringConverterFactory.create()).build();
    }
    public static Retrofit retrofitForTimeOut(String baseUrl, int timeOut) {
        OkHttpClient client = new OkHttpClient();
        // timeOut is in seconds and again bounds only connecting; for example, 30 gives a
        // 30-second connect limit.
        client.setConnectTimeout(timeOut, TimeUnit.SECONDS);
        return retrofitBuilder(baseUrl).client(client).addConverterFactory(
                LoadConverterFactory.create()).build();
    }
}
