package com.dorlerio.aspardproject.data;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The first app's settings held for the running process: the screen in front.
 */
public final class AppSettings {
    private static WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

    private AppSettings() {
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }
}
