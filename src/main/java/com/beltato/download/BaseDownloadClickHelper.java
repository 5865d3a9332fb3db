/*
 * Routes a click on a download view to one method per task state, and BaseDownloadInfo.onClick
 * picks which method runs. The base class handles three states itself and leaves the rest to
 * subclasses. The helper keeps the view and its Context, plus the task set through
 * setDownloadInfo.
 */
package com.beltato.download;

import android.content.Context;
import android.view.View;

import com.beltato.download.intf.IDownloadView;
import com.beltato.download.kernel.BaseDownloadInfo;

/**
 * 下载视图的点击，按任务状态调用
 */
public abstract class BaseDownloadClickHelper<T extends BaseDownloadInfo> {
    protected Context mContext;
    protected T mDownloadInfo;
    protected IDownloadView<T> mDownloadView;

    /**
     * @param downloadView 下载视图（View）
     */
    public BaseDownloadClickHelper(IDownloadView<T> downloadView) {
        mDownloadView = downloadView;
        // The view passed in must also be an android View, or this cast throws ClassCastException.
        mContext = ((View) downloadView).getContext();
    }

    public void setDownloadInfo(T info) {
        mDownloadInfo = info;
    }

    /**
     * 下载中的点击：交给视图暂停
     */
    public void onDownloadingClick() {
        mDownloadView.pause();
    }

    /**
     * 暂停中的点击：等待暂停完成
     */
    public void onDownloadPausingClick() {
    }

    /**
     * 已暂停的点击：重新开始下载
     */
    public void onDownloadPausedClick() {
        // Needs setDownloadInfo to have been called first. If a worker for the same url is still
        // registered, addNewDownloadTask returns without doing anything.
        BaseDownloadOperate.addNewDownloadTask(mContext, mDownloadInfo);
    }

    public abstract void onDownloadCancelingClick();

    public abstract void onDownloadedClick();

    public abstract void onDownloadFailedClick();

    public abstract void onDownloadConnectingClick();

    public abstract void onDownloadNewClick();

    public abstract void onDownloadWaitClick();

    public abstract void onDownloadNoneClick();
}
