/*
 * Builds a command message for the logged-in user and sends it over two channels at once.
 * initRequestData fills the common envelope. sendMsg sets the command type and start status, then
 * turns the message into JSON. It sends that JSON as a text message to the user's paired PC
 * account through HxUtil. It then wraps the same JSON with getWsMsgContent and hands it to the
 * shared WebsocketManager. Every step reads the current user from LoginMagaer, so a user must be
 * logged in.
 */
package com.zalrezo.sszs.tools.util;

import android.util.Log;

import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.bean.response.EasemobUserInfo;
import com.zalrezo.sszs.menum.EDirection;
import com.zalrezo.sszs.menum.EIMStatus;
import com.zalrezo.sszs.tools.constants.Constants;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.tools.websocket.bean.MessgeContentResponseInfo;
import com.zalrezo.sszs.tools.websocket.bean.request.BaseRequestData;
import com.zalrezo.sszs.tools.websocket.bean.request.WSMsgContent;

import java.util.UUID;

/**
 * 消息发送工具类
 */

public class SendMsgUtil {
    /**
     * Does nothing when no user is logged in. If toJson throws, both channels receive the empty
     * string.
     */
    public static void sendMsg(int type) {
        if (LoginMagaer.getInstance().getmUserInfo() != null) {
            MessgeContentResponseInfo<BaseRequestData> messgeContentRequestInfo = initRequestData();
            messgeContentRequestInfo.CommandType = type;
            messgeContentRequestInfo.Data.Status = EIMStatus.Start.getValue();
            String baseWSSReqInfoStr = "";
            try {
                baseWSSReqInfoStr = messgeContentRequestInfo.toJson();
            } catch (Exception e) {
                e.printStackTrace();
            }

            EasemobUserInfo easemobUserInfo = LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo;
            Log.e("wulianshu", "通过环信发送消息:" + baseWSSReqInfoStr);
            // Both sends carry the same MessageId, and the websocket copy uses this
            // EasemobUserName as its ReceiveId.
            HxUtil.sendTextMsg(baseWSSReqInfoStr, easemobUserInfo.EasemobUserName);
            String wsMsgContent = getWsMsgContent(baseWSSReqInfoStr, type, messgeContentRequestInfo.MessageId,
                    easemobUserInfo.EasemobUserName);
            WebsocketManager.getInstance().sendMsg(wsMsgContent);
        }
    }

    /**
     * Reads Token without a null check, so callers must first confirm that a user is logged in.
     * Each call produces a new random MessageId and marks the message as a successful request.
     */
    public static MessgeContentResponseInfo<BaseRequestData> initRequestData() {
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

    /**
     * 获取webSocket传递消息的内容
     *
     * @param msg
     * @return
     */
    public static String getWsMsgContent(String msg, int CommandType, String MessageId, String ReceiveId) {
        WSMsgContent wsMsgContent = new WSMsgContent();
        wsMsgContent.AccToken = LoginMagaer.getInstance().getmUserInfo().Token;
        wsMsgContent.CommandType = CommandType;
        wsMsgContent.MessageId = MessageId;
        // This timestamp is taken at wrapping time, so it can be a few milliseconds later than the
        // MsgTimestamp inside msg.
        wsMsgContent.MsgTimestamp = System.currentTimeMillis();
        wsMsgContent.SendMsg = msg;
        wsMsgContent.ReceiveId = ReceiveId;
        return JsonUtil.objectToString(wsMsgContent);
    }
}
