/*
 * The download bar for the version update: it binds one BaseDownloadInfo to a display helper,
 * which draws the state, and a click helper, which acts on taps. setInfo reuses the existing
 * download record for the app url from BaseDownloadOperate, or creates a new record.
 * setDownloadInfo then gives the info to both helpers and calls display, so the matching
 * onXxxDisplay method draws it. The display helper's download receiver is registered only while
 * the view is attached. Tapping the view calls mInfo.onClick(mClickHelper), which picks the click
 * method for the current state.
 */
package com.zalrezo.sszs.function.version;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.GetVersionResultInfo;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.util.FileUtils;
import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.abst.ADownloadDisplayHelper;
import com.beltato.download.intf.IDownloadView;
import com.beltato.download.kernel.BaseDownloadInfo;

/**
 * 功能描述:用于展示下载
 */

public class VersionUpdateView extends FrameLayout implements IDownloadView<BaseDownloadInfo>, View.OnClickListener {
    protected Context mContext;
    protected BaseDownloadInfo mInfo;
    private TextView mUpdataTv;
    private UpdateProgress mPBar;
    private TextView mPross;
    private TextView mSize;
    private TextView mDivision;
    public VersionUpdateView(Context context) {
        super(context);
        init(context);
    }

    public VersionUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VersionUpdateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * These field initialisers run right after the superclass constructor and before init, so the
     * helpers already exist when any constructor finishes.
     */
    protected DownloadButtonDisplayHelper mDisplayHelper = new DownloadButtonDisplayHelper(this);
    protected DownloadVersionClickHelper mClickHelper = new DownloadVersionClickHelper(this);

    @Override
    protected void onAttachedToWindow() {
        mDisplayHelper.registerDownloadReceiver();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mDisplayHelper.unregisterDownloadReceiver();
        super.onDetachedFromWindow();
    }

