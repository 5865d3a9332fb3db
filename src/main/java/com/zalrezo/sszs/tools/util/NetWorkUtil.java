/*
 * Returns the active network's NetworkInfo from ConnectivityManager. It returns null when the
 * application instance is missing, when there is no active network, or when any exception is
 * thrown while querying.
 */
package com.zalrezo.sszs.tools.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrezo.sszs.application.BaseApplication;

public class NetWorkUtil {

	public static NetworkInfo getNetWorkInfo() {
		NetworkInfo networkinfo = null;
		try {
			if (BaseApplication.getInstance() != null) {
                ConnectivityManager connectivityManager=(ConnectivityManager) BaseApplication.getInstance()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
                networkinfo = connectivityManager.getActiveNetworkInfo();
			}
		} catch (Exception e) {
			e.printStackTrace();
			networkinfo = null;
		}
		return networkinfo;
	}
}
