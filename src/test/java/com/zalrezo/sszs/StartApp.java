/*
 * Runs the launcher activity under Robolectric with the permissions it asks for already granted,
 * then prints its whole view tree depth first, each TextView with its text, followed by the intent
 * of the next screen it started. It asserts nothing, so it passes whatever the screen shows.
 */
package com.zalrezo.sszs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.sszs.function.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way its users do: the launcher activity (GuideActivity) with BaseApplication,
 * in Robolectric as host. Run by the README's start command, not by the test suite; prints the
 * screen's texts and the next screen the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Granted before the activity is built, so its permission checks find them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_CONTACTS);
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        // Runs the tasks already due on the paused main looper before the tree is printed.
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + controller.get().getLocalClassName());
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        // Starting from the decor view prints the window's own frame views as well as the layout.
        views.push(controller.get().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.pop();
            System.out.println(view.getClass().getSimpleName()
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            // Children are pushed last to first so the first child pops first, keeping layout
            // order; a view that is no ViewGroup starts at -1 and pushes nothing.
            for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
                views.push(((ViewGroup) view).getChildAt(i));
            }
        }
        // Prints null when the guide has started no activity.
        System.out.println("Next screen: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