    protected void init(Context context) {
        this.mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.version_updata_down_view_bar, this);
        mUpdataTv = (TextView) findViewById(R.id.update_download_tv);
        mPBar = (UpdateProgress) findViewById(R.id.update_pro);
        mPross = (TextView) findViewById(R.id.updata_pross);
        mSize = (TextView) findViewById(R.id.updata_size);
        mDivision= (TextView) findViewById(R.id.division);
       setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // mInfo is null until setInfo runs, so a tap before then throws NullPointerException.
        mInfo.onClick(mClickHelper);
    }


    @Override
    public boolean checkDownloadState(BaseDownloadInfo info) {
        // Returns false while no info is set; otherwise true only when the identification, which
        // createDownload sets to the app url, matches.
        return mInfo == null ? false : mInfo.getIdentification().equals(info.getIdentification());
    }

    @Override
    public BaseDownloadInfo getDownloadInfo() {
        return mInfo;
    }

    @Override
    public BaseDownloadStateFactory.State getState() {
        return mInfo.getState().getState();
    }

    @Override
    public void setDownloadInfo(BaseDownloadInfo info) {

        mInfo = info;
        mDisplayHelper.setDownloadInfo(mInfo);
        mClickHelper.setDownloadInfo(mInfo);
        // display runs only after both helpers hold the info, because the display callbacks read
        // mInfo.
        mInfo.display(mDisplayHelper);
    }

    @Override
    public void pause() {
    }

    @Override
    public void cancel() {
    }

    /**
     * Shows the status text and hides the progress bar, both size texts and the divider.
     */
    protected void showUnDownload(int strId) {
        mUpdataTv.setText(strId);
        mUpdataTv.setVisibility(VISIBLE);
        mPBar.setVisibility(View.GONE);
        mSize.setVisibility(View.GONE);
        mPross.setVisibility(View.GONE);
        mDivision.setVisibility(View.GONE);
    }

    protected void showDownload() {
        mSize.setVisibility(VISIBLE);
        mPross.setVisibility(VISIBLE);
        mDivision.setVisibility(VISIBLE);
        // Sizes are divided by 1024 twice in integer arithmetic, so they show whole megabytes. For
        // example, 15728640 bytes shows 15M, and anything under 1 MB shows 0M.
        mSize.setText(mInfo.getfSize() / 1024/1024 +"M");
        mPross.setText(mInfo.getdSize() / 1024 / 1024+"M");
        mUpdataTv.setVisibility(View.GONE);
        mPBar.setVisibility(VISIBLE);
        // For example, 5 MB of 20 MB gives 0.25, and the bar is set to 25.
        float progress = getDownloadProgress(mInfo.getdSize(),mInfo.getfSize());
        mPBar.setProgress((int) (progress * 100));
    }

    /**
     * 下载状态的显示
     */
    public class DownloadButtonDisplayHelper extends ADownloadDisplayHelper<BaseDownloadInfo> {
        public DownloadButtonDisplayHelper(IDownloadView<BaseDownloadInfo> downloadView) {
            super(downloadView);
        }

        @Override
        public BaseDownloadInfo getDownloadInfo() {
            return mInfo;
        }

        /**
         * 设置下载等待的显示
         */
        @Override
        public void onDownloadWaitDisplay() {
            showUnDownload(R.string.check_version_wait_app);
        }

        @Override
        public void onDownloadCancelingDisplay() {
        }

        @Override
        public void onDownloadPausingDisplay() {
        }

        @Override
        public void onDownloadPausedDisplay() {
        }


        /**
         * 设置下载连接状态
         */
        @Override
        public void onDownloadConnectDisplay() {
        }

        /**
         * 设置下载中的现实
         */
        @Override
        public void onDownloadingDisplay() {
            showDownload();

        }

        /**
         * 设置下载失败的显示
         */
        @Override
        public void onDownloadFailedDisplay() {
            showUnDownload(R.string.check_version_download_failure);
        }

        /**
         * 设置下载完成的显示
         */
        @Override
        public void onDownloadedDisplay() {
            showUnDownload(R.string.check_version_install_app);
        }

        /**
         * 设置当前状态为新建状态
         */
        @Override
        public void onDownloadNewDisplay() {
        }

        /**
         * 设置无状态时的显示
         */
        @Override
        public void onDownloadNoneDisplay() {
        }

        /**
         * 设置当前下载的Info
         *
         * @param info
         */
        @Override
        public void setDownloadInfo(BaseDownloadInfo info) {
            // Sets the same outer mInfo field that the outer setDownloadInfo already assigned.
            mInfo = info;
        }


    }
    public void setInfo(GetVersionResultInfo info) {
       // The existing record is looked up by the app url. Reusing it keeps its save name and
       // state, so a file downloaded earlier can be installed instead of downloaded again.
       BaseDownloadInfo downloadInfo= BaseDownloadOperate.getDownloadInfo(mContext,info.getAppUrl());
        if(downloadInfo!=null){
            this.mInfo = downloadInfo;
        }else{
            this.mInfo=createDownload(info);
        }
        setDownloadInfo(mInfo);
    }
    private BaseDownloadInfo createDownload(GetVersionResultInfo updateInfo){
        BaseDownloadInfo info=new  BaseDownloadInfo();
        info.setIdentification(updateInfo.getAppUrl());
        info.setUrl(updateInfo.getAppUrl());
        info.setSaveDir(Constants.SDCRAD_PATH);
        // The save name is the current millisecond time followed by .apk, so each newly created
        // record gets its own file name.
        info.setSaveName(System.currentTimeMillis()+".apk");
        info.setCallBack(new DownloadVersionCallBackImpl ());
        return info;
    }
    /**
     * 获取当前下载的进度
     *
     * @param size
     * @param fSize
     * @return
     */
    public static float getDownloadProgress(long size, long fSize) {
        // Returns 0 when the total size is 0, which avoids dividing by zero.
        return fSize == 0 ? 0.0f : (float) (size * 1.0 / fSize * 1.0);
    }
    /**
     * 开始下载
     */
    public void satrtDownload(){
        // Always calls the new-state click, whatever the state; down() still checks whether a
        // download is already running.
        mClickHelper.onDownloadNewClick();
        setVisibility(View.VISIBLE);
    }

    public boolean isNewDownload(){
        boolean state=false;
        // If the saved file exists, the state is forced to downloaded, redisplayed, and false is
        // returned. Otherwise the result is true only when the state is DOWNLOAD_NEW.
        if(FileUtils.isFileExits(mInfo.getSaveDir(),mInfo.getSaveName())){
            mInfo.setState(BaseDownloadStateFactory.getDownloadedState());
            setDownloadInfo(mInfo);
        }else{
            if(mInfo.getState().getState().getIntValue() == BaseDownloadStateFactory.State.DOWNLOAD_NEW.getIntValue()){
                state=true;
            }
        }
        return state;
    }

}
