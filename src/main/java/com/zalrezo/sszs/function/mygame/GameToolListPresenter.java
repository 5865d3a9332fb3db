/*
 * Drives the tool list screen for one game: initView prepares the toolbar, the retry view and the
 * list, and getToolList loads the tools for the game's GameSign into the adapter. Tapping a tool
 * stores it as the shared GameInfo's Tool and calls getModelList. If the tool has run
 * configurations, getModelList opens the mode list screen; otherwise it starts the tool directly.
 * Starting builds a StartTool request, sends it through HxUtil and the WebsocketManager, and keeps
 * the wait dialog open until an IMMsgEvent reply with code 200, 300 or 400 arrives over EventBus.
 * subscribe must run before any reply can arrive, and unsubscribe ends the registration.
 */
package com.zalrezo.sszs.function.mygame;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zalrezo.core.http.ApiThrowable;
import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.bean.request.MacroInfo;
import com.zalrezo.sszs.bean.response.EasemobUserInfo;
import com.zalrezo.sszs.bean.response.ModelListResponseInfo;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.bean.response.ToolInfo;
import com.zalrezo.sszs.bean.response.ToolListResponseInfo;
import com.zalrezo.sszs.function.login.LoginActivity;
import com.zalrezo.sszs.listener.OnItemClickListener;
import com.zalrezo.sszs.listener.OnRetryListener;
import com.zalrezo.sszs.menum.EDirection;
import com.zalrezo.sszs.menum.EIMCommandId;
import com.zalrezo.sszs.menum.EIMStatus;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.http.HttpHelp;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.HxUtil;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.tools.websocket.bean.MessgeContentResponseInfo;
import com.zalrezo.sszs.tools.websocket.bean.request.BaseRequestData;
import com.zalrezo.sszs.tools.websocket.bean.request.StartToolRequestData;
import com.zalrezo.sszs.tools.websocket.bean.request.WSMsgContent;
import com.zalrezo.sszs.ui.adapter.GemeToolAdapter;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.zalrezo.sszs.widget.dialog.WaitDialogWithTitle;
import com.zalrezo.sszs.widget.recyclerview.RecyclerViewItemDecoration;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.zalrezo.widget.activity.manager.ActivitysManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * Description:游戏脚本列表页
 */

public class GameToolListPresenter implements GameToolListContract.Presenter {

    /**
     * Created only in initView when GameSign is non-empty; getToolList reaches it only after
     * checking the same GameSign condition.
     */
    GemeToolAdapter adapter;

    /**
     * Supplies the activity, the widgets and the shared GameInfo, whose Tool field this presenter
     * writes and later reads.
     */
    GameToolListContract.View view;

    public GameToolListPresenter(GameToolListContract.View view) {
        this.view = view;
    }

