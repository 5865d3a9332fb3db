/*
 * Unbound service that starts HeartBeatManager's heartbeat on each start command and stops it when
 * the service is destroyed.
 */
package com.zalrezo.sszs.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.zalrezo.sszs.tools.util.HeartBeatManager;

/**
 * 心跳服务：启动时开始向PC端发心跳，停止时结束心跳
 */
public class HeartBeatService extends Service {
    /**
     * 心跳消息在主线程发送
     */
    private Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; only start and stop calls control the service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 重复启动时HeartBeatManager会先停掉旧的定时器
        HeartBeatManager.getInstance().startHeartBeat(handler);
        // If the process is killed, the system does not restart the service, so the heartbeat
        // stays off until the service is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        HeartBeatManager.getInstance().stopHeartBeat();
        super.onDestroy();
    }
}
