/*
 * Passes an image download straight to the download library as a new task, with no checks of its
 * own.
 */
package com.zalrezo.sszs.tools.download;

import android.content.Context;

import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.kernel.BaseDownloadInfo;

/**
 * 下载入口
 */
public class DownloadModel {

    /**
     * 下载图片，进度与结果由downloadInfo中的回调通知
     */
    public static void downloadImgFile(Context context, BaseDownloadInfo downloadInfo) {
        BaseDownloadOperate.addNewDownloadTask(context, downloadInfo);
    }
}
