/*
 * End-to-end tests of the start screens and the account flows, each driving the real activities
 * against StandInServers: the guide with permissions granted or refused, password login, SMS
 * registration and password recovery with their refusals, the third-party logins, switching and
 * deleting saved accounts, and the agreement, feedback and advertisement pages. Every test starts
 * logged out through JobTestCase, builds activities with Robolectric, then waits on toasts,
 * started intents or the main list's tabs through Jobs and AccountJobs.
 */
package com.zalrezo.sszs.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrezo.sszs.JobTestCase;
import com.zalrezo.sszs.Jobs;
import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.UserInfo;
import com.zalrezo.sszs.dao.UserDao;
import com.zalrezo.sszs.function.account.AccountActivity;
import com.zalrezo.sszs.function.advertisement.AdvertisementActivity;
import com.zalrezo.sszs.function.feedback.FeedBackActivity;
import com.zalrezo.sszs.function.guide.GuideActivity;
import com.zalrezo.sszs.function.main.MainActivity;
import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;
import com.zalrezo.sszs.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start and the account jobs (issue 8). */
public class AccountJobsTest extends JobTestCase {
    @Test
    public void startGrantedShowsTheGuideThenLogin() {
        GuideActivity guide = AccountJobs.startGranted();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
        // Three guide pages; the login button sits on the last one, index 2.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        // Lets the page change settle before the page views are searched.
        Jobs.advance(100);
        // child picks whichever page child is visible and holds enter_login.
        AccountJobs.child(pages, R.id.enter_login, null).findViewById(R.id.enter_login).performClick();
        Jobs.nextStarted(LoginActivity.class);
        // The guide closes itself once it has opened login.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void startRefusedClosesOrLeadsToSettings() {
        // While asking again is still allowed, refusing closes the guide.
        assertTrue(AccountJobs.startRefused(true).isFinishing());
        GuideActivity guide = AccountJobs.startRefused(false);
        assertFalse(guide.isFinishing());
        // Earlier started intents are cleared so the next one read is the settings intent.
        shadowOf(Jobs.app()).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the dialog button run before the intent is read.
        Jobs.advance(100);
        Intent settings = shadowOf(Jobs.app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void startWithSavedUserOpensMainOverTheRelay() {
        // After this login a saved user exists; closing the websocket means the tabs can only come
        // through a connection the new start makes.
        Jobs.loginNewUser();
        WebsocketManager.getInstance().connectClose();
        AccountJobs.startGranted();
        AccountJobs.waitTabs(AccountJobs.open(MainActivity.class));
    }

    @Test
    public void loginWithPasswordOpensMainAsThatUser() throws Exception {
        MainActivity main = Jobs.loginNewUser();
        UserInfo user = LoginMagaer.getInstance().getmUserInfo();
        // The login must leave pcEasemobUserInfo filled in.
        assertNotNull(user.pcEasemobUserInfo);
        assertEquals(user.UserName, ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        // The logged-in user is stored under the user name.
        assertNotNull(new UserDao().queryById(user.UserName));
        AccountJobs.waitTabs(main);
    }

    @Test
    public void wrongPasswordShowsTheFailure() {
        String phone = Jobs.newPhone();
        Jobs.register(phone, "secret123");
        LoginActivity login = Jobs.typeLogin(phone, "secret124");
        // The failure toast, a hidden progress dialog, an open login screen and no user together
        // show the login was refused.
        AccountJobs.waitToast("登录失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(LoginMagaer.getInstance().getmUserInfo());
    }

    @Test
    public void registerWithSmsCodeLogsIn() {
        String phone = Jobs.newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = AccountJobs.sendCode(register, phone);
        // The button text shows the 60-second countdown has begun.
        AccountJobs.waitText(register, R.id.tv_send_ver_code, "60s后重试");
        // Any code but the sent one: 111111 when the sent code happens to be 000000.
        AccountJobs.type(register, R.id.et_ver_code, code.equals("000000") ? "111111" : "000000");
        AccountJobs.click(register, R.id.register_next);
        AccountJobs.waitToast("验证码错误");
        AccountJobs.type(register, R.id.et_ver_code, code);
        AccountJobs.click(register, R.id.register_next);
        ResetPasswordActivity password = AccountJobs.open(ResetPasswordActivity.class);
        // Five characters is below the 6 to 16 range; the toast is checked straight after the
        // click with no wait.
        AccountJobs.type(password, R.id.et_pwd, "12345");
        AccountJobs.click(password, R.id.register_next);
        assertEquals("密码长度只能为6-16个字符", ShadowToast.getTextOfLatestToast());
        AccountJobs.type(password, R.id.et_pwd, "secret123");
        AccountJobs.click(password, R.id.register_next);
        // A correct password opens MainActivity, whose tabs must arrive.
        AccountJobs.waitTabs(AccountJobs.open(MainActivity.class));
        assertEquals(phone, LoginMagaer.getInstance().getmUserInfo().UserName);
    }

    /** The user already has an Android Easemob account: ResetPasswordPresenter's own path. */
    @Test
    public void findPasswordResetsAndLogsIn() {
        // Logging in once leaves an account that has already been used on this device before the
        // reset.
        Jobs.loginNewUser();
        String phone = LoginMagaer.getInstance().getmUserInfo().UserName;
        WebsocketManager.getInstance().connectClose();
        // Logged out, so the reset itself must log the user back in.
        LoginMagaer.getInstance().loginOut();
        AccountJobs.resetPassword(phone, "newpass99");
        AccountJobs.waitTabs(AccountJobs.open(MainActivity.class));
        assertEquals(phone, LoginMagaer.getInstance().getmUserInfo().UserName);
        // The new password must now work for an ordinary login.
        Jobs.typeLogin(phone, "newpass99");
        Jobs.nextStarted(MainActivity.class);
    }

    /** No user logged in, and the user has no Android Easemob account yet: the reset registers one. */
    @Test
    public void findPasswordOfANewUserLogsIn() {
        String phone = Jobs.newPhone();
        Jobs.register(phone, "secret123");
        // No login came before, so the reset path alone must reach MainActivity.
        AccountJobs.resetPassword(phone, "newpass99");
        AccountJobs.waitTabs(AccountJobs.open(MainActivity.class));
        assertEquals(phone, LoginMagaer.getInstance().getmUserInfo().UserName);
    }

    /** The backend refuses the new password (the SMS code no longer holds): the wait ends with the failure. */
    @Test
    public void refusedPasswordEndsTheWait() {
        String phone = Jobs.newPhone();
        Jobs.register(phone, "secret123");
        // type 2 is reset, given a code typed by hand rather than taken from the SMS step.
        ResetPasswordActivity reset = AccountJobs.passwordScreen(2, phone, "000000");
        AccountJobs.type(reset, R.id.et_pwd, "newpass99");
        AccountJobs.click(reset, R.id.register_next);
        AccountJobs.waitToast("修改失败");
        // The progress dialog must be gone once the failure shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // type 1 is register, for a number that was never registered.
        ResetPasswordActivity set = AccountJobs.passwordScreen(1, Jobs.newPhone(), "000000");
        AccountJobs.type(set, R.id.et_pwd, "newpass99");
        AccountJobs.click(set, R.id.register_next);
        AccountJobs.waitToast("注册失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A number that is no mobile number, one already or not yet registered, a wrong SMS code: each told why. */
    @Test
    public void refusedCodesShowWhy() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // This number is refused without a server call: the toast is checked right after the click
        // with no wait.
        AccountJobs.type(register, R.id.et_tel, "12345678901");
        AccountJobs.click(register, R.id.tv_send_ver_code);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        String phone = Jobs.newPhone();
        Jobs.register(phone, "secret123");
        AccountJobs.type(register, R.id.et_tel, phone);
        AccountJobs.click(register, R.id.tv_send_ver_code);
        // An already registered number is refused for registration, which needs the server, so
        // this waits.
        AccountJobs.waitToast("该手机号已注册");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        AccountJobs.type(find, R.id.et_tel, Jobs.newPhone());
        AccountJobs.click(find, R.id.tv_send_ver_code);
        // An unregistered number is refused for recovery the same way.
        AccountJobs.waitToast("该手机号未注册");
        // A registered phone gets a real code on the recovery screen.
        String code = AccountJobs.sendCode(find, phone);
        AccountJobs.type(find, R.id.et_ver_code, code.equals("000000") ? "111111" : "000000");
        AccountJobs.click(find, R.id.register_next);
        AccountJobs.waitToast("验证码错误");
    }

    @Test
    public void qqLoginOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AccountJobs.click(login, R.id.iv_login_qq);
        AccountJobs.waitTabs(AccountJobs.open(MainActivity.class));
        // The user name's prefix tells which login made the account.
        assertTrue(LoginMagaer.getInstance().getmUserInfo().UserName.startsWith("QQ用户"));
    }

    /** No WeChat app here: the SDK refuses the request; WeChat's answer is sent the SDK's way. */
    @Test
    public void weChatLoginOpensMain() {
        ShadowLog.clear();
        // ShadowLog was cleared first, so only this click's SDK log counts.
        AccountJobs.click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.iv_login_wx);
        assertTrue(AccountJobs.weChatRefusedRequest());
        // A cancel answer closes the entry activity straight away.
        assertTrue(AccountJobs.weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        // A request coming from WeChat also just closes it.
        assertTrue(AccountJobs.weChatAsks().isFinishing());
        WXEntryActivity entry = AccountJobs.weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // With ERR_OK the entry activity exchanges the code and finishes only after that.
        Jobs.idleUntil("the code exchanged", entry::isFinishing);
        AccountJobs.waitTabs(AccountJobs.open(MainActivity.class));
        assertTrue(LoginMagaer.getInstance().getmUserInfo().UserName.startsWith("微信用户"));
    }

    @Test
    public void weiboLoginOpensMain() {
        AccountJobs.click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.iv_login_xinlang);
        AccountJobs.waitTabs(AccountJobs.open(MainActivity.class));
        assertTrue(LoginMagaer.getInstance().getmUserInfo().UserName.startsWith("微博用户"));
    }

    @Test
    public void agreementLinksOpenTheAgreement() {
        // Each of the three screens has its own agreement link; every open consumes the intent its
        // click started.
        AccountJobs.click(Robolectric.buildActivity(RegisterActivity.class).setup().get(), R.id.tv_agreeement);
        AccountJobs.open(AgreeMentActivity.class);
        AccountJobs.click(Robolectric.buildActivity(FindPasswordActivity.class).setup().get(), R.id.tv_agreement);
        AccountJobs.open(AgreeMentActivity.class);
        AccountJobs.click(Robolectric.buildActivity(ResetPasswordActivity.class).setup().get(), R.id.tv_agreeement);
        AccountJobs.open(AgreeMentActivity.class);
    }

    @Test
    public void switchToASavedAccount() {
        Jobs.loginNewUser();
        String first = LoginMagaer.getInstance().getmUserInfo().UserName;
        // A second login saves a second account, so the list shows both.
        MainActivity main = Jobs.loginNewUser();
        AccountJobs.click(main, R.id.rl_account);
        AccountActivity accounts = AccountJobs.open(AccountActivity.class);
        RecyclerView list = AccountJobs.accounts(accounts);
        assertEquals(2, list.getAdapter().getItemCount());
        // Finds the row by the first account's name and clicks it to switch back.
        AccountJobs.child(list, R.id.account_name, first).performClick();
        AccountJobs.waitTabs(AccountJobs.open(MainActivity.class));
        assertEquals(first, LoginMagaer.getInstance().getmUserInfo().UserName);
        // A new AccountActivity's add button leads back to login.
        AccountJobs.click(Robolectric.buildActivity(AccountActivity.class).setup().get(), R.id.account_add);
        Jobs.nextStarted(LoginActivity.class);
    }

    @Test
    public void deleteASavedAccount() throws Exception {
        Jobs.loginNewUser();
        String first = LoginMagaer.getInstance().getmUserInfo().UserName;
        Jobs.loginNewUser();
        RecyclerView list = AccountJobs.accounts(Robolectric.buildActivity(AccountActivity.class).setup().get());
        // That row's delete button opens a confirmation popup.
        AccountJobs.child(list, R.id.account_name, first).findViewById(R.id.account_delete).performClick();
        View popup = shadowOf(Jobs.app()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.float_ok).performClick();
        // The row disappears at once, and the stored user is gone too.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(new UserDao().queryById(first));
    }

    @Test
    public void feedbackLoadsTheFeedbackPage() {
        AccountJobs.click(Jobs.loginNewUser(), R.id.frangment_slide_menu_feedback);
        // Opening feedback from the slide menu must load the feedback page into the WebView.
        WebView page = (WebView) AccountJobs.open(FeedBackActivity.class).findViewById(R.id.activity_clickegg_webview);
        assertEquals("http://help.example/Feedback.aspx", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void advertisementShowsImagesOnceLoaded() {
        WebView page = (WebView) Robolectric.buildActivity(AdvertisementActivity.class).setup().get().findViewById(R.id.activity_clickegg_webview);
        // onPageFinished is called by hand, since Robolectric's WebView loads no pages.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // After the page finishes, network images must no longer be blocked.
        assertFalse(page.getSettings().getBlockNetworkImage());
    }
}
