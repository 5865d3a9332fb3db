package com.zalrezo.sszs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServers;

/**
 * Base of the job tests: the app runs under Robolectric against the stand-in servers, which are
 * started once per test JVM, and the app's settings point at them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestCase {
    protected static StandInServers servers;

    static {
        try {
            servers = StandInServers.start(freePort(), freePort());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("sszs.api_base_url", servers.getBaseUrl());
        System.setProperty("sszs.api_qq_login_url", servers.getBaseUrl());
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; the app's network calls take real time. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Moves the main looper's clock on, running what comes due. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        idleUntil(type.getSimpleName() + " started", () -> {
            Intent intent = shadowOf(app()).getNextStartedActivity();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(app()).getNextStartedActivity();
            }
            found[0] = intent;
            return intent != null;
        });
        return found[0];
    }
}
