/*
 * Hosts the assistant detail screen as the View side of ToolDetailContract, with
 * ToolDetailPresenter doing the work. onCreate reads an id and two flags from the intent, binds
 * the views, makes the status bar translucent on KitKat and later, then builds the presenter and
 * calls initToolBar, initView and subscribe in that order. The presenter reaches the views, the
 * handler and the flags through the getters below. Lifecycle callbacks drive it: onResume fetches
 * details, onStop stops the heartbeat and the detail request, and onDestroy unsubscribes. Clicks,
 * network changes and the result of permission request 1 are forwarded to it too.
 */
package com.zalrezo.sszs.function.tool;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.base.activity.BaseActivity;
import com.zalrezo.sszs.menum.EScreenShotType;
import com.zalrezo.sszs.menum.ESettingBtnType;
import com.zalrezo.sszs.widget.dialog.ScreenShotDialog;
import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.ToolDetailHeaderView;
import com.beltato.download.util.Log;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 助手详情页
 */

public class ToolDetailActivity extends BaseActivity implements ToolDetailContract.View {


    /**
     * Used with TCAgent in onResume and onStop, so page time runs until the screen is no longer
     * visible.
     */
    public final String pageName = "助手详情页面";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_tool_detail)
    RecyclerView rvToolDetail;
    @Bind(R.id.net_err_view)
    NetErrView netErrView;


    @Bind(R.id.photo)
    TextView photo;


    @Bind(R.id.tv_refresh)
    TextView tvRefresh;
    @Bind(R.id.tool_detail_headerview)
    ToolDetailHeaderView toolDetailHeaderview;


    /**
     * Read from the id extra, and 0 when that extra is absent.
     */
    private int id;//助手ID
    ToolDetailContract.Presenter presenter;
    /**
     * Created in onCreate and registered through addHandler on BaseActivity. The presenter reaches
     * it through getHandler.
     */
    Handler handler;
    @Bind(R.id.ll_bottom_nav)
    LinearLayout llBottomNav;
    @Bind(R.id.tv_setting)
    TextView tvSetting;

    private boolean isNeedStartTool;
    private boolean isNeedSreenshot;

    @Override
    public boolean isNeedSreenshot() {
        return isNeedSreenshot;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public NetErrView getNetErrView() {
        return netErrView;
    }

    @Override
    public RecyclerView getRvToolDetail() {
        return rvToolDetail;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the two flags are refreshed. id keeps its onCreate value, and getIntent still
        // returns the first intent because setIntent is not called.
        this.isNeedStartTool = intent.getBooleanExtra("isNeedStartTool", false);
        this.isNeedSreenshot = intent.getBooleanExtra("isNeedSreenshot", false);
        Log.e("wulianshu", "isNeedStartTool:" + isNeedStartTool);
    }

    public boolean isNeedStartTool() {
        return isNeedStartTool;
    }

    /**
     * Lets the presenter, through the View interface, change the start flag after launch.
     */
    public void setNeedStartTool(boolean needStartTool) {
        isNeedStartTool = needStartTool;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_detail);
        id = getIntent().getIntExtra("id", 0);
        isNeedStartTool = getIntent().getBooleanExtra("isNeedStartTool", false);
        this.isNeedSreenshot = getIntent().getBooleanExtra("isNeedSreenshot", false);
        // Binding follows setContentView so the ids resolve. It comes before the presenter is
        // built, so the getters the presenter calls return bound views.
        ButterKnife.bind(this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window window = getWindow();
            // Translucent status bar
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        handler = new Handler();
        this.addHandler(handler);
        // The presenter receives this activity as its View. Its three setup calls run once per
        // creation, while getToolDetailInfo runs on every onResume, including the first one after
        // onCreate.
        presenter = new ToolDetailPresenter(this);
        presenter.initToolBar();
        presenter.initView();
        presenter.subscribe();
        if (isNeedSreenshot) {
            // The screenshot request is posted on handler to run 1800 ms later, sending
            // EScreenShotType.LOG_PNG's int value as the type.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.sendMsg2Pc4ScreenShot(EScreenShotType.LOG_PNG.getIntValue());
                }
            }, 1800);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, pageName);
        presenter.getToolDetailInfo();
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onStop() {
        // The presenter's stop calls run before super.onStop, while the activity is still in its
        // started state.
        presenter.stopHeartBeat();
        presenter.sendMsg2Pc4StopGetToolDetailInfo();
        TCAgent.onPageEnd(this, pageName);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public RxAppCompatActivity getRxAppCompatActivity() {
        return this;
    }

    @Override
    public void onNetStateChanged(NetworkInfo networkInfo) {
        presenter.onNetStateChanged(networkInfo);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.photo, R.id.tv_refresh, R.id.tv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo://游戏截图
                ScreenShotDialog.showDialog(this);
                break;
            case R.id.tv_refresh://刷新
                presenter.refreshPage();
                break;
            case R.id.tv_setting://设置或停止
                // A tag equal to ESettingBtnType.Setting.getValue() opens game settings; any other
                // Integer value stops the tool.
                if ((Integer) view.getTag( )== ESettingBtnType.Setting.getValue()) {
                    presenter.gameSettingClick();
                } else {
                    presenter.stopTool();
                }
                break;
        }
    }

    @Override
    public TextView getPhoto() {
        return photo;
    }

    @Override
    public TextView getTvRefresh() {
        return tvRefresh;
    }

    /**
     * Returns the settings/stop button.
     */
    @Override
    public TextView getTvSetting() {
        return tvSetting;
    }

    @Override
    public ToolDetailHeaderView getToolDetailHeaderview() {
        return toolDetailHeaderview;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 is handled, and other codes do nothing. Only grantResults[0] is
        // checked, so if several permissions were requested, the first one decides the outcome.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                    presenter.downloadImg();
                } else {
                    presenter.downloadPermissionDeny();
                    //用户拒绝这个权限了
                }
                break;
        }
    }
}
