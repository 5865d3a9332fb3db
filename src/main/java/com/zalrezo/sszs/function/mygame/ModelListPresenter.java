/*
 * Loads the run-mode configuration list for the current game's tool over HTTP and shows it in a
 * RecyclerView. When startTool is called, it also sends a StartTool command to the paired PC
 * account. The list, including each item's isChoosed flag, lives in the adapter built by initView,
 * so initView must run before getModelList or startTool. startTool takes the first checked item
 * and sends one command through both the Hx text-message helper and the websocket manager.
 * onMsgReceiver then reads the StartTool reply to close the wait dialog and either open the tool
 * detail screen or show a failure toast. Event callbacks only arrive between subscribe and
 * unsubscribe.
 */
package com.zalrezo.sszs.function.mygame;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.zalrezo.core.http.ApiThrowable;
import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.bean.request.MacroInfo;
import com.zalrezo.sszs.bean.response.EasemobUserInfo;
import com.zalrezo.sszs.bean.response.ModelItemResponseInfo;
import com.zalrezo.sszs.bean.response.ModelListResponseInfo;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.function.login.LoginActivity;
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
import com.zalrezo.sszs.ui.adapter.ModelAdapter;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.zalrezo.util.ToastUtil;
import com.beltato.download.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * 模式列表的presenter
 */
public class ModelListPresenter implements ModelListContract.Presenter {

    /**
     * Created in initView and replaced on every call to it; startTool reads the loaded list and
     * each item's isChoosed flag from here.
     */
    ModelAdapter adapter;
    /**
     * Set by startTool to the first checked item, or null when nothing is checked.
     */
    ModelItemResponseInfo chooseModelInfo;
    /**
     * Supplies the activity, the RecyclerView and the game info that every request and message
     * reads.
     */
    ModelListContract.View view;

    public ModelListPresenter(ModelListContract.View view) {
        this.view = view;
    }

    @Override
    public void initView() {
        // The default LinearLayoutManager lays the list out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getRxActivity());
        view.getRvModel().setLayoutManager(layoutManager);
        adapter = new ModelAdapter();
        view.getRvModel().setAdapter(adapter);
    }

    /**
     * When the PC side exits, the user is sent back to the main activity; this only fires while
     * the presenter is registered on EventBus.
     */
    @Subscribe
    public void onPCQuite(Event.PCExist evnt) {
        IntentUtil.toMainActivity(view.getRxActivity());
    }

