/*
 * Shows a system notification that opens a given activity when tapped. getInstance lazily creates
 * the singleton. showNotifiction builds the notification with the app icon, a fixed title, the
 * caller's text and the default sound, vibration and lights, then posts it through
 * NotificationManager.
 */
package com.zalrezo.sszs.tools.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.application.BaseApplication;

public class MyNotificationManager
{
    private static MyNotificationManager instance = null;
    private static Context mcontext;

    public static MyNotificationManager getInstance()
    {

        if (instance == null)
        {
            synchronized (ConfigManager.class)
            {
                if (instance == null)
                {
                    instance = new MyNotificationManager();
                }
                mcontext = BaseApplication.getInstance().getBaseContext();
            }
        }
        return instance;
    }

    public void showNotifiction(Context mcontext, Class activityClass, String des)
    {
        NotificationManager manger = (NotificationManager) mcontext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(mcontext);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("页游随身助手");
        builder.setContentText(des);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        //参数一：上下文
        //参数二：请求码
        //参数三：Intent对象
        //参数四： 标志位 一般传 0 ,  PendingIntent.FLAG_ONE_SHOT
        Intent intent = new Intent(mcontext, activityClass);
        // Request code 0 with no flags means an existing PendingIntent for the same activity class
        // is reused rather than replaced.
        PendingIntent pendingIntent = PendingIntent.getActivity(mcontext, 0, intent, 0);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Notification id 0 is used on every call, so a newer notification replaces the one still
        // showing instead of adding another.
        manger.notify(0, notification);
    }
}
