/*
 * Runs a repeating heartbeat on a java.util.Timer. Every 50 seconds it counts a tick and asks the
 * caller's Handler to send the HeartBeat IM command, and every fourth tick it also posts a
 * ThreeMinutePeriodEvent. startHeartBeat tears down any running timer first, and stopHeartBeat
 * cancels it. The tick counter is never reset, so it keeps counting across restarts.
 */
package com.zalrezo.sszs.tools.util;

import android.os.Handler;
import android.util.Log;

import com.zalrezo.sszs.menum.EIMCommandId;
import com.zalrezo.sszs.tools.event.Event;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class HeartBeatManager
{

    private static HeartBeatManager instance;

    private HeartBeatManager()
    {
    }

    public static HeartBeatManager getInstance()
    {

        if (instance == null)
        {
            synchronized (HeartBeatManager.class)
            {
                if (instance == null)
                {
                    instance = new HeartBeatManager();
                }
            }
        }
        return instance;
    }

    Timer timer;
    TimerTask task;

    int heatBeatCount = 0;

    //开启心跳
    public void startHeartBeat(final Handler handler)
    {

        if (timer != null)
        {
            stopHeartBeat();
        }

        timer = new Timer();
        task = new TimerTask()
        {

            @Override
            public void run()
            {

                // This runs on the timer thread. Ticks fall at 0, 50, 100 and 150 s, so the count
                // first reaches 4 at 150 s, and the event then repeats every 200 s.
                heatBeatCount++;
                if (heatBeatCount % 4 == 0)
                {
                    EventBus.getDefault().post(new Event.ThreeMinutePeriodEvent());
                }

                Log.e("wulianshu", "heatBeatCount:" + heatBeatCount);
                // Sending goes through the handler, so it runs on that handler's thread rather
                // than on the timer thread.
                handler.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        SendMsgUtil.sendMsg(EIMCommandId.HeartBeat.getValue());
                    }

                });
            }
        };

        timer.schedule(task, 0, 50 * 1000);
    }


    //停止心跳
    public void stopHeartBeat()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
            task = null;
        }
    }
}
