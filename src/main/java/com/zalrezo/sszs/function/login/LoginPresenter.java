/*
 * Drives the login screen: it signs in with phone and password or with a third-party identity,
 * then sets up the session before opening the main screen. Every successful sign-in goes through
 * doLogin, which ends the previous session in LoginMagaer, sorts the returned EasemobUserInfo
 * entries by client type and stores the user. If no Android entry with a user name exists,
 * registerHx fetches one first. Only after that do HxUtil.loginHuanXin and the websocket start,
 * and the main activity replaces this one after 4 s. The view must call subscribe before
 * third-party auth events can arrive.
 */
package com.zalrezo.sszs.function.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalrezo.core.utils.jsons.JsonUtil;
import com.zalrezo.sszs.bean.response.EasemobUserInfo;
import com.zalrezo.sszs.bean.response.HuanxinInfo;
import com.zalrezo.sszs.bean.response.QQLoginBaseInfo;
import com.zalrezo.sszs.bean.response.QQUnionIdInfo;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.bean.response.UserInfo;
import com.zalrezo.sszs.menum.EClientType;
import com.zalrezo.sszs.menum.EThirdLoginType;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.http.HttpHelp;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.qq.QQManager;
import com.zalrezo.sszs.tools.util.HxUtil;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.zalrezo.sszs.widget.dialog.WaitDialogSwitchAccount;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;
import com.beltato.download.util.Log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.Subscriber;

