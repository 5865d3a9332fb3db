/*
 * Presenter for the "my game" list. It fills a vertical RecyclerView from the view's group data. A
 * click sends an AddTab request for the item to the user's PC account, and the reply comes back
 * through EventBus to onMsgReceived. An AddTab reply with a non-negative tab id either opens the
 * tool detail screen at once or, when the item has a Tool, sends StartTool first and opens that
 * screen on its reply. The state is carried between calls by currentClickGameInfo and the static
 * isResponse flag. subscribe must run before replies can arrive.
 */
package com.zalrezo.sszs.function.mygame;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.bean.request.MacroInfo;
import com.zalrezo.sszs.bean.response.EasemobUserInfo;
import com.zalrezo.sszs.bean.response.GameDetailInfo;
import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.sszs.listener.OnItemClickListener;
import com.zalrezo.sszs.menum.EDirection;
import com.zalrezo.sszs.menum.EIMCommandId;
import com.zalrezo.sszs.menum.EIMStatus;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.HxUtil;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.tools.websocket.bean.MessgeContentResponseInfo;
import com.zalrezo.sszs.tools.websocket.bean.request.BaseRequestData;
import com.zalrezo.sszs.tools.websocket.bean.request.OpenAGameRequestData;
import com.zalrezo.sszs.tools.websocket.bean.request.StartToolRequestData;
import com.zalrezo.sszs.tools.websocket.bean.request.WSMsgContent;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.zalrezo.sszs.ui.adapter.MyGameAdapter;
import com.zalrezo.sszs.widget.dialog.OpenMyGameFailedTipDialog;
import com.zalrezo.sszs.widget.dialog.WaitDialogWithTitle;
import com.zalrezo.sszs.widget.recyclerview.RecyclerViewItemDecoration;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGameFragmentPresenter implements MyGameFragmentContract.Presenter {

    /**
     * Supplies the activity, the RecyclerView and the list data; set once in the constructor and
     * read by every method.
     */
    MyGameFragmentContract.View view;

   MyGameAdapter adapter;

    /**
     * The item clicked last. Replies are applied to whatever item this holds when they arrive, and
     * while it is null every reply is ignored.
     */
    GameInfo currentClickGameInfo;

    /**
     * Holds the first element of the latest AddTab reply; tabId and game_sign below are copied
     * from it.
     */
    IMResponseInfo imResponseInfo;

    private Handler handler;

    private int tabId;

    private String game_sign;

    /**
     * Static, so the flag is shared by every presenter instance. Sending StartTool clears it, and
     * the first StartTool reply with data sets it. Any other StartTool reply, such as one to a
     * request of the tool detail screen, is ignored.
     */
    private static boolean isResponse = false;

    public MyGameFragmentPresenter(MyGameFragmentContract.View view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // The no-argument Handler binds to the calling thread's Looper, so initData must run on a
        // thread that has one, such as the main thread.
        handler = new Handler();
        adapter = new MyGameAdapter();
        // The adapter shares the view's group data, and clicks index into its value list by
        // adapter position.
        this.adapter.setGroupItemInfo(view.getGroupItemInfo());
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getRxActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClicked(View itemView, final int position) {
                // A new click awaits no StartTool reply until it sends StartTool itself.
                isResponse = true;
                GameInfo gameInfo = adapter.getGroupItemInfo().value.get(position);
                Log.e("wulianshu","1");
                currentClickGameInfo=gameInfo;
                Log.e("wulianshu","1");
                // With no Id, one is derived as the MD5 of PlatformUrl + UserAccount +
                // Description, where a missing Description counts as "". For example, PlatformUrl
                // "u", account "a" and no description hash "ua". The result is written back to the
                // item, so later clicks reuse it.
                if (TextUtils.isEmpty(gameInfo.Id)) {
                    Log.e("wulianshu","2");
                    String description="";
                    if (!TextUtils.isEmpty(gameInfo.Description)){
                        Log.e("wulianshu","3");
                        description=gameInfo.Description;
                    }
                    gameInfo.Id = MD5Util.MD5(gameInfo.Platform.PlatformUrl + gameInfo.UserAccount + description);
                    Log.e("wulianshu","4");
                }
                // The wait dialog stays up until reply handling dismisses it or opens another
                // screen.
                WaitDialogWithTitle.showDialog(view.getRxActivity(),"正在打开页面,请稍后");
                Log.e("wulianshu","5");
             Map<String,String> map=new HashMap<>();
                Log.e("wulianshu","6");
                // The analytics event records the click position as a string, together with the
                // game name.
                map.put("顺序",""+position);
                map.put("名称",gameInfo.GameName);
                TCAgent.onEvent(view.getRxActivity(),"我的游戏列表Item","",map);
                Log.e("wulianshu","7");
                // The item Id travels as the request's accboxid.
                sendMsgAddTab(gameInfo.Id);
                Log.e("wulianshu","8");
            }
        });
        view.getRvMyGame().setLayoutManager(layoutManager);

        Log.e("wulianshu","9");
        // The 1dp divider size is converted to pixels for the current screen density.
        RecyclerViewItemDecoration itemDecoration = new RecyclerViewItemDecoration(0,
                Color.parseColor("#eeeeee"), ScreenUtil.dip2px(view.getRxActivity(), 1), 0, 0);

        Log.e("wulianshu","10");
        view.getRvMyGame().addItemDecoration(itemDecoration);
        Log.e("wulianshu","11");
        view.getRvMyGame().setAdapter(adapter);
        Log.e("wulianshu","12");

    }


    @Override
    public void subscribe() {
        // Starts delivery of IM replies to onMsgReceived. EventBus throws if the same object is
        // registered twice, so each call must be paired with unsubscribe.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }


    //发送启动游戏命令
    public void sendMsgAddTab(String accBoxId) {
        // Builds the AddTab envelope with status Start around the box id. The same JSON is sent
        // twice: as an IM text message and wrapped for the websocket, both with one MessageId.
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestData();
        baseWSSReqInfo.CommandType = EIMCommandId.AddTab.getValue();
        OpenAGameRequestData requestData = new OpenAGameRequestData();
        requestData.Status = EIMStatus.Start.getValue();
        requestData.accboxid=accBoxId;
        baseWSSReqInfo.Data = requestData;

        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs a logged-in user that has a PC IM account, because that account's EasemobUserName
        // is the receiver on both channels.
        EasemobUserInfo pcEasemobUserInfo=LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        Log.e("wulianshu","通过环信发送消息:"+baseWSSReqInfo.MessageId);
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.AddTab.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));

    }


    /**
     * Fills the envelope fields that every request shares: token, Success 1, ErrorCode 0, key and
     * direction Req. Each call gets a fresh random UUID as MessageId and the current time in
     * milliseconds.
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
     * Wraps the already serialized request as the SendMsg string inside a second JSON object. This
     * object carries the routing fields the websocket needs, and its MessageId matches the inner
     * envelope.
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
     * Runs on the main thread because handling shows and dismisses dialogs and starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceived(Event.IMMsgEvent msgEvent) {
        try {
            if (msgEvent.msgInfo == null) {
                return;
            }

            Log.e("wulianshu", "12");
            // Only AddTab and StartTool replies are handled, and only once a click has set
            // currentClickGameInfo. Any other command falls through with no effect.
            if (msgEvent.msgInfo.CommandType == EIMCommandId.AddTab.getValue() && currentClickGameInfo != null) {
                if (msgEvent.msgInfo.Data == null) {
                    return;
                }
                Log.e("wulianshu","13");
                // Only the first element of Data is used; an empty list makes get(0) throw, and
                // the catch at the end then dismisses the wait dialog.
                imResponseInfo = msgEvent.msgInfo.Data.get(0);
                Log.e("wulianshu","14");
                tabId = imResponseInfo.id;
                Log.e("wulianshu","15");
                game_sign = imResponseInfo.game_sign;
                    //设置下id
                currentClickGameInfo.tabId = tabId;
                Log.e("wulianshu","16");
                // A tab id of -1 blanks the game sign and swaps the wait dialog for the failure
                // tip. Ids below -1 only dismiss the wait dialog.
                if (currentClickGameInfo.tabId == -1) {
                    Log.e("wulianshu","17");
                    if (currentClickGameInfo.Game == null) {
                        Log.e("wulianshu","18");
                        currentClickGameInfo.Game = new GameDetailInfo();
                    }
                    currentClickGameInfo.Game.GameSign = "";
                    Log.e("wulianshu","19");
                    WaitDialogWithTitle.dismissDialog();
                    OpenMyGameFailedTipDialog.showDialog(view.getRxActivity());

                } else if (currentClickGameInfo.tabId >= 0) {

                    Log.e("wulianshu","20");
                    // Without a Tool the tool detail screen opens at once. With a Tool a second
                    // round trip (StartTool) comes first.
                    if (currentClickGameInfo.Tool == null) {
                        Log.e("wulianshu","21");
                        IntentUtil.toToolDetailActivity(view.getRxActivity(), currentClickGameInfo.tabId , false, true);
                    } else {
                        sendMsg4StartTool();
                    }
                } else {
                    WaitDialogWithTitle.dismissDialog();
                }
            }else if (msgEvent.msgInfo.CommandType == EIMCommandId.StartTool.getValue() && currentClickGameInfo != null) {

                Log.e("wulianshu","22");
                if (msgEvent.msgInfo.Data == null || msgEvent.msgInfo.Data.size() <= 0) {
                    return;
                }

                // Each request goes out on both the IM channel and the websocket. Only the first
                // StartTool reply to this page's request is acted on.
                if (isResponse) {
                    return;
                }

                isResponse = true;

                Log.e("wulianshu","23");
                // Code 200 opens the tool detail screen. Codes 300 and 400 show the same toast and
                // then open the same screen.
                if (msgEvent.msgInfo.Data.get(0).code==200) {
                    Log.e("wulianshu","24");
                    WaitDialogWithTitle.dismissDialog();
                    Log.e("wulianshu","wulianshu28");


                    IntentUtil.toToolDetailActivity(view.getRxActivity(), currentClickGameInfo.tabId , false, true);

                }else  if (msgEvent.msgInfo.Data.get(0).code==300) {
                    Log.e("wulianshu","25");
                    WaitDialogWithTitle.dismissDialog();
                    ToastUtil.showMidToast(view.getRxActivity(),"切换模式失败，建议稍后重试或者直接启动");
                    IntentUtil.toToolDetailActivity(view.getRxActivity(), currentClickGameInfo.tabId , false, true);

                }else  if (msgEvent.msgInfo.Data.get(0).code==400) {
                    Log.e("wulianshu","26");
                    WaitDialogWithTitle.dismissDialog();
                    ToastUtil.showMidToast(view.getRxActivity(),"切换模式失败，建议稍后重试或者直接启动");
                    IntentUtil.toToolDetailActivity(view.getRxActivity(), currentClickGameInfo.tabId , false, true);

                }
            }
        } catch (Exception e) {
            Log.e("wulianshu","27");
            e.printStackTrace();
            WaitDialogWithTitle.dismissDialog();
        }
    }

    public void sendMsg4StartTool() {
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestData();
        StartToolRequestData requestData = new StartToolRequestData();
        baseWSSReqInfo.CommandType = EIMCommandId.StartTool.getValue();
        // Only the reply to this request is acted on.
        isResponse = false;
        requestData.Status = EIMStatus.Start.getValue();
        // The StartTool id is the tab id taken from the AddTab reply.
        requestData.id = currentClickGameInfo.tabId;
        MacroInfo macroInfo = new MacroInfo();
        // Without Game details, the URL and name fields are sent as empty strings.
        if (currentClickGameInfo.Game != null) {
            macroInfo.GameDetailUrl = currentClickGameInfo.Game.GameDetailUrl;
            macroInfo.GameIconUrl = currentClickGameInfo.Game.GameIconUrl;
            macroInfo.GameName = currentClickGameInfo.GameName;
        } else {
            macroInfo.GameDetailUrl = "";
            macroInfo.GameIconUrl = "";
            macroInfo.GameName = "";
        }
        // MacroUrl is built only when both Tool and Game exist. For example, GameSign "g" and
        // TIDMd5 "t" give a path ending in "/Scripts/g/=t.qmn".
        if (currentClickGameInfo.Tool != null && currentClickGameInfo.Game != null) {
            macroInfo.MacroUrl = "sguozs://www.sguo.com/Scripts/" + currentClickGameInfo.Game.GameSign + "/" + "=" + currentClickGameInfo.Tool.TIDMd5 + ".qmn";
        } else {
            macroInfo.MacroUrl = "";
        }
        macroInfo.SideType = "right";
        if (currentClickGameInfo.Tool != null) {
            macroInfo.ToolName = currentClickGameInfo.Tool.ToolName;
            macroInfo.TidMD5 = currentClickGameInfo.Tool.TIDMd5;
        } else {
            macroInfo.ToolName = "";
            macroInfo.TidMD5 = "";
        }
        requestData.iniurl = "";//目前置空
        macroInfo.ToolDetail = "";//目前置空
        // Without HTML escaping, characters such as "=" stay literal in the JSON. URL encoding
        // then turns "=" into "%3D" and spaces into "+".
        String macroInfoJson = JsonUtil.objectToStringDisableHtmlEscaping(macroInfo);
        try {
            requestData.macroinfo = URLEncoder.encode(macroInfoJson, "utf-8");
        } catch (UnsupportedEncodingException e) {
            requestData.macroinfo = "";
            e.printStackTrace();
        }
        baseWSSReqInfo.Data = requestData;

        String content = "";
        try {
            content = baseWSSReqInfo.toJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent over both channels with one MessageId, like AddTab; isResponse makes onMsgReceived
        // act on only the first StartTool reply.
        EasemobUserInfo pcEasemobUserInfo=LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
        Log.e("wulianshu","通过环信发送消息:"+baseWSSReqInfo.MessageId);
        HxUtil.sendTextMsg(content, pcEasemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(content, EIMCommandId.StartTool.getValue(), baseWSSReqInfo.MessageId, pcEasemobUserInfo.EasemobUserName));

    }
}
