/*
 * Pairs the View and Presenter interfaces for the assistant detail screen. ToolDetailActivity
 * implements View and passes itself to the presenter. The presenter reads the activity's widgets,
 * handler, id and launch flags through those getters, and can reset the start flag. The Presenter,
 * an IBasePresenter, covers setup, detail fetching, refresh, settings, stop and restart,
 * screenshots, heartbeat and image download. The activity's lifecycle methods and click handlers
 * call it.
 */
package com.zalrezo.sszs.function.tool;

import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.ToolDetailHeaderView;
import com.zalrezo.widget.base.IBasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 助手详情页MVP
 */

public class ToolDetailContract {
    /**
     * Gives the presenter access to the activity's bound views and launch flags. getTvSetting
     * returns the settings/stop button.
     */
    public interface View {
        Handler getHandler();
        boolean isNeedSreenshot();
        int getId();

        NetErrView getNetErrView();

        RecyclerView getRvToolDetail();

        Toolbar getToolbar();

        RxAppCompatActivity getRxAppCompatActivity();

        TextView getPhoto();

        TextView getTvRefresh();

        TextView getTvSetting();



        ToolDetailHeaderView getToolDetailHeaderview();



        boolean isNeedStartTool();

        void setNeedStartTool(boolean needStartTool);

    }

    /**
     * subscribe and unsubscribe come from IBasePresenter. ToolDetailActivity calls subscribe once
     * in onCreate and unsubscribe in onDestroy.
     */
    public interface Presenter extends IBasePresenter {


        void initToolBar();


        void onNetStateChanged(NetworkInfo networkInfo);

        void sendMsg2Pc4GetToolDetailInfo();

        void sendMsg2Pc4StopGetToolDetailInfo();

        void sendMsg2Pc4RestartTool();

        void sendMsg2Pc4RefreshPage();

        /**
         * The activity passes values such as EScreenShotType.LOG_PNG.getIntValue() here.
         */
        void sendMsg2Pc4ScreenShot(int screenShotType);

        void getToolDetailInfo();

        void refreshPage();//刷新

        // 游戏设置点击
        void gameSettingClick();

        void restartTool();//重启

        void stopTool();//停止

        void sceenShot(int screenShotType);//截屏

        void setTitle(String title);

        void startHeartBeat();

        void stopHeartBeat();

        void initView();

        /**
         * ToolDetailActivity calls this when permission request 1 is granted, and
         * downloadPermissionDeny when it is refused or returns no results.
         */
        void downloadImg();

        void downloadPermissionDeny();
    }
}
