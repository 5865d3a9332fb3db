/*
 * Keeps a static list of registered display helpers, and whenever BaseDownloadOperate.changeState
 * runs it offers the changed task to each one. A helper hands the task to its view only if the
 * view's checkDownloadState accepts it, so each view refreshes only for its own task. The static
 * list keeps each helper and its view reachable until unregisterDownloadReceiver is called.
 */
package com.beltato.download.abst;

import com.beltato.download.intf.IDownloadView;
import com.beltato.download.kernel.BaseDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载状态的显示，注册后随任务状态和进度刷新视图（都在主线程）
 */
public abstract class ADownloadDisplayHelper<T> {
    private static final List<ADownloadDisplayHelper<?>> sReceivers = new ArrayList<>();

    protected IDownloadView<T> mDownloadView;

    public ADownloadDisplayHelper(IDownloadView<T> downloadView) {
        mDownloadView = downloadView;
    }

    public void registerDownloadReceiver() {
        // There is no duplicate check, so registering twice makes each change update the view
        // twice.
        sReceivers.add(this);
    }

    public void unregisterDownloadReceiver() {
        sReceivers.remove(this);
    }

    /**
     * 任务状态或进度变化时由下载库调用，刷新显示该任务的视图
     */
    public static void notifyDownloadInfo(BaseDownloadInfo info) {
        // Looping over a copy lets a helper register or unregister during update without a
        // ConcurrentModificationException.
        for (ADownloadDisplayHelper<?> helper : new ArrayList<>(sReceivers)) {
            helper.update(info);
        }
    }

    @SuppressWarnings("unchecked")
    private void update(BaseDownloadInfo info) {
        if (mDownloadView.checkDownloadState((T) info)) {
            mDownloadView.setDownloadInfo((T) info);
        }
    }

    public abstract void setDownloadInfo(T info);

    public abstract T getDownloadInfo();

    public abstract void onDownloadNewDisplay();

    public abstract void onDownloadWaitDisplay();

    public abstract void onDownloadConnectDisplay();

    public abstract void onDownloadingDisplay();

    public abstract void onDownloadedDisplay();

    public abstract void onDownloadPausingDisplay();

    public abstract void onDownloadPausedDisplay();

    public abstract void onDownloadCancelingDisplay();

    public abstract void onDownloadNoneDisplay();

    public abstract void onDownloadFailedDisplay();
}
