/*
 * Receives the status callbacks of the version-update download and only acts when the download
 * completes: it passes the saved file path to PackageUtil.installApplicationNormal, with the
 * application instance as the context. Every other callback only logs or does nothing. The class
 * is Parcelable so that an instance set on a BaseDownloadInfo can travel through a Parcel. It has
 * no fields, so writeToParcel writes nothing and the Parcel constructor reads nothing, and a
 * recreated instance behaves exactly like a new one.
 */
package com.zalrezo.sszs.function.version;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.util.PackageUtil;
import com.beltato.download.BaseDownloadWorker;

/**
 * 功能描述:版本更新下载的回调，实现了接口BaseDownloadWorker.DownloadCallBack
 */

public class DownloadVersionCallBackImpl implements  BaseDownloadWorker.DownloadCallBack{
    /**
     * 下载开始
     *
     * @param url
     * @param downloadSize 已下载大小
     */
    @Override
    public void onDownloadStart(String url, long downloadSize) {
        Log.e("dd", "start"+"开始下载");
    }

    /**
     * 下载等待
     *
     * @param url
     */
    @Override
    public void onDownloadWait(String url) {
        Log.e("dd", "down"+"开始下载");
    }

    /**
     * 暂停中的回调
     *
     * @param url
     */
    @Override
    public void onDownloadPausing(String url) {
        Log.e("dd", "pausing"+"开始下载"+url);
    }

    /**
     * 下载暂停
     *
     * @param url
     */
    @Override
    public void onDownloadPaused(String url) {
        Log.e("dd", "paused"+"开始下载"+url);

    }

    /**
     * 取消中的回调
     *
     * @param url
     */
    @Override
    public void onDownloadCanceling(String url) {
        Log.e("dd", "onclick中的ing"+url);
    }

    /**
     * 下载取消
     *
     * @param url
     */
    @Override
    public void onDownloadCanceled(String url) {
        Log.e("dd", "onclick中的ed"+url);
    }
    /**
     * 下载完成，安装下载好的APK文件
     *
     * @param url
     * @param file      下载的文件
     * @param totalSize 文件大小
     */
    @Override
    public void onDownloadCompleted(String url, String file, long totalSize) {
        // The file argument is the path of the downloaded APK. BaseApplication.getInstance()
        // supplies the context because this callback holds no reference to an Activity or a view.
        PackageUtil.installApplicationNormal(BaseApplication.getInstance(), file);

    }

    /**
     * 下载中的回调
     *
     * @param url
     * @param totalSize    下载大小
     * @param downloadSize 已下载大小
     * @param progress     当前进度
     */
    @Override
    public void onDownloadWorking(String url, long totalSize, long downloadSize, int progress) {
       Log.e("dd", "working"+"开始下载"+url);
    }

    /**
     * 下载失败的回调
     *
     * @param url
     */
    @Override
    public void onDownloadFailed(String url) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    /**
     * Reads nothing from the Parcel, matching writeToParcel, which writes nothing. The two must
     * stay in step, or unparcelling would read the wrong data.
     */
    public DownloadVersionCallBackImpl(Parcel in) {

    }
    public DownloadVersionCallBackImpl () {}
    /**
     * The Parcelable contract requires this creator. createFromParcel delegates to the Parcel
     * constructor, and newArray returns a typed array of the requested size.
     */
    public static final Parcelable.Creator<DownloadVersionCallBackImpl > CREATOR = new Parcelable.Creator<DownloadVersionCallBackImpl >() {
        @Override
        public DownloadVersionCallBackImpl createFromParcel(Parcel source) {
            return new DownloadVersionCallBackImpl (source);
        }

        @Override
        public DownloadVersionCallBackImpl [] newArray(int size) {
            return new DownloadVersionCallBackImpl [size];
        }
    };
}
