/*
 * Central place for starting the app's screens and its heartbeat service. Each method builds an
 * explicit Intent for one target class, attaches any extras under fixed keys, and starts it from
 * the given context; the receiving activity must read the same key names. Two methods add NEW_TASK
 * with CLEAR_TOP. The screenshot list is the only screen started for a result.
 */
package com.zalrezo.sszs.tools.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalrezo.sszs.bean.response.GameInfo;
import com.zalrezo.sszs.bean.response.GetVersionResultInfo;
import com.zalrezo.sszs.function.account.AccountActivity;
import com.zalrezo.sszs.function.feedback.FeedBackActivity;
import com.zalrezo.sszs.function.login.AgreeMentActivity;
import com.zalrezo.sszs.function.login.FindPasswordActivity;
import com.zalrezo.sszs.function.login.LoginActivity;
import com.zalrezo.sszs.function.login.RegisterActivity;
import com.zalrezo.sszs.function.login.RegisterUserInfoActivity;
import com.zalrezo.sszs.function.login.ResetPasswordActivity;
import com.zalrezo.sszs.function.main.MainActivity;
import com.zalrezo.sszs.function.message.MessageListActivity;
import com.zalrezo.sszs.function.mygame.AddGameAccountActivity;
import com.zalrezo.sszs.function.mygame.GameToolListActivity;
import com.zalrezo.sszs.function.mygame.ModelListActivity;
import com.zalrezo.sszs.function.mygame.MyGameActivity;
import com.zalrezo.sszs.function.screenshots.GameScreenshotMainActivity;
import com.zalrezo.sszs.function.screenshots.ScreenShotListActivity;
import com.zalrezo.sszs.function.screenshots.ZoomableImgActivity;
import com.zalrezo.sszs.function.tool.ToolDetailActivity;
import com.zalrezo.sszs.function.version.UpdataViewActivity;
import com.zalrezo.sszs.service.HeartBeatService;
import com.zalrezo.sszs.tools.websocket.bean.response.IMResponseInfo;

import java.util.ArrayList;

public class IntentUtil
{


