package com.dorlerio.aspardproject.data;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.cyvirel.app.App;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * The first app's settings held for the running process: the screen in front, and the app's language applied to a screen.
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

    /** Shows the screen in the app's language (the one the app's language settings hold). */
    public static void applyLanguage(Activity activity) {
        Locale locale = new Locale(App.getLanguageManager().getCurrentLanguage());
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
