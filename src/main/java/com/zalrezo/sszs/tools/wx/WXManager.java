/*
 * Lazily created singleton that holds one WeChat API object and sends login requests through it.
 * getWxapi creates and registers the object on first use. login builds an authorization request
 * and sends it through that same object, so the first login call also performs the registration.
 */
package com.zalrezo.sszs.tools.wx;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信的相关管理类
 */
public class WXManager {

    public static final String APP_ID = "wx0000000000000000";

    public static final String APP_SECRET = "00000000000000000000000000000000";

    private IWXAPI wxapi;

    private WXManager() {
    }

    private static WXManager instance;

    public static WXManager getInstance() {
        if (instance == null) {
            synchronized (WXManager.class) {
                if (instance == null) {
                    instance = new WXManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建IWXAPI并注册到微信，之后都用同一个
     */
    public IWXAPI getWxapi(Context context) {
        if (wxapi == null) {
            // The application context keeps the shared object from holding on to the calling
            // activity; true asks the SDK to check the app signature.
            wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
            wxapi.registerApp(APP_ID);
        }
        return wxapi;
    }

    /**
     * 微信登录：发送授权请求，结果回到WXEntryActivity
     */
    public void login(Activity activity) {
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for access to the user's profile; state comes back with the reply so the
        // reply can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "sszs_wx_login";
        getWxapi(activity).sendReq(req);
    }
}