public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Supplies the activity, input fields, toast label and Handler; every request is bound to this
     * activity's lifecycle through getRxActivity.
     */
    LoginContract.View view;
    /**
     * Password as sent to the server: the uppercase MD5 hex when it is read from the form. doLogin
     * copies it into the stored UserInfo. Third-party logins never assign it, so it keeps the
     * value from the last login call.
     */
    String password;

    public LoginPresenter(LoginContract.View loginView) {
        this.view = loginView;
    }

    @Override
    public void login(String phone, String pwd) {
        // Two empty strings mean "read the form". The typed password is hashed to 32 uppercase hex
        // characters before sending. Any other pair, including a single empty argument, is sent
        // exactly as given, so a caller replaying UserInfo.password passes the hashed form.
        if (phone.equals("") && pwd.equals("")) {
            phone = view.getEtAccount().getText().toString();
            pwd = view.getEtPassword().getText().toString();
            pwd = MD5Util.MD5(pwd).toUpperCase();
            password = pwd;
        } else {
            password = pwd;
        }
        // The switch-account dialog stays up through the whole chain; each failure branch and the
        // final delayed step dismiss it.
        WaitDialogSwitchAccount.showDialog(view.getRxActivity());
        try {
            HttpHelp.login(phone, pwd).compose(view.getRxActivity().<ResultInfo<UserInfo>>bindToLifecycle()).subscribe(new Subscriber<ResultInfo<UserInfo>>() {
                @Override
                public void onCompleted() {
                    Log.e("wulianshu", "onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("wulianshu", "onError");
                    // A network failure shows no toast; it reopens the login activity instead.
                    WaitDialogSwitchAccount.dismissDialog();
                    IntentUtil.toLoginActivity(view.getRxActivity());
                }

                @Override
                public void onNext(ResultInfo<UserInfo> resultInfo) {
                    // Success with null Data counts as failure, so doLogin never receives a null
                    // user from this path.
                    if (!resultInfo.Success || resultInfo.Data == null) {
                        WaitDialogSwitchAccount.dismissDialog();
                        ToastUtil.showMidToast(view.getRxActivity(), "登录失败");
                        return;
                    }
                    doLogin(resultInfo.Data);
                }
            });
        } catch (Exception e) {
            // Only an exception thrown while building the request lands here; asynchronous errors
            // go to onError.
            e.printStackTrace();
            WaitDialogSwitchAccount.dismissDialog();
            ToastUtil.showMidToast(view.getRxActivity(), "登录失败");
        }
    }

    /**
     * Accepts a user from either login path. Example: EAccountList [Android "u1", PC "p1"] sets
     * easemobUserInfo to u1 and pcEasemobUserInfo to p1, stores the user and starts messaging and
     * the websocket. With only a PC entry, or an Android entry whose EasemobUserName is empty,
     * registerHx is called first. A null EAccountList aborts with a toast and closes both wait
     * dialogs.
     */
    private void doLogin(UserInfo userInfo) {
        if (userInfo.EAccountList == null) {
            ToastUtil.showMidToast(view.getRxActivity(), "登录失败");
            WaitDialog.dismissDialog();
            WaitDialogSwitchAccount.dismissDialog();
        } else {
            // Ends the previous session before the new user is stored, so the old account is
            // logged out before setmUserInfo below.
            LoginMagaer.getInstance().loginOut();
            // When several entries share a client type, the last one wins; entries of any other
            // client type are ignored.
            for (EasemobUserInfo easemobUserInfo : userInfo.EAccountList) {
                if (easemobUserInfo.ClientType == EClientType.Android.getIntValue())
                    userInfo.easemobUserInfo = easemobUserInfo;
                else if (easemobUserInfo.ClientType == EClientType.PC.getIntValue())
                    userInfo.pcEasemobUserInfo = easemobUserInfo;
            }
            userInfo.password = password;
            LoginMagaer.getInstance().setmUserInfo(userInfo);
            // registerHx receives the new Token and finishes the login itself on success, so this
            // branch leaves the dialogs open for it.
            if (userInfo.easemobUserInfo == null || TextUtils.isEmpty(userInfo.easemobUserInfo.EasemobUserName)) {
                registerHx(EClientType.Android.getIntValue(), userInfo.Token);
            } else {
                // These steps run after setmUserInfo, so they see the user just stored in
                // LoginMagaer.
                HxUtil.loginHuanXin();
                WebsocketManager.getInstance().connectOpen();
                EventBus.getDefault().post(new Event.FrashAccount());
                // Waits 4000 ms, then closes the dialogs and opens the main activity; finish
                // removes the login screen from the back stack.
                view.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WaitDialogSwitchAccount.dismissDialog();
                        WaitDialog.dismissDialog();
                        IntentUtil.toMainActivity(view.getRxActivity());
                        view.getRxActivity().finish();
                    }
                }, 4000);
            }
        }
    }

    @Override
    public void subscribe() {
        // Registering is what lets onThirdAuthSuccess receive ThirdAuthSuccessEvent; each
        // subscribe needs a matching unsubscribe.
        EventBus.getDefault().register(this);
    }

    @Override
    public void unsubscribe() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMyToast(final String text) {
        // Shows the text in the view's own label instead of a system toast, and hides the label
        // after 3000 ms.
        view.getTvToast().setText(text);
        view.getTvToast().setVisibility(View.VISIBLE);

        view.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.getTvToast().setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * 获取环信账户密码
     */
    public void registerHx(int type, final String token) {
        // On success, the server's entity list replaces EAccountList and is sorted by client type
        // the same way doLogin sorts it. The login completes only if this yields an Android entry
        // with a non-empty EasemobUserName; otherwise both dialogs close with a failure toast. The
        // returned config is also stored on the user.
        try {
            HttpHelp.registerHx(type, token).compose(view.getRxActivity().<ResultInfo<HuanxinInfo>>bindToLifecycle()).subscribe(new Subscriber<ResultInfo<HuanxinInfo>>() {
                @Override
                public void onCompleted() {
                    Log.e("wulianshu", "onComplete");
                }

                @Override
                public void onError(Throwable e) {
                    WaitDialog.dismissDialog();
                    WaitDialogSwitchAccount.dismissDialog();
                    ToastUtil.showMidToast(view.getRxActivity(), "环信注册失败");
                }

                @Override
                public void onNext(final ResultInfo<HuanxinInfo> resultInfo) {
                    if (!resultInfo.Success || resultInfo.Data == null) {
                        WaitDialog.dismissDialog();
                        WaitDialogSwitchAccount.dismissDialog();
                        ToastUtil.showMidToast(view.getRxActivity(), "获取环信账号失败");
                        return;
                    }
                    // Overwrites the list on the user already held by LoginMagaer. A null entities
                    // list skips the loop and leaves the earlier easemobUserInfo in place for the
                    // check below.
                    LoginMagaer.getInstance().getmUserInfo().EAccountList = resultInfo.Data.entities;
                    if (resultInfo.Data.entities != null) {
                        for (EasemobUserInfo easemobUserInfo : resultInfo.Data.entities) {
                            if (easemobUserInfo.ClientType == EClientType.Android.getIntValue())
                                LoginMagaer.getInstance().getmUserInfo().easemobUserInfo = easemobUserInfo;
                            else if (easemobUserInfo.ClientType == EClientType.PC.getIntValue())
                                LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo = easemobUserInfo;
                        }
                    }
                    if (LoginMagaer.getInstance().getmUserInfo().easemobUserInfo != null && !TextUtils.isEmpty(LoginMagaer.getInstance().getmUserInfo().easemobUserInfo.EasemobUserName)) {
                        LoginMagaer.getInstance().getmUserInfo().Config = resultInfo.Data.config;
                        // Hands the updated user back to setmUserInfo after its entries and Config
                        // have been filled in.
                        LoginMagaer.getInstance().setmUserInfo(LoginMagaer.getInstance().getmUserInfo());
                        EventBus.getDefault().post(new Event.FrashAccount());
                        HxUtil.loginHuanXin();
                        WebsocketManager.getInstance().connectOpen();
                        // The same 4000 ms delayed hand-off to the main activity as in doLogin.
                        view.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WaitDialog.dismissDialog();
                                WaitDialogSwitchAccount.dismissDialog();
                                IntentUtil.toMainActivity(view.getRxActivity());
                                view.getRxActivity().finish();
                            }
                        }, 4000);
                    } else {
                        ToastUtil.showMidToast(view.getRxActivity(), "获取环信账号失败");
                        WaitDialogSwitchAccount.dismissDialog();
                        WaitDialog.dismissDialog();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            WaitDialog.dismissDialog();
            WaitDialogSwitchAccount.dismissDialog();
            ToastUtil.showMidToast(view.getRxActivity(), "环信注册失败");
        }
    }

    @Override
    public void qqLogin() {
        // The same uiListener also handles results that onQQLoginActivityResult forwards.
        QQManager.getInstance().login(view.getRxActivity(), uiListener);
    }

    @Override
    public void onQQLoginActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying request code 11101 is forwarded; any other result, including
        // a cancel, is ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 11101) {
            // Stores the intent extras on the listener before Tencent.onActivityResultData sends
            // the result to it.
            uiListener.setBundle(data.getExtras());
            QQManager.getInstance().getmTencent();
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    /**
     * 微信、微博授权成功后，用第三方的用户id登录
     */
    @Subscribe
    public void onThirdAuthSuccess(Event.ThirdAuthSuccessEvent event) {
        // Shows the plain wait dialog, which the failure paths of thirdPartyLogin dismiss.
        WaitDialog.showDialog(view.getRxActivity());
        thirdPartyLogin(event.connectType, event.openId, event.uid);
    }

    /**
     * 第三方登录：后台按类型和用户id找到或创建账号，成功后用该账号登录
     */
    private void thirdPartyLogin(int connectType, String openId, String uid) {
        try {
            // On success doLogin does the rest. A server refusal shows the server's ErrorMessage,
            // and a network error only closes the wait dialog, with no toast.
            HttpHelp.thirdPartyLogin(connectType, openId, uid)
                    .compose(view.getRxActivity().<ResultInfo<UserInfo>>bindToLifecycle()).subscribe(new Subscriber<ResultInfo<UserInfo>>() {
                @Override
                public void onCompleted() {
                    Log.e("wulianshu", "oncompleted");
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("wulianshu", "onError");
                    WaitDialog.dismissDialog();
                }

                @Override
                public void onNext(ResultInfo<UserInfo> resultInfo) {
                    if (resultInfo.Success) {
                        doLogin(resultInfo.Data);
                    } else {
                        WaitDialog.dismissDialog();
                        ToastUtil.showMidToast(view.getRxActivity(), resultInfo.ErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building the request is only logged; this path dismisses no
            // dialog.
            e.printStackTrace();
        }
    }

    /**
     * qqLogin and onQQLoginActivityResult share this one listener instance, so both routes reach
     * the same onComplete.
     */
    BaseUiListener uiListener = new BaseUiListener();

    /**
     * Turns a successful authorization into a server login in three steps. It parses the token
     * response into QQLoginBaseInfo and gives the token and openid to the Tencent instance. It
     * then requests the union id with that token, and finally calls thirdPartyLogin with the QQ
     * type, openid and unionid.
     */
    private class BaseUiListener implements IUiListener {
        public Bundle bundle;

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public void onComplete(Object response) {
            Log.e("wulianshu", String.valueOf(response));
            // Null and empty JSON responses both count as a failed authorization and stop before
            // any network call.
            if (null == response) {
                ToastUtil.showMidToast(view.getRxActivity(), "授权失败");
                return;
            }
            JSONObject jo = (JSONObject) response;
            if (null != jo && jo.length() == 0) {
                ToastUtil.showMidToast(view.getRxActivity(), "授权失败");
                return;
            }

            QQLoginBaseInfo qqLoginBaseInfo = null;
            if (response instanceof JSONObject) {
                // The parsed info is also kept on QQManager.
                qqLoginBaseInfo = (QQLoginBaseInfo) JsonUtil.parsData(response.toString(), QQLoginBaseInfo.class);
                QQManager.getInstance().qqLoginBaseInfo = qqLoginBaseInfo;
            }
            if (qqLoginBaseInfo == null) {
                return;
            }
            // expires_in is turned into a string because setAccessToken takes the expiry in that
            // form.
            QQManager.getInstance().getmTencent().
                    setAccessToken(qqLoginBaseInfo.access_token, qqLoginBaseInfo.expires_in + "");
            QQManager.getInstance().getmTencent().setOpenId(qqLoginBaseInfo.openid);

            try {
                WaitDialog.showDialog(view.getRxActivity());
                HttpHelp.getQQUnionId(qqLoginBaseInfo.access_token).compose(view.getRxActivity().<String>bindToLifecycle()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        Log.e("wulianshu", "oncompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("wulianshu", "onError");
                        WaitDialog.dismissDialog();
                        ToastUtil.showMidToast(view.getRxActivity(), "授权失败");
                    }

                    @Override
                    public void onNext(String resultInfo) {
                        // 成功时返回(callback( {"client_id":"YOUR_APPID","openid":"YOUR_OPENID","unionid":"YOUR_UNIONID"} ); 示例
                        if (!TextUtils.isEmpty(resultInfo)) {
                            // Removes the callback wrapper by taking the text between the first
                            // "(" and the last ")". For callback( {"openid":"o","unionid":"u"} );
                            // this yields the JSON object with its surrounding spaces, which
                            // JsonUtil then parses.
                            String unionidJson = resultInfo.substring(resultInfo.indexOf("(") + 1, resultInfo.lastIndexOf(")"));
                            QQUnionIdInfo qqUnionIdInfo = (QQUnionIdInfo) JsonUtil.parsData(unionidJson, QQUnionIdInfo.class);
                            Log.e("wulianshu", "unionId：" + qqUnionIdInfo.unionid);
                            // Passes the openid from this union-id response, not the one held in
                            // qqLoginBaseInfo.
                            thirdPartyLogin(EThirdLoginType.QQ.getIntValue(), qqUnionIdInfo.openid, qqUnionIdInfo.unionid);
                        } else {
                            ToastUtil.showMidToast(view.getRxActivity(), "授权失败");
                        }
                    }
                });
            } catch (Exception e) {
                WaitDialog.dismissDialog();
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
            // SDK errors and cancels get the same toast as an empty response.
            ToastUtil.showMidToast(view.getRxActivity(), "授权失败");
        }

        @Override
        public void onCancel() {
            ToastUtil.showMidToast(view.getRxActivity(), "授权失败");
        }
    }
}
