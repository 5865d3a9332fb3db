/*
 * Turns taps on the version download view into actions, using the current download state that the
 * BaseDownloadClickHelper base dispatches on. Taps in the new, downloaded and failed states all go
 * through down(). down() does nothing while a download is running, queues a download task when the
 * saved APK file is missing, and otherwise installs the file already on disk. Downloading, pausing
 * and paused taps keep the base behaviour, the canceling tap only logs, and the remaining states
 * ignore the tap.
 */
package com.zalrezo.sszs.function.version;

import android.util.Log;

import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ToastUtil;
import com.beltato.download.BaseDownloadClickHelper;
import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.intf.IDownloadView;
import com.beltato.download.kernel.BaseDownloadInfo;

/**
 * 功能描述:用于下载的点击事件
 */
public class DownloadVersionClickHelper extends BaseDownloadClickHelper<BaseDownloadInfo> {
    public DownloadVersionClickHelper(IDownloadView<BaseDownloadInfo> downloadView) {
        super(downloadView);
    }

    /**
     * 下载中的点击
     */
    @Override
    public void onDownloadingClick() {
        super.onDownloadingClick();
    }

    /**
     * 暂停中的点击
     */
    @Override
    public void onDownloadPausingClick() {
        super.onDownloadPausingClick();
    }

    /**
     * 下载暂停的点击
     */
    @Override
    public void onDownloadPausedClick() {
        super.onDownloadPausedClick();
    }

    /**
     * 下载取消的点击
     */
    @Override
    public void onDownloadCancelingClick() {
        Log.e("dd", "视图中的view canceling");
    }

    /**
     * 下载完成点击
     */
    @Override
    public void onDownloadedClick() {
       down();
    }

    /**
     * 下载失败的点击
     */
    @Override
    public void onDownloadFailedClick() {
        down();
    }

    /**
     * 下载连接中的点击
     */
    @Override
    public void onDownloadConnectingClick() {

    }

    /**
     * 下载新建任务的点击
     */
    @Override
    public void onDownloadNewClick() {
         down();

    }

    /**
     * 设置下载等待的点击
     */
    @Override
    public void onDownloadWaitClick() {

    }

    /**
     * 无状态时的点击
     */
    @Override
    public void onDownloadNoneClick() {

    }
    /**
     * 用于增加任务到后台
     */
    private void addNewDownloadTask(){
        // The network is checked first, so no task is queued while offline; the user sees a toast
        // instead.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            BaseDownloadOperate.addNewDownloadTask(mContext,mDownloadInfo);
        } else {
            ToastUtil.showMidToast(mContext, "无网络连接");
        }
    }
    private void down(){
        // Compares the state's int value with DOWNLOADING, so a repeated tap during an active
        // download does nothing. For example, a failed task with no file on disk is queued again,
        // while a completed task whose file exists goes straight to installation.
        if (mDownloadInfo.getState().getState().getIntValue() != BaseDownloadStateFactory.State.DOWNLOADING.getIntValue()) {
            if (isDownload(mDownloadInfo)){
                try {
                    // An exception while queuing is caught and printed, so a failed add leaves the
                    // tap without effect instead of crashing the view.
                    addNewDownloadTask();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // The install path is the save dir followed directly by the save name; no
                // separator is added here.
                PackageUtil.installApplicationNormal(BaseApplication.getInstance(), mDownloadInfo.getSaveDir() + mDownloadInfo.getSaveName());
            }
        }
    }
//判断是否需要下载（保存的文件不存在时返回true）
private boolean isDownload(BaseDownloadInfo info){
    return !FileUtils.isFileExits(info.getSaveDir(),info.getSaveName());
}

    /**
     * 用于值提取
     * @param url
     * @return
     */
    public String getKPgameID(String url){
      // Keeps everything from index 56 onwards, then cuts at the first '?', so any query string is
      // dropped. A url shorter than 56 characters makes substring throw
      // StringIndexOutOfBoundsException.
      String value=  url.substring(56, url.length());
      String[] valus=  value.split("\\?");
        return valus[0];
    }
}
