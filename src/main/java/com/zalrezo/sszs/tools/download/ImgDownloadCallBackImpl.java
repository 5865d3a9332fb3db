/*
 * Receives download progress for images and turns the two end states into notifications.
 * Completion and failure each send an app-wide broadcast through the application instance and post
 * an ImgDownloadEvent on the default EventBus. Every other state only writes an error-level log
 * line. The Parcelable methods let an instance travel inside a Parcel; since the class has no
 * state, it is rebuilt as a fresh instance.
 */
package com.zalrezo.sszs.tools.download;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.zalrezo.sszs.application.BaseApplication;
import com.beltato.download.BaseDownloadWorker;
import com.zalrezo.sszs.tools.event.Event;

import org.greenrobot.eventbus.EventBus;

/***
 * 图片下载过程监听
 ***/
public class ImgDownloadCallBackImpl implements BaseDownloadWorker.DownloadCallBack {
    @Override
    public void onDownloadCanceled(String downloadId) {
        Log.e("wulianshu", "fail");
    }

    @Override
    public void onDownloadPaused(String downloadId) {
        Log.e("wulianshu", "fail");
    }

    @Override
    public void onDownloadWorking(String downloadId, long downloadSpeed, long downloadSize, int downloadProgress) {
        Log.e("wulianshu", "fail");
    }

    @Override
    public void onDownloadCompleted(String downloadId, String localPath, long contentLength) {
        //这正常的下载完成
        Intent intent = new Intent();
        // Success and failure share this action and are told apart only by the isSuccess extra.
        intent.setAction("xlyz.imgdownloadcomplete");
        intent.putExtra("isSuccess", true);
        intent.putExtra("filePath", localPath);
        BaseApplication.getInstance().sendBroadcast(intent);
        // The event carries the same local path as the broadcast, so listeners on either channel
        // get the saved file location.
        EventBus.getDefault().post(new Event.ImgDownloadEvent(localPath, true));
    }

    @Override
    public void onDownloadStart(String downloadId, long contentLength) {
        Log.e("wulianshu", "fail");
    }

    @Override
    public void onDownloadWait(String downloadId) {
        Log.e("wulianshu", "fail");
    }

    @Override
    public void onDownloadPausing(String downloadId) {
        Log.e("wulianshu", "fail");
    }

    @Override
    public void onDownloadCanceling(String downloadId) {
        Log.e("wulianshu", "fail");
    }

    @Override
    public void onDownloadFailed(String downloadId) {
        //这里是下载任务失败
        Intent intent = new Intent();
        intent.setAction("xlyz.imgdownloadcomplete");
        // No filePath extra is added here, so a receiver that reads it gets null.
        intent.putExtra("isSuccess", false);
        BaseApplication.getInstance().sendBroadcast(intent);
        // The event's localPath is null on failure, so handlers must check isSuccess before using
        // the path.
        EventBus.getDefault().post(new Event.ImgDownloadEvent(null, false));
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    public ImgDownloadCallBackImpl() {
    }

    protected ImgDownloadCallBackImpl(Parcel in) {
    }

    /**
     * Required by the Parcelable contract to rebuild instances; each call to createFromParcel
     * returns a new, stateless callback.
     */
    public static final Parcelable.Creator<ImgDownloadCallBackImpl> CREATOR = new Parcelable.Creator<ImgDownloadCallBackImpl>() {
        @Override
        public ImgDownloadCallBackImpl createFromParcel(Parcel source) {
            return new ImgDownloadCallBackImpl(source);
        }

        @Override
        public ImgDownloadCallBackImpl[] newArray(int size) {
            return new ImgDownloadCallBackImpl[size];
        }
    };
}
