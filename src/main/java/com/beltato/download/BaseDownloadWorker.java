/*
 * Runs one HTTP download on its own thread: it opens the url, streams the body into a sibling .tmp
 * file, then renames that file to saveDir/saveName. Every change to the shared BaseDownloadInfo,
 * every DownloadCallBack call and every state change is posted to the main looper, so the worker
 * thread never touches them directly. Cancellation is a volatile flag checked before each read.
 * The loop's outcome decides what is posted: BaseDownloadOperate.onCanceled, or onFinished
 * followed by DOWNLOADED or DOWNLOAD_FAILED.
 */
package com.beltato.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.beltato.download.BaseDownloadStateFactory.State;
import com.beltato.download.kernel.BaseDownloadInfo;
import com.beltato.download.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载线程：HTTP 下载到临时文件，完成后改名为 saveDir/saveName；状态、进度和回调都在主线程
 */
public class BaseDownloadWorker implements Runnable {
    private static final String TAG = "BaseDownloadWorker";
    /**
     * 进度回调的最小间隔（毫秒）
     */
    private static final long PROGRESS_INTERVAL = 300;

    /**
     * 下载过程的回调，第一个参数是任务的 identification
     */
    public interface DownloadCallBack extends Parcelable {
        void onDownloadStart(String url, long contentLength);

        void onDownloadWait(String url);

        void onDownloadPausing(String url);

        void onDownloadPaused(String url);

        void onDownloadCanceling(String url);

        void onDownloadCanceled(String url);

        void onDownloadWorking(String url, long totalSize, long downloadSize, int progress);

        void onDownloadCompleted(String url, String file, long totalSize);

        void onDownloadFailed(String url);
    }

    /**
     * Runnables posted through this handler run on the UI thread in the order they were posted, so
     * the CONNECTING, progress and final posts arrive in sequence.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BaseDownloadInfo mInfo;
    /**
     * cancel() writes this on the main thread and the download thread reads it; volatile makes the
     * write visible to the loop.
     */
    private volatile boolean mCanceled;

    BaseDownloadWorker(BaseDownloadInfo info) {
        mInfo = info;
    }

    void cancel() {
        mCanceled = true;
    }

    @Override
    public void run() {
        final String id = mInfo.getIdentification();
        final DownloadCallBack callBack = mInfo.getCallBack();
        final File file = new File(mInfo.getSaveDir(), mInfo.getSaveName());
        // Bytes go to a separate file, so a canceled or failed download never leaves a partial
        // file under the final name.
        File tmp = new File(file.getPath() + ".tmp");
        // CONNECTING is posted before the connection opens, so the view can show it while the
        // connect call blocks.
        mHandler.post(() -> BaseDownloadOperate.changeState(mInfo, State.DOWNLOAD_CONNECTING));
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(mInfo.getUrl()).openConnection();
            // Any status outside 2xx counts as failure: for example, 404 / 100 is 4, not 2, so it
            // throws.
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // getContentLength gives -1 when the server sends no length; progress then stays at 0.
            final long total = conn.getContentLength();
            mHandler.post(() -> {
                mInfo.setfSize(total);
                callBack.onDownloadStart(id, total);
                BaseDownloadOperate.changeState(mInfo, State.DOWNLOADING);
            });
            // Creates the target directory if needed, before the output stream opens the temporary
            // file inside it.
            file.getParentFile().mkdirs();
            long done = 0;
            long lastPost = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                // The flag is tested before each read, so a cancel takes effect only after the
                // current read returns.
                while (!mCanceled && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    // lastPost starts at 0, so the first chunk always posts. After that, many 8 KB
                    // chunks within 300 ms produce at most one progress update.
                    if (now - lastPost >= PROGRESS_INTERVAL) {
                        lastPost = now;
                        final long size = done;
                        // Example: 512000 of 2048000 bytes gives 512000*100/2048000 = 25.
                        // Multiplying before dividing keeps integer division from rounding every
                        // partial fraction down to 0.
                        final int progress = total > 0 ? (int) (size * 100 / total) : 0;
                        mHandler.post(() -> {
                            mInfo.setdSize(size);
                            callBack.onDownloadWorking(id, total, size, progress);
                            // changeState also makes ADownloadDisplayHelper refresh each matching
                            // view with the new dSize.
                            BaseDownloadOperate.changeState(mInfo, State.DOWNLOADING);
                        });
                    }
                }
            }
            if (mCanceled) {
                // The partial temporary file is removed before the main thread resets the task to
                // DOWNLOAD_NEW.
                tmp.delete();
                mHandler.post(() -> BaseDownloadOperate.onCanceled(mInfo));
                return;
            }
            // renameTo reports failure by returning false, so the failure is turned into an
            // IOException to reach the failure branch.
            if (!tmp.renameTo(file)) {
                throw new IOException("rename " + tmp);
            }
            final long size = done;
            mHandler.post(() -> {
                // Dropping the worker first means a callback may start a new task for the same url
                // straight away.
                BaseDownloadOperate.onFinished(mInfo);
                // Both sizes become the bytes actually written, replacing the header length, which
                // may have been -1.
                mInfo.setfSize(size);
                mInfo.setdSize(size);
                callBack.onDownloadCompleted(id, file.getPath(), size);
                BaseDownloadOperate.changeState(mInfo, State.DOWNLOADED);
            });
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + mInfo.getUrl() + " " + e);
            // The record stays in sInfos with state DOWNLOAD_FAILED, so a later click can route to
            // onDownloadFailedClick.
            tmp.delete();
            mHandler.post(() -> {
                BaseDownloadOperate.onFinished(mInfo);
                callBack.onDownloadFailed(id);
                BaseDownloadOperate.changeState(mInfo, State.DOWNLOAD_FAILED);
            });
        } finally {
            if (conn != null) {
                // Runs on every path, including the early return after a cancel.
                conn.disconnect();
            }
        }
    }
}
