/*
 * Contract between the my-games screen and its presenter. The View side hands over its widgets,
 * the hosting activity and the tab list. The Presenter side, an IBasePresenter, sets up those
 * widgets, loads the game box data and builds the pages from it.
 */
package com.zalrezo.sszs.function.mygame;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.SszsToolBar;
import com.zalrezo.widget.base.IBasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

public class MyGameActivityContract {
    public interface View {
        TabLayout getTabLayout();

        ViewPager getViewPager();

        SszsToolBar getToolbar();

        /**
         * The presenter uses this activity for lifecycle binding, dialogs, navigation and its
         * fragment manager.
         */
        RxAppCompatActivity getRxActivity();

        NetErrView getNetErrView();

        ArrayList<IMResponseInfo> getTabList();
    }

    public interface Presenter extends IBasePresenter {
        void initView();

        /**
         * Fetches the game box data and calls initData with the result.
         */
        void getGameBoxInfo();

        /**
         * Builds the pages from the loaded data, or shows the error view when there is none.
         */
        void initData();
    }
}
