/*
 * Presenter for the my-games screen. initView sets the toolbar title, back and right-menu actions,
 * and a retry action on the error view. getGameBoxInfo fetches all groups and games with the
 * user's token, stores the result in gameBoxInfo and calls initData. initData either builds a
 * fixed pager adapter with tabs, or shows the network error view when the data is null. The same
 * fetch also runs on retry and whenever an add-game-success event arrives. The PC-exit event sends
 * the user back to the main activity.
 */
package com.zalrezo.sszs.function.mygame;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.zalrezo.core.http.ApiThrowable;
import com.zalrezo.sszs.bean.response.GameBoxInfo;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.function.login.LoginActivity;
import com.zalrezo.sszs.listener.OnRetryListener;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.http.HttpHelp;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.ui.adapter.FixedPagerAdapter;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.beltato.download.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * 我的游戏界面的Presenter
 */

public class MyGameActivityPresenter implements MyGameActivityContract.Presenter {
    MyGameActivityContract.View view;
    /**
     * Recreated on each successful load, so a reload replaces every page.
     */
    FixedPagerAdapter mAdapter;
    /**
     * Last loaded data; onNext overwrites it even when the server returns null Data.
     */
    GameBoxInfo gameBoxInfo;

    public MyGameActivityPresenter(MyGameActivityContract.View view) {
        this.view = view;
    }

    @Override
    public void initView() {
        view.getToolbar().setTitle("我的游戏");
        // Back only finishes this activity.
        view.getToolbar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRxActivity().finish();
            }
        });
        view.getToolbar().setOnRightMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-account screen with the tab list from the intent, which may be
                // null.
                IntentUtil.toAddGameAccountActivity(view.getRxActivity(), view.getTabList());
            }
        });
        // Retry repeats the whole fetch, including the wait dialog.
        view.getNetErrView().setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                getGameBoxInfo();
            }
        });
    }

    @Override
    public void initData() {
        // Null data, e.g. from a response with no Data, shows the error view instead of pages.
        if (gameBoxInfo != null) {
            view.getNetErrView().setVisibility(View.GONE);
            mAdapter = new FixedPagerAdapter(view.getRxActivity().getSupportFragmentManager());
            mAdapter.setGameBoxInfo(gameBoxInfo);
            view.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
            view.getViewPager().setAdapter(mAdapter);
            // Keeps two pages on each side of the current one alive in memory.
            view.getViewPager().setOffscreenPageLimit(2);

            // Called after the adapter is set, so the tabs are built from the adapter's pages.
            view.getTabLayout().setupWithViewPager(view.getViewPager());
        } else {
            view.getNetErrView().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getGameBoxInfo() {
        try {
            WaitDialog.showDialog(view.getRxActivity());
            // The request uses the logged-in user's token and is bound to the activity lifecycle.
            HttpHelp.getAllGroupAndGameInfo(LoginMagaer.getInstance().getmUserInfo().Token)
                    .compose(view.getRxActivity().<ResultInfo<GameBoxInfo>>bindToLifecycle())
                    .subscribe(new Subscriber<ResultInfo<GameBoxInfo>>() {
                        @Override
                        public void onCompleted() {
                            Log.e("wulianshu", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("wulianshu", "onErr");
                            // Any failure shows the error view so the user can retry.
                            view.getNetErrView().setVisibility(View.VISIBLE);
                            WaitDialog.dismissDialog();
                            // Only ApiThrowable carries a code; code 600 opens LoginActivity in a
                            // cleared new task.
                            if (e instanceof ApiThrowable) {
                                ApiThrowable throwable = (ApiThrowable) e;
                                if (throwable.code == 600) {
                                    Intent intent = new Intent(view.getRxActivity(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    view.getRxActivity().startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onNext(ResultInfo<GameBoxInfo> resultInfo) {
                            gameBoxInfo = resultInfo.Data;
                            // initData runs before the dialog closes, so the pages or the error
                            // view are in place when it goes away.
                            initData();
                            WaitDialog.dismissDialog();
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while building the request closes the dialog and shows the error
            // view, just as onError does.
            e.printStackTrace();
            WaitDialog.dismissDialog();
            view.getNetErrView().setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onPCQuite(Event.PCExist evnt) {
        IntentUtil.toMainActivity(view.getRxActivity());
    }

    @Subscribe
    public void addMyGameSuccess(Event.AddMyGameSuccessEvent event) {
        // A newly added game triggers a full reload so it appears in the tabs.
        getGameBoxInfo();
    }

    @Override
    public void subscribe() {
        // Must be paired with unsubscribe, which the activity calls in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }
}
