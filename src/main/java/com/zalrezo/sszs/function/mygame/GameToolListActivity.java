/*
 * Shows the tool list for one game, received as the parcelable "gameInfo" extra, and implements
 * the screen's view interface by returning its bound widgets. onCreate sets the layout, reads the
 * game, binds views, then creates the presenter and calls subscribe, initView and getToolList in
 * that order. A new intent swaps the game and loads the list again. onDestroy unsubscribes the
 * presenter before the superclass tears down. Page visits are reported to TCAgent between onResume
 * and onPause.
 */
package com.zalrezo.sszs.function.mygame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.base.activity.BaseActivity;
import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.SszsToolBar;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class GameToolListActivity extends BaseActivity implements GameToolListContract.View
{
    @Bind(R.id.toolbar)
    SszsToolBar toolbar;
    @Bind(R.id.rv_tool_list)
    RecyclerView rvToolList;
    @Bind(R.id.net_err_view)
    NetErrView netErrView;
    @Bind(R.id.rl_nodata_tip)
    RelativeLayout rlNodataTip;

    GameToolListContract.Presenter presenter;

    /**
     * Key used for both onPageStart and onPageEnd, so the two calls pair up as one page visit.
     */
    public final String pageName = "工具列表页面";
    @Override
    public NetErrView getNetErrView()
    {
        return netErrView;
    }

    @Override
    public GameInfo getGameInfo()
    {
        return gameInfo;
    }

    GameInfo gameInfo;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tool_list_activity);
        // The game is read and views are bound before the presenter is created, so getGameInfo and
        // the widgets are ready when initView and getToolList run.
        gameInfo = this.getIntent().getParcelableExtra("gameInfo");
        ButterKnife.bind(this);
        presenter = new GameToolListPresenter(this);
        presenter.subscribe();
        presenter.initView();
        presenter.getToolList();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        TCAgent.onPageStart(this, pageName);    //统计页面
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        TCAgent.onPageEnd(this, pageName);    //统计页面
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // getIntent is not updated here. Only the gameInfo field changes, and getToolList reads it
        // through getGameInfo.
        if (intent != null) {
            gameInfo = intent.getParcelableExtra("gameInfo");
            presenter.getToolList();
        }
    }

    @Override
    protected void onDestroy()
    {
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public RxAppCompatActivity getRxActivity()
    {
        return this;
    }

    @Override
    public SszsToolBar getToolbar()
    {
        return toolbar;
    }

    @Override
    public RecyclerView getRvToolList()
    {
        return rvToolList;
    }

    @Override
    public RelativeLayout getRlNodataTip()
    {
        return rlNodataTip;
    }
}