    /**
     * 跳转到登录界面
     *
     * @param context
     */
    public static void toLoginActivity(Context context)
    {
        // No extras or flags are set here. The register, agreement and main screens below follow
        // the same pattern.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到注册界面
     *
     * @param context
     */
    public static void toRegisterActivity(Context context)
    {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到完善注册用户信息界面
     *
     * @param context
     */
    public static void toRegisterUserInfoActivity(Context context)
    {
        Intent intent = new Intent(context, RegisterUserInfoActivity.class);

        context.startActivity(intent);
    }

    /**
     * 跳转到用户协议
     */
    public static void toAgreeMentActivity(Context context)
    {
        Intent intent = new Intent(context, AgreeMentActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到主界面
     */
    public static void toMainActivity(Context context)
    {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到工具界面
     *
     * @param context
     */
    public static void toToolDetailActivity(Context context, int id, boolean isNeedStartTool, boolean isNeedSreenshot)
    {
        Intent intent = new Intent(context, ToolDetailActivity.class);
        // The keys id, isNeedStartTool and isNeedSreenshot, spelled exactly so, are what
        // ToolDetailActivity must read back.
        intent.putExtra("id", id);
        intent.putExtra("isNeedStartTool", isNeedStartTool);
        intent.putExtra("isNeedSreenshot", isNeedSreenshot);
        context.startActivity(intent);
    }


    public static void toFindPasswordActivity(Context context)
    {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        context.startActivity(intent);
    }

    public static void toResetPasswordActivity(Context context, int type, String tel, String verifyCode)
    {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        // type, tel and verifyCode are passed through unchanged; a null tel or code is simply
        // stored as a null extra.
        intent.putExtra("type", type);
        intent.putExtra("tel", tel);
        intent.putExtra("verifyCode", verifyCode);
        context.startActivity(intent);
    }

    /**
     * 跳转到游戏截图界面
     *
     * @param context
     */
    public static void toGameScreenshotMainActivity(Context context, int position)
    {
        Intent intent = new Intent(context, GameScreenshotMainActivity.class);
        // NEW_TASK lets this be called from a context that is not an activity. CLEAR_TOP finishes
        // any activities above an existing instance of the target in its task, instead of stacking
        // a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 投到意见反馈界面
     *
     * @param context
     */
    public static void toFeedBackActivity(Context context)
    {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到账号管理界面
     *
     * @param context
     */
    public static void toAccountActivity(Context context)
    {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到升级界面
     *
     * @param context
     */
    public static void toUpdataViewActivity(Context context, GetVersionResultInfo info)
    {
        Intent intent = new Intent(context, UpdataViewActivity.class);
        // The version info travels as a Serializable under the key info, so GetVersionResultInfo
        // has to be Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 启动心跳服务
     *
     * @param context
     */
    public static void startHeartBeatService(Context context)
    {
        // Calling startService on a service that is already running does not create a second
        // instance; it only delivers this intent to the existing one.
        Intent startIntent = new Intent(context, HeartBeatService.class);
        context.startService(startIntent);
    }

    /**
     * 停止心跳服务
     *
     * @param context
     */
    public static void stopHeartBeatService(Context context)
    {
        Intent stopIntent = new Intent(context, HeartBeatService.class);
        // A single stopService call stops the service however many times startService was called,
        // unless the service is still bound.
        context.stopService(stopIntent);
    }


    /**
     * 跳转到我的游戏
     *
     * @param context
     * @param datas
     */
    public static void toMyGameActivity(Context context, ArrayList<IMResponseInfo> datas)
    {
        Intent startIntent = new Intent(context, MyGameActivity.class);
        // The list is added as parcelables under tabList, so IMResponseInfo must implement
        // Parcelable. toAddGameAccountActivity below uses the same key.
        startIntent.putParcelableArrayListExtra("tabList", datas);
        context.startActivity(startIntent);
    }

    /**
     * 跳转到登录模拟器
     * @param context
     * @param datas
     */
    public static void toAddGameAccountActivity(Context context, ArrayList<IMResponseInfo> datas)
    {
        Intent startIntent = new Intent(context, AddGameAccountActivity.class);
        startIntent.putParcelableArrayListExtra("tabList", datas);
        context.startActivity(startIntent);
    }



    /**
     * 点击游戏图标跳转到包下工具
     *
     * @param context
     * @param gameInfo
     */
    public static void toGameToolListActivity(Context context, GameInfo gameInfo)
    {
        Intent startIntent = new Intent(context, GameToolListActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This uses the same flags as the screenshot screen, so it can also be launched from a
        // non-activity context. The game info is stored under the key gameInfo.
        startIntent.putExtra("gameInfo", gameInfo);
        context.startActivity(startIntent);
    }

    /**
     * 从三栏版跳转到模拟器列表
     *
     * @param context
     * @param info
     */
    public static void toModelListActivity(Context context,GameInfo info)
    {
        Intent intent = new Intent(context, ModelListActivity.class);
        // ModelListActivity reads the same gameInfo key as the tool list, but no launch flags are
        // added here.
        intent.putExtra("gameInfo", info);
        context.startActivity(intent);
    }

    /**
     * 截图列表
     *
     * @param context
     */
    public static void toScreenShotListActivity(Activity context)
    {
        Intent startIntent = new Intent(context, ScreenShotListActivity.class);
        // 不加NEW_TASK,否则startActivityForResult会立即收到取消,结果回不来
        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivityForResult(startIntent, 1);
    }

    public static void toZoomableActivity(Context context, String path)
    {
        Intent startIntent = new Intent(context, ZoomableImgActivity.class);
        // The path argument is stored under the key url, which is the name ZoomableImgActivity
        // must read.
        startIntent.putExtra("url", path);
        context.startActivity(startIntent);
    }

    public static void toMessageListActivity(Context context)
    {
        Intent startIntent = new Intent(context, MessageListActivity.class);
        context.startActivity(startIntent);
    }
}
