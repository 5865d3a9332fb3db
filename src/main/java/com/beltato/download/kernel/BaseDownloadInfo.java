/*
 * Holds one download task: its identification, url, target path, state, total and downloaded byte
 * counts, and callback. The worker and BaseDownloadOperate change these fields on the main thread.
 * display and onClick each switch on the current state and call exactly one method of a display or
 * click helper. The url is the key for the operate class's maps, while identification is what
 * callbacks receive.
 */
package com.beltato.download.kernel;

import com.beltato.download.BaseDownloadClickHelper;
import com.beltato.download.BaseDownloadStateFactory.State;
import com.beltato.download.BaseDownloadWorker;
import com.beltato.download.abst.ADownloadDisplayHelper;

/**
 * 下载任务记录
 */
public class BaseDownloadInfo {
    private String identification;
    private String url;
    private String saveDir;
    private String saveName;
    /**
     * New records start in DOWNLOAD_NEW, so their first display and click go to the new-task
     * methods.
     */
    private State state = State.DOWNLOAD_NEW;
    /**
     * 文件总大小
     */
    private long fSize;
    /**
     * 已下载大小
     */
    private long dSize;
    /**
     * Must be set before the task is added; addNewDownloadTask and cancelDownloadTask call it
     * without a null check.
     */
    private BaseDownloadWorker.DownloadCallBack callBack;

    /**
     * 按状态调用显示
     */
    public void display(ADownloadDisplayHelper<BaseDownloadInfo> helper) {
        // A null state throws NullPointerException here, because a switch on an enum dereferences
        // it.
        switch (state) {
            case DOWNLOAD_NEW: helper.onDownloadNewDisplay(); break;
            case DOWNLOAD_WAIT: helper.onDownloadWaitDisplay(); break;
            case DOWNLOAD_CONNECTING: helper.onDownloadConnectDisplay(); break;
            case DOWNLOADING: helper.onDownloadingDisplay(); break;
            case DOWNLOADED: helper.onDownloadedDisplay(); break;
            case DOWNLOAD_PAUSING: helper.onDownloadPausingDisplay(); break;
            case DOWNLOAD_PAUSED: helper.onDownloadPausedDisplay(); break;
            case DOWNLOAD_CANCELING: helper.onDownloadCancelingDisplay(); break;
            case DOWNLOAD_FAILED: helper.onDownloadFailedDisplay(); break;
            // Only DOWNLOAD_NONE reaches the default, since every other constant has its own case.
            default: helper.onDownloadNoneDisplay(); break;
        }
    }

    /**
     * 按状态调用点击
     */
    public void onClick(BaseDownloadClickHelper<BaseDownloadInfo> helper) {
        // Uses the same state-to-case layout as display, so a click acts on the state the view is
        // showing.
        switch (state) {
            case DOWNLOAD_NEW: helper.onDownloadNewClick(); break;
            case DOWNLOAD_WAIT: helper.onDownloadWaitClick(); break;
            case DOWNLOAD_CONNECTING: helper.onDownloadConnectingClick(); break;
            case DOWNLOADING: helper.onDownloadingClick(); break;
            case DOWNLOADED: helper.onDownloadedClick(); break;
            case DOWNLOAD_PAUSING: helper.onDownloadPausingClick(); break;
            case DOWNLOAD_PAUSED: helper.onDownloadPausedClick(); break;
            case DOWNLOAD_CANCELING: helper.onDownloadCancelingClick(); break;
            case DOWNLOAD_FAILED: helper.onDownloadFailedClick(); break;
            default: helper.onDownloadNoneClick(); break;
        }
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public long getfSize() {
        return fSize;
    }

    /**
     * Receives the Content-Length (-1 when unknown) when the download starts, and the written byte
     * count on completion.
     */
    public void setfSize(long fSize) {
        this.fSize = fSize;
    }

    public long getdSize() {
        return dSize;
    }

    /**
     * Reset to 0 when a task is added or canceled, and updated at most every 300 ms during the
     * download.
     */
    public void setdSize(long dSize) {
        this.dSize = dSize;
    }

    public BaseDownloadWorker.DownloadCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(BaseDownloadWorker.DownloadCallBack callBack) {
        this.callBack = callBack;
    }
}
