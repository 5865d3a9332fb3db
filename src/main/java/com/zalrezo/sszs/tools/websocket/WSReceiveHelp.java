/*
 * Turns a raw websocket text frame into an application message. wsMsgReceive parses the JSON on an
 * RxJava io thread, then switches to the Android main thread. There it passes the embedded SendMsg
 * string to MsgUtil.dealMsg. Any failure only ends in a log line.
 */
package com.zalrezo.sszs.tools.websocket;

import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.tools.util.MsgUtil;
import com.zalrezo.sszs.tools.websocket.bean.response.WSResponseInfo;
import com.zalrezo.sszs.tools.websocket.bean.response.WSResultData;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * WebsocketReceiveMsgHelp
 */

public class WSReceiveHelp {
    /**
     * 处理webSocket返回消息
     *
     * @param wsReceiveMsg
     */
    public void wsMsgReceive(final String wsReceiveMsg) {
        Log.e("wulianshu_websocket", "websocket 接收到消息：" + wsReceiveMsg);
        // Empty or null frames are dropped before any thread work starts.
        if (!TextUtils.isEmpty(wsReceiveMsg)) {
            Observable.create(new Observable.OnSubscribe<WSResponseInfo<WSResultData>>() {
                @Override
                public void call(Subscriber<? super WSResponseInfo<WSResultData>> subscriber) {
                    try {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // WSResponseInfo<WSResultData>, which a plain class literal would erase.
                        Type type = new TypeToken<WSResponseInfo<WSResultData>>() {
                        }.getType();
                        WSResponseInfo<WSResultData> responseInfo =
                                (WSResponseInfo<WSResultData>) JsonUtil.parsData(wsReceiveMsg, type);
                        // A reply with Success false becomes an error carrying the server's
                        // ErrorMessage, so it never reaches dealMsg.
                        if (responseInfo.Success) {
                            subscriber.onNext(responseInfo);
                        } else {
                            subscriber.onError(new Throwable(responseInfo.ErrorMessage));
                        }
                    } catch (Exception e) {
                        Log.e("wulianshu", "环信消息解析失败");
                        subscriber.onError(new Throwable("json 解析失败"));
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WSResponseInfo<WSResultData>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Server-side failures and parse failures both end here and are only
                            // logged; nothing is retried.
                            Log.e("wulianshu", "环信消息解析失败");
                        }

                        @Override
                        public void onNext(WSResponseInfo<WSResultData> resultInfo) {
                            // Runs on the main thread. A response without ResultData, or with an
                            // empty SendMsg, is ignored.
                            if (resultInfo.ResultData != null && !TextUtils.isEmpty(resultInfo.ResultData.SendMsg)) {
                                MsgUtil.dealMsg(resultInfo.ResultData.SendMsg);
                            }
                        }
                    });
        }
    }
}
