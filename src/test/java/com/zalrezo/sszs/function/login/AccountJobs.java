/*
 * Android-facing helpers for AccountJobsTest: opening the screens the app starts, typing, clicking
 * past ButterKnife's debounce, waiting for toasts, texts and the main list, finding rows by text,
 * simulating granted or refused permissions, and sending WeChat SDK traffic to WXEntryActivity.
 * All waiting goes through Jobs.idleUntil or Jobs.advance, so the paused main looper moves only
 * inside these helpers. SMS codes are read from the servers field in JobTestCase.
 */
package com.zalrezo.sszs.function.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.sszs.JobTestCase;
import com.zalrezo.sszs.Jobs;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.function.guide.GuideActivity;
import com.zalrezo.sszs.function.main.MainActivity;
import com.zalrezo.sszs.tools.wx.WXManager;
import com.zalrezo.sszs.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Objects;

/** Helpers of AccountJobsTest that take or give Android types (see JobTestCase). */
final class AccountJobs {
    private AccountJobs() {
    }

    /** Builds the next activity of that type the app starts. */
    static <T extends Activity> T open(Class<T> type) {
        // Built from the intent the app started, so its extras arrive exactly as the app set them.
        return Robolectric.buildActivity(type, Jobs.nextStarted(type)).setup().get();
    }

    /** The password screen as the SMS step opens it (type 1 register, 2 reset), with that code. */
    static ResetPasswordActivity passwordScreen(int type, String phone, String code) {
        // The intent is made by hand, so any code can be tried, including one that did not come
        // from the SMS step.
        Intent intent = new Intent(Jobs.app(), ResetPasswordActivity.class)
                .putExtra("type", type).putExtra("tel", phone).putExtra("verifyCode", code);
        return Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
    }

    /**
     * The view must be an EditText; setText replaces whatever text it held.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets ButterKnife's click debounce (posted to the looper) end. */
    static void click(Activity activity, int id) {
        // Advancing 100 ms runs ButterKnife's posted re-enable, so the next click on any view is
        // not ignored.
        activity.findViewById(id).performClick();
        Jobs.advance(100);
    }

    static void waitToast(String text) {
        // Only the latest toast is compared, so a matching toast already shown before the call
        // also satisfies the wait.
        Jobs.idleUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the phone, asks for the SMS code and returns the one the stand-in SMS gateway sent. */
    static String sendCode(Activity activity, String phone) {
        // The code before the request is kept so the wait can tell when a new one has been issued.
        String before = JobTestCase.servers.lastSmsCode(phone);
        int toasts = ShadowToast.shownToastCount();
        type(activity, R.id.et_tel, phone);
        click(activity, R.id.tv_send_ver_code);
        // The app's own toast tells that its reply is handled, so no later toast of it comes.
        Jobs.idleUntil("the SMS code", () -> !Objects.equals(before, JobTestCase.servers.lastSmsCode(phone))
                && ShadowToast.shownToastCount() > toasts);
        return JobTestCase.servers.lastSmsCode(phone);
    }

    /** Password recovery for the phone: the SMS code, then the new password on the password screen. */
    static void resetPassword(String phone, String password) {
        // Goes through FindPasswordActivity, which opens ResetPasswordActivity once the code is
        // accepted.
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_ver_code, sendCode(find, phone));
        click(find, R.id.register_next);
        ResetPasswordActivity screen = open(ResetPasswordActivity.class);
        type(screen, R.id.et_pwd, password);
        click(screen, R.id.register_next);
    }

    static void waitText(Activity activity, int id, String text) {
        TextView view = (TextView) activity.findViewById(id);
        // The view is looked up once; the lambda rereads its text on every round.
        Jobs.idleUntil(text, () -> text.equals(view.getText().toString()));
    }

    /** Waits for the PC's tabs, which come only through the relay. */
    static void waitTabs(MainActivity main) {
        // The adapter must already be set, or getItemCount throws NullPointerException on the
        // first round.
        Jobs.idleUntil("the PC's tabs", () -> main.getRvMain().getAdapter().getItemCount() > 0);
    }

    /** The visible child of the group holding a view with that id and text (a list row, a page). */
    static View child(ViewGroup group, int id, String text) {
        // Only direct children are scanned, in order; the first match wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            // A view with that id must be a TextView or the cast fails.
            TextView view = (TextView) group.getChildAt(i).findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE
                    && (text == null || text.equals(view.getText().toString()))) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The saved accounts' list of AccountActivity. */
    static RecyclerView accounts(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.account_recycleview);
        // A list with no adapter was never filled, which fails the test here.
        assertNotNull(list.getAdapter());
        // Lets the RecyclerView lay out its rows so getChildAt can find them.
        Jobs.advance(100);
        return list;
    }

    /** GuideActivity started with its permissions already granted. */
    static GuideActivity startGranted() {
        shadowOf(Jobs.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_CONTACTS);
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    /** GuideActivity whose permission request the user refuses (rationale false: "don't ask again"). */
    static GuideActivity startRefused(boolean rationale) {
        // Built with no grants, so GuideActivity asks and the request can be read back.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission is answered as denied.
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        for (String permission : request.requestedPermissions) {
            // The rationale flag is set for each permission before the result is delivered, so it
            // is in place when the activity handles the refusal.
            shadowOf(Jobs.app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, rationale);
        }
        // The refusal is delivered directly, as the user's answer would be.
        guide.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return guide;
    }

    /** The served SDK got WXManager's request and refused it, as WeChat is not installed. */
    static boolean weChatRefusedRequest() {
        // Reads the SDK's log under its own tag; the caller clears ShadowLog first so older
        // entries cannot match.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (log.msg.contains("sendReq failed for wechat app")) {
                return true;
            }
        }
        return false;
    }

    /** WeChat answers the auth request the SDK's way (MMessageActV2 to the app's WXEntryActivity). */
    static WXEntryActivity weChatAnswers(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-auth-code";
        // code and state are fixed values the answer carries to the app; only errCode varies
        // between calls.
        resp.state = "sszs_wx_login";
        Bundle bundle = new Bundle();
        // Serialized into a Bundle the way the SDK carries a response.
        resp.toBundle(bundle);
        return weChatSends("sendresp", bundle);
    }

    /** WeChat sends the app a request of its own (asks it for a message), the same way. */
    static WXEntryActivity weChatAsks() {
        Bundle bundle = new Bundle();
        new GetMessageFromWX.Req().toBundle(bundle);
        return weChatSends("sendreq", bundle);
    }

    private static WXEntryActivity weChatSends(String kind, Bundle bundle) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = Jobs.app().getPackageName();
        // The content names the kind, sendresp or sendreq, and carries WXManager.APP_ID.
        args.content = "weixin://" + kind + "?appid=" + WXManager.APP_ID;
        args.bundle = bundle;
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send returns false when it cannot deliver, which fails the test here rather than in the
        // wait that follows.
        assertTrue(MMessageActV2.send(Jobs.app(), args));
        // The SDK starts WXEntryActivity, and open builds it from that very intent.
        return open(WXEntryActivity.class);
    }
}
