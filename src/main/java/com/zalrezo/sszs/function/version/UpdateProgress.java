/*
 * A ProgressBar that polls DownloadManager for one download id and shows that download's
 * percentage. setUpdateProgress stores the manager and the id, then starts a background thread.
 * Every 300 ms the thread queries bytes downloaded and total size, computes the percentage and
 * posts it to a Handler that updates the bar on the main thread. Polling stops when the value
 * reaches 100 or when the view is detached, which interrupts the thread.
 */
package com.zalrezo.sszs.function.version;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 自定义下载进度条UpdateProgress
 * 通过setUpdateProgress传入DownloadManager和下载的id，轮询获取下载进度。
 **/
public class UpdateProgress extends ProgressBar {
	private DownloadManager downloadManager;
	private long id;
	private Thread pollThread;
	public UpdateProgress(Context context) {
		super(context);
	}

	public UpdateProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public UpdateProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUpdateProgress(DownloadManager downloadManager, long id) {
		this.id = id;
		this.downloadManager = downloadManager;
		setProgress();
	}

	private void setProgress() {
		if (downloadManager == null) {
			return;
		}
		// 轮询线程已在运行时沿用它（它读取新的id），否则新建一个启动
		if (pollThread == null || !pollThread.isAlive()) {
			pollThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						try {
							// 每300毫秒查询一次下载进度
							Thread.sleep(300);
							// Index 0 holds bytes so far, 1 the total and 2 the status. The -1
							// defaults remain when no row matches, and they give progress 0
							// because the total is not above 0.
							int[] bytesAndStatus = getBytesAndStatus(id);
							int progressValue = getProgressValue(
									bytesAndStatus[1], bytesAndStatus[0]);
							Message msg = new Message();
							msg.arg1 = progressValue;
							handler.sendMessage(msg);
							if (progressValue >= 100) {
								break;
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
							// 视图已移除，停止轮询
							return;
						}
					}
				}
			});
			pollThread.start();
		}
	}

	/**
	 * The Handler is created when the field is initialised, so it is bound to the looper of the
	 * thread that builds the view, and handleMessage updates the bar there.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			setProgress(msg.arg1);
		}

	};

	private int getProgressValue(long oldValue, long newValue) {
		int progressValue = 0;
		if (oldValue > 0) {
			// The multiplication is done in long, so large sizes do not overflow. For example,
			// 5242880 bytes of 20971520 gives 524288000 / 20971520 = 25.
			progressValue = (int) ((newValue * 100) / oldValue);
		}
		return progressValue;
	}

	private int[] getBytesAndStatus(long downloadId) {
		int[] bytesAndStatus = new int[] { -1, -1, 0 };
		DownloadManager.Query query = new DownloadManager.Query()
				.setFilterById(downloadId);
		Cursor c = null;
		try {
			c = downloadManager.query(query);
			if (c != null && c.moveToFirst()) {
				bytesAndStatus[0] = c.getInt(c
						.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				bytesAndStatus[1] = c.getInt(c
						.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				bytesAndStatus[2] = c.getInt(c
						.getColumnIndex(DownloadManager.COLUMN_STATUS));
			}
		} finally {
			// The cursor is closed in finally, so it is released even when getColumnIndexOrThrow
			// throws.
			if (c != null) {
				c.close();
			}
		}
		return bytesAndStatus;
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Interrupting wakes the sleeping thread, whose catch block returns. Clearing the
		// reference lets a later setUpdateProgress start a new thread.
		if(pollThread != null && pollThread.isAlive()){
			pollThread.interrupt();
			pollThread = null;
		}
	}
}
