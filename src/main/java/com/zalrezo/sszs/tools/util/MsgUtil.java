/*
 * Turns one encrypted IM message string into an app event. dealMsg decodes the text with SignUtil
 * on an RxJava io thread and parses the JSON into a MessgeContentResponseInfo holding a list of
 * IMResponseInfo. The message is dropped when MsgFilterManagerWithHashMap reports its MessageId as
 * already received. A new message is delivered on the Android main thread, where it is wrapped in
 * an IMMsgEvent and posted to EventBus.
 */
package com.zalrezo.sszs.tools.util;

import android.util.Log;

import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.im.MsgFilterManagerWithHashMap;
import com.zalrezo.sszs.tools.websocket.bean.MessgeContentResponseInfo;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgUtil
{
    public static void dealMsg(final String msg)
    {
        Observable.create(new Observable.OnSubscribe<MessgeContentResponseInfo<List<IMResponseInfo>>>()
        {
            @Override
            public void call(Subscriber<? super MessgeContentResponseInfo<List<IMResponseInfo>>> subscriber)
            {
                try
                {
                    String decoderMsg = SignUtil.decode(msg);
                    Log.e("wulianshu", "收到环信消息解密：" + decoderMsg);
                    // An anonymous TypeToken subclass keeps the full generic type, which a plain
                    // class literal would lose to erasure, so the inner list parses into
                    // IMResponseInfo objects.
                    Type type = new TypeToken<MessgeContentResponseInfo<List<IMResponseInfo>>>()
                    {
                    }.getType();
                    MessgeContentResponseInfo<List<IMResponseInfo>> resultInfo = (MessgeContentResponseInfo<List<IMResponseInfo>>) JsonUtil.parsData(decoderMsg, type);
                    //过滤消息
                    boolean isFilterMsg = MsgFilterManagerWithHashMap.getInstance().isMsgReceived(resultInfo.MessageId);
                    // A repeated MessageId completes the stream without emitting an item, so no
                    // event is posted for it. A first-seen id is emitted.
                    if (isFilterMsg)
                    {
                        Log.e("MessageId", "过滤的MessageId:" + resultInfo.MessageId);
                        subscriber.onCompleted();
                    }
                    else
                    {
                        Log.e("MessageId", "使用的MessageId:" + resultInfo.MessageId);
                        subscriber.onNext(resultInfo);
                    }

                }
                catch (Exception e)
                {
                    // Decode and parse failures are logged here and nothing is emitted, so they
                    // never reach the Observer's onError below.
                    Log.e("wulianshu", "环信消息解析失败");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessgeContentResponseInfo<List<IMResponseInfo>>>()
                {

                    @Override
                    public void onNext(MessgeContentResponseInfo<List<IMResponseInfo>> resultInfo)
                    {
                        Event.IMMsgEvent event = new Event.IMMsgEvent(resultInfo);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Log.e("wulianshu", "环信消息解析失败");
                    }
                });
    }
}
