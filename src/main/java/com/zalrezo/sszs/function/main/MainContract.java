/*
 * Declares both sides of the main screen's view–presenter pair. The View hands out the activity's
 * widgets and handler, and a way to close the drawer. The Presenter offers setup, navigation,
 * tool-list messaging and heartbeat operations, which MainActivity calls from its lifecycle.
 */
package com.zalrezo.sszs.function.main;

import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.NodataView;
import com.zalrezo.widget.base.IBasePresenter;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class MainContract {
    /**
     * Implemented by MainActivity; each widget getter returns a field bound in onCreate, so calls
     * made before binding return null.
     */
    public interface View {

        public NodataView getRlNodataTip();

        RxAppCompatActivity getRxCompatActivity();

        Toolbar getToolbar();

        SuperRecyclerView getRvMain();

        FrameLayout getFlSlidingMenu();

        DrawerLayout getDrawerLayout();

        void clostleft();//关闭左侧菜单

        Handler getHandler();

        NetErrView getNetErrView();
    }

    /**
     * Extends IBasePresenter, which supplies the subscribe and unsubscribe that MainActivity calls
     * in onCreate and onDestroy.
     */
    public interface Presenter extends IBasePresenter {
        void setTitle(String title);

        void initToolBar();

        void initSlidingMenu();

        void showLeftMenu();

        void closeLeftMenu();

        void initView();

        void loginWebSocket();

        void toMyGameActivity();

        void toAddMyGameAccountActivity();

        void restartPcApplication();

        void sendMsg2Pc4GetToolList();

        void sendMsg2PC4StopToolList();

        void sendMsg2PC4StopSendToolListWithWebSocket();

        void addMessageListener();

        void removeMessageListener();

        void onNetStatusChanged(NetworkInfo info);

        void startHeartBeat();

        void stopHeartBeat();
    }
}
