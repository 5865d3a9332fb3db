/*
 * The contract between the add-game-account presenter and its screen. The presenter sets up the
 * view, loads all groups and uploads the entered info. The View gives the presenter direct access
 * to its input widgets and toolbar, a URL check, and a tab list that either side can read or
 * replace.
 */
package com.zalrezo.sszs.function.mygame;

import android.widget.EditText;

import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.zalrezo.sszs.widget.view.SszsToolBar;
import com.zalrezo.widget.base.IBasePresenter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wrbug.editspinner.EditSpinner;

import java.util.ArrayList;

public class AddGameAccountContract
{
    public interface Presenter extends IBasePresenter
    {
        void initView();

        void uploadGameInfo();

        void getAllGroup();
    }

    public interface View
    {
        RxAppCompatActivity getRxActivity();

        SszsToolBar getToolbar();

        EditText getEtGameName();

        EditText getEtGameAccount();

        EditText getEtGamePassword();

        EditText getEtAccountRemark();

        EditSpinner getEditSpinnerTabUrl();

        EditSpinner getEditSpinnerGroupName();

        /**
         * Returns whether the whole given string fits the view's URL pattern.
         */
        boolean getIsUrlMatch(String url);

        ArrayList<IMResponseInfo> getTabList();

        /**
         * Replaces the list that getTabList returns.
         */
        void setTabList(ArrayList<IMResponseInfo> tabList);

    }
}
