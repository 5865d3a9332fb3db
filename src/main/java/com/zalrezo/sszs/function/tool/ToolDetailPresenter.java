/*
 * Presenter for a screen that shows the live state of one tool tab on a paired PC, picked out by
 * view.getId(). Each request is built by initRequestInfo and turned into JSON. It is sent as a
 * text message through HxUtil to the PC's EasemobUserName, and again over WebsocketManager after
 * getWsMsgContent wraps it. Replies come in as EventBus events to onMsgReceive, which finds the
 * Data item for this tab and switches on CommandType to update the adapter, dialogs and toasts;
 * none of the @Subscribe handlers run until subscribe() registers the presenter. The hasResponse
 * flag is shared between onMsgReceive and the 20-second timeouts posted on the view's handler,
 * which reveal the network-error view when nothing came back. notifyUi turns the tool's macro
 * status into the setting button's look and loads cfgList, which the setting navigation later
 * reads.
 */
package com.zalrezo.sszs.function.tool;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalrezo.core.http.ApiThrowable;
import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.bean.LogInfo;
import com.zalrezo.sszs.bean.response.EasemobUserInfo;
import com.zalrezo.sszs.bean.response.GameDetailInfo;
import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.sszs.bean.response.ModelItemResponseInfo;
import com.zalrezo.sszs.bean.response.ModelListResponseInfo;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.bean.response.ToolInfo;
import com.zalrezo.sszs.function.login.LoginActivity;
import com.zalrezo.sszs.listener.OnRetryListener;
import com.zalrezo.sszs.menum.EDirection;
import com.zalrezo.sszs.menum.EIMCommandId;
import com.zalrezo.sszs.menum.EIMStatus;
import com.zalrezo.sszs.menum.EMacroStatus;
import com.zalrezo.sszs.menum.EScreenShotType;
import com.zalrezo.sszs.menum.ESettingBtnType;
import com.zalrezo.sszs.menum.ETabStatus;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.sszs.tools.download.DownloadModel;
import com.zalrezo.sszs.tools.download.ImgDownloadCallBackImpl;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.http.HttpHelp;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.ConfigManager;
import com.zalrezo.sszs.tools.util.HxUtil;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.util.NetUtil;
import com.zalrezo.sszs.tools.util.NetWorkUtil;
import com.zalrezo.sszs.tools.util.SharedPreUtil;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.tools.websocket.bean.MessgeContentResponseInfo;
import com.zalrezo.sszs.tools.websocket.bean.request.BaseRequestData;
import com.zalrezo.sszs.tools.websocket.bean.request.WSMsgContent;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.zalrezo.sszs.ui.adapter.ToolDetailAdapter;
import com.zalrezo.sszs.widget.dialog.RefreshWaitDialog;
import com.zalrezo.sszs.widget.dialog.ScreenShotVideoWifiTipDialog;
import com.zalrezo.sszs.widget.dialog.ScreenShotWaitDialog;
import com.zalrezo.sszs.widget.dialog.SettingDialog2;
import com.zalrezo.sszs.widget.dialog.WaitDialogWithTitle;
import com.zalrezo.util.ToastUtil;
import com.beltato.download.kernel.BaseDownloadInfo;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

public class ToolDetailPresenter implements ToolDetailContract.Presenter {
    /**
     * Run-pattern config items loaded by notifyUi from HttpHelp.toolRunPatternCfg. This stays null
     * until a successful response with data arrives, and gameSettingClick and gameToolSetting read
     * it as it stands.
     */
    ArrayList<ModelItemResponseInfo> cfgList;
    Event.IMMsgEvent msgEvent;
    TextView tvTitle;
    ImageButton ibRefresh;
    ToolDetailContract.View view;
    /**
     * Set to false just before a request and to true by any event with non-null msgInfo, including
     * heartbeats and replies for other tabs. The posted timeout runnables read it to choose
     * whether to show the network-error view.
     */
    public boolean hasResponse = false;
    private int loadFailCount = 0;
    /**
     * Created in initView. onMsgReceive, notifyUi and the setting handlers all use it, so initView
     * must run before any of them.
     */
    ToolDetailAdapter toolDetailAdapter;
    private IMResponseInfo notifyItem;

    public ToolDetailPresenter(ToolDetailContract.View view) {
        this.view = view;
    }

