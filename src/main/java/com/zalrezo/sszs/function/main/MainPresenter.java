/*
 * Drives the phone's main screen: it builds the toolbar, the drawer and the game list, and sends
 * JSON commands to a paired PC over two channels at once. Each command goes out as a text message
 * through HxUtil to the PC's EasemobUserName and as a WebsocketManager frame that wraps the same
 * JSON. Every outgoing command starts from initRequestData, sets CommandType and Data.Status, is
 * serialized with toJson, then goes out on both channels. Replies arrive as EventBus events in
 * onMsgReceiver, which edits the shared datas list that the adapter shows. subscribe, initToolBar
 * and initView must run before replies arrive, because the handlers use tvTitle and adapter. Two
 * Runnables posted on the view's Handler choose between the error, empty and list states after a
 * timeout.
 */
package com.zalrezo.sszs.function.main;

import android.content.Intent;
import android.net.NetworkInfo;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.hx.Hx;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.bean.response.EasemobUserInfo;
import com.zalrezo.sszs.function.login.LoginActivity;
import com.zalrezo.sszs.function.notification.NotificationActivity;
import com.zalrezo.sszs.listener.OnItemClickListener;
import com.zalrezo.sszs.listener.OnRetryListener;
import com.zalrezo.sszs.menum.EDirection;
import com.zalrezo.sszs.menum.EGameStatus;
import com.zalrezo.sszs.menum.EIMCommandId;
import com.zalrezo.sszs.menum.EIMStatus;
import com.zalrezo.sszs.menum.EMacroStatus;
import com.zalrezo.sszs.menum.ETabStatus;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.ConfigManager;
import com.zalrezo.sszs.tools.util.HXReceiverMsgManager;
import com.zalrezo.sszs.tools.util.HxUtil;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.util.MyNotificationManager;
import com.zalrezo.sszs.tools.util.NetWorkUtil;
import com.zalrezo.sszs.tools.util.Util;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.tools.websocket.bean.MessgeContentResponseInfo;
import com.zalrezo.sszs.tools.websocket.bean.request.BaseRequestData;
import com.zalrezo.sszs.tools.websocket.bean.request.WSMsgContent;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.zalrezo.sszs.ui.adapter.MainRvAdapter;
import com.zalrezo.sszs.widget.dialog.RestartPCWaitDialog;
import com.zalrezo.sszs.widget.dialog.TipDialog;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter implements MainContract.Presenter {

    /**
     * Contract view that supplies the activity, toolbar, drawer, list, error and empty-tip views,
     * and the Handler used for timeouts.
     */
    MainContract.View view;
    /**
     * These three toolbar views stay null until initToolBar inflates the toolbar; setTitle checks
     * tvTitle for that case.
     */
    ImageButton navLeft;
    ImageButton tbRefresh;
    TextView tvTitle;
    /**
     * Last AccToken seen from the PC. Empty means none has been seen yet; a later different token
     * makes onMsgReceiver clear the list and request it again.
     */
    private String pcToken = "";
    /**
     * Created in initView, so any handler that calls notifyDataSetChanged needs initView to have
     * run first.
     */
    MainRvAdapter adapter;
    /**
     * The one list of tool entries, changed in place by the handlers, given to the adapter with
     * setDatas, and passed as it is to the other activities.
     */
    ArrayList<IMResponseInfo> datas = new ArrayList<>();
    ///是否接收到消息
    boolean hasResponse = false;

    /**
     * Set when a restart is requested and cleared on PCLoginSuccess; while it is true, a PCQuit
     * message leaves the list and views as they are.
     */
    public boolean isPCRestarting = false;

    /**
     * Only stores the view; handlers stay inactive until subscribe registers this object with
     * EventBus.
     */
    public MainPresenter(MainContract.View view) {
        this.view = view;
    }

    /**
     * Reads datas directly, so a position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public IMResponseInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public void subscribe() {
        // Needed for any @Subscribe method below to receive events; pair each call with
        // unsubscribe.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initToolBar() {

        LayoutInflater layoutInflater = LayoutInflater.from(view.getRxCompatActivity());
        // Clearing the toolbar before inflating with attachToRoot true keeps repeated calls from
        // stacking several toolbar layouts.
        view.getToolbar().removeAllViews();
        View toolBarView = layoutInflater.inflate(R.layout.toolbar_main_layout, view.getToolbar(), true);
        navLeft = (ImageButton) toolBarView.findViewById(R.id.nav_left);
        tbRefresh = (ImageButton) toolBarView.findViewById(R.id.ib_refresh);
        tvTitle = (TextView) toolBarView.findViewById(R.id.tv_title);

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens the message list.
                IntentUtil.toMessageListActivity(view.getRxCompatActivity());
            }
        });

        navLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeftMenu();
            }
        });
        // Refresh works only with an available network. It empties the list first so stale entries
        // vanish, then onNetStatusChanged sends a new request and starts the 17 s check; offline,
        // it only shows a toast.
        tbRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkInfo networkInfo = NetWorkUtil.getNetWorkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if (datas != null) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    onNetStatusChanged(networkInfo);
                } else {
                    // The onClick parameter named view hides the field, so the field is reached
                    // through MainPresenter.this.
                    ToastUtil.showMidToast(MainPresenter.this.view.getRxCompatActivity(), "网络异常,请检查网络!");
                }
            }
        });
        // Same flow as the refresh button, used by the retry action on the network-error view.
        view.getNetErrView().setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                NetworkInfo networkInfo = NetWorkUtil.getNetWorkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if (datas != null) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    onNetStatusChanged(networkInfo);
                } else {
                    ToastUtil.showMidToast(view.getRxCompatActivity(), "网络异常,请检查网络!");
                }
            }
        });
        // Needs a logged-in user; getmUserInfo() returning null here would throw.
        tvTitle.setText(LoginMagaer.getInstance().getmUserInfo().UserName);
    }

    @Override
    public void initSlidingMenu() {
        SlideFragment mSlideFragment = new SlideFragment();
        // Replacing, rather than adding, keeps repeated calls from stacking several SlideFragments
        // in the container.
        view.getRxCompatActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl_sliding_menu, mSlideFragment).commit();
        view.getDrawerLayout().addDrawerListener(new DrawerLayout.DrawerListener() {
            /**
             * 当抽屉被滑动的时候调用此方法
             * @param drawerView  表示抽屉View
             * @param slideOffset 表示 滑动的幅度（0-1）
             */
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {


            }

            /**
             * 当一个抽屉被完全打开的时候被调用
             */
            @Override
            public void onDrawerOpened(View drawerView) {

            }

            /**
             * 当一个抽屉完全关闭的时候调用此方法
             */
            @Override
            public void onDrawerClosed(View drawerView) {

            }

            /**
             * 当抽屉滑动状态改变的时候被调用
             * 状态值是STATE_IDLE（闲置--0）, STATE_DRAGGING（拖拽的--1）, STATE_SETTLING(固定--2)中之一。
             */
            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void setTitle(String title) {
        // Before initToolBar has run there is no title view, and the call is ignored.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    @Override
    public void showLeftMenu() {
        // The second argument animates the drawer as it opens.
        view.getDrawerLayout().openDrawer(Gravity.LEFT, true);
    }

    @Override
    public void closeLeftMenu() {
        view.getDrawerLayout().closeDrawer(Gravity.LEFT, true);
    }

    @Override
    public void initView() {

        adapter = new MainRvAdapter();
        // The adapter is given the presenter's own datas list; later changes are followed by
        // notifyDataSetChanged.
        adapter.setDatas(datas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getRxCompatActivity());
        view.getRvMain().setLayoutManager(linearLayoutManager);
        view.getRvMain().setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View itemView, int position) {
                // The click's position and the item's title go to TCAgent under an event id that
                // is the MD5 of the label text; then the detail screen opens for the item's id.
                final Map<String, String> map = new HashMap<>();
                map.put("顺序", position + "");
                map.put("名称", adapter.getItem(position).title);
                TCAgent.onEvent(view.getRxCompatActivity(), MD5Util.MD5("首页列表Item"),
                        "首页列表Item", map);
                IntentUtil.toToolDetailActivity(view.getRxCompatActivity(), adapter.getItem(position).id, false, false);
            }
        });
        // When online, the pull spinner is stopped at once and the WaitDialog shown by
        // onNetStatusChanged shows the progress instead; offline, only a toast appears.
        view.getRvMain().setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NetworkInfo networkInfo = NetWorkUtil.getNetWorkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    view.getRvMain().setRefreshing(false);
                    onNetStatusChanged(networkInfo);
                } else {
                    ToastUtil.showMidToast(view.getRxCompatActivity(), "网络异常,请检查网络!");
                }
            }
        });

    }

    //向PC端发送消息获取 游戏列表
    @Override
    public void sendMsg2Pc4GetToolList() {
        // initRequestData reads the token from the logged-in user, so without one the login screen
        // opens and nothing is sent.
        if (LoginMagaer.getInstance().getmUserInfo() == null) {
            IntentUtil.toLoginActivity(view.getRxCompatActivity());
        } else {
            MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestData();
            baseWSSReqInfo.CommandType = EIMCommandId.ToolList.getValue();
            baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
            // If toJson throws, content stays "" and that empty string is still sent on both
            // channels.
            String content = "";
            try {
                content = baseWSSReqInfo.toJson();
            } catch (Exception e) {
                e.printStackTrace();
            }
            EasemobUserInfo easemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
            Log.e("wulianshu", "通过环信发送消息:" + content);
            HxUtil.sendTextMsg(content, easemobUserInfo.EasemobUserName);
            //同时通过WebSocket发送
            WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.ToolList.getValue(), baseWSSReqInfo.MessageId, easemobUserInfo.EasemobUserName));
        }
    }

    @Override
    public void startHeartBeat() {
        IntentUtil.startHeartBeatService(view.getRxCompatActivity());
    }

    @Override
    public void stopHeartBeat() {
        IntentUtil.stopHeartBeatService(view.getRxCompatActivity());
    }

    //向PC端发送心跳
    public MessgeContentResponseInfo<BaseRequestData> sendMsg2Pc4HeartBeat() {

        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestData();
        baseWSSReqInfo.CommandType = EIMCommandId.HeartBeat.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("wulianshu", "向pc端发送心跳");
        EasemobUserInfo easemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        HxUtil.sendTextMsg(content, easemobUserInfo.EasemobUserName);

        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.HeartBeat.getValue(), baseWSSReqInfo.MessageId, easemobUserInfo.EasemobUserName));

        return baseWSSReqInfo;
    }

    //向PC端发送消息停止 游戏列表推送
    @Override
    public void sendMsg2PC4StopToolList() {

        // With no logged-in user the stop request is skipped and nothing is sent.
        if (LoginMagaer.getInstance().getmUserInfo() != null) {
            MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestData();
            baseWSSReqInfo.CommandType = EIMCommandId.ToolList.getValue();
            // The same ToolList command as the start request; only Data.Status (Stop rather than
            // Start) tells the two apart.
            baseWSSReqInfo.Data.Status = EIMStatus.Stop.getValue();
            String content = "";
            try {
                content = baseWSSReqInfo.toJson();
            } catch (Exception e) {
                e.printStackTrace();
            }
            EasemobUserInfo easemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
            Log.e("wulianshu", "通过环信发送消息:" + content);
            HxUtil.sendTextMsg(content, easemobUserInfo.EasemobUserName);
            WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.ToolList.getValue(), baseWSSReqInfo.MessageId, easemobUserInfo.EasemobUserName));
        }
    }

    @Override
    public void sendMsg2PC4StopSendToolListWithWebSocket() {

    }


    /**
     * Sends PowerOff on both channels; like the heartbeat, it needs a logged-in user.
     */
    public void sendMsg2PC4TurnOffComputer() {
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestData();
        baseWSSReqInfo.CommandType = EIMCommandId.PowerOff.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasemobUserInfo easemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        Log.e("wulianshu", "通过环信发送消息:" + content);
        HxUtil.sendTextMsg(content, easemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.PowerOff.getValue(), baseWSSReqInfo.MessageId, easemobUserInfo.EasemobUserName));
    }

    /**
     * 添加环信消息的监听
     */
    @Override
    public void addMessageListener() {
        HXReceiverMsgManager.getInstance().addMessageListener();
    }

    /**
     * 移除环信消息的监听
     */
    @Override
    public void removeMessageListener() {
        HXReceiverMsgManager.getInstance().removeMessageListener();
    }

    /**
     * Builds a new envelope for each command, with a new random UUID as MessageId and the current
     * time. Constants.key holds the latest non-empty key taken from PC messages by onMsgReceiver.
     * Needs a logged-in user for the token.
     */
    private MessgeContentResponseInfo<BaseRequestData> initRequestData() {
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = new MessgeContentResponseInfo<>();
        baseWSSReqInfo.AccToken = LoginMagaer.getInstance().getmUserInfo().Token;
        baseWSSReqInfo.Success = 1;
        baseWSSReqInfo.ErrorCode = 0;
        baseWSSReqInfo.key = Constants.key;
        baseWSSReqInfo.ErrorMessage = "";
        baseWSSReqInfo.MessageId = UUID.randomUUID().toString();
        baseWSSReqInfo.MsgTimestamp = System.currentTimeMillis();
        baseWSSReqInfo.CmdDirection = EDirection.Req.getValue();

        // Data is always a new object, so callers can set Status or id without a null check.
        BaseRequestData requestData = new BaseRequestData();
        baseWSSReqInfo.Data = requestData;
        return baseWSSReqInfo;
    }

    @Override
    public void loginWebSocket() {


    }

    /**
     * Main entry point for asking the PC for the list. It is called by refresh, retry and pull, by
     * a token change, by an account refresh and by login events.
     */
    @Override
    public void onNetStatusChanged(NetworkInfo networkInfo) {
        // Clearing the flag makes the pending 17 s check judge only messages that arrive after
        // this request.
        hasResponse = false;
        view.getNetErrView().setVisibility(View.GONE);
        view.getRlNodataTip().setVisibility(View.GONE);
        //网络可用时请求游戏列表
        if (networkInfo != null && networkInfo.isAvailable()) {
            view.getNetErrView().setVisibility(View.GONE);

            // When isCanSendMsg is false, the user gets a toast saying the app works only on Wifi
            // and a stop request is sent instead.
            if (ConfigManager.getInstance().isCanSendMsg()) {//向PC端 发送消息获取当前游戏列表

                sendMsg2Pc4GetToolList();
                Log.e("wulianshu", "onNetStatusChanged===");
                WaitDialog.showDialog(view.getRxCompatActivity());
                // Waits 17 * 1000 = 17000 ms before deciding what to show.
                // 先移除上次请求还未执行的检查,只留本次的
                view.getHandler().removeCallbacks(dismisLoadingRunnable);
                // Example: with two refreshes 5 s apart, the first check is removed, and only one
                // check runs, 17 s after the second refresh.
                view.getHandler().postDelayed(dismisLoadingRunnable, 17 * 1000);

            } else {
                ToastUtil.showMidToast(view.getRxCompatActivity(), "仅在Wifi情况下使用");
                sendMsg2PC4StopToolList();
            }
        } else {
            // Offline, only the error view shows; no request is sent and no timer is started.
            view.getNetErrView().setVisibility(View.VISIBLE);
            view.getRlNodataTip().setVisibility(View.GONE);

        }


    }

    /**
     * 通知PC端重启软件
     */
    @Override
    public void restartPcApplication() {
        // The restart dialog and the isPCRestarting flag are set before the command is sent; with
        // no logged-in user, nothing happens.
        if (LoginMagaer.getInstance().getmUserInfo() != null) {


            RestartPCWaitDialog.showDialog(view.getRxCompatActivity(), "软件重启中,请稍后");
            isPCRestarting = true;
            MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestData();
            baseWSSReqInfo.CommandType = EIMCommandId.RestartPCApplication.getValue();
            baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
            String content = "";
            try {
                content = baseWSSReqInfo.toJson();
            } catch (Exception e) {
                e.printStackTrace();
            }
            EasemobUserInfo easemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
            Log.e("wulianshu", "通过环信发送消息:" + content);
            HxUtil.sendTextMsg(content, easemobUserInfo.EasemobUserName);
            WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.RestartPCApplication.getValue(), baseWSSReqInfo.MessageId, easemobUserInfo.EasemobUserName));
        }
    }


    //打开我的游戏列表
    @Override
    public void toMyGameActivity() {
        // Passes the live list, so the other screen gets the entries as they are at this moment.
        IntentUtil.toMyGameActivity(view.getRxCompatActivity(), datas);
    }

    //打开添加游戏账户列表页
    @Override
    public void toAddMyGameAccountActivity() {

        IntentUtil.toAddGameAccountActivity(view.getRxCompatActivity(), datas);
    }

    /**
     * Last event received, kept by onMsgReceiver.
     */
    Event.IMMsgEvent msgEvent;

    /**
     * EventBus
     */
    @Subscribe
    public void closeSingleTab(Event.CloseSingleTabEvent event) {
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestData();
        baseWSSReqInfo.CommandType = EIMCommandId.CloseSingleTab.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
        baseWSSReqInfo.Data.id = event.id;
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasemobUserInfo easemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        Log.e("wulianshu", "通过环信发送消息:" + content);
        HxUtil.sendTextMsg(content, easemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.CloseSingleTab.getValue(), baseWSSReqInfo.MessageId, easemobUserInfo.EasemobUserName));
    }

    @Subscribe
    public void restartPcApplication(Event.RestartPCApplication event) {
        // Passes the event on to the no-argument restart method, so both entry points behave the
        // same.
        restartPcApplication();
    }


    /**
     * Every message from the PC comes through here. It first checks the PC token and key, then
     * branches on CommandType: tool-list update, heartbeat, PC quit, restart result or PC login
     * result. With no threadMode given, EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void onMsgReceiver(Event.IMMsgEvent msgEvent) {
        this.msgEvent = msgEvent;

        // The first message only records the token. Later, a different token clears the list,
        // shows the empty tip and requests the list again, and this message is still handled
        // below.
        if (TextUtils.isEmpty(pcToken)) {
            pcToken = this.msgEvent.msgInfo.AccToken;
        } else {
            if (!pcToken.equals(this.msgEvent.msgInfo.AccToken)) {

                pcToken = this.msgEvent.msgInfo.AccToken;
                datas.clear();
                adapter.notifyDataSetChanged();
                view.getRlNodataTip().setVisibility(View.VISIBLE);
                //PC端Token变化后重新请求游戏列表
                onNetStatusChanged(NetWorkUtil.getNetWorkInfo());
            }
        }


        if (!TextUtils.isEmpty(msgEvent.msgInfo.key)) {
            // The stored key is used by initRequestData for every later outgoing command.
            Constants.key = msgEvent.msgInfo.key;
        }

        Log.e("wulianshu", "update log");
        // Set for every command type, heartbeats included, so a pending 17 s check then shows the
        // list or empty tip instead of the error view.
        hasResponse = true;

        if (msgEvent.msgInfo.CommandType == EIMCommandId.UpdateToolList.getValue()) {
            Log.e("wulianshu", "接收到消息更新UI" + datas.size());
            view.getNetErrView().setVisibility(View.GONE);
            String title = "";
            // Only the first element of Data is read; its tabstatus chooses between removing the
            // entry and updating or adding it.
            if ((msgEvent.msgInfo.Data.get(0).tabstatus) == ETabStatus.REMOVE.getValue()) {
                // The match is made by id. Example: ids [3,7,9] with a removal of 7 give position
                // 1; the title is taken before removal and the list becomes [3,9]. An id not found
                // leaves position at -1, removes nothing and sends no notification.
                int position = -1;

                for (int i = 0; i < datas.size(); i++) {
                    if ((msgEvent.msgInfo.Data.get(0).id) == datas.get(i).id) {
                        position = i;
                        title = datas.get(position).title;
                        break;
                    }
                }
                if (position >= 0) {
                    datas.remove(position);
                }
                Log.e("wulianshu_main", "删除标签：" + msgEvent.msgInfo.Data.get(0).title);
                //推送通知内容
                if (position >= 0 && ConfigManager.getInstance().isNotifycationOpen()) {
                    String des = title + "  游戏已关闭";

                    MyNotificationManager.getInstance().showNotifiction(BaseApplication.getInstance().getBaseContext(), NotificationActivity.class, des);
                }

            } else if ((msgEvent.msgInfo.Data.get(0).tabstatus) == ETabStatus.UPDATE.getValue()) {


                // isExist depends on IMResponseInfo.equals, while the loop below matches by id.
                // When isExist is false, the entry is appended.
                if (isExist(datas, msgEvent.msgInfo.Data.get(0))) {
                    /**
                     * 后台时按状态变化推送通知：
                     * 辅助运行停止、游戏掉线、页面异常
                     */
                    for (int i = 0; i < datas.size(); i++) {
                        if ((msgEvent.msgInfo.Data.get(0).id) == datas.get(i).id) {
                            // A notification is shown only when the app is in the background and
                            // notifications are on. The stored old entry is compared with the new
                            // one, and at most one of the three transitions is reported per
                            // message, checked in order: macro stopped, game offline, page crash.
                            if (Util.isBackground(BaseApplication.getInstance().getApplicationContext())) {
                                if (ConfigManager.getInstance().isNotifycationOpen()) {

                                    //辅助运行停止
                                    if ((datas.get(i).macrostatus == EMacroStatus.MACRO_RUN.getValue() || datas.get(i).macrostatus == EMacroStatus.MACRO_RUN_WITH_PAUSE.getValue())
                                            && msgEvent.msgInfo.Data.get(0).macrostatus == EMacroStatus.MACRO_STOP.getValue()) {
                                        String des = msgEvent.msgInfo.Data.get(0).title + "辅助工具停止运行";
                                        MyNotificationManager.getInstance().showNotifiction(BaseApplication.getInstance().getBaseContext(), NotificationActivity.class, des);
                                    }
                                    //游戏掉线
                                    else if (datas.get(i).gamestatus == EGameStatus.NORMAL.getValue() && msgEvent.msgInfo.Data.get(0).gamestatus == EGameStatus.GameOffLine.getValue()) {
                                        String des = msgEvent.msgInfo.Data.get(0).title + "游戏已掉线";
                                        MyNotificationManager.getInstance().showNotifiction(BaseApplication.getInstance().getBaseContext(), NotificationActivity.class, des);
                                    }
                                    //页面异常
                                    else if (datas.get(i).gamestatus == EGameStatus.NORMAL.getValue() && msgEvent.msgInfo.Data.get(0).gamestatus == EGameStatus.FLASH_CRASH.getValue()) {
                                        String des = msgEvent.msgInfo.Data.get(0).title + "游戏页面异常";
                                        MyNotificationManager.getInstance().showNotifiction(BaseApplication.getInstance().getBaseContext(), NotificationActivity.class, des);
                                    }

                                }
                            }

                            // The replacement comes after the comparison, because the checks need
                            // the old macrostatus and gamestatus.
                            datas.set(i, msgEvent.msgInfo.Data.get(0));
                            Log.e("wulianshu_main", "更新标签：" + msgEvent.msgInfo.Data.get(0).title);
                            break;
                        }
                    }
                } else {
                    datas.add(msgEvent.msgInfo.Data.get(0));
                    Log.e("wulianshu_main", "添加标签：" + msgEvent.msgInfo.Data.get(0).title);

                }
            }

            // Exactly one state shows after an update: the empty tip when there are no entries,
            // otherwise neither the tip nor the error view.
            if (datas.size() == 0) {
                view.getRlNodataTip().setVisibility(View.VISIBLE);
                view.getNetErrView().setVisibility(View.GONE);
            } else {
                view.getNetErrView().setVisibility(View.GONE);
                view.getRlNodataTip().setVisibility(View.GONE);
            }

            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
            // A list reply closes both the loading dialog and the restart dialog. The posted event
            // carries the same list instance.
            WaitDialog.dismissDialog();
            RestartPCWaitDialog.dismissDialog();
            EventBus.getDefault().post(new Event.MainGameListChangedEvent(datas));

        } else if (msgEvent.msgInfo.CommandType == EIMCommandId.HeartBeat.getValue()) {
            //超时仍未收到下一个心跳包则显示网络错误界面
            view.getNetErrView().setVisibility(View.GONE);
            // Each heartbeat removes the pending timeout and posts it again for 163 * 1000 =
            // 163000 ms. If no heartbeat arrives in that time, the error view appears.
            view.getHandler().removeCallbacks(heartBeatTimeOutRunnable);
            view.getHandler().postDelayed(heartBeatTimeOutRunnable, 163 * 1000);
            Log.e("wulianshu", "收到心跳包");

        } else if (msgEvent.msgInfo.CommandType == EIMCommandId.PCQuit.getValue()) {
            Log.e("wulianshu", "PC端主动退出了助手");
            // PCExist is posted in every case; clearing the list and showing the error view are
            // skipped while a restart is in progress.
            EventBus.getDefault().post(new Event.PCExist());
            if (!isPCRestarting) {
                if (adapter != null) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }

                view.getNetErrView().setVisibility(View.VISIBLE);
                view.getRlNodataTip().setVisibility(View.GONE);
            }


        } else if (msgEvent.msgInfo.CommandType == EIMCommandId.RestartPCApplication.getValue()) {
            if (msgEvent.msgInfo.Data != null && msgEvent.msgInfo.Data.size() > 0) {
                // Code 400 closes the restart dialog and shows a TipDialog with empty text. Code
                // 200 clears the list and hides both views; the restart dialog stays open until a
                // list update or PCLoginSuccess closes it, and isPCRestarting is not cleared here.
                if (msgEvent.msgInfo.Data.get(0).code == 400) {
                    RestartPCWaitDialog.dismissDialog();
                    TipDialog.showDialog(view.getRxCompatActivity(), "");
                } else if (msgEvent.msgInfo.Data.get(0).code == 200) {
                    if (adapter != null) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    view.getNetErrView().setVisibility(View.GONE);
                    view.getRlNodataTip().setVisibility(View.GONE);


                }
            }
        } else if (msgEvent.msgInfo.CommandType == EIMCommandId.PCLoginSuccess.getValue()) {
            // The restart dialog is closed for any result. Code 200 shows the empty tip and
            // requests the list; any other code shows the error view. isPCRestarting is cleared in
            // every case, even when Data is null.
            RestartPCWaitDialog.dismissDialog();
            if (msgEvent.msgInfo.Data != null) {
                if (msgEvent.msgInfo.Data.get(0).code == 200) {
                    view.getRlNodataTip().setVisibility(View.VISIBLE);
                    view.getNetErrView().setVisibility(View.GONE);

                    sendMsg2Pc4GetToolList();
                } else {
                    view.getRlNodataTip().setVisibility(View.GONE);
                    view.getNetErrView().setVisibility(View.VISIBLE);

                }

            }
            isPCRestarting = false;

        }


    }


    public boolean isExist(List<IMResponseInfo> list, IMResponseInfo imResponseInfo) {
        // Uses List.contains, so the result follows IMResponseInfo.equals rather than comparing
        // ids.
        return list.contains(imResponseInfo);
    }


    /**
     * Wraps the already-serialized JSON as the SendMsg string in a WSMsgContent envelope. The
     * envelope carries the same MessageId and command type, a new timestamp and the receiver name,
     * so the frame holds JSON inside a JSON string. Needs a logged-in user for the token.
     */
    private String getWsMsgContent(String msg, int commandType, String MessageId, String receiveId) {

        WSMsgContent content = new WSMsgContent();
        content.AccToken = LoginMagaer.getInstance().getmUserInfo().Token;
        content.CommandType = commandType;
        content.MessageId = MessageId;
        content.MsgTimestamp = System.currentTimeMillis();
        content.SendMsg = msg;
        content.ReceiveId = receiveId;

        return JsonUtil.objectToString(content);
    }


    @Subscribe
    public void toMyGameActivity(Event.ToMyGameEvent event) {
        // Same as the no-argument toMyGameActivity, reached through EventBus.
        IntentUtil.toMyGameActivity(view.getRxCompatActivity(), datas);
    }

    @Subscribe
    public void onLoginAnother(Event.HxLoginAnotherDeviceEvent hxonLoginAnotherDeviceEvent) {
        Intent intent = new Intent(view.getRxCompatActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the login screen is the
        // only one left once this activity finishes.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        view.getRxCompatActivity().startActivity(intent);
        view.getRxCompatActivity().finish();
        // The toast uses the application instance rather than the finishing activity.
        ToastUtil.showMidToast(BaseApplication.getInstance(), "您的账号在另外一个设备登录");
        try {
            // Logout runs after navigation; an exception here is only printed and does not stop
            // the switch to the login screen.
            LoginMagaer.getInstance().loginOut();
            Hx.getInstance().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭软件
     */
    @Subscribe
    public void remoteTurnOff(Event.RemoteTurnOff event) {
        // Sends PowerOff on both channels, then finishes the activity 800 ms later through the
        // view's Handler.
        sendMsg2PC4TurnOffComputer();
        view.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.getRxCompatActivity().finish();
            }
        }, 800);
    }

    @Subscribe
    public void FrashAccount(Event.FrashAccount event) {
        // Shows the current user name, empties the list and requests it again; tvTitle and adapter
        // must already exist.
        tvTitle.setText(LoginMagaer.getInstance().getmUserInfo().UserName);
        datas.clear();
        adapter.notifyDataSetChanged();
        onNetStatusChanged(NetWorkUtil.getNetWorkInfo());

    }


    /**
     * Runs 17 s after the most recent request. With no message received it shows the error view;
     * with a message it hides the error view and shows the empty tip only when datas is empty.
     */
    private Runnable dismisLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            WaitDialog.dismissDialog();
            if (hasResponse) {
                view.getNetErrView().setVisibility(View.GONE);
                if (datas == null || datas.size() == 0) {
                    view.getRlNodataTip().setVisibility(View.VISIBLE);
                } else {
                    view.getRlNodataTip().setVisibility(View.GONE);
                }


            } else {
                view.getNetErrView().setVisibility(View.VISIBLE);
                view.getRlNodataTip().setVisibility(View.GONE);
            }
        }
    };

    @Subscribe
    public void onHxLogined(Event.HxLoginedEvent loginedEvent) {
        // Runs onNetStatusChanged through the view's Handler rather than on the thread that posted
        // the event.
        view.getHandler().post(new Runnable() {
            @Override
            public void run() {
                onNetStatusChanged(NetWorkUtil.getNetWorkInfo());
            }
        });
    }

    @Subscribe
    public void onAppExit(Event.AppExitEvent appExitEvent) {
        // Finishing here ends the main screen whenever an AppExitEvent is posted.
        view.getRxCompatActivity().finish();
    }

    /**
     * Shows only the error view; it neither clears the list nor changes the empty tip.
     */
    private Runnable heartBeatTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            view.getNetErrView().setVisibility(View.VISIBLE);
        }
    };

    /**
     * PC端登录成功后请求游戏列表
     */
    @Subscribe
    public void onPcLoginSuccess(Event.PcLoginSuccessEvnet evnet) {
        view.getNetErrView().setVisibility(View.GONE);
        view.getRlNodataTip().setVisibility(View.VISIBLE);
        sendMsg2Pc4GetToolList();
    }

    // 事件由心跳的Timer线程发出,在主线程清空列表并通知adapter
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void threeMinutePeriod(Event.ThreeMinutePeriodEvent evnet) {
        // The request is sent before the list is cleared; entries from the replies are then
        // appended to the empty list as UPDATE messages arrive.
        sendMsg2Pc4GetToolList();
        datas.clear();
        adapter.notifyDataSetChanged();
    }
}
