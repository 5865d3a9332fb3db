/*
 * Shows a save button for one image URL and drives its download through the download library.
 * setInfo must run first: it reuses or builds the download record, stores the URL and the dialog
 * callback, and hands the record to both helpers. A click either reports that the PNG already
 * exists or passes the record to the click helper. The display helper shares the view's mInfo and
 * turns the finished, canceling and failed states into toasts. Saved files are named by the MD5 of
 * the URL under the image save directory, and a successful save also registers the file with the
 * media store and closes the dialog.
 */
package com.zalrezo.sszs.function.screenshots;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.function.version.DownloadVersionClickHelper;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;
import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.abst.ADownloadDisplayHelper;
import com.beltato.download.intf.IDownloadView;
import com.beltato.download.kernel.BaseDownloadInfo;
import com.beltato.download.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

public class ButtonDownImageView extends FrameLayout implements IDownloadView<BaseDownloadInfo>, View.OnClickListener {
    /**
     * Single download record, shared with the inner display helper, which reads and writes this
     * same field.
     */
    protected BaseDownloadInfo mInfo;
    /**
     * Both helpers are built at field initialisation with this view, so they exist before any
     * constructor body runs.
     */
    protected DownloadButtonDisplayHelper mDisplayHelper = new DownloadButtonDisplayHelper(this);
    protected DownloadVersionClickHelper mClickHelper = new DownloadVersionClickHelper(this);

    private TextView mBtn;
    private Context mContext;

    private String imageUrl;

    private CloseDialogCallBack closeDialogCallBack;

    public ButtonDownImageView(Context context) {
        super(context);
        init(context);
    }


    public ButtonDownImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the button layout into this frame and sends clicks on the inner button, not on the
     * frame itself, to onClick.
     */
    private void init(Context context) {
        mContext = context;
        inflate(getContext(), R.layout.button_down_image, this);
        mBtn = (TextView) findViewById(R.id.btn_open_camera);
        mBtn.setOnClickListener(this);

    }

    @Override
    protected void onAttachedToWindow() {
        // The download receiver is registered only while the view is attached and removed again on
        // detach, so the two calls must stay paired.
        mDisplayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mDisplayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return mInfo;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo info) {
        // Setting mInfo here and through the display helper writes the same field; display then
        // lets the record show its current state through that helper.
        mInfo = info;
        mDisplayHelper.setDownloadInfo(mInfo);
        mClickHelper.setDownloadInfo(mInfo);
        mInfo.display(mDisplayHelper);

    }

    @Override
    public boolean checkDownloadState(BaseDownloadInfo info) {
        // Matches by identification, which for records built here is the URL; with no record yet
        // the answer is false.
        return mInfo == null ? false : mInfo.getIdentification().equals(info.getIdentification());
    }

    @Override
    public void pause() {
    }

    /**
     * 取消下载
     */
    @Override
    public void cancel() {
        // Cancels the library task for the current record and shows the save-failed toast at once.
        BaseDownloadOperate.cancelDownloadTask(mContext, mInfo);
        showUnDownload();

    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        return mInfo.getState().getState();
    }

    @Override
    public void onClick(View v) {
        // A file that is already saved skips the download and closes the dialog. imageUrl and
        // closeDialogCallBack come from setInfo, so it must run first.
        if (fileIsExists(imageUrl)) {
            ToastUtil.showMidToast(mContext, "图片已经存在");
            closeDialogCallBack.closeDialog();
        } else {
            mInfo.onClick(mClickHelper);
        }
    }

    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String url) {
        // Builds the same path that createDownload saves to, so a file from an earlier download is
        // found; any exception counts as absent.
        try {
            File f = new File(Constants.SDCRAD_IMAGE_PATH + MD5Util.MD5(url) + ".png");
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Stores the callback and URL that onClick and showDownloaded later use, then prefers a record
     * the library already has for this URL over a new one.
     */
    public void setInfo(String url, CloseDialogCallBack callback) {
        this.closeDialogCallBack = callback;
        imageUrl = url;
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(mContext, url);
        if (info != null) {
            mInfo = info;
        } else {
            mInfo = createDownload(url);
        }

        setDownloadInfo(mInfo);
    }

    private BaseDownloadInfo createDownload(String url) {
        imageUrl = url;
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo();
        // Identification is the image URL, which is what checkDownloadState compares.
        downloadInfo.setIdentification(url);
        downloadInfo.setUrl(url);
        downloadInfo.setSaveDir(Constants.SDCRAD_IMAGE_PATH);//下载的图片存放到图片保存目录
        downloadInfo.setSaveName(MD5Util.MD5(url) + ".png");//下载之后图片名用url的md5加密
        downloadInfo.setCallBack(new DownImageCallBackImpl());
        return downloadInfo;
    }


    protected void showUnDownload() {
        ToastUtil.showMidToast(mContext, "保存失败");
    }

    protected void showDownloaded() {
        // The toast, the media store entry and the scan broadcast all rebuild the same path from
        // imageUrl, which setInfo must have set.
        ToastUtil.showMidToast(mContext, "图片保存至" + Constants.SDCRAD_IMAGE_PATH + MD5Util.MD5(imageUrl) + ".png");
        try {
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), Constants.SDCRAD_IMAGE_PATH + MD5Util.MD5(imageUrl) + ".png", MD5Util.MD5(imageUrl) + ".png", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知相册更新
        mContext.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Constants.SDCRAD_IMAGE_PATH + MD5Util.MD5(imageUrl) + ".png")));
        closeDialogCallBack.closeDialog();


    }

    public void satrtDownload() {
        // Starts the download through the click helper as a new task, then makes the button
        // visible.
        mClickHelper.onDownloadNewClick();
        setVisibility(VISIBLE);
    }

    /**
     * Connects download states to this view; only downloaded, canceling and failed give the user
     * feedback, and the other states show nothing.
     */
    public class DownloadButtonDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {
        public DownloadButtonDisplayHelper(IDownloadView<BaseDownloadInfo> view) {
            super(view);
        }

        @Override
        public void setDownloadInfo(BaseDownloadInfo info) {
            ButtonDownImageView.this.mInfo = info;
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return ButtonDownImageView.this.mInfo;
        }

        @Override
        public void onDownloadNewDisplay() {
            Log.e("sss", "dd");

        }

        @Override
        public void onDownloadWaitDisplay() {
        }

        @Override
        public void onDownloadConnectDisplay() {

        }

        @Override
        public void onDownloadingDisplay() {

        }

        @Override
        public void onDownloadedDisplay() {
            showDownloaded();
        }

        @Override
        public void onDownloadPausingDisplay() {

        }

        @Override
        public void onDownloadPausedDisplay() {

        }

        @Override
        public void onDownloadCancelingDisplay() {
            showUnDownload();
        }

        @Override
        public void onDownloadNoneDisplay() {
        }

        @Override
        public void onDownloadFailedDisplay() {
            showUnDownload();
        }
    }
}
