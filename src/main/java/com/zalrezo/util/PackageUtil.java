/*
 * Hands an APK file to the system package installer by sending an ACTION_VIEW intent for the file.
 */
package com.zalrezo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 应用包工具类
 */
public class PackageUtil {
    /**
     * 调用系统安装器安装apk
     *
     * @param apkPath apk文件的完整路径
     */
    public static void installApplicationNormal(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file URI together with the package-archive MIME type routes the intent to an
        // installer; the path is not checked here, so a missing file is only noticed by the
        // receiving activity.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // Context may be the application, so the installer starts in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