    @Override
    public void getModelList() {
        try {
            // The dialog shown here is closed in onError or onNext; an exception thrown while
            // building the request is only printed by the catch below.
            WaitDialog.showDialog(view.getRxActivity());
            // The configs are keyed by the tool's TIDMd5; bindToLifecycle ties the subscription to
            // the activity so callbacks stop once it is destroyed.
            HttpHelp.toolRunPatternCfg(view.getGameInfo().Tool.TIDMd5)
                    .compose(view.getRxActivity().<ResultInfo<ModelListResponseInfo>>bindToLifecycle())
                    .subscribe(new Subscriber<ResultInfo<ModelListResponseInfo>>() {

                        @Override
                        public void onCompleted() {
                            Log.e("wulianshu","oncompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("wulianshu","onError");
                            WaitDialog.dismissDialog();
                            ApiThrowable throwable = (ApiThrowable) e;
                            // Code 600 opens LoginActivity in a cleared new task, so Back cannot
                            // return to this screen.
                            if (throwable.code == 600) {
                                Intent intent = new Intent(view.getRxActivity(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                view.getRxActivity().startActivity(intent);
                            }
                        }

                        @Override
                        public void onNext(ResultInfo<ModelListResponseInfo> resultInfo) {
                            WaitDialog.dismissDialog();
                            if (resultInfo.Success) {
                                // A null Data, a null CfgList or an empty list all lead to the "no
                                // tool config" toast and leave the adapter unchanged.
                                if (resultInfo.Data == null || resultInfo.Data.CfgList == null || resultInfo.Data.CfgList.size() == 0) {
                                    ToastUtil.showMidToast(view.getRxActivity(), "没有工具配置信息");
                                } else {
                                    adapter.setModelList(resultInfo.Data);
                                    // Setting the adapter again makes the RecyclerView rebind to
                                    // the new list.
                                    view.getRvModel().setAdapter(adapter);
                                }
                            } else {
                                ToastUtil.showMidToast(view.getRxActivity(), resultInfo.ErrorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void startTool() {
        WaitDialog.showDialog(view.getRxActivity());
        //查找是否选中
        chooseModelInfo = null;
        if (adapter.getModelList() != null && adapter.getModelList().CfgList != null) {
            for (ModelItemResponseInfo modelItemInfo : adapter.getModelList().CfgList) {
                if (modelItemInfo.isChoosed) {
                    chooseModelInfo = modelItemInfo;
                    break;
                }
            }
        }
        // The command is sent even when nothing is checked; in that case iniurl and ToolDetail go
        // out as empty strings.
        sendMsg4StartTool();
    }
    @Override
    public void subscribe() {
        // Must be paired with unsubscribe, or EventBus keeps delivering events to this presenter.
        EventBus.getDefault().register(this);
    }
    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 启动工具的通知
     */
    public void sendMsg4StartTool() {
        // The envelope comes with a fresh MessageId; its Data is a StartTool request whose id is
        // the game's tabId, and the same MessageId is reused for the websocket copy below.
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestData();
        StartToolRequestData requestData = new StartToolRequestData();
        baseWSSReqInfo.CommandType = EIMCommandId.StartTool.getValue();
        requestData.Status = EIMStatus.Start.getValue();
        requestData.id = view.getGameInfo().tabId;
        MacroInfo macroInfo = new MacroInfo();
        // A missing Game yields empty strings instead of nulls in the macro JSON.
        if (view.getGameInfo().Game != null) {
            macroInfo.GameDetailUrl = view.getGameInfo().Game.GameDetailUrl;
            macroInfo.GameIconUrl = view.getGameInfo().Game.GameIconUrl;
            macroInfo.GameName = view.getGameInfo().GameName;
        } else {
            macroInfo.GameDetailUrl = "";
            macroInfo.GameIconUrl = "";
            macroInfo.GameName = "";
        }
        if (view.getGameInfo().Tool != null && view.getGameInfo().Game != null) {
            // The URL needs both the game sign and the tool TIDMd5, e.g. sign "abc" and TIDMd5
            // "f00" give ".../Scripts/abc/=f00.qmn"; if either object is absent, it is empty.
            macroInfo.MacroUrl = "sguozs://www.toolhost.example/Scripts/" + view.getGameInfo().Game.GameSign + "/=" + view.getGameInfo().Tool.TIDMd5 + ".qmn";
        } else {
            macroInfo.MacroUrl = "";
        }
        // The side type is always "right".
        macroInfo.SideType = "right";
        if (view.getGameInfo().Tool != null) {
            macroInfo.ToolName = view.getGameInfo().Tool.ToolName;
            macroInfo.TidMD5 = view.getGameInfo().Tool.TIDMd5;
        } else {
            macroInfo.ToolName = "";
            macroInfo.TidMD5 = "";
        }
        // The chosen config supplies both the ini file URL sent to the PC and the tool description
        // in the macro info.
        if(chooseModelInfo !=null){
            macroInfo.ToolDetail =chooseModelInfo.CfgExplan;
            requestData.iniurl = chooseModelInfo.CfgFileUrl;
        }else{
            requestData.iniurl = "";
            macroInfo.ToolDetail = "";
        }
        // The macro info is serialised without HTML escaping and then URL-encoded as UTF-8, so it
        // travels as one plain string field inside the outer JSON; if encoding fails, it falls
        // back to an empty string.
        String macroInfoJson = JsonUtil.objectToStringDisableHtmlEscaping(macroInfo);
        try {
            requestData.macroinfo = URLEncoder.encode(macroInfoJson, "utf-8");
        } catch (UnsupportedEncodingException e) {
            requestData.macroinfo = "";
            e.printStackTrace();
        }
        baseWSSReqInfo.Data = requestData;

        // If serialisation throws, an empty content string is still sent on both channels.
        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receiver is the PC's Easemob user name from the logged-in user info; the same
        // content goes out once as an Hx text message and once wrapped for the websocket.
        EasemobUserInfo pcEasemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        android.util.Log.e("wulianshu","通过环信发送消息:"+baseWSSReqInfo.MessageId);
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.StartTool.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));
    }

    /**
     * Fills the envelope fields common to every request: the access token, Success 1 with
     * ErrorCode 0, the shared key, a random UUID as MessageId, the current time and the request
     * direction.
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
        return baseWSSReqInfo;
    }

    /**
     * Wraps the already serialised message as the SendMsg string of an outer JSON with its own
     * timestamp and the receiver id, so the payload is JSON nested inside JSON.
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
     * Only StartTool replies with a non-empty Data list are handled, and only the first entry's
     * code decides: 200 opens the tool detail for tabId; 300 and 400 show the same failure toast;
     * any other code changes nothing.
     */
    @Subscribe
    public void onMsgReceiver(Event.IMMsgEvent msgEvent) {
        if (msgEvent.msgInfo != null
                && msgEvent.msgInfo.CommandType == EIMCommandId.StartTool.getValue()
                && msgEvent.msgInfo.Data != null
                && msgEvent.msgInfo.Data.size() > 0) {
            if (msgEvent.msgInfo.Data.get(0).code == 200) {
                WaitDialog.dismissDialog();
                IntentUtil.toToolDetailActivity(view.getRxActivity(), view.getGameInfo().tabId, true, false);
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
