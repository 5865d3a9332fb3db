/*
 * Reports the kind of the active network as a short string.
 */
package com.zalrezo.sszs.tools.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型
 */
public class NetUtil {

    /**
     * 当前网络类型：Wi-Fi 为 "WIFI"，其他网络为 "MOBILE"，没有网络为 ""
     */
    public static String GetNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as none.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "";
        }
        // Every connected type other than Wi-Fi, such as Ethernet, reports MOBILE.
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