    /**
     * Clears hasResponse so that only a reply arriving after this request can set it. No timeout
     * is posted here, unlike onNetStateChanged.
     */
    @Override
    public void getToolDetailInfo() {
        hasResponse = false;
        sendMsg2Pc4GetToolDetailInfo();
    }

    /**
     * If no user is logged in, this goes to login and finishes the activity, because the title and
     * every later request read the user info. Otherwise it swaps the toolbar content for the
     * tool-detail layout. The back text opens the main activity, and the refresh button reruns
     * onNetStateChanged with the current network info, which resends the detail request and starts
     * its timeout.
     */
    @Override
    public void initToolBar() {
        if (LoginMagaer.getInstance().getmUserInfo() == null) {
            IntentUtil.toLoginActivity(view.getRxAppCompatActivity());
            view.getRxAppCompatActivity().finish();
            return;
        }
        Toolbar toolbar = view.getToolbar();
        // Clearing the toolbar first keeps repeated calls from stacking several inflated layouts.
        toolbar.removeAllViews();
        LayoutInflater.from(view.getRxAppCompatActivity()).inflate(R.layout.toolbar_activity_tool_detail, toolbar, true);
        TextView tvBack = (TextView) toolbar.findViewById(R.id.return_toolList);
        tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        ibRefresh = (ImageButton) toolbar.findViewById(R.id.ib_refresh);
        tvTitle.setText(LoginMagaer.getInstance().getmUserInfo().UserName);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.toMainActivity(ToolDetailPresenter.this.view.getRxAppCompatActivity());
            }
        });
        ibRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNetStateChanged(NetWorkUtil.getNetWorkInfo());
            }
        });
    }

    @Override
    public void setTitle(String title) {
        // tvTitle exists only after initToolBar has run with a logged-in user, so calls made
        // before that do nothing.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void sendMsg2Pc4GetToolDetailInfo() {
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestInfo();
        baseWSSReqInfo.CommandType = EIMCommandId.ToolInfoDetail.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
        baseWSSReqInfo.Data.id = view.getId();
        String content = "";
        // If toJson throws, the stack trace is printed, content stays empty and sending goes on
        // anyway.
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasemobUserInfo pcEasemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        Log.e("devlog", "发送消息：" + baseWSSReqInfo.MessageId);
        // Both copies carry the same MessageId. The websocket copy also names the command type and
        // the PC's EasemobUserName as receiver.
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.ToolInfoDetail.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));
    }

    @Override
    public void sendMsg2Pc4StopGetToolDetailInfo() {
        if (LoginMagaer.getInstance().getmUserInfo() == null) {
            IntentUtil.toLoginActivity(view.getRxAppCompatActivity());
            view.getRxAppCompatActivity().finish();
            return;
        }
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestInfo();
        baseWSSReqInfo.CommandType = EIMCommandId.ToolInfoDetail.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Stop.getValue();
        baseWSSReqInfo.Data.id = view.getId();
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasemobUserInfo pcEasemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.ToolInfoDetail.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));
    }

    @Override
    public void sendMsg2Pc4ScreenShot(int screenShotType) {
        if (LoginMagaer.getInstance().getmUserInfo() == null) {
            IntentUtil.toLoginActivity(view.getRxAppCompatActivity());
            view.getRxAppCompatActivity().finish();
            return;
        }
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestInfo();
        baseWSSReqInfo.CommandType = EIMCommandId.ScreenShot.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
        baseWSSReqInfo.Data.id = view.getId();
        baseWSSReqInfo.Data.ScreenShotType = screenShotType;
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasemobUserInfo pcEasemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.ScreenShot.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));
    }

    @Override
    public void sendMsg2Pc4RestartTool() {
        if (LoginMagaer.getInstance().getmUserInfo() == null) {
            IntentUtil.toLoginActivity(view.getRxAppCompatActivity());
            view.getRxAppCompatActivity().finish();
            return;
        }
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestInfo();
        baseWSSReqInfo.CommandType = EIMCommandId.Restart.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
        baseWSSReqInfo.Data.id = view.getId();
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasemobUserInfo pcEasemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.Restart.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));
    }

    /**
     * Shows the stop wait dialog before sending. The ControlTool reply in onMsgReceive closes it
     * and shows a toast for the result code.
     */
    public void sendMsg2Pc4StopTool() {
        if (LoginMagaer.getInstance().getmUserInfo() == null) {
            IntentUtil.toLoginActivity(view.getRxAppCompatActivity());
            view.getRxAppCompatActivity().finish();
            return;
        }
        WaitDialogWithTitle.showDialog(view.getRxAppCompatActivity(), "工具停止中,请稍后");
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestInfo();
        baseWSSReqInfo.CommandType = EIMCommandId.ControlTool.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Stop.getValue();
        baseWSSReqInfo.Data.id = view.getId();
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasemobUserInfo pcEasemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.ControlTool.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));
    }

    /**
     * Sends ControlTool with status Start and has no login check. Like sendMsg2Pc4RefreshPage, it
     * writes the bare JSON to the websocket and then writes the wrapped form.
     */
    public void sendMsg2Pc4StartTool() {
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestInfo();
        baseWSSReqInfo.CommandType = EIMCommandId.ControlTool.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
        baseWSSReqInfo.Data.id = view.getId();
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasemobUserInfo pcEasemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(content);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.ControlTool.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));
    }

    @Override
    public void sendMsg2Pc4RefreshPage() {
        if (LoginMagaer.getInstance().getmUserInfo() == null) {
            IntentUtil.toLoginActivity(view.getRxAppCompatActivity());
            view.getRxAppCompatActivity().finish();
            return;
        }
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestInfo();
        baseWSSReqInfo.CommandType = EIMCommandId.RefreshToolDetail.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
        baseWSSReqInfo.Data.id = view.getId();
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EasemobUserInfo pcEasemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(content);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.RefreshToolDetail.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));
    }

    @Override
    public void onNetStateChanged(NetworkInfo networkInfo) {
        if (networkInfo != null && networkInfo.isAvailable()) {
            view.getNetErrView().setVisibility(View.GONE);
            // When ConfigManager says messages may not be sent on this network, the else branch
            // runs instead of the request.
            if (ConfigManager.getInstance().isCanSendMsg()) {
                hasResponse = false;
                sendMsg2Pc4GetToolDetailInfo();
                Log.e("devlog", "onNetStatusChanged");
                WaitDialogWithTitle.showDialog(view.getRxAppCompatActivity(), view.getRxAppCompatActivity().getString(R.string.refresh_tip));
                // After 20 * 1000 = 20000 ms the runnable closes the wait dialog and shows the
                // error view unless some event set hasResponse in the meantime. Each call posts
                // its own runnable, so fast repeated refreshes each fire their own check.
                view.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WaitDialogWithTitle.dismissDialog();
                        if (hasResponse) {
                            view.getNetErrView().setVisibility(View.GONE);
                        } else {
                            view.getNetErrView().setVisibility(View.VISIBLE);
                        }
                    }
                }, 20 * 1000);
            } else {
                ToastUtil.showMidToast(view.getRxAppCompatActivity(), "仅在Wifi情况下使用");
                sendMsg2Pc4StopGetToolDetailInfo();
            }

        } else {
            ToastUtil.showMidToast(view.getRxAppCompatActivity(), "当前网络不可用");
            view.getNetErrView().setVisibility(View.VISIBLE);
            WaitDialogWithTitle.dismissDialog();
        }
    }

    @Override
    public void initView() {
        view.getTvSetting().setTag(ESettingBtnType.Setting.getValue());
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getRxAppCompatActivity());
        view.getToolDetailHeaderview().setVisibility(View.GONE);
        view.getRvToolDetail().setLayoutManager(layoutManager);
        toolDetailAdapter = new ToolDetailAdapter(view.getRxAppCompatActivity());
        toolDetailAdapter.setHeadViewVisibility(false);
        view.getRvToolDetail().setAdapter(toolDetailAdapter);
        view.getNetErrView().setOnRetryListener(new OnRetryListener() {
            @Override
            public void onRetry() {
                TCAgent.onEvent(view.getRxAppCompatActivity(), "详情页-重试");
                onNetStateChanged(NetWorkUtil.getNetWorkInfo());
            }
        });
    }

    /**
     * Builds the common request envelope: the user's token, Success 1, ErrorCode 0, Constants.key,
     * a fresh random UUID as MessageId, the current time and the Req direction. It also adds an
     * empty BaseRequestData for the caller to fill. A logged-in user is required, because the
     * token is read without a null check.
     */
    private MessgeContentResponseInfo<BaseRequestData> initRequestInfo() {
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = new MessgeContentResponseInfo<>();
        baseWSSReqInfo.AccToken = LoginMagaer.getInstance().getmUserInfo().Token;
        baseWSSReqInfo.Success = 1;
        baseWSSReqInfo.ErrorCode = 0;
        baseWSSReqInfo.key = Constants.key;
        baseWSSReqInfo.ErrorMessage = "";
        baseWSSReqInfo.MessageId = UUID.randomUUID().toString();
        baseWSSReqInfo.MsgTimestamp = System.currentTimeMillis();
        baseWSSReqInfo.CmdDirection = EDirection.Req.getValue();
        baseWSSReqInfo.Data = new BaseRequestData();
        return baseWSSReqInfo;
    }

    @Subscribe
    public void onMsgReceive(Event.IMMsgEvent msgEvent) {
        if (msgEvent.msgInfo != null) {
            this.msgEvent = msgEvent;
            loadFailCount = 0;
            hasResponse = true;
            IMResponseInfo info = null;
            // PCQuit finishes the activity, but the rest of the method still runs for the same
            // event.
            if (msgEvent.msgInfo.CommandType == EIMCommandId.PCQuit.getValue()) {
                view.getRxAppCompatActivity().finish();
            } else if (msgEvent.msgInfo.CommandType == EIMCommandId.HeartBeat.getValue()) {
                view.getNetErrView().setVisibility(View.GONE);
                // This is a heartbeat watchdog. Each heartbeat removes the pending timeout and
                // posts it again for 164 * 1000 = 164000 ms, so the error view appears only after
                // 164 s with no heartbeat.
                view.getHandler().removeCallbacks(heartBeatTimeOutRunnable);
                view.getHandler().postDelayed(heartBeatTimeOutRunnable, 164 * 1000);
                Log.e("devlog", "收到心跳包");
            }
            if (msgEvent.msgInfo.Data != null) {
                // Takes the first Data item whose id equals this tab's id. If no item matches,
                // info stays null and all the per-command handling below is skipped.
                for (IMResponseInfo item : msgEvent.msgInfo.Data) {
                    if (item.id == view.getId()) {
                        info = item;
                        break;
                    }
                }
            }
            if (info != null) {
                view.getNetErrView().setVisibility(View.GONE);
                if (msgEvent.msgInfo.CommandType == EIMCommandId.ScreenShotCallBack.getValue()) {
                    Log.e("devlog", "截图");
                    currentDownloadUrl = info.url;
                    // The literal url "none" marks a failed capture and closes the screenshot wait
                    // dialog. An empty url only shows its own toast.
                    if ("none".equals(currentDownloadUrl)) {
                        ScreenShotWaitDialog.dismissDialog();
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "截图失败");
                    } else if (!TextUtils.isEmpty(currentDownloadUrl)) {
                        Log.e("devlog", "screenShotUrl:" + currentDownloadUrl);
                        // If storage permission is not yet granted, checkDownloadPermission asks
                        // for it and returns false, so no download starts here. currentDownloadUrl
                        // keeps the url for a later downloadImg call.
                        if (checkDownloadPermission()) {
                            downloadImg();
                        }
                    } else {
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "截图地址为空无法下载");
                    }
                } else if (msgEvent.msgInfo.CommandType == EIMCommandId.DetailInfo.getValue()) {
                    Log.e("devlog_detail", "详情页更新");
                    //移除
                    if (info.tabstatus == ETabStatus.REMOVE.getValue()) {
                        view.getRxAppCompatActivity().finish();
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "电脑已关闭了该游戏");
                    } else {
                        Log.e("devlog", "gamestatus:" + info.gamestatus);
                        // The adapter must hold the new info before notifyUi runs, because
                        // notifyUi reads it back through getDetailInfo.
                        toolDetailAdapter.setImResponseInfo(info);
                        toolDetailAdapter.notifyItemChanged(0);
                        notifyUi();
                        WaitDialogWithTitle.dismissDialog();
                    }
                } else if (msgEvent.msgInfo.CommandType == EIMCommandId.Log.getValue()) {
                    // A log text is preferred over a url: text becomes a type 1 entry and a url a
                    // type 2 entry. When both are empty, nothing is added.
                    LogInfo logInfo = new LogInfo();
                    if (!TextUtils.isEmpty(info.log)) {
                        logInfo.type = 1;
                        logInfo.content = info.log;
                        toolDetailAdapter.appendItemHead(logInfo);
                    } else if (!TextUtils.isEmpty(info.url)) {
                        logInfo.type = 2;
                        logInfo.content = info.url;
                        toolDetailAdapter.appendItemHead(logInfo);
                    }

                } else if (msgEvent.msgInfo.CommandType == EIMCommandId.Restart.getValue()) {
                    WaitDialogWithTitle.dismissDialog();
                } else if (msgEvent.msgInfo.CommandType == EIMCommandId.RefreshToolDetail.getValue()) {
                    // "HH" is the 24-hour clock, so an afternoon time such as 14:05:09 keeps its
                    // hour.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                    String date = dateFormat.format(new Date());
                    LogInfo logInfo = new LogInfo();
                    logInfo.type = 1;
                    // Only code 200 counts as success; any other code adds the failure line.
                    // Either line starts with the time, for example "14:05:09:" followed by the
                    // message.
                    if (info.code == 200) {
                        logInfo.content = date + ":页面刷新成功";
                        toolDetailAdapter.appendItemHead(logInfo);
                    } else {
                        logInfo.content = date + ":页面刷新失败";
                        toolDetailAdapter.appendItemHead(logInfo);
                    }
                    RefreshWaitDialog.dismissDialog();
                } else if (msgEvent.msgInfo.CommandType == EIMCommandId.ControlTool.getValue()) {
                    WaitDialogWithTitle.dismissDialog();
                    // In this reply, code -1 means the script started. 103 to 107 map to VIP,
                    // login-elsewhere, expired-login and trial-over messages. -100 and every code
                    // not listed show the same start-failure toast.
                    if (info.code == -1) {
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "脚本启动成功");
                    } else if (info.code == -100) {
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "脚本启动失败");
                    } else if (info.code == 104) {
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "当前为VIP专享脚本,请充值后使用");
                    } else if (info.code == 103) {
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "当前为VIP专享脚本,需登录后使用");
                    } else if (info.code == 105) {
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "该账号已在其他机器上登录，如不是本人操作，请尽快修改密码");
                    } else if (info.code == 106) {
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "登录过期,请重新登录");
                    } else if (info.code == 107) {
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "VIP脚本工具体验时间已经用完,立即开通VIP享受无限使用");
                    } else {
                        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "脚本启动失败");
                    }
                }
            }
        }
    }


    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it asks for it
     * with request code 1 and returns false; the user's answer is not reflected in this return
     * value.
     */
    public boolean checkDownloadPermission() {
        boolean isCheckSelfPermission = true;
        if (ContextCompat.checkSelfPermission(view.getRxAppCompatActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(view.getRxAppCompatActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
            isCheckSelfPermission = false;
        }
        return isCheckSelfPermission;
    }

    /**
     * Written by the ScreenShotCallBack branch of onMsgReceive and read by downloadImg. It holds
     * the last screenshot url from the PC.
     */
    private String currentDownloadUrl;

    @Override
    public void downloadImg() {
        BaseDownloadInfo mDownloadInfo = new BaseDownloadInfo();
        // The extension is the text after the last dot of the URL's last path segment. For
        // example, ".../shot.png?t=1" saved at millis 1234567890123 becomes "1234567890123.png".
        String[] strs = Uri.parse(currentDownloadUrl).getLastPathSegment().split("[.]");
        mDownloadInfo.setUrl(currentDownloadUrl);
        mDownloadInfo.setIdentification(currentDownloadUrl);
        File saveDir = new File(Constants.SCREEN_SHOT_PHOTO_PATH);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        mDownloadInfo.setSaveDir(Constants.SCREEN_SHOT_PHOTO_PATH);
        // If the last segment has no dot, split returns the whole segment. For example, "shot"
        // saved at millis 1234567890123 becomes "1234567890123.shot".
        String fileName = (System.currentTimeMillis() + "." + strs[strs.length - 1]);
        mDownloadInfo.setSaveName(fileName);
        mDownloadInfo.setCallBack(new ImgDownloadCallBackImpl());
        DownloadModel.downloadImgFile(view.getRxAppCompatActivity().getApplicationContext(), mDownloadInfo);
    }


    @Override
    public void downloadPermissionDeny() {
        ToastUtil.showMidToast(view.getRxAppCompatActivity(), "获取权限失败");
        ScreenShotWaitDialog.dismissDialog();
    }

    @Override
    public void gameSettingClick() {
        IMResponseInfo imrinfo = toolDetailAdapter.getDetailInfo();
        if (imrinfo != null) {
            if (imrinfo.macrostatus == EMacroStatus.MACRO_NONE.getValue()) {
                if (toolDetailAdapter.getDetailInfo() == null) {
                    IntentUtil.toGameToolListActivity(view.getRxAppCompatActivity(), null);
                } else {
                    GameInfo gameInfo = new GameInfo();
                    gameInfo.tabId = view.getId();
                    gameInfo.GameName = toolDetailAdapter.getDetailInfo().title;
                    gameInfo.UserAccount = toolDetailAdapter.getDetailInfo().gameaccount;
                    gameInfo.Game = new GameDetailInfo();
                    gameInfo.Game.GameSign = toolDetailAdapter.getDetailInfo().game_sign;
                    IntentUtil.toGameToolListActivity(view.getRxAppCompatActivity(), gameInfo);
                }
            } else {
                SettingDialog2.showDialog(view.getRxAppCompatActivity(), cfgList);
            }
        }
    }

    @Subscribe
    public void restartTool(Event.RestartToolEvent event) {
        if (toolDetailAdapter.getDetailInfo().macrostatus == EMacroStatus.MACRO_NONE.getValue()) {
            ToastUtil.showMidToast(view.getRxAppCompatActivity(), "未选择工具，无法启动");
        } else {
            WaitDialogWithTitle.showDialog(view.getRxAppCompatActivity(), "");
            sendMsg2Pc4RestartTool();
        }
    }

    @Subscribe
    public void gameToolSetting(Event.GameSettingEvent event) {
        if (toolDetailAdapter.getDetailInfo() != null) {
            if (toolDetailAdapter.getDetailInfo().macrostatus == EMacroStatus.MACRO_NONE.getValue() || TextUtils.isEmpty(toolDetailAdapter.getDetailInfo().macromd5id)) {
                if (TextUtils.isEmpty(toolDetailAdapter.getDetailInfo().game_sign)) {
                    IntentUtil.toGameToolListActivity(view.getRxAppCompatActivity(), null);
                    return;
                }
                GameInfo gameInfo = new GameInfo();
                gameInfo.tabId = view.getId();
                gameInfo.GameName = toolDetailAdapter.getDetailInfo().title;
                gameInfo.UserAccount = toolDetailAdapter.getDetailInfo().gameaccount;
                gameInfo.Game = new GameDetailInfo();
                gameInfo.Game.GameSign = toolDetailAdapter.getDetailInfo().game_sign;
                gameInfo.Tool = new ToolInfo();
                gameInfo.Tool.ToolName = toolDetailAdapter.getDetailInfo().macroname;
                gameInfo.Tool.TIDMd5 = toolDetailAdapter.getDetailInfo().macromd5id;
                IntentUtil.toGameToolListActivity(view.getRxAppCompatActivity(), gameInfo);
            } else {
                GameInfo gameInfo = new GameInfo();
                gameInfo.tabId = view.getId();
                gameInfo.GameName = toolDetailAdapter.getDetailInfo().title;
                gameInfo.UserAccount = toolDetailAdapter.getDetailInfo().gameaccount;
                gameInfo.Game = new GameDetailInfo();
                gameInfo.Game.GameSign = toolDetailAdapter.getDetailInfo().game_sign;
                gameInfo.Tool = new ToolInfo();
                gameInfo.Tool.ToolName = toolDetailAdapter.getDetailInfo().macroname;
                gameInfo.Tool.TIDMd5 = toolDetailAdapter.getDetailInfo().macromd5id;
                if (cfgList == null || cfgList.size() <= 0) {
                    IntentUtil.toGameToolListActivity(view.getRxAppCompatActivity(), gameInfo);
                } else {
                    IntentUtil.toModelListActivity(view.getRxAppCompatActivity(), gameInfo);
                }
            }
        }
    }

    @Subscribe
    public void refreshPage(Event.RefreshPageEvent event) {
        // Unlike refreshPage(), this timeout closes the refresh wait dialog only when no response
        // came. Otherwise the RefreshToolDetail reply has closed it.
        hasResponse = false;
        sendMsg2Pc4RefreshPage();
        view.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasResponse) {
                    view.getNetErrView().setVisibility(View.VISIBLE);
                    RefreshWaitDialog.dismissDialog();
                } else {
                    view.getNetErrView().setVisibility(View.GONE);
                }
            }
        }, 20 * 1000);
        RefreshWaitDialog.showDialog(view.getRxAppCompatActivity(), view.getRxAppCompatActivity().getString(R.string.refresh_tip));
    }

    @Subscribe
    public void onImgDownloaded(Event.ImgDownloadEvent imgDownload) {
        ScreenShotWaitDialog.dismissDialog();
        if (imgDownload.isSuccess) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(imgDownload.localPath));
            intent.setData(uri);
            view.getRxAppCompatActivity().sendBroadcast(intent);
            IntentUtil.toGameScreenshotMainActivity(view.getRxAppCompatActivity(), 0);
        } else {
            ToastUtil.showMidToast(view.getRxAppCompatActivity(), "图片下载地址无效");
        }
    }

    @Subscribe
    public void onHxLogined(Event.HxLoginedEvent event) {
        NetworkInfo networkInfo = NetWorkUtil.getNetWorkInfo();
        onNetStateChanged(networkInfo);
    }

    @Override
    public void subscribe() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wraps the already-serialized request as SendMsg inside a WSMsgContent with the token,
     * command type, shared MessageId and receiver. It then serializes that with JsonUtil. The
     * outer MsgTimestamp is taken again and can be later than the inner one.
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

    @Override
    public void stopHeartBeat() {

    }

    @Override
    public void sceenShot(int screenShotType) {
        ScreenShotWaitDialog.showDialog(view.getRxAppCompatActivity(), "");
        sendMsg2Pc4ScreenShot(screenShotType);
    }

    @Override
    public void refreshPage() {
        // The refresh wait dialog is dismissed after 20 s whether or not a response came.
        hasResponse = false;
        // Unlike the event-driven refreshPage, the dialog is shown before the request is sent.
        RefreshWaitDialog.showDialog(view.getRxAppCompatActivity(), view.getRxAppCompatActivity().getString(R.string.refresh_tip));
        sendMsg2Pc4RefreshPage();
        view.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RefreshWaitDialog.dismissDialog();
                if (!hasResponse) {
                    view.getNetErrView().setVisibility(View.VISIBLE);
                } else {
                    view.getNetErrView().setVisibility(View.GONE);
                }
            }
        }, 20 * 1000);
    }

    @Override
    public void restartTool() {

    }

    @Subscribe
    public void onPCQuite(Event.PCExist evnt) {
        IntentUtil.toMainActivity(view.getRxAppCompatActivity());
    }

    @Subscribe
    public void screenShot(Event.ScreenShotEvent event) {
        if (NetWorkUtil.getNetWorkInfo() == null || !NetWorkUtil.getNetWorkInfo().isAvailable()) {
            ToastUtil.showMidToast(view.getRxAppCompatActivity(), "当前网络不可用，请先检查网络！");
            return;
        }
        // The network type is compared as the exact string "WIFI".
        if (NetUtil.GetNetworkType(BaseApplication.getInstance()).equals("WIFI")) {
            sceenShot(event.type);
        } else {
            if (event.type == EScreenShotType.PNG.getIntValue() || event.type == EScreenShotType.LOG_PNG.getIntValue()) {
                sceenShot(event.type);
            } else if (event.type == EScreenShotType.GIF.getIntValue()) {
                boolean isNeedShowDialog = SharedPreUtil.getBoolean(BaseApplication.getInstance(), Constants.SHAREP_IS_NEED_SHOW_WIFI_DIALOG_KEY, true);
                if (isNeedShowDialog) {
                    ScreenShotVideoWifiTipDialog.showDialog(view.getRxAppCompatActivity());
                } else {
                    sceenShot(event.type);
                }
            }
        }
    }

    @Subscribe
    public void screenShotGif(Event.ScreenShotGifEvent event) {
        sceenShot(EScreenShotType.GIF.getIntValue());
    }

    @Override
    public void stopTool() {
        sendMsg2Pc4StopTool();
    }

    @Override
    public void startHeartBeat() {
    }

    /**
     * Builds and sends a HeartBeat request without a tab id and returns it so the caller can read
     * its MessageId. It needs a logged-in user, as every sender built on initRequestInfo does.
     */
    public MessgeContentResponseInfo<BaseRequestData> sendMsg2Pc4HeartBeat() {
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestInfo();
        baseWSSReqInfo.CommandType = EIMCommandId.HeartBeat.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("devlog", "向pc端发送心跳");
        EasemobUserInfo pcEasemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.HeartBeat.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));
        return baseWSSReqInfo;

    }

