/*
 * Shared base for the end-to-end job tests. Before each test it starts StandInServers once per
 * JVM, points the app's three URL properties at them, logs out, and clears the app's static
 * singletons and ButterKnife's click lock. After each test it closes the websocket and stops the
 * heartbeat so no connection carries over. The static servers field is what the helpers read to
 * fetch SMS codes.
 */
package com.zalrezo.sszs;

import com.zalrezo.sszs.tools.login.LoginMagaer;
import com.zalrezo.sszs.tools.ormlite.DatabaseHelper;
import com.zalrezo.sszs.tools.util.HeartBeatManager;
import com.zalrezo.sszs.tools.websocket.WebsocketManager;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import standin.StandInServers;

/**
 * Base of the job tests: the app runs under Robolectric against the stand-in servers, which are
 * started once per test JVM, and the app's settings point at them. Test classes are read outside
 * Robolectric's sandbox, where android-all is not on the class path: their fields and method
 * signatures name no Android type (the helpers taking or giving one are in Jobs).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestCase {
    /** Started by the first test of the JVM, before the app reads its settings. */
    public static StandInServers servers;

    /**
     * The app's singletons outlive a Robolectric test: each test starts logged out, with a fresh
     * EventBus and database.
     */
    @Before
    public void resetApp() throws Exception {
        // Static, so every later test in the same JVM reuses the same servers and ports, and the
        // system properties are set only this once.
        if (servers == null) {
            // Two separate free ports are asked for, one per server.
            servers = StandInServers.start(freePort(), freePort());
            // All three URL properties get the same base URL, so API, QQ and WeChat login calls
            // all reach the one server.
            System.setProperty("sszs.api_base_url", servers.getBaseUrl());
            System.setProperty("sszs.api_qq_login_url", servers.getBaseUrl());
            System.setProperty("sszs.api_wx_login_url", servers.getBaseUrl());
        }
        LoginMagaer.getInstance().loginOut();
        // With EventBus.defaultInstance null, the next getDefault builds a new bus, dropping
        // subscribers such as a RulesTest object registered by an earlier test.
        resetStatic(EventBus.class, "defaultInstance");
        // Likewise DatabaseHelper.instance is cleared, so the previous test's helper is not reused
        // through that field.
        resetStatic(DatabaseHelper.class, "instance");
        // After a click ButterKnife ignores clicks until its re-enabling post runs, which a test
        // that ended (failed) right after a click never lets happen.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, hence null as the target object; true lets the first click of the
        // new test through.
        clicks.set(null, true);
    }

    @After
    public void closeApp() {
        // Both run after every test, passing or failing, so a test's socket and heartbeat do not
        // run on into the next test.
        WebsocketManager.getInstance().connectClose();
        HeartBeatManager.getInstance().stopHeartBeat();
    }

    private static void resetStatic(Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared by that exact class; a wrong name throws
        // NoSuchFieldException and fails the test in setup.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static int freePort() throws Exception {
        // Port 0 lets the OS pick any free port; try-with-resources closes the socket on return,
        // releasing the port for the servers to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
