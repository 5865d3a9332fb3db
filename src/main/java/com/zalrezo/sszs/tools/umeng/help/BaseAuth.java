/*
 * Bridges UMeng social-login callbacks to the app's wait dialog and event bus. auth shows a
 * blocking WaitDialog, and each of the three UMAuthListener callbacks dismisses it. Error and
 * cancel post a LoginResultEvent with login type E_NONE. onComplete only dismisses the dialog, so
 * no success event is posted from here.
 */
package com.zalrezo.sszs.tools.umeng.help;

import android.content.Context;

import com.zalrezo.sszs.menum.ELoginStaute;
import com.zalrezo.sszs.menum.ELoginType;
import com.zalrezo.sszs.tools.event.Event;
import com.zalrezo.sszs.tools.umeng.inf.IAuth;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAuth implements IAuth, UMAuthListener
{
    protected Context mContext;

    public BaseAuth(Context context)
    {
        this.mContext = context;
    }

    @Override
    public void auth()
    {
        // This only shows the dialog. The callbacks below are what close it, so the dialog stays
        // up until one of them is invoked.
        WaitDialog.showDialog(mContext);
    }

    /**
     * Description : 授权失败
     * @param platform 平台名称
     * @param action 行为序号，开发者可以用来区分授权、分享等操作
     * @param t 错误原因
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t)
    {
        WaitDialog.dismissDialog();
        EventBus.getDefault().post(new Event.LoginResultEvent(ELoginStaute.E_FAILD, ELoginType.E_NONE));
    }

    /**
     * Description : 授权取消
     * @param platform 平台名称
     * @param action 行为序号,开发者可以用来区分授权、分享等操作
     */
    @Override
    public void onCancel(SHARE_MEDIA platform, int action)
    {
        WaitDialog.dismissDialog();
        EventBus.getDefault().post(new Event.LoginResultEvent(ELoginStaute.E_CANCEL, ELoginType.E_NONE));
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map)
    {
        WaitDialog.dismissDialog();
    }
}
