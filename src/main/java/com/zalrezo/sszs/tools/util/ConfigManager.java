/*
 * Reads and writes two boolean preferences, a Wi-Fi-only switch and a notification switch, through
 * SharedPreUtil using the application context. It combines the Wi-Fi switch with the current
 * network type to decide whether messages may be sent. The singleton holds no state of its own;
 * every value lives in shared preferences.
 */
package com.zalrezo.sszs.tools.util;

import com.zalrezo.sszs.application.BaseApplication;

public class ConfigManager
{

    private static ConfigManager instance=null;

    public static ConfigManager getInstance(){

        if (instance == null)
        {
            synchronized (ConfigManager.class)
            {
                if (instance == null)
                {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public  boolean isOnlyWifiOpen(){
        return SharedPreUtil.getBoolean(BaseApplication.getInstance(), "sharep_wifi_key",false);
    }

    public  void openOnlyWifi(){
         SharedPreUtil.put(BaseApplication.getInstance(), "sharep_wifi_key",true);
    }

    public  void closeOnlyWifi(){
         SharedPreUtil.put(BaseApplication.getInstance(), "sharep_wifi_key",false);
    }

    public  void openNotifycation(){
         SharedPreUtil.put(BaseApplication.getInstance(), "sharep_notification_key",true);
    }
    public  void closeNotifycation(){
         SharedPreUtil.put(BaseApplication.getInstance(), "sharep_notification_key",false);
    }

    public  boolean isNotifycationOpen(){
        // Notifications default to on until closeNotifycation is called, whereas the Wi-Fi-only
        // switch defaults to off.
        return SharedPreUtil.getBoolean(BaseApplication.getInstance(), "sharep_notification_key",true);
    }
    public boolean isCanSendMsg(){
        boolean cfg_isOnlyWifiOpen=ConfigManager.getInstance().isOnlyWifiOpen();
        // Sending is allowed on Wi-Fi or whenever Wi-Fi-only is off. For example, with Wi-Fi-only
        // on and a network type other than exactly "WIFI", this returns false.
        if(NetUtil.GetNetworkType(BaseApplication.getInstance()).equals("WIFI")||!cfg_isOnlyWifiOpen){
            return true;
        }
        else{
            return false;
        }
    }

}