    /**
     * When the game info, its Game or its GameSign is missing, the no-data tip is the only result
     * and no adapter is created. Retry on the network error view calls getToolList again.
     */
    @Override
    public void initView() {
        //初始化标题
        view.getToolbar().setTitle("工具列表");
        view.getToolbar().setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRxActivity().finish();
            }
        });
        view.getToolbar().setRightMenuVisibility(View.GONE);
        view.getNetErrView().setVisibility(View.GONE);
        view.getNetErrView().setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                getToolList();
            }
        });
        if (view.getGameInfo() == null
                || view.getGameInfo().Game == null
                || TextUtils.isEmpty(view.getGameInfo().Game.GameSign)) {
            view.getRlNodataTip().setVisibility(View.VISIBLE);
        } else {
            view.getRlNodataTip().setVisibility(View.GONE);
            view.getRvToolList().setLayoutManager(new LinearLayoutManager(view.getRxActivity()));
            // Adds a 1 dp divider in #eeeeee between items, converted to pixels for the activity's
            // screen.
            view.getRvToolList().addItemDecoration(new RecyclerViewItemDecoration(0, Color.parseColor("#eeeeee"), ScreenUtil.dip2px(view.getRxActivity(), 1.0F), 0, 0));
            adapter = new GemeToolAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClicked(View itemView, int position) {
                    // The position indexes into the list that getToolList last gave the adapter.
                    // Writing the tool into the shared GameInfo is what lets getModelList and
                    // sendMsg4StartTool read it afterwards.
                    ToolInfo itemInfo = adapter.getToolListResponseInfo().ToolList.get(position);
                    view.getGameInfo().Tool = itemInfo;
                    getModelList();
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getRxActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            view.getRvToolList().setLayoutManager(linearLayoutManager);
            view.getRvToolList().setAdapter(adapter);
        }
    }

    /**
     * Requires getGameInfo().Tool to be set, which the item click does. The request asks the
     * server for the run pattern configuration of that tool's TIDMd5.
     */
    @Override
    public void getModelList() {
        try {
            WaitDialog.showDialog(view.getRxActivity());

            // bindToLifecycle ends the subscription with the activity's lifecycle, so the
            // callbacks below don't run after the screen is gone.
            HttpHelp.toolRunPatternCfg(view.getGameInfo().Tool.TIDMd5)
                    .compose(view.getRxActivity().<ResultInfo<ModelListResponseInfo>>bindToLifecycle())
                    .subscribe(new Subscriber<ResultInfo<ModelListResponseInfo>>() {
                        @Override
                        public void onCompleted() {
                            Log.e("devlog", "oncompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("devlog", "onError");
                            WaitDialog.dismissDialog();
                            if (e instanceof ApiThrowable) {
                                // Only ApiThrowable code 600 leads to LoginActivity, started in a
                                // fresh task that clears the back stack. Every other error just
                                // closes the dialog silently.
                                if (((ApiThrowable) e).code == 600) {
                                    Intent intent = new Intent(view.getRxActivity(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    view.getRxActivity().startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onNext(ResultInfo<ModelListResponseInfo> resultInfo) {
                            if (resultInfo.Success) {
                                if (resultInfo.Data == null || resultInfo.Data.CfgList == null || resultInfo.Data.CfgList.size() == 0) {
                                    // An absent or empty CfgList means there is no mode to choose,
                                    // so the tool starts at once. The wait dialog stays open here
                                    // and is closed later by onMsgReceiver.
                                    startTool();
                                } else {
                                    WaitDialog.dismissDialog();
                                    // A non-empty CfgList, for example one with 2 entries, opens
                                    // the mode list screen with the same GameInfo, including the
                                    // selected Tool.
                                    IntentUtil.toModelListActivity(view.getRxActivity(), view.getGameInfo());
                                }
                            } else {
                                WaitDialog.dismissDialog();
                                ToastUtil.showMidToast(view.getRxActivity(), resultInfo.ErrorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过环信启动脚本
     */
    public void startTool() {
        WaitDialog.showDialog(view.getRxActivity());
        sendMsg4StartTool();
    }

    /**
     * Builds the envelope with initRequestData and fills a StartToolRequestData with Start status
     * and the tab id. It then adds a MacroInfo, serialized to JSON without HTML escaping and
     * URL-encoded as UTF-8. The same JSON content goes to the PC user's Easemob name through
     * HxUtil, and also through the websocket after getWsMsgContent wraps it.
     */
    public void sendMsg4StartTool() {
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = this.initRequestData();
        StartToolRequestData requestData = new StartToolRequestData();
        baseWSSReqInfo.CommandType = EIMCommandId.StartTool.getValue();
        requestData.Status = EIMStatus.Start.getValue();
        //插件选项卡id
        requestData.id = view.getGameInfo().tabId;
        MacroInfo macroInfo = new MacroInfo();

        // GameName is read from GameInfo itself, not from Game, but it is filled only when Game is
        // present; otherwise all three fields become empty strings rather than null.
        if (view.getGameInfo().Game != null) {
            macroInfo.GameDetailUrl = view.getGameInfo().Game.GameDetailUrl;
            macroInfo.GameIconUrl = view.getGameInfo().Game.GameIconUrl;
            macroInfo.GameName = view.getGameInfo().GameName;
        } else {
            macroInfo.GameDetailUrl = "";
            macroInfo.GameIconUrl = "";
            macroInfo.GameName = "";
        }
        // The macro URL needs both the game's GameSign and the tool's TIDMd5; if either Game or
        // Tool is missing, it is left empty.
        if (view.getGameInfo().Tool != null && view.getGameInfo().Game != null) {
            macroInfo.MacroUrl = "toolzs://www.tools.example/Scripts/" + view.getGameInfo().Game.GameSign + "/=" + view.getGameInfo().Tool.TIDMd5 + ".qmn";
        } else {
            macroInfo.MacroUrl = "";
        }
        macroInfo.SideType = "right";
        if (view.getGameInfo().Tool != null) {
            macroInfo.ToolName = view.getGameInfo().Tool.ToolName;
            macroInfo.TidMD5 = view.getGameInfo().Tool.TIDMd5;
        } else {
            macroInfo.ToolName = "";
            macroInfo.TidMD5 = "";
        }
        requestData.iniurl = "";
        macroInfo.ToolDetail = "";
        String macroInfoJson = JsonUtil.objectToStringDisableHtmlEscaping(macroInfo);
        try {
            // UTF-8 is a charset that every Java platform must support, so this catch is not
            // expected to run; if it did, macroinfo would be sent empty.
            requestData.macroinfo = URLEncoder.encode(macroInfoJson, "utf-8");
        } catch (UnsupportedEncodingException e) {
            requestData.macroinfo = "";
            e.printStackTrace();
        }
        baseWSSReqInfo.Data = requestData;
        String content = "";
        try {
            // If serialization throws, content stays empty and that empty string is still sent
            // over both channels below.
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requires a logged-in user whose pcEasemobUserInfo is set; both sends are addressed to
        // its EasemobUserName.
        EasemobUserInfo pcEasemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        // the message carries the access token, so only the message id is logged
        Log.e("devlog", "通过环信发送消息:" + baseWSSReqInfo.MessageId);
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        // The websocket wrapper reuses the envelope's MessageId and command type but takes its own
        // timestamp.
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.StartTool.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));
    }

    /**
     * 获取通用的请求参数实体类
     *
     * @return
     */
    private MessgeContentResponseInfo<BaseRequestData> initRequestData() {
        // Each call gets a new random UUID MessageId and the current time, along with the
        // logged-in token and Constants.key. Success 1, ErrorCode 0 and CmdDirection Req fill in
        // the fixed request header.
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = new MessgeContentResponseInfo<>();
        baseWSSReqInfo.AccToken = LoginMagaer.getInstance().getmUserInfo().Token;
        baseWSSReqInfo.Success = 1;
        baseWSSReqInfo.ErrorCode = 0;
        baseWSSReqInfo.key = Constants.key;
        baseWSSReqInfo.ErrorMessage = "";
        baseWSSReqInfo.MessageId = UUID.randomUUID().toString();
        baseWSSReqInfo.MsgTimestamp = System.currentTimeMillis();
        baseWSSReqInfo.CmdDirection = EDirection.Req.getValue();
        return baseWSSReqInfo;
    }

    /**
     * Places the already serialized message in SendMsg as a plain string, so the payload is JSON
     * nested as text inside the outer JSON. The outer JSON uses objectToString, while the inner
     * MacroInfo was written with HTML escaping disabled.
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

    /**
     * The error view is hidden first so that a retry starts from a clean state. A missing game
     * info or GameSign only shows the no-data tip, and no request is made.
     */
    @Override
    public void getToolList() {
        view.getNetErrView().setVisibility(View.GONE);
        if (view.getGameInfo() == null) {
            view.getRlNodataTip().setVisibility(View.VISIBLE);
            return;
        }
        String gameSign = "";
        if (view.getGameInfo().Game != null) {
            gameSign = view.getGameInfo().Game.GameSign;
        }
        if (TextUtils.isEmpty(gameSign)) {
            view.getRlNodataTip().setVisibility(View.VISIBLE);
        } else {
            view.getRlNodataTip().setVisibility(View.GONE);
            WaitDialogWithTitle.showDialog(view.getRxActivity(), "");
            try {
                HttpHelp.getToolScriptList(view.getGameInfo().Game.GameSign)
                        .compose(view.getRxActivity().<ResultInfo<ToolListResponseInfo>>bindToLifecycle())
                        .subscribe(new Subscriber<ResultInfo<ToolListResponseInfo>>() {
                            @Override
                            public void onCompleted() {
                                Log.e("devlog", "onCompleted");
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitDialogWithTitle.dismissDialog();
                                Log.e("devlog", "onErr");
                                // A failed request shows the error view, whose retry listener
                                // calls this method again.
                                view.getNetErrView().setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNext(ResultInfo<ToolListResponseInfo> responseInfoResultInfo) {
                                view.getNetErrView().setVisibility(View.GONE);
                                WaitDialogWithTitle.dismissDialog();
                                if (responseInfoResultInfo.Success) {
                                    if (responseInfoResultInfo.Data == null || responseInfoResultInfo.Data.ToolList == null || responseInfoResultInfo.Data.ToolList.size() == 0) {
                                        // An absent or empty ToolList shows the tip and returns
                                        // before the adapter is updated, so the adapter keeps
                                        // whatever list it had before.
                                        view.getRlNodataTip().setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    view.getRlNodataTip().setVisibility(View.GONE);
                                    // The adapter is not null here, because initView created it
                                    // under the same non-empty GameSign condition checked above.
                                    adapter.setToolListResponseInfo(responseInfoResultInfo.Data);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A response that is not a success only shows ErrorMessage in
                                    // a toast; the tip and the list stay as they were.
                                    ToastUtil.showMidToast(view.getRxActivity(), responseInfoResultInfo.ErrorMessage);
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * On a PCExist event, returns to the main activity, whichever screen is on top.
     */
    @Subscribe
    public void onPCQuite(Event.PCExist evnt) {
        //退出即可
        IntentUtil.toMainActivity(view.getRxActivity());
    }

    /**
     * 接收到消息的处理
     *
     * @param msgEvent
     */
    @Subscribe
    public void onMsgReceiver(Event.IMMsgEvent msgEvent) {
        //过滤掉别的聊天消息
        if (msgEvent.msgInfo != null && isCurrentActivityTop()) {
            // Only the first Data entry of a StartTool reply is read. Code 200 opens the tool
            // detail page for the tab id, and 300 and 400 show the same toast. Any other code,
            // such as 500, leaves the wait dialog showing.
            if (msgEvent.msgInfo.CommandType == EIMCommandId.StartTool.getValue()) {
                if (msgEvent.msgInfo.Data != null && msgEvent.msgInfo.Data.size() > 0) {
                    if (msgEvent.msgInfo.Data.get(0).code == 200) {
                        //成功启动,跳转到脚本详情页面
                        WaitDialog.dismissDialog();
                        IntentUtil.toToolDetailActivity(view.getRxActivity(), view.getGameInfo().tabId, false, false);
                    } else if (msgEvent.msgInfo.Data.get(0).code == 300) {
                        WaitDialog.dismissDialog();
                        ToastUtil.showMidToast(view.getRxActivity(), "切换模式失败，建议稍后重试或者直接启动");
                    } else if (msgEvent.msgInfo.Data.get(0).code == 400) {
                        WaitDialog.dismissDialog();
                        ToastUtil.showMidToast(view.getRxActivity(), "切换模式失败，建议稍后重试或者直接启动");
                    }
                }
            }
        }
    }

    /**
     * Compares the local class names of the activities, ignoring case, rather than the instances
     * themselves, so any activity of the same class on top counts as top.
     */
    private boolean isCurrentActivityTop() {
        String topClassName = ActivitysManager.getActivitysManager().currentActivity().getLocalClassName();
        String currentActivityClassName = view.getRxActivity().getLocalClassName();
        return topClassName.equalsIgnoreCase(currentActivityClassName);
    }

    @Override
    public void subscribe() {
        // Registering is what lets the two @Subscribe methods receive events; it must be paired
        // with unsubscribe, which the owning activity calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }
}
