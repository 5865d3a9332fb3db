/*
 * Sends the password chosen on the reset screen to the server and turns a successful reply into a
 * logged-in session. setPwd and resetPwd hash the password, show the wait dialog and subscribe to
 * an HttpHelp call bound to the activity lifecycle. On success they fill the returned UserInfo
 * with the Android and PC account entries and the hash, and store it in LoginMagaer. resetPwd logs
 * in at once when an Android entry exists, while setPwd always continues with registerHx.
 * registerHx fetches the entries, completes the same object held by LoginMagaer and opens the main
 * screen after 4000 ms. Failure callbacks dismiss the dialog and show a toast.
 */
package com.zalrezo.sszs.function.login;

import android.text.TextUtils;

import com.zalrezo.sszs.application.BaseApplication;
import com.zalrezo.sszs.bean.response.EasemobUserInfo;
import com.zalrezo.sszs.bean.response.HuanxinInfo;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.bean.response.UserInfo;
import com.zalrezo.sszs.menum.EClientType;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.http.HttpHelp;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.util.HxUtil;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.util.SharedPreUtil;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.ToastUtil;
import com.beltato.download.util.Log;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class ResetPasswordPresenter implements ResetPasswordContract.Presenter {
    ResetPasswordContract.View view;
    /**
     * Set before each request and read inside that request's callback, so it is shared by setPwd
     * and resetPwd and holds the hash of the most recent call.
     */
    String password = "";

    public ResetPasswordPresenter(ResetPasswordContract.View view) {
        this.view = view;
    }

    @Override
    public void resetPwd(String phone, String code, String pwd) {

        try {

            // The dialog goes up before hashing. An exception from MD5Util or from setting up the
            // request then lands in the catch with the dialog showing, and the catch dismisses it.
            WaitDialog.showDialog(view.getRxActivity());
            password = MD5Util.MD5(pwd).toUpperCase();

            // bindToLifecycle ends the subscription when the activity reaches the matching
            // lifecycle end, so the callbacks below do not run after the screen is gone.
            HttpHelp.resetPwd(phone, code, password).compose(
                    view.getRxActivity().<ResultInfo<UserInfo>>bindToLifecycle())
                    .subscribe(
                            new Subscriber<ResultInfo<UserInfo>>() {
                                @Override
                                public void onCompleted() {
                                    // Only logs; all outcome handling happens in onNext and
                                    // onError.
                                    Log.e("devtag", "onComplete");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    //密码修改失败
                                    WaitDialog.dismissDialog();
                                    ToastUtil.showMidToast(view.getRxActivity(), "修改失败");
                                }

                                @Override
                                public void onNext(ResultInfo<UserInfo> resultInfo) {

                                    // A reply counts as failed if Success is false or it carries
                                    // no user data. Both cases stop here without touching
                                    // LoginMagaer.
                                    if (!resultInfo.Success || resultInfo.Data == null) {

                                        //密码修改失败
                                        WaitDialog.dismissDialog();
                                        ToastUtil.showMidToast(view.getRxActivity(), "修改失败");
                                        return;
                                    }
                                    // Sorts the entries by ClientType: the Android one becomes
                                    // easemobUserInfo and the PC one pcEasemobUserInfo. Other
                                    // types are ignored, and if two entries share a type the later
                                    // one wins. A null list leaves both fields as they came in the
                                    // reply.
                                    if (resultInfo.Data.EAccountList != null) {
                                        for (EasemobUserInfo easemobUserInfo : resultInfo.Data.EAccountList) {
                                            if (easemobUserInfo.ClientType == EClientType.Android.getIntValue()) {
                                                resultInfo.Data.easemobUserInfo = easemobUserInfo;
                                            } else if (easemobUserInfo.ClientType == EClientType.PC.getIntValue()) {
                                                resultInfo.Data.pcEasemobUserInfo = easemobUserInfo;
                                            }
                                        }
                                    }
                                    // Stores the hash, not the plain password, on the user object.
                                    resultInfo.Data.password = password;
                                    // With an Android entry the user is logged in at once. Without
                                    // one, registerHx has to fetch it, and setmUserInfo must run
                                    // first because registerHx edits LoginMagaer's current user in
                                    // place.
                                    if (resultInfo.Data.easemobUserInfo != null) {
                                        //登录成功后的业务处理
                                        SharedPreUtil.put(BaseApplication.getInstance(), "sharep_user_z", resultInfo.Data.UserName);
                                        LoginMagaer.getInstance().setmUserInfo(resultInfo.Data);
                                        EventBus.getDefault().post(new Event.FrashAccount());
                                        HxUtil.loginHuanXin();
                                        WebsocketManager.getInstance().connectOpen();
                                        // The main screen opens 4000 ms later through the
                                        // activity's Handler. The wait dialog stays up until then
                                        // and is dismissed just before navigating.
                                        view.getHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                WaitDialog.dismissDialog();
                                                IntentUtil.toMainActivity(view.getRxActivity());
                                                view.getRxActivity().finish();
                                            }
                                        }, 4000);
                                    } else {
                                        SharedPreUtil.put(BaseApplication.getInstance(), "sharep_user_z", resultInfo.Data.UserName);
                                        LoginMagaer.getInstance().setmUserInfo(resultInfo.Data);
                                        // The reply's Token authorises the account fetch. The
                                        // dialog stays shown here, and registerHx's callbacks
                                        // dismiss it.
                                        registerHx(EClientType.Android.getIntValue(), resultInfo.Data.Token);
                                    }
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();

            //密码修改失败
            ToastUtil.showMidToast(view.getRxActivity(), "修改失败");
            WaitDialog.dismissDialog();

        }
    }

    @Override
    public void setPwd(String phone, String code, String pwd) {

        try {

            // Here the hash is computed before the dialog is shown, so an exception from MD5Util
            // reaches the catch with no dialog on screen.
            password = MD5Util.MD5(pwd).toUpperCase();
            WaitDialog.showDialog(view.getRxActivity());

            // HttpHelp.register takes the password before the code, the reverse of resetPwd's
            // call.
            HttpHelp.register(phone, password, code).compose(
                    view.getRxActivity().<ResultInfo<UserInfo>>bindToLifecycle())
                    .subscribe(
                            new Subscriber<ResultInfo<UserInfo>>() {
                                @Override
                                public void onCompleted() {
                                    Log.e("devtag", "onComplete");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    //注册失败
                                    WaitDialog.dismissDialog();
                                    ToastUtil.showMidToast(view.getRxActivity(), "注册失败");
                                }

                                @Override
                                public void onNext(ResultInfo<UserInfo> resultInfo) {

                                    if (!resultInfo.Success || resultInfo.Data == null) {

                                        //注册失败
                                        WaitDialog.dismissDialog();
                                        ToastUtil.showMidToast(view.getRxActivity(), "注册失败");
                                        return;
                                    }
                                    if (resultInfo.Data.EAccountList != null) {
                                        for (EasemobUserInfo easemobUserInfo : resultInfo.Data.EAccountList) {
                                            if (easemobUserInfo.ClientType == EClientType.Android.getIntValue()) {
                                                resultInfo.Data.easemobUserInfo = easemobUserInfo;
                                            } else if (easemobUserInfo.ClientType == EClientType.PC.getIntValue()) {
                                                resultInfo.Data.pcEasemobUserInfo = easemobUserInfo;
                                            }
                                        }
                                    }
                                    // Same entry sorting and hash assignment as resetPwd. After
                                    // that, registration always goes on to registerHx, even when
                                    // an Android entry was already found.
                                    resultInfo.Data.password = password;
                                    //登录成功后的业务处理
                                    LoginMagaer.getInstance().setmUserInfo(resultInfo.Data);
                                    EventBus.getDefault().post(new Event.FrashAccount());
                                    SharedPreUtil.put(BaseApplication.getInstance(), "sharep_user_z", resultInfo.Data.UserName);
                                    // FrashAccount has just been posted, and registerHx posts it
                                    // again once the accounts are complete.
                                    registerHx(EClientType.Android.getIntValue(), resultInfo.Data.Token);
                                }
                            });
        } catch (
                Exception e)

        {
            e.printStackTrace();

            //注册失败
            ToastUtil.showMidToast(view.getRxActivity(), "注册失败");

        }

    }

    @Override
    public void registerHx(final int clientType, final String token) {
        try {

            // Fetches the account entries for clientType using token and completes the user
            // already held by LoginMagaer. Every success branch dereferences getmUserInfo(), so
            // setmUserInfo must have been called before this.
            HttpHelp.registerHx(clientType, token).compose(
                    view.getRxActivity().<ResultInfo<HuanxinInfo>>bindToLifecycle())
                    .subscribe(
                            new Subscriber<ResultInfo<HuanxinInfo>>() {
                                @Override
                                public void onCompleted() {
                                    Log.e("devtag", "onComplete");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    WaitDialog.dismissDialog();
                                    ToastUtil.showMidToast(view.getRxActivity(), "注册失败");
                                }

                                @Override
                                public void onNext(ResultInfo<HuanxinInfo> resultInfo) {
                                    // Same failure test as the first request. Here it reports that
                                    // the account could not be obtained and leaves the stored user
                                    // unchanged.
                                    if (!resultInfo.Success || resultInfo.Data == null) {
                                        WaitDialog.dismissDialog();
                                        ToastUtil.showMidToast(view.getRxActivity(), "获取环信账号失败");
                                        return;
                                    }
                                    // The fetched list replaces the earlier EAccountList even when
                                    // entities is null. In that case the Android and PC fields
                                    // keep the values set from the first reply.
                                    LoginMagaer.getInstance().getmUserInfo().EAccountList = resultInfo.Data.entities;
                                    if (resultInfo.Data.entities != null) {
                                        for (EasemobUserInfo easemobUserInfo : resultInfo.Data.entities) {
                                            if (easemobUserInfo.ClientType == EClientType.Android.getIntValue()) {
                                                LoginMagaer.getInstance().getmUserInfo().easemobUserInfo = easemobUserInfo;
                                            } else if (easemobUserInfo.ClientType == EClientType.PC.getIntValue()) {
                                                LoginMagaer.getInstance().getmUserInfo().pcEasemobUserInfo = easemobUserInfo;
                                            }
                                        }
                                    }
                                    // Success needs an Android entry with a non-empty
                                    // EasemobUserName. An entry with an empty name, or only a PC
                                    // entry, ends as a failure with the dialog dismissed.
                                    if (LoginMagaer.getInstance().getmUserInfo().easemobUserInfo == null
                                            || TextUtils.isEmpty(LoginMagaer.getInstance().getmUserInfo().easemobUserInfo.EasemobUserName)) {
                                        WaitDialog.dismissDialog();
                                        ToastUtil.showMidToast(view.getRxActivity(), "获取环信账号失败");
                                    } else {
                                        // Only after the check is config stored and the updated
                                        // user passed back through setmUserInfo. The same login,
                                        // socket connection and delayed navigation as in resetPwd
                                        // follow.
                                        LoginMagaer.getInstance().getmUserInfo().Config = resultInfo.Data.config;
                                        LoginMagaer.getInstance().setmUserInfo(LoginMagaer.getInstance().getmUserInfo());
                                        EventBus.getDefault().post(new Event.FrashAccount());
                                        HxUtil.loginHuanXin();

                                        WebsocketManager.getInstance().connectOpen();
                                        view.getHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                WaitDialog.dismissDialog();
                                                IntentUtil.toMainActivity(view.getRxActivity());
                                                view.getRxActivity().finish();
                                            }
                                        }, 4000);
                                    }

                                }
                            });
        } catch (
                Exception e)

        {
            // Any exception thrown while building or subscribing to the request ends with the
            // dialog dismissed and a registration-failed toast.
            e.printStackTrace();
            WaitDialog.dismissDialog();
            ToastUtil.showMidToast(view.getRxActivity(), "注册失败");
        }

    }
}
