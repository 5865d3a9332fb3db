/*
 * Handles WeChat SDK callbacks. onCreate and onNewIntent both pass the launching intent to the
 * WeChat API, which calls back onReq or onResp on this activity. For a login auth response, onResp
 * shows a wait dialog, exchanges the returned code over HTTP and posts a third-party auth event on
 * the default EventBus. Failures, cancels and other responses just close the activity.
 */
package com.zalrezo.sszs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.QQUnionIdInfo;
import com.zalrezo.sszs.menum.EThirdLoginType;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.http.HttpHelp;
import com.zalrezo.sszs.tools.wx.WXManager;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.zalrezo.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * @description：微信回调处理activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        // handleIntent reads the intent and calls onReq or onResp with this activity as the
        // handler.
        WXManager.getInstance().getWxapi(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not acted on; the activity only closes.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the running instance is reused, the new callback intent arrives here instead of
        // onCreate, so it must be handled again or the result is lost.
        WXManager.getInstance().getWxapi(this).handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            // The dialog is shown before errCode is checked, so the branches below must dismiss
            // it, directly or in the HTTP callbacks.
            WaitDialog.showDialog(this);
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            int errCode = resp.errCode;
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    int type = resp.getType();
                    // A send-message response needs no login, so it only closes.
                    if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                        WaitDialog.dismissDialog();
                        finish();
                    } else {
                        // code is the temporary authorization code returned by WeChat.
                        String code = resp.code;
                        // The code is exchanged for the user's openid and unionid, which go on to
                        // LoginPresenter's third-party login.
                        HttpHelp.getWXAccessToken(code).subscribe(new Subscriber<QQUnionIdInfo>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                WaitDialog.dismissDialog();
                                // A failed exchange shows a centered toast before closing.
                                ToastUtil.showMidToast(WXEntryActivity.this, "授权失败");
                                finish();
                            }

                            @Override
                            public void onNext(QQUnionIdInfo info) {
                                WaitDialog.dismissDialog();
                                // Subscribers receive the WX login type as an int plus the openid
                                // and unionid.
                                EventBus.getDefault().post(new Event.ThirdAuthSuccessEvent(
                                        EThirdLoginType.WX.getIntValue(), info.openid, info.unionid));
                                finish();
                            }
                        });
                    }
                    break;
                // Any other errCode, such as the user cancelling or denying, closes without a
                // message.
                default:
                    WaitDialog.dismissDialog();
                    finish();
                    break;
            }
        } else {
            // Responses that are not auth responses are ignored and close.
            WaitDialog.dismissDialog();
            finish();
        }
    }
}
