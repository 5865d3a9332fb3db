/*
 * Static helpers for text matching, device and app facts, unit conversion and file handling, each
 * independent of the others. Most lookups that can fail return an empty string or false rather
 * than throw.
 */
package com.zalrezo.sszs.tools.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.util.ScreenUtil;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Util {

    /**
     * 是否为手机号码：1 开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // For example, 13812345678 matches; 12812345678 fails on the second digit, and a 12-digit
        // number fails the end anchor.
        return match("^1[3-9]\\d{9}$", mobiles);
    }

    /**
     * 整个字符串是否匹配正则
     */
    public static boolean match(String regex, String str) {
        // matches requires the whole input to fit the pattern, not just part of it; a null str
        // throws NullPointerException.
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * 应用是否在后台(本进程不在前台)
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null list and a process missing from the list both count as not in the background.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // Any importance other than foreground, including visible, counts as background.
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 应用版本名，取不到为 ""
     */
    public static String getPackageVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns an empty string when the package cannot be found.
            return "";
        }
    }

    /**
     * 本机第一个非回环的IPv4地址，没有为 ""
     */
    public static String getHostIP() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces are scanned in the order the system lists them and the first match wins,
            // so with several networks the result depends on that order.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设备IMEI，需要 READ_PHONE_STATE 权限，没有权限或取不到为 ""
     */
    public static String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = telephonyManager.getDeviceId();
            // getDeviceId can return null, for example on a device with no phone radio; that case
            // becomes an empty string.
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int dip2px(float dpValue) {
        // Converts with the application instance as context.
        return ScreenUtil.dip2px(BaseApplication.getInstance(), dpValue);
    }

    /**
     * 按修改时间排序，最新的在前
     */
    public static File[] orderFileByDate(File[] files) {
        // Sorts the given array in place and returns that same array.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                long diff = f2.lastModified() - f1.lastModified();
                // The long gap is mapped to -1, 0 or 1 instead of being cast to int, which would
                // overflow and flip the sign for gaps above about 24 days; a gap of 3000000000 ms
                // still gives 1.
                return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
            }
        });
        return files;
    }

    /**
     * 删除目录下所有文件和子目录，目录本身保留
     */
    public static void deleteAllFiles(File root) {
        File[] files = root.listFiles();
        // listFiles returns null when root is not a directory or cannot be read.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children go first because File.delete fails on a non-empty directory; failed
                // deletes are ignored.
                deleteAllFiles(f);
            }
            f.delete();
        }
    }
}
