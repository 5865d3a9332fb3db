/*
 * Links ModelListActivity to its presenter: the view exposes its activity, the mode list and the
 * GameInfo, and the presenter adds initView, getModelList and startTool to its base hooks.
 */
package com.zalrezo.sszs.function.mygame;

import android.support.v7.widget.RecyclerView;

import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.widget.base.IBasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class ModelListContract {

    public interface Presenter extends IBasePresenter {

        void initView();

        void getModelList();

        void startTool();
    }

    public interface View {

        RxAppCompatActivity getRxActivity();

        RecyclerView getRvModel();

        GameInfo getGameInfo();

    }

}
