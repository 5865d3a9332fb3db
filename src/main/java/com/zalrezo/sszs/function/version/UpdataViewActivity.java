/*
 * Shows the available app version, its update notes and a download view, all driven by the
 * GetVersionResultInfo passed in the intent extra "info". onCreate binds the views, registers with
 * EventBus, registers a Handler, fills the views and asks for external storage write permission.
 * initView must run after ButterKnife.bind because it writes to the bound fields. Update type "1"
 * makes the update mandatory: the back key shows AppExitTipDialog and taps on the outer layout are
 * ignored. An AppExitEvent arriving through EventBus closes the page.
 */
package com.zalrezo.sszs.function.version;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.GetVersionResultInfo;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.ui.activity.base.CYJHAppCompatActivity;
import com.zalrezo.sszs.widget.dialog.AppExitTipDialog;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdataViewActivity extends CYJHAppCompatActivity {
    @Bind(R.id.updata_button)
    TextView updataButton;//升级按钮
    @Bind(R.id.updata_version)
    TextView updataVersion;//版本号展示
    @Bind(R.id.updata_countext)
    TextView updataCountext;//升級內容展示
    @Bind(R.id.updata_view)
    VersionUpdateView updataView;//下载进度视图
    @Bind(R.id.view)
    View view;
    @Bind(R.id.outsite_layout)
    RelativeLayout outsiteLayout;
    @Bind(R.id.insze_layout)
    RelativeLayout inszeLayout;
    private GetVersionResultInfo info;
    /*用于统计的页面名称*/
    public final String pageName = "版本更新页";
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with TCAgent.onPageEnd in onPause under the same pageName, so each visible period
        // of the page is timed.
        TCAgent.onPageStart( this, pageName );
    }
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd( this, pageName );
    }
    private Context mContext;
    private Handler handler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_view);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // If the extra is missing, info is null and initView throws on its first use of it.
        info=(GetVersionResultInfo)getIntent().getSerializableExtra("info");
        handler = new Handler();
        addHandler(handler);
        initView();
        initListener();
        checkDownloadPermission();
    }
    /**
     * Returns true only when the permission is already granted. Otherwise it asks for it with
     * request code 1, which onRequestPermissionsResult receives, and returns false.
     */
    public boolean checkDownloadPermission() {
        boolean hasDownloadPermission = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            hasDownloadPermission = true;
        }
        return hasDownloadPermission;
    }
    private void initListener() {
    }

    private void initView() {
        updataVersion.setText("版本号 ："+info.getAppVersionCode());
        updataCountext.setText(info.getUpdateContent());
        updataView.setInfo(info);
       // isNewDownload also marks an already-saved file as downloaded, so any state other than new
       // relabels the button as an install action.
       if(!updataView.isNewDownload()){
           updataButton.setText("安装");
       }
    }
    //监听按键返回的事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // For a mandatory update the back key is consumed by returning true, so the page stays
        // open. Otherwise the page finishes and false is returned, leaving the key to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // equals is called on getUpdateType(), so a null update type throws here.
            if(info.getUpdateType().equals("1")){
                AppExitTipDialog.showDialog(this);
                return true;
            }else{
                this.finish();
            }
        }
        return  false;
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so EventBus no longer holds the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.outsite_layout,R.id.updata_button,R.id.insze_layout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.outsite_layout:
                // Only an optional update lets a tap on the outer layout close the page.
                if (!info.getUpdateType().equals("1")) {
                    this.finish();
                }
                break;
            case R.id.updata_button:
                // The button is hidden and the progress view shown before the download starts, so
                // the button cannot be tapped again.
                updataView.setVisibility(View.VISIBLE);
                updataButton.setVisibility(View.GONE);
                updataView.satrtDownload();
                break;
        }
    }
    @Subscribe
    public void onAppExit(Event.AppExitEvent appExitEvent) {
        this.finish();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            }
        }
    }
}