/**
 * Posted and re-posted by the heartbeat branch of onMsgReceive. When it fires, it only shows the
 * error view and does not close any dialog.
 */
private Runnable heartBeatTimeOutRunnable = new Runnable() {
    @Override
    public void run() {
        //心跳包超时提示网络错误
        view.getNetErrView().setVisibility(View.VISIBLE);
    }
};

    /**
     * Reads the adapter's detail info, which onMsgReceive has just set, so the info is present
     * when it is called from there.
     */
    public void notifyUi() {
        IMResponseInfo imrinfo = toolDetailAdapter.getDetailInfo();
        // Running, running-with-pause and paused states turn the button into a stop button with
        // the restart icon, and close the settings dialog. The tag records which action the button
        // stands for: StopTool here and Setting in the other branch.
        if (imrinfo.macrostatus == EMacroStatus.MACRO_RUN.getValue() || imrinfo.macrostatus == EMacroStatus.MACRO_RUN_WITH_PAUSE.getValue()
                || imrinfo.macrostatus == EMacroStatus.MACRO_PAUSE.getValue()) {
            SettingDialog2.dismissDialog();
            view.getTvSetting().setClickable(true);
            view.getTvSetting().setText(R.string.stop_tool);
            Drawable drawable = view.getTvSetting().getResources().getDrawable(R.drawable.icon_game_restart);
            // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set to
            // its minimum size or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.getTvSetting().setCompoundDrawables(null, drawable, null, null);
            view.getTvSetting().setTag(ESettingBtnType.StopTool.getValue());
        } else {
            view.getTvSetting().setClickable(true);
            Drawable drawable = view.getRxAppCompatActivity().getResources().getDrawable(R.drawable.icon_game_set);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.getTvSetting().setCompoundDrawables(null, drawable, null, null);
            view.getTvSetting().setTag(ESettingBtnType.Setting.getValue());
            view.getTvSetting().setText(R.string.tool_setting);

        }
        // With no macro, the settings dialog is closed and no config is fetched, so cfgList keeps
        // whatever it held before.
        if (imrinfo.macrostatus == EMacroStatus.MACRO_NONE.getValue()) {
            SettingDialog2.dismissDialog();
        } else if (!TextUtils.isEmpty(imrinfo.macromd5id)) {
            try {
                // bindToLifecycle ties the request to the activity, so a response that arrives
                // after the activity is gone is not delivered.
                HttpHelp.toolRunPatternCfg(imrinfo.macromd5id).compose(view.getRxAppCompatActivity().<ResultInfo<ModelListResponseInfo>>bindToLifecycle()).subscribe(new Subscriber<ResultInfo<ModelListResponseInfo>>() {
                    @Override
                    public void onCompleted() {
                        Log.e("devlog", "oncompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("devlog", "onError");
                        if (e instanceof ApiThrowable) {
                            // An ApiThrowable with code 600 restarts the app at LoginActivity, and
                            // the flags clear the task. Any other error is only logged.
                            if (((ApiThrowable) e).code == 600) {
                                Intent intent = new Intent(view.getRxAppCompatActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                view.getRxAppCompatActivity().startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResultInfo<ModelListResponseInfo> resultInfo) {
                        // cfgList is replaced only by a successful response with data, so a failed
                        // fetch leaves the old list in place.
                        if (resultInfo.Success && resultInfo.Data != null) {
                            cfgList = resultInfo.Data.CfgList;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // In the stopped or paused state, a pending start request from the view is cleared before
        // the restart is sent, so each set flag causes only one restart.
        if (imrinfo.macrostatus == EMacroStatus.MACRO_STOP.getValue() || imrinfo.macrostatus == EMacroStatus.MACRO_PAUSE.getValue()) {
            if (view.isNeedStartTool()) {
                view.setNeedStartTool(false);
                sendMsg2Pc4RestartTool();
            }
        }
        // The header becomes visible only here, after the first detail update, and shows the same
        // info the adapter holds.
        view.getToolDetailHeaderview().setVisibility(View.VISIBLE);
        view.getToolDetailHeaderview().setImResponseInfo(imrinfo);
        view.getPhoto();
    }
}
