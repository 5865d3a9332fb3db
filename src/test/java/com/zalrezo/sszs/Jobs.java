/*
 * Android-facing helpers for the job tests: main-looper control, waiting for started activities,
 * unused phone numbers, registering an account straight through the app's ApiService, and driving
 * LoginActivity. loginNewUser chains newPhone, register, typeLogin and nextStarted into one
 * logged-in MainActivity. The waits mix real time, which the app's network calls need, with
 * Robolectric's paused main-looper clock, which only moves when advance is called.
 */
package com.zalrezo.sszs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zalrezo.sszs.bean.request.BaseRequestInfo;
import com.zalrezo.sszs.bean.request.RegisterRequestInfo;
import com.zalrezo.sszs.bean.request.SendSMSVerifyCodeRequestInfo;
import com.zalrezo.sszs.function.login.LoginActivity;
import com.zalrezo.sszs.function.main.MainActivity;
import com.zalrezo.sszs.tools.http.ApiService;
import com.zalrezo.sszs.tools.http.HttpDomainHelp;
import com.zalrezo.sszs.tools.http.LoadApiServiceHelp;
import com.zalrezo.util.MD5Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers of the job tests that take or give Android types (see JobTestCase). */
public final class Jobs {
    /**
     * Counter shared by all tests in the JVM, so numbers made within the same second still differ.
     */
    private static int phones = 0;

    private Jobs() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds: the app's network calls take real time, and
     * its clock moves 100 ms on each round, so its own delays come due on the way.
     */
    public static void idleUntil(String what, BooleanSupplier condition) {
        // The deadline is twenty real seconds, not looper time, since the servers answer on real
        // threads.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Advancing before the first check lets work that the caller just posted run before
            // the condition is tested.
            advance(100);
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is tested before the deadline, so one that turns true on the last
            // round still passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // The short real sleep gives network threads time to deliver between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Moves the main looper's clock on, running what comes due. */
    public static void advance(long millis) {
        // idleFor moves the paused looper's clock forward and runs every task that falls due by
        // the new time, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the next activity of that type the app starts and returns its intent. */
    public static Intent nextStarted(Class<? extends Activity> type) {
        // A one-element array lets the lambda hand the found intent back out.
        Intent[] found = new Intent[1];
        idleUntil(type.getSimpleName() + " started", () -> {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            // Intents with no component or for another class are taken off the queue and dropped,
            // so a later nextStarted for those classes will not see them.
            while (intent != null && (intent.getComponent() == null
                    || !type.getName().equals(intent.getComponent().getClassName()))) {
                intent = shadowOf(app()).getNextStartedActivity();
            }
            found[0] = intent;
            return intent != null;
        });
        return found[0];
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        // Seconds mod 100000, times 1000, plus the counter fill the eight digits after 139: at
        // 1234567 s with counter 5, 34567 × 1000 + 5 = 34567005, giving 13934567005.
        return String.format("139%08d", (System.currentTimeMillis() / 1000 % 100000) * 1000 + phones++);
    }

    /** Registers the phone with the password on the stand-in backend through the app's ApiService. */
    public static void register(String phone, String password) {
        // Uses the app's own Retrofit setup and ApiService, so requests are built and encoded as
        // the app builds them.
        ApiService api = LoadApiServiceHelp.getUrlRetrofit(HttpDomainHelp.API_BASE_URL).create(ApiService.class);
        SendSMSVerifyCodeRequestInfo sms = new SendSMSVerifyCodeRequestInfo();
        sms.MobilePhone = phone;
        RegisterRequestInfo info = new RegisterRequestInfo();
        info.MobilePhone = phone;
        // MD5Util already returns uppercase hex, so toUpperCase leaves the value as it is.
        info.Password = MD5Util.MD5(password).toUpperCase();
        try {
            // toBlocking().first() waits on this thread for the reply, so the code has been sent
            // before it is read back.
            api.getVeryfyCode(new BaseRequestInfo().toMapPrames(sms)).toBlocking().first();
            // The server keeps the last code per phone; reading it there takes the place of a user
            // reading the text message.
            info.MobilePhoneSMSVerifyCode = JobTestCase.servers.lastSmsCode(phone);
            api.register(new BaseRequestInfo().toMapPrames(info)).toBlocking().first();
        } catch (Exception e) {
            // Checked failures are rethrown unchecked so callers need no throws clause and the
            // test fails at once.
            throw new IllegalStateException(e);
        }
    }

    /** Types the account and password into LoginActivity and presses login. */
    public static LoginActivity typeLogin(String phone, String password) {
        // setup drives the activity through create, start and resume, so its views exist before
        // they are looked up.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        // The click only starts the login; callers must wait for its outcome.
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /** A new account logged in through LoginActivity; returns the MainActivity the login opens. */
    public static MainActivity loginNewUser() {
        String phone = newPhone();
        register(phone, "secret123");
        typeLogin(phone, "secret123");
        // MainActivity is built from the intent LoginActivity actually started, so any extras it
        // put there reach the new activity.
        return Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
    }
}
