/*
 * Holds the contract of the game tool list screen. The view exposes its activity, toolbar, list,
 * empty-data tip, error view and selected game, and the presenter adds initView, getToolList and
 * getModelList to IBasePresenter.
 */
package com.zalrezo.sszs.function.mygame;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.SszsToolBar;
import com.zalrezo.widget.base.IBasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class GameToolListContract
{
    public interface View
    {
        RxAppCompatActivity getRxActivity();

        SszsToolBar getToolbar();

        RecyclerView getRvToolList();
        RelativeLayout getRlNodataTip();
        NetErrView getNetErrView();

        GameInfo getGameInfo();
    }

    public interface Presenter extends IBasePresenter
    {
        void initView();

        void getToolList();
        void getModelList();
    }
}
