/*
 * Runs the add-game-account screen: it sets up the address and group-name inputs, loads the user's
 * groups, checks the form and uploads one account per save. getAllGroup fills groupItemInfos and
 * allGroupName. uploadGameInfo reads them to decide whether the typed group name reuses an
 * existing groupid or creates a new one, and a successful save adds any new group back into both
 * lists. After a save the presenter announces it over HxUtil and the websocket, then posts
 * AddMyGameSuccessEvent on the bus. subscribe must have run for mainGameListChanged to receive
 * game-list changes, and unsubscribe ends that registration.
 */
package com.zalrezo.sszs.function.mygame;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.zalrezo.core.http.ApiThrowable;
import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.request.UploadGameRequestInfo;
import com.zalrezo.sszs.bean.response.EasemobUserInfo;
import com.zalrezo.sszs.bean.response.GroupItemInfo;
import com.zalrezo.sszs.bean.response.GroupListInfo;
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
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.tools.websocket.bean.MessgeContentResponseInfo;
import com.zalrezo.sszs.tools.websocket.bean.request.BaseRequestData;
import com.zalrezo.sszs.tools.websocket.bean.request.WSMsgContent;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;
import com.beltato.download.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

public class AddGameAccountPresenter implements AddGameAccountContract.Presenter
{
    /**
     * Set once in the constructor; every method reaches widgets and the hosting activity through
     * it.
     */
    AddGameAccountContract.View view;

    public AddGameAccountPresenter(AddGameAccountContract.View view)
    {
        this.view = view;
    }

