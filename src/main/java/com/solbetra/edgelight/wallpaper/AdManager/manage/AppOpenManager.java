/*
 * Tracks the foreground activity through the ActivityLifecycleCallbacks methods and keeps it in
 * currentActivity, with every callback logging its name. The start and resume callbacks set the
 * field, and the destroy callback clears it. The other callbacks only log.
 * AppOpenManager_LifecycleAdapter sends the ON_START lifecycle event to this class.
 */
package com.solbetra.edgelight.wallpaper.AdManager.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Null until the first start or resume callback, and null again after that activity is
     * destroyed. A later start or resume of another activity overwrites it.
     */
    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e("AppOpenManager", "onActivityCreated: ");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e("AppOpenManager", "onActivityDestroyed: ");
        // Cleared only when the destroyed activity is the current one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("AppOpenManager", "onActivityPaused: ");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e("AppOpenManager", "onActivityResumed: ");
        // Set on resume as well as on start, so returning to an already started activity still
        // records it.
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e("AppOpenManager", "onActivitySaveInstanceState: ");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e("AppOpenManager", "onActivityStarted: ");
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e("AppOpenManager", "onActivityStopped: ");
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        throw null;
    }

}
