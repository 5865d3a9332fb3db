/*
 * Keeps the process-wide table of download tasks and their running workers, both keyed by url, and
 * moves each task through its states. addNewDownloadTask starts a BaseDownloadWorker thread, and
 * that worker posts back to the main thread to call onCanceled, or onFinished together with
 * changeState. Every state change reaches the registered display helpers through changeState. The
 * maps are plain HashMaps with no locking, so every call must come from the main thread.
 */
package com.beltato.download;

import android.content.Context;

import com.beltato.download.BaseDownloadStateFactory.State;
import com.beltato.download.abst.ADownloadDisplayHelper;
import com.beltato.download.kernel.BaseDownloadInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载任务操作，只在主线程调用；任务记录按 url 保存
 */
public class BaseDownloadOperate {
    /**
     * Records stay here after a task finishes or fails; only onCanceled removes them.
     */
    private static final Map<String, BaseDownloadInfo> sInfos = new HashMap<>();
    private static final Map<String, BaseDownloadWorker> sWorkers = new HashMap<>();

    /**
     * 按 url 取下载任务记录，没有时返回 null
     */
    public static BaseDownloadInfo getDownloadInfo(Context context, String url) {
        // The context is not read; the lookup goes only by url.
        return sInfos.get(url);
    }

    /**
     * 新建下载任务，在后台线程下载到 saveDir/saveName
     */
    public static void addNewDownloadTask(Context context, BaseDownloadInfo info) {
        // A url that already has a worker is ignored, so a second click cannot start two threads
        // for one url.
        if (sWorkers.containsKey(info.getUrl())) {
            return;
        }
        BaseDownloadWorker worker = new BaseDownloadWorker(info);
        sInfos.put(info.getUrl(), info);
        sWorkers.put(info.getUrl(), worker);
        // Progress starts again from zero, because the worker writes a new temporary file rather
        // than resuming.
        info.setdSize(0);
        info.getCallBack().onDownloadWait(info.getIdentification());
        changeState(info, State.DOWNLOAD_WAIT);
        // The WAIT state is applied synchronously here, so it is set before the worker's first
        // post (CONNECTING) can run on the main thread.
        new Thread(worker).start();
    }

    /**
     * 取消下载任务，删除未下完的文件
     */
    public static void cancelDownloadTask(Context context, BaseDownloadInfo info) {
        info.getCallBack().onDownloadCanceling(info.getIdentification());
        changeState(info, State.DOWNLOAD_CANCELING);
        // With no registered worker, the task was never started or has already finished or failed,
        // so cancellation completes at once. Otherwise the worker sees the flag between reads and
        // posts onCanceled itself.
        BaseDownloadWorker worker = sWorkers.get(info.getUrl());
        if (worker != null) {
            worker.cancel();
        } else {
            onCanceled(info);
        }
    }

    /**
     * 取消完成：移除任务，记录回到新建状态
     */
    static void onCanceled(BaseDownloadInfo info) {
        sWorkers.remove(info.getUrl());
        sInfos.remove(info.getUrl());
        info.setdSize(0);
        info.getCallBack().onDownloadCanceled(info.getIdentification());
        changeState(info, State.DOWNLOAD_NEW);
    }

    /**
     * 下载线程结束（完成或失败）
     */
    static void onFinished(BaseDownloadInfo info) {
        // The record stays in sInfos, so getDownloadInfo still returns the finished or failed
        // task.
        sWorkers.remove(info.getUrl());
    }

    /**
     * 设置状态并刷新注册的视图
     */
    static void changeState(BaseDownloadInfo info, State state) {
        info.setState(state);
        ADownloadDisplayHelper.notifyDownloadInfo(info);
    }
}