    /**
     * The back button finishes the activity. The address input is one line, ellipsized at the end,
     * and suggests the taburl of each known tab. Group names are limited to 18 characters.
     */
    @Override
    public void initView()
    {
        view.getToolbar().setOnBackClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                view.getRxActivity().finish();
            }
        });
        view.getToolbar().setTitle("添加账号");
        view.getToolbar().setRightMenuVisibility(View.GONE);
        view.getEditSpinnerTabUrl().getEditText().setLines(1);
        view.getEditSpinnerTabUrl().getEditText().setEllipsize(TextUtils.TruncateAt.END);
        view.getEditSpinnerTabUrl().
                setHint(view.getRxActivity().getString(R.string.account_address_notice));
        view.getEditSpinnerTabUrl().getEditText().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view.getEditSpinnerTabUrl().getEditText().setHintTextColor(Color.parseColor("#959595"));
        view.getEditSpinnerTabUrl().getEditText().setTextColor(Color.parseColor("#959595"));

        // A null or empty tab list leaves the address suggestions empty rather than failing.
        List<String> data = new ArrayList<>();
        if (view.getTabList() != null && view.getTabList().size() > 0) {
            for (IMResponseInfo temp : view.getTabList()) {
                data.add(temp.taburl);
            }
        }

        view.getEditSpinnerTabUrl().setItemData(data);
        view.getEditSpinnerTabUrl().setMaxLine(2);

        view.getEditSpinnerGroupName().getEditText().setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so only one message
     * shows per tap. The address is given a scheme and checked with getIsUrlMatch before any
     * emptiness check runs.
     */
    @Override
    public void uploadGameInfo()
    {
        String platformUrl = view.getEditSpinnerTabUrl().getText().toString().trim();
        //没有协议头时补上http://
        String lowerUrl = platformUrl.toLowerCase();
        if (!(lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://"))) {
            platformUrl = "http://" + view.getEditSpinnerTabUrl().getText().toString().trim();
        }

        if (!view.getIsUrlMatch(platformUrl)) {
            ToastUtil.showMidToast(view.getRxActivity(), "输入的地址为无效地址");
            return;
        }

        if (TextUtils.isEmpty(view.getEditSpinnerGroupName().getText().toString().trim())) {
            ToastUtil.showMidToast(view.getRxActivity(), "请输入分组名");
            return;
        }

        if (TextUtils.isEmpty(view.getEditSpinnerTabUrl().getText().toString().trim())) {
            ToastUtil.showMidToast(view.getRxActivity(), "请输入游戏地址");
            return;
        }

        if (TextUtils.isEmpty(view.getEtGameAccount().getText().toString().trim())) {
            ToastUtil.showMidToast(view.getRxActivity(), "请输入游戏账号");
            return;
        }

        // The length is counted on trimmed text: 24 characters pass and 25 are rejected.
        if (view.getEtGameAccount().getText().toString().trim().length() > 24) {
            ToastUtil.showMidToast(view.getRxActivity(), "游戏账号最多24个字符");
            return;
        }

        if (TextUtils.isEmpty(view.getEtGameName().getText().toString().trim())) {
            ToastUtil.showMidToast(view.getRxActivity(), "请输入游戏名称");
            return;
        }

        if (TextUtils.isEmpty(view.getEtGamePassword().getText().toString().trim())) {
            ToastUtil.showMidToast(view.getRxActivity(), "请输入游戏密码");
            return;
        }

        // The same request object is reused for every save, so each field is overwritten here. The
        // token comes from the logged-in user's info.
        uploadGameRequestInfo.Token = LoginMagaer.getInstance().getmUserInfo().Token;
        // The game name is sent as both GameName and PlatformName. The stored values are
        // untrimmed, although the checks above used trimmed text.
        uploadGameRequestInfo.GameName = view.getEtGameName().getText().toString();
        uploadGameRequestInfo.PlatformUrl = platformUrl;
        uploadGameRequestInfo.PlatformName = view.getEtGameName().getText().toString();
        uploadGameRequestInfo.UserAccount = view.getEtGameAccount().getText().toString();
        uploadGameRequestInfo.UserPwd = view.getEtGamePassword().getText().toString();
        uploadGameRequestInfo.Description = view.getEtAccountRemark().getText().toString();
        // The ID is the MD5 of platform URL, account and remark joined in that order, so the same
        // three values always give the same ID.
        uploadGameRequestInfo.ID = MD5Util.MD5(uploadGameRequestInfo.PlatformUrl + view.getEtGameAccount().getText().
                toString() + view.getEtAccountRemark().getText().toString());
        uploadGameRequestInfo.GroupName = view.getEditSpinnerGroupName().getText().toString();

        // A group is matched by exact, case-sensitive name and reuses its groupid with isNewGroup
        // 0. If no group list was loaded, a random UUID marks a new group. The id of the previous
        // save is cleared first, so a name that matches none gets a new id below.
        uploadGameRequestInfo.GroupId = "";
        if (groupItemInfos != null && groupItemInfos.size() > 0) {
            for (GroupItemInfo item : groupItemInfos) {
                if (item.name.equals(uploadGameRequestInfo.GroupName)) {
                    uploadGameRequestInfo.GroupId = item.groupid;
                    uploadGameRequestInfo.isNewGroup = 0;
                    break;
                }
            }
        } else {
            uploadGameRequestInfo.GroupId = UUID.randomUUID().toString();
            uploadGameRequestInfo.isNewGroup = 1;
        }

        if (TextUtils.isEmpty(uploadGameRequestInfo.GroupId)) {
            uploadGameRequestInfo.GroupId = UUID.randomUUID().toString();
            uploadGameRequestInfo.isNewGroup = 1;
        }

        // Every upload is marked as default with isDefault 1.
        uploadGameRequestInfo.isDefault = 1;

        // The wait dialog is shown before the request, and each of onCompleted, onError and onNext
        // dismisses it. bindToLifecycle ties the subscription to the activity's lifecycle.
        try {
            WaitDialog.showDialog(view.getRxActivity());
            HttpHelp.uploadUserAccountBox(uploadGameRequestInfo).
                    compose(view.getRxActivity().<ResultInfo<GroupListInfo>>bindToLifecycle()).subscribe(
                    new Subscriber<ResultInfo<GroupListInfo>>()
                    {
                        @Override
                        public void onCompleted()
                        {
                            WaitDialog.dismissDialog();
                            Log.e("AddGameAccount", "oncomplete");
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            Log.e("AddGameAccount", "onErr");
                            WaitDialog.dismissDialog();
                            // Every error but 600 is told, so the account is not taken as saved.
                            if (!(e instanceof ApiThrowable) || ((ApiThrowable) e).code != 600)
                            {
                                ToastUtil.showMidToast(view.getRxActivity(), "账号保存失败");
                            }
                            if (e instanceof ApiThrowable)
                            {
                                ApiThrowable mApiThrowable = (ApiThrowable) e;
                                switch (mApiThrowable.code)
                                {
                                    // Code 600 sends the user to login and clears the task.
                                    case 600:
                                        Intent loginIntent = new Intent(view.getRxActivity(),
                                                LoginActivity.class);
                                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        view.getRxActivity().startActivity(loginIntent);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onNext(ResultInfo<GroupListInfo> resultInfo)
                        {
                            WaitDialog.dismissDialog();
                            // On success every field except the group name is cleared, so the next
                            // account goes into the same group unless the user changes it.
                            if (resultInfo.Success) {
                                sendMsg4AddMyGameAccount();

                                ToastUtil.showMidToast(view.getRxActivity(), "账号已保存！可继续添加");

                                view.getEditSpinnerTabUrl().getEditText().setText("");
                                view.getEtAccountRemark().setText("");
                                view.getEtGameAccount().setText("");
                                view.getEtGameName().setText("");
                                view.getEtGamePassword().setText("");

                                // A newly created group is put first in the suggestions and in
                                // the list the matching reads, so it is found again without
                                // reloading the groups.
                                if (uploadGameRequestInfo.isNewGroup == 1) {
                                    GroupItemInfo newGroup = new GroupItemInfo();
                                    newGroup.groupid = uploadGameRequestInfo.GroupId;
                                    newGroup.name = uploadGameRequestInfo.GroupName;
                                    if (groupItemInfos == null) {
                                        groupItemInfos = new ArrayList<>();
                                    }
                                    groupItemInfos.add(0, newGroup);
                                    allGroupName.add(0, uploadGameRequestInfo.GroupName);
                                    view.getEditSpinnerGroupName().setItemData(allGroupName);
                                }

                                EventBus.getDefault().post(new Event.AddMyGameSuccessEvent());
                            } else {
                                // When the server reports failure, its own error message is shown
                                // and the form is left as it is.
                                ToastUtil.showMidToast(view.getRxActivity(),
                                        resultInfo.ErrorMessage);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing the request are only printed. The
            // wait dialog is not dismissed on this path.
            e.printStackTrace();
        }
    }

    //发送添加我的游戏的消息
    public void sendMsg4AddMyGameAccount()
    {
        // Builds an AddMyGame request with Start status and serializes it once. The same JSON goes
        // to the PC Easemob user name through HxUtil and, wrapped in a WSMsgContent, over the
        // websocket, and both carry the same MessageId. If toJson throws, an empty string is sent.
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo = initRequestData();
        baseWSSReqInfo.CommandType = EIMCommandId.AddMyGame.getValue();
        baseWSSReqInfo.Data.Status = EIMStatus.Start.getValue();

        String sendMsg = "";
        try
        {
            sendMsg = baseWSSReqInfo.toJson();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        EasemobUserInfo easemobUserInfo = LoginMagaer.getInstance().getmUserInfo().
                pcEasemobUserInfo;
        android.util.Log.e("AddGameAccount", "通过环信发送消息:" + baseWSSReqInfo.MessageId);
        HxUtil.sendTextMsg(sendMsg, easemobUserInfo.EasemobUserName);
        WebsocketManager.getInstance().sendMsg(getWsMsgContent(sendMsg,
                EIMCommandId.AddMyGame.getValue(), baseWSSReqInfo.MessageId,
                easemobUserInfo.EasemobUserName));
    }

    /**
     * Fills the common envelope: the user's token, Success 1, ErrorCode 0, the shared key, a fresh
     * random MessageId, the current time and the request direction. Data starts as an empty
     * BaseRequestData for the caller to fill in.
     */
    private MessgeContentResponseInfo<BaseRequestData> initRequestData()
    {
        MessgeContentResponseInfo<BaseRequestData> baseWSSReqInfo =
                new MessgeContentResponseInfo<>();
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

    /**
     * Wraps an already serialized message for the websocket. The timestamp is read again here, so
     * it can differ from the inner message's MsgTimestamp.
     */
    private String getWsMsgContent(String msg, int commandType, String MessageId, String receiveId)
    {
        WSMsgContent wsMsgContent = new WSMsgContent();
        wsMsgContent.AccToken = LoginMagaer.getInstance().getmUserInfo().Token;
        wsMsgContent.CommandType = commandType;
        wsMsgContent.MessageId = MessageId;
        wsMsgContent.MsgTimestamp = System.currentTimeMillis();
        wsMsgContent.SendMsg = msg;
        wsMsgContent.ReceiveId = receiveId;
        return JsonUtil.objectToString(wsMsgContent);
    }

    /**
     * Registers this object with the default EventBus so mainGameListChanged is called.
     */
    @Override
    public void subscribe()
    {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unsubscribe()
    {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the name of the last group whose isDefault is 1. It stays empty if getAllGroup finds
     * none.
     */
    String defaultGroupName = "";
    /**
     * A single instance shared by all saves, so isNewGroup and GroupId always reflect the latest
     * upload when onNext reads them.
     */
    UploadGameRequestInfo uploadGameRequestInfo = new UploadGameRequestInfo();

    /**
     * Null until getAllGroup succeeds. It is then replaced by the server's list and grows at the
     * front with each newly created group.
     */
    List<GroupItemInfo> groupItemInfos;

    /**
     * Names shown as group suggestions, in server order with new groups put first. getAllGroup
     * appends to it without clearing it first.
     */
    List<String> allGroupName = new ArrayList<>();
    /**
     * Loads the user's groups, then sets up the group input and fills in the default group. Codes
     * 600 and 603 send the user to login on a cleared task, and other errors are only logged.
     */
    @Override
    public void getAllGroup()
    {
        try {
            HttpHelp.getAllGroup(LoginMagaer.getInstance().getmUserInfo().Token).
                    compose(view.getRxActivity().<ResultInfo<GroupListInfo>>bindToLifecycle()).
                    subscribe(new Subscriber<ResultInfo<GroupListInfo>>()
                    {
                        @Override
                        public void onCompleted()
                        {
                            Log.e("AddGameAccount", "oncompleted");
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            Log.e("AddGameAccount", "onErr");
                            if (e instanceof ApiThrowable)
                            {
                                ApiThrowable mApiThrowable = (ApiThrowable) e;
                                switch (mApiThrowable.code)
                                {
                                    case 603:
                                    case 600:
                                        Intent i = new Intent(view.getRxActivity(),
                                                LoginActivity.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        view.getRxActivity().startActivity(i);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onNext(ResultInfo<GroupListInfo> resultInfo)
                        {
                            if (resultInfo.Success) {
                                groupItemInfos = resultInfo.Data.Group;
                                view.getEditSpinnerGroupName();
                                view.getEditSpinnerGroupName().getEditText().setLines(1);
                                view.getEditSpinnerGroupName().getEditText().setEllipsize(TextUtils.TruncateAt.END);
                                view.getEditSpinnerGroupName().
                                        setHint(view.getRxActivity().getString(R.string.account_group_notice));
                                view.getEditSpinnerGroupName().getEditText().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                view.getEditSpinnerGroupName().getEditText().setHintTextColor(Color.parseColor("#959595"));
                                view.getEditSpinnerGroupName().getEditText().setTextColor(Color.parseColor("#959595"));

                                // If several groups have isDefault 1, the last one wins. For
                                // example, with A and B both marked as default, B is filled in.
                                if (groupItemInfos != null && groupItemInfos.size() > 0) {
                                    for (GroupItemInfo temp : groupItemInfos) {
                                        if (temp.isDefault == 1) {
                                            defaultGroupName = temp.name;
                                        }
                                        allGroupName.add(temp.name);
                                    }
                                }

                                view.getEditSpinnerGroupName().setItemData(allGroupName);
                                view.getEditSpinnerGroupName().setMaxLine(2);
                                // Pre-fills the default group name, or empty text when no group is
                                // marked as default.
                                view.getEditSpinnerGroupName().getEditText().setText(defaultGroupName);
                            } else {
                                ToastUtil.showMidToast(view.getRxActivity(), resultInfo.ErrorMessage);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the view's tab list with the event's game list and rebuilds the address suggestions
     * the same way initView does.
     */
    @Subscribe
    public void mainGameListChanged(Event.MainGameListChangedEvent e)
    {
        view.setTabList(e.gameList);
        List<String> data = new ArrayList<>();
        if (view.getTabList() != null && view.getTabList().size() > 0) {
            for (IMResponseInfo temp : view.getTabList()) {
                data.add(temp.taburl);
            }
        }

        view.getEditSpinnerTabUrl().setItemData(data);
        view.getEditSpinnerTabUrl().setMaxLine(2);
    }
}
