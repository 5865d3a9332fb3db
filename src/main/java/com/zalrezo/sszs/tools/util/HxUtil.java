/*
 * Logs the current app user into the Hyphenate chat service and wraps a few client calls.
 * loginHuanXin reads the account from LoginMagaer's user info, initialises Hx with the configured
 * app key, logs out any earlier session, attaches a connection listener and then logs in. Only a
 * successful login registers HXReceiverMsgManager's message listener and posts an HxLoginedEvent.
 * The other methods report login and connection state and send a one-to-one text message.
 */
package com.zalrezo.sszs.tools.util;

import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.hx.Hx;
import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.util.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.greenrobot.eventbus.EventBus;

public class HxUtil
{

    public static void loginHuanXin()
    {
        // Login is abandoned with a toast when there is no user info, no Easemob info, or an empty
        // user name. The password is not checked here.
        if (LoginMagaer.getInstance().getmUserInfo() == null || LoginMagaer.getInstance().getmUserInfo().easemobUserInfo == null || TextUtils
                .isEmpty(LoginMagaer.getInstance().getmUserInfo().easemobUserInfo.EasemobUserName))
        {
            ToastUtil.showMidToast(BaseApplication.getInstance(), "获取环信账号失败");
            return;
        }

        Hx.getInstance().init(BaseApplication.getInstance(), LoginMagaer.getInstance().getmUserInfo().Config.AppKey);
        // An earlier session is closed first, so the login below starts from a logged-out client.
        if (Hx.getInstance().isLoginedBefor())
        {
            Hx.getInstance().logout();
        }

        //环信状态监听，监听到在别处登录则弹窗提示下线
        Hx.getInstance().addConnectListener(new EMConnectionListener()
        {
            @Override
            public void onConnected()
            {
            }

            @Override
            public void onDisconnected(int i)
            {

                // Only disconnect code 206 leads to action, which is posting
                // HxLoginAnotherDeviceEvent. Code 207 is matched but its branch is empty, and all
                // other codes are ignored.
                if (i == 207)//207代表账号已经移除
                {

                }
                else if (i == 206)
                {
                    EventBus.getDefault().post(new Event.HxLoginAnotherDeviceEvent());
                }
            }
        });

        // A login failure is only logged, so callers learn of success solely through
        // HxLoginedEvent.
        Hx.getInstance().login(LoginMagaer.getInstance().getmUserInfo().easemobUserInfo.EasemobUserName,
                LoginMagaer.getInstance().getmUserInfo().easemobUserInfo.EasemobUserPassword, new EMCallBack()
                {
                    //回调
                    @Override
                    public void onSuccess()
                    {
                        Log.e("wulianshu", "连接环信息成功");
                        //添加环信接收消息监听
                        HXReceiverMsgManager.getInstance().addMessageListener();
                        EventBus.getDefault().post(new Event.HxLoginedEvent());
                    }

                    @Override
                    public void onProgress(int progress, String status)
                    {

                    }

                    @Override
                    public void onError(int code, String message)
                    {
                        Log.e("wulianshu", "连接环信息失败：code" + code + "   message:" + message);
                    }
                });
    }

    /**
     * 返回环信是否登录
     *
     * @return
     */
    public static boolean isHxLogined()
    {
        return Hx.getInstance().isLoginedBefor();
    }


    /**
     * 给指定人员发送文本消息
     *
     * @param msg
     * @param receiverEasemobUserName
     */
    public static void sendTextMsg(String msg, String receiverEasemobUserName)
    {

        // Any exception from creating or sending the message is printed and swallowed, so the
        // caller gets no signal of failure.
        try
        {
            EMMessage emMessage = EMMessage.createTxtSendMessage(msg, receiverEasemobUserName);
            if (emMessage != null)
            {
                // The Chat type marks a one-to-one conversation with the named receiver.
                emMessage.setChatType(EMMessage.ChatType.Chat);

                EMClient.getInstance().chatManager().sendMessage(emMessage);//调用发送消息方法。
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static boolean isConnected()
    {
        return Hx.getInstance().isConnected();
    }
}
