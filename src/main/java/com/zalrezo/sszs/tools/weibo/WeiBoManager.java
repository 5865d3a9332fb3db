/*
 * Wraps the Weibo SDK for third-party login through one lazily created shared instance. init
 * installs the SDK and builds an SsoHandler for the given Activity. author then starts
 * authorization through that handler. On success with a valid session, it posts a
 * ThirdAuthSuccessEvent on the default EventBus from the UI thread, passing the uid as both
 * identifiers. Cancel and failure each show a toast instead. init must run before author, because
 * ssoHandler stays null until then.
 */
package com.zalrezo.sszs.tools.weibo;

import android.app.Activity;

import com.zalrezo.sszs.menum.EThirdLoginType;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.util.ToastUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：微博管理类
 */
public class WeiBoManager {
    private static WeiBoManager instance;
    /**
     * Set only by init, so it is bound to the Activity passed there; a later init replaces it.
     */
    private SsoHandler ssoHandler;

    // APP_KEY
    public static final String APP_KEY = "";
    // 授权回调界面
    public static final String REDIRECT_URL = "";
    // 授权范围
    public static final String SCOPE = "";

    public SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    private WeiBoManager() {

    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check under the
     * class lock stops two threads that both saw null from each creating one.
     */
    public static WeiBoManager getInstance() {
        if (instance == null) {
            synchronized (WeiBoManager.class) {
                if (instance == null)
                    instance = new WeiBoManager();
            }
        }
        return instance;
    }

    /**
     * Must be called before author, which dereferences the handler created here.
     */
    public void init(final Activity context) {
        WbSdk.install(context, new AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE));
        ssoHandler = new SsoHandler(context);
    }

    public void author(final Activity activity) {
        ssoHandler.authorize(new WbAuthListener() {

            @Override
            public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {
                // Posting goes through runOnUiThread, so the event leaves from the main thread
                // whatever thread the SDK calls back on.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A token whose session is not valid is dropped silently: no event is
                        // posted and no toast is shown.
                        if (oauth2AccessToken.isSessionValid()) {
                            EventBus.getDefault().post(new Event.ThirdAuthSuccessEvent(
                                    EThirdLoginType.WEIBO.getIntValue(), oauth2AccessToken.getUid(),
                                    oauth2AccessToken.getUid()));
                        }
                    }
                });
            }

            @Override
            public void cancel() {
                // Cancel and failure show the same message, so the user cannot tell them apart.
                ToastUtil.showMidToast(activity, "授权失败");
            }

            @Override
            public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                ToastUtil.showMidToast(activity, "授权失败");
            }
        });
    }
}
