/*
 * Judges message timestamps against an estimate of server time: a periodic task records a server
 * time and the local time it arrived, and isTimeOut adds the local time elapsed since then.
 */
package com.zalrezo.sszs.tools.im;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 时间过滤
 */

public class MsgTimeFilterModel  {
    //毫秒
    private  long TIMEOUT = 20*60*1000;

    //服务器获取间隔(秒)
    private static volatile long GET_SERVER_TIME_DELAY = 30;
    //服务器时间
    private  volatile  long mServerTime;
    //本地时间
    private volatile long mLocalTime;

    //判断是否超时
    public boolean isTimeOut (long time){
        boolean result = false;
        // Until a nonzero server time is recorded nothing times out. Example: server time
        // 10,000,000 ms, 60,000 ms elapsed locally, time 8,800 s gives a gap of 1,260,000 ms, over
        // the 1,200,000 ms limit, so true; the absolute value also rejects timestamps too far
        // ahead.
        if(mServerTime>0){
            long currTime = (System.currentTimeMillis()-mLocalTime)+mServerTime;
            long dTime = currTime-time*1000;
            long aTime = Math.abs(dTime);
            if(aTime>TIMEOUT){
                result = true;
            }
        }
        return result;
    }

    //获取服务器时间任务
    public void  getWebTimeTask (){
        // Fires at once and then every 30 seconds, handled on the io scheduler.
        Observable.interval(0, GET_SERVER_TIME_DELAY, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                try {
                    getServerTask();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed fetch resets the server time to 0, which turns timeout checks off
                    // until a later success.
                    serverTimeResult(0);
                }
            }
        });
    }

    //获取服务器时间
    private void getServerTask() throws Exception {
    }
    private void serverTimeResult(long time){
        mServerTime = time*1000;
        if(mServerTime==0)
            mServerTime=0;
        mLocalTime = System.currentTimeMillis();
    }
}
