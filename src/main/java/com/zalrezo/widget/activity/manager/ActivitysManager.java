/*
 * Tracks the app's activities as a lifecycle listener so other code can ask which one is in front.
 * A single lazily created instance owns the stack; the create, resume and destroy callbacks
 * reorder it, and currentActivity reads its top. The other callbacks do nothing, so starting,
 * pausing or stopping never changes the order.
 */
package com.zalrezo.widget.activity.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Activity栈管理
 * <p>
 * Registered with Application.registerActivityLifecycleCallbacks, it keeps every live activity
 * in a stack whose top is the one the user sees: pushed on create, moved to the top on resume,
 * removed on destroy.
 */
public class ActivitysManager implements Application.ActivityLifecycleCallbacks {

    private static ActivitysManager instance;

    /**
     * Stack extends Vector, so each single push, remove or peek is synchronized on its own, though
     * a remove-then-push pair is not one step.
     */
    private Stack<Activity> activityStack = new Stack<>();

    private ActivitysManager() {
    }

    public static ActivitysManager getActivitysManager() {
        // The lock is taken only while no instance exists; the second check inside stops two
        // threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (ActivitysManager.class) {
                if (instance == null) {
                    instance = new ActivitysManager();
                }
            }
        }
        return instance;
    }

    /**
     * 栈顶(当前显示)的Activity，没有时返回null
     */
    public Activity currentActivity() {
        // Checks for empty first because peek on an empty Stack throws EmptyStackException.
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Pushed at create, so an activity that is created but not yet resumed is already the top.
        activityStack.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing before pushing keeps each activity in the stack once: resuming A while the
        // stack is [A, B] turns it into [B, A], with A on top.
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal goes by equality; an activity this listener never saw is absent and the stack
        // stays as it was.
        activityStack.remove(activity);
    }
}
