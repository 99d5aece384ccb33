/*
 * Implements every activity lifecycle callback with an empty body, so registering it changes
 * nothing; the framework calls these for each activity in lifecycle order.
 */
package com.welsavex.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered in the main process only; it has no work of its own on these callbacks.
 */
public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Nothing is written to outState here, so no extra state survives a recreation through this
     * callback.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
