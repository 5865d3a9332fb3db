/*
 * Hosts the main screen: it inflates the layout, binds its views and passes itself to a
 * MainPresenter, which it then drives from its lifecycle callbacks. onCreate runs setup and starts
 * the heartbeat, every resume and new intent requests the tool list, network changes are forwarded
 * as they arrive, and onDestroy tears everything down. Leaving with the back key takes two presses
 * within three seconds, and the exit path sends an exit command through SendMsgUtil before
 * finishing. Clicks on the three drawer entries either open a restart dialog or are routed to the
 * presenter.
 */
package com.zalrezo.sszs.function.main;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.base.activity.BaseActivity;
import com.zalrezo.sszs.menum.EIMCommandId;
import com.zalrezo.sszs.tools.util.HeartBeatManager;
import com.zalrezo.sszs.tools.util.NotificationsUtils;
import com.zalrezo.sszs.tools.util.SendMsgUtil;
import com.zalrezo.sszs.widget.dialog.NotifyPermissionDialog;
import com.zalrezo.sszs.widget.dialog.RestartConfirDialog;
import com.zalrezo.sszs.widget.view.NetErrView;
import com.zalrezo.sszs.widget.view.NodataView;
import com.zalrezo.util.ToastUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.tendcloud.tenddata.TCAgent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

@SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
public class MainActivity extends BaseActivity implements MainContract.View {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rv_main)
    SuperRecyclerView rvMain;
    @Bind(R.id.fl_sliding_menu)
    FrameLayout flSlidingMenu;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.net_err_view)
    NetErrView netErrView;
    @Bind(R.id.nav_restart)
    TextView navRestart;
    @Bind(R.id.nav_add_account)
    TextView navAddAccount;
    @Bind(R.id.nav_my_game)
    TextView navMyGame;
    @Bind(R.id.rl_nodata_tip)
    NodataView rlNodataTip;

    // Created in onCreate; every callback below that uses it assumes onCreate has already run.
    MainContract.Presenter presenter;
    // Main-thread Handler exposed through getHandler and used here for the two back-key timers.
    Handler handler;
    // Name reported to TCAgent on both resume and pause, so the start and end calls use the same
    // string.
    public final String pageName = "主界面";
    // True for three seconds after the first back press; a second press inside that window starts
    // the exit.
    private boolean isBackPressedOnce = false;

    @Override
    public NodataView getRlNodataTip() {
        return rlNodataTip;
    }

    @Override
    public RxAppCompatActivity getRxCompatActivity() {
        return this;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public SuperRecyclerView getRvMain() {
        return rvMain;
    }

    @Override
    public FrameLayout getFlSlidingMenu() {
        return flSlidingMenu;
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    // Called by the drawer fragment to close the left menu through the presenter.
    @Override
    public void clostleft() {
        presenter.closeLeftMenu();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public NetErrView getNetErrView() {
        return netErrView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);
        // The translucent status flag is only applied from API 19 (KitKat) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must follow setContentView, since the binder looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // The handler and the bound views exist before the presenter is built, so the getters
        // already return them from its constructor on.
        handler = new Handler();
        presenter = new MainPresenter(this);
        presenter.initSlidingMenu();
        presenter.subscribe();
        presenter.initView();
        presenter.initToolBar();
        presenter.startHeartBeat();
        // Shows the permission dialog on each creation while notifications for the app are
        // disabled.
        if (!NotificationsUtils.isNotificationEnabled(getApplicationContext())) {
            NotifyPermissionDialog.showDialog(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives new intents here instead of in onCreate, so the view is
        // reinitialised and the tool list requested again.
        presenter.initView();
        presenter.sendMsg2Pc4GetToolList();
    }

    @Override
    protected void onResume() {
        TCAgent.onPageStart(this, pageName);
        super.onResume();
        // Requested on every resume, so returning from another screen refreshes the tool list.
        presenter.sendMsg2Pc4GetToolList();
    }

    @Override
    protected void onPause() {
        TCAgent.onPageEnd(this, pageName);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super: both the shared HeartBeatManager and the presenter's
        // heartbeat are stopped, and the listener and subscriptions are released while the
        // activity is still valid.
        HeartBeatManager.getInstance().stopHeartBeat();
        presenter.removeMessageListener();
        presenter.unsubscribe();
        presenter.stopHeartBeat();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onNetStateChanged(NetworkInfo info) {
        super.onNetStateChanged(info);
        presenter.onNetStatusChanged(info);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 0 s shows the toast and sets the flag, and a press at 2 s takes the
        // second branch. A press at 4 s finds the flag already cleared by the 3000 ms runnable and
        // starts over.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBackPressedOnce) {
            isBackPressedOnce = true;
            ToastUtil.showMidToast(this, "再按一次返回键退出");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressedOnce = false;
                }
            }, 3000);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && isBackPressedOnce) {
            // The exit command goes out first, and finish waits 1000 ms.
            // 消费这次按键,免得默认的返回处理立即关闭页面
            SendMsgUtil.sendMsg(EIMCommandId.APPExist.getValue());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.finish();
                }
            }, 1000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.nav_restart, R.id.nav_add_account, R.id.nav_my_game})
    public void onClick(View view) {
        // Ids other than the three bound entries pass through the switch without any action.
        switch (view.getId()) {
            case R.id.nav_restart:
                RestartConfirDialog.showDialog(this);
                break;
            case R.id.nav_add_account:
                presenter.toAddMyGameAccountActivity();
                break;
            case R.id.nav_my_game:
                presenter.toMyGameActivity();
                break;
        }
    }
}
