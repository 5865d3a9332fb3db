/*
 * Checks the server for a newer app version and reacts to the answer. getversion requests the
 * version info through HttpHelp, ties the request to the view's activity lifecycle, and on success
 * compares the server version string with the installed version name, opening the update screen
 * when the server is ahead. When type is 1 the user is also told that no update exists, both on a
 * normal reply and on an ApiThrowable with code 600. Code 603 instead sends the user to login and
 * closes the current activity. subscribe and unsubscribe do nothing.
 */
package com.zalrezo.sszs.function.main;

import android.content.Context;
import android.util.Log;

import com.zalrezo.core.http.ApiThrowable;
import com.zalrezo.sszs.bean.response.GetVersionResultInfo;
import com.zalrezo.sszs.bean.response.ResultInfo;
import com.zalrezo.sszs.tools.http.HttpHelp;
import com.zalrezo.sszs.tools.util.IntentUtil;
import com.zalrezo.sszs.tools.util.Util;
import com.zalrezo.sszs.widget.dialog.WaitDialog;
import com.zalrezo.util.ToastUtil;

import rx.Subscriber;

public class SlideFragmentPresenter implements SlideFragmentContract.Presenter
{
    public SlideFragmentContract.View mView;
    private Context mContext;
    private int Type = 0;


    public SlideFragmentPresenter(SlideFragmentContract.View view, Context context)
    {
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void subscribe()
    {

    }

    @Override
    public void unsubscribe()
    {

    }

    @Override
    public void getversion(final int type)
    {
        try
        {
            Type = type;
            // bindToLifecycle makes RxLifecycle end the subscription when the activity reaches the
            // matching lifecycle event, so the callbacks below do not run against a finished
            // screen.
            HttpHelp.getversion().compose(mView.getRxCompatActivity().bindToLifecycle()).subscribe(new Subscriber<ResultInfo<GetVersionResultInfo>>()
            {
                @Override
                public void onCompleted()
                {
                    Log.e("onCompleted", "完成");
                }

                @Override
                public void onError(Throwable e)
                {
                    Log.e("onerror", "失败");
                    // Only ApiThrowable carries a code, so other errors are only logged; the
                    // instanceof test is also false for null.
                    if (e != null && e instanceof ApiThrowable)
                    {
                        ApiThrowable apiThrowable = (ApiThrowable) e;
                        // Code 600 is silent unless type is 1, and then it shows the same toast as
                        // a reply with no newer version.
                        if (apiThrowable.code == 600 && type == 1)
                        {
                            ToastUtil.showMidToast(mView.getRxCompatActivity(), "已经是最新版本");
                        }
                        else if (apiThrowable.code == 603)
                        {
                            // Code 603 leaves this screen: it opens the login activity and then
                            // finishes the current one.
                            IntentUtil.toLoginActivity(mView.getRxCompatActivity());
                            mView.getRxCompatActivity().finish();
                            return;
                        }
                    }

                }

                @Override
                public void onNext(ResultInfo<GetVersionResultInfo> resultInfo)
                {
                    final GetVersionResultInfo info = resultInfo.Data;
                    // If Data is null, isNewVersionAvailable returns false, so a reply without
                    // data falls through to the type check below.
                    if (isNewVersionAvailable(mContext, info))
                    {
                        IntentUtil.toUpdataViewActivity(mView.getRxCompatActivity(), info);
                    }
                    else
                    {
                        // Only type 1 gets feedback when no newer version exists; other types stay
                        // silent.
                        if (type == 1)
                        {
                            ToastUtil.showMidToast(mContext, "已经是最新版本");
                        }

                    }
                }
            });
        }
        catch (Exception e)
        {
            // This catch only sees exceptions thrown while building or subscribing the request;
            // failures of the request itself arrive in onError.
            e.printStackTrace();
            WaitDialog.dismissDialog();
        }
    }

    /**
     * 安装的版本名与服务器版本按"."分段逐段按数字比较(缺少的段按0算),低于服务器版本时返回true,
     * 例如"1.9.0"对"1.10.0"返回true。为null或出现异常时返回false。
     */
    private static boolean isNewVersionAvailable(Context context, GetVersionResultInfo info)
    {
        boolean isNewVersion = false;
        try
        {
            String versionName = Util.getPackageVersionName(context);
            if (info != null && info.getAppVersionCode() != null && versionName != null)
            {
                // A split on "." gives the numeric segments, such as "2.1" becoming ["2", "1"].
                String[] local = versionName.split("\\."), server = info.getAppVersionCode().split("\\.");
                for (int i = 0; i < Math.max(local.length, server.length); i++)
                {
                    // A segment missing on one side counts as 0. For "2.1" installed against
                    // "2.1.3" on the server, segments 0 and 1 are equal, and at i = 2 the diff is
                    // 3 - 0 = 3.
                    int diff = (i < server.length ? Integer.parseInt(server[i]) : 0) - (i < local.length ? Integer.parseInt(local[i]) : 0);
                    if (diff != 0)
                    {
                        // The first unequal segment decides the result, and a positive diff means
                        // the server is ahead. Equal strings never reach this line, so the result
                        // stays false.
                        isNewVersion = diff > 0;
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // A segment that is not a number makes parseInt throw; isNewVersion is then still
            // false, because it is only set just before the loop breaks.
            e.printStackTrace();
        }

        return isNewVersion;
    }

}
