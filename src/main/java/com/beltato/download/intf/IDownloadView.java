/*
 * Contract a download view implements so helpers can read and refresh its task, pause or cancel
 * it, and match changed tasks to it.
 */
package com.beltato.download.intf;

import com.beltato.download.BaseDownloadStateFactory;

/**
 * 显示下载任务的视图
 */
public interface IDownloadView<T> {
    T getDownloadInfo();

    void setDownloadInfo(T info);

    /**
     * info 是否是本视图的下载任务
     */
    boolean checkDownloadState(T info);

    void pause();

    void cancel();

    BaseDownloadStateFactory.State getState();
}
