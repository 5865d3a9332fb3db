/*
 * Screen that shows the user's games as pages under scrollable tabs. onCreate inflates the layout
 * and binds views. It then creates the presenter and reads the tab list from the intent. Next it
 * registers the presenter for events, sets up the toolbar and retry handling, and starts loading
 * the game data. The getters expose the bound views, the activity and the tab list to the
 * presenter. onResume and onPause report page start and end to TalkingData under one page name.
 */
package com.zalrezo.sszs.function.mygame;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.base.activity.BaseActivity;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.SszsToolBar;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

/**
 * 我的游戏界面
 */
public class MyGameActivity extends BaseActivity implements MyGameActivityContract.View {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.toolbar)
    SszsToolBar toolbar;
    @Bind(R.id.net_err_view)
    NetErrView netErrView;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Created in onCreate and unregistered from events in onDestroy.
     */
    MyGameActivityContract.Presenter presenter;
    /**
     * Read from the "tabList" intent extra and only passed on by the presenter when the
     * add-account menu is tapped; it is null if the extra is absent.
     */
    ArrayList<IMResponseInfo> tabList;

    @Override
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public SszsToolBar getToolbar() {
        return toolbar;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_game_layout);
        // Binding must come before the presenter is created, because initView reads the toolbar
        // and error view right after.
        ButterKnife.bind(this);
        presenter = new MyGameActivityPresenter(this);
        tabList = getIntent().getParcelableArrayListExtra("tabList");
        // Order matters: register for events, then wire the views, then start the network load
        // that fills them.
        presenter.subscribe();
        presenter.initView();
        presenter.getGameBoxInfo();
    }

    public final String pageName = "我的游戏页面";

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end calls use the same pageName so TalkingData can pair them.
        TCAgent.onPageStart(this, pageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, pageName);
    }

    @Override
    protected void onDestroy() {
        // The presenter is unregistered before the activity is torn down, so no event arrives for
        // a destroyed screen.
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public RxAppCompatActivity getRxActivity() {
        return this;
    }

    @Override
    public NetErrView getNetErrView() {
        return netErrView;
    }

    @Override
    public ArrayList<IMResponseInfo> getTabList() {
        return tabList;
    }
}
