/*
 * Download callback given to each record built by ButtonDownImageView.createDownload. It only
 * writes log lines for pause, cancel, progress, start and wait events and ignores completion and
 * failure, which that view handles through its display helper instead. It holds no state, so its
 * Parcelable support writes nothing and rebuilds a fresh instance.
 */
package com.zalrezo.sszs.function.screenshots;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.beltato.download.BaseDownloadWorker;

public class DownImageCallBackImpl implements BaseDownloadWorker.DownloadCallBack {
    @Override
    public void onDownloadPaused(String url) {
        Log.e("dd", "paused开始下载" + url);
    }

    @Override
    public void onDownloadCanceled(String url) {
        Log.e("dd", "onclick中的ed" + url);
    }

    @Override
    public void onDownloadWorking(String url, long totalSize, long downloadSize, int progress) {
        Log.e("dd", "working开始下载" + url);
    }

    @Override
    public void onDownloadCompleted(String url, String file, long totalSize) {
    }

    @Override
    public void onDownloadStart(String url, long downloadSize) {
        Log.e("dd", "start开始下载");
    }

    @Override
    public void onDownloadFailed(String url) {
    }

    @Override
    public void onDownloadWait(String url) {
        Log.e("dd", "down开始下载");
    }

    @Override
    public void onDownloadPausing(String url) {
        Log.e("dd", "pausing开始下载" + url);
    }

    @Override
    public void onDownloadCanceling(String url) {
        Log.e("dd", "onclick中的ing" + url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    public DownImageCallBackImpl(Parcel in) {
    }

    public DownImageCallBackImpl() {
    }

    /**
     * Required by Parcelable; each unparcel creates a new stateless callback.
     */
    public static final Parcelable.Creator<DownImageCallBackImpl> CREATOR = new Parcelable.Creator<DownImageCallBackImpl>() {
        @Override
        public DownImageCallBackImpl createFromParcel(Parcel source) {
            return new DownImageCallBackImpl(source);
        }

        @Override
        public DownImageCallBackImpl[] newArray(int size) {
            return new DownImageCallBackImpl[size];
        }
    };
}
