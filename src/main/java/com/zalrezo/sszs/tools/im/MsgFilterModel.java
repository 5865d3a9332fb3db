/*
 * Records each message ID with the time it was first seen and reports repeats. When a new ID
 * brings the map to its current limit, old entries are pruned up to a per-round quota, and
 * frequent prunings raise both limit and quota. A separate interval task can drop every entry
 * older than eight minutes.
 */
package com.zalrezo.sszs.tools.im;

import com.zalrezo.sszs.tools.im.inf.IMsgFilterModel;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MsgFilterModel implements IMsgFilterModel {

    private static final String tag = "MsgFilterModel";

    private Map<String, Long> mFilterMap;

    //最大缓存拉伸数
    private static final int MAX_SIZE = 100000;

    //当前消息缓存最大数
    private volatile int currSize = 50000;

    //每次清除比例
    private static final float DEL_COEFFICIENT = 0.4f;

    //每次消息队列超过阀之后，清除的数量
    private volatile int currDelCount = (int) (currSize * DEL_COEFFICIENT);

    //最短清除间隔时间(MS)
    private static final int MIN_CLEAR_TIME = 5 * 60 * 1000;

    //最短清除次数
    private static final int MIN_CLEAR_COUNT = 3;

    //上次清空前置时间
    private volatile long lastClearTime;

    //上次清空前置次数
    private volatile int lastClearTimeCount;


    //拉伸数
    private static final int DILATATION_SIZE = 10 * 1000;

    //删除时间步长
    private static final int D_OVERDUE_TIME = 2 * 60 * 1000;
    //最小删除时间
    private static final int MIN_OVERDUE_TIME = 2 * 60 * 1000;
    //最大删除时间
    private static final int MAX_OVERDUE_TIME = 8 * 60 * 1000;

    //是否正在清理消息队列
    private volatile boolean isClear;

    public MsgFilterModel() {
        mFilterMap = new ConcurrentHashMap<>();
    }

    //拉伸
    private void dilatation() {
        // Grows the limit by 10000 per call up to 100000, e.g. 50000 becomes 60000 with a quota of
        // 24000.
        if (currSize < MAX_SIZE) {
            currSize += DILATATION_SIZE;
            currDelCount = (int) (currSize * DEL_COEFFICIENT);
        }
    }

    //判断过去是否需要进行拉伸
    private boolean isDilatation() {
        boolean isTrue = false;
        // lastClearTime starts at 0, so the first pruning is never counted; with each later one
        // within five minutes the count goes 1, 2, 3, and the next pruning sees 3, returns true
        // and resets it.
        if(lastClearTimeCount>= MIN_CLEAR_COUNT){
            isTrue = true;
            lastClearTimeCount = 0;
        } else{
            long currTime = System.currentTimeMillis();
            long dTime = currTime - lastClearTime;
            if(dTime<= MIN_CLEAR_TIME){
                lastClearTimeCount++;
            }
        }
        return isTrue;
    }

    @Override
    public boolean isMsgFilterEd(String msgId) {
        boolean isContains = true;
        Long seenTime = mFilterMap.get(msgId);
        if (seenTime == null) {
            mFilterMap.put(msgId, System.currentTimeMillis());
            isContains = false;
            // isClear stops another caller from starting a pruning while one runs; lastClearTime
            // is written after isDilatation so that check compares against the previous pruning.
            if (mFilterMap.size() >= currSize && !isClear) {
                isClear = true;

                clearOverdueInSteps();

                if(isDilatation()){
                    dilatation();
                }

                //记录清除前置信息
                lastClearTime = System.currentTimeMillis();

                isClear = false;
            }
        }


        return isContains;
    }

    //清理过去的消息
    public void clearOverdueMsg() {
        long currTime = System.currentTimeMillis();
        Iterator<Map.Entry<String, Long>> it = mFilterMap.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, Long> item = it.next();
            Long seenTime = item.getValue();
            long dTime = currTime - seenTime;
            if (dTime > MAX_OVERDUE_TIME) {
                // Removing by key while iterating is allowed because ConcurrentHashMap iterators
                // are weakly consistent.
                mFilterMap.remove(item.getKey());
            }
        }
    }

    //清理过去的消息任务
    @Override
    public Subscription clearOverdueMsgTask() {
        // First runs after eight minutes, then every eight minutes on the io scheduler; the caller
        // keeps the returned Subscription to stop it.
        return Observable.interval(MAX_OVERDUE_TIME, MAX_OVERDUE_TIME, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                clearOverdueMsg();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    //优化清理
    private void clearOverdueInSteps() {
        // Passes use age limits of 8, 6 and then 4 minutes, stopping before the 2-minute band or
        // once the quota is met, so a pruning removes fewer than currDelCount entries when most
        // IDs are recent.
        int overdueTime = MAX_OVERDUE_TIME;
        int count = 0;
        while (true) {
            if (count >= currDelCount) {
                break;
            }
            if (overdueTime <= MIN_OVERDUE_TIME) {
                break;
            }
            count = clearOlderThan(count, overdueTime);
            overdueTime -= MIN_OVERDUE_TIME;
        }
    }

    /**
     * Continues the running count passed in, so the quota spans all passes, and returns the new
     * total.
     */
    private int clearOlderThan(int count, long overdueTime) {
        Iterator<Map.Entry<String, Long>> it = mFilterMap.entrySet().iterator();

        while (it.hasNext()) {
            if (count >= currDelCount) {
                return count;
            }
            Map.Entry<String, Long> item = it.next();
            Long seenTime = item.getValue();
            long currTime = System.currentTimeMillis();
            long dTime = currTime - seenTime;
            if (dTime > overdueTime) {
                it.remove();
                count++;
            }
        }

        return count;
    }


}
