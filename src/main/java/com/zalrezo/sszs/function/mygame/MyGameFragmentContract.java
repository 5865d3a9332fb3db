/*
 * Contract for a fragment that lists one group's games. Its view supplies a RecyclerView, the
 * hosting activity and the group to show. The presenter is an IBasePresenter with one data-loading
 * call.
 */
package com.zalrezo.sszs.function.mygame;

import android.support.v7.widget.RecyclerView;

import com.zalrezo.sszs.bean.response.GroupItemInfo;
import com.zalrezo.widget.base.IBasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class MyGameFragmentContract {
    public interface View {
        RecyclerView getRvMyGame();

        RxAppCompatActivity getRxActivity();

        GroupItemInfo getGroupItemInfo();
    }

    public interface Presenter extends IBasePresenter {
        /**
         * Loads the group's games into the fragment's list.
         */
        void initData();
    }
}
