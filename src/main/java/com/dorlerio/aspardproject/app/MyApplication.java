/*
 * Application subclass that, at process start, opens the default shared preferences, applies a
 * stored locale, fills static device info, runs the app's initializers and font loading, picks the
 * server mode and resets the session. Its state sits in static fields, so activities and helpers
 * can read preferences, device info and the session without a reference to the application. When
 * onCreate has not run, getDeviceInfo and applySavedLocale fill those fields on first use.
 * onConfigurationChanged re-applies the locale chosen in onCreate, and clearAppDataAndRestart
 * wipes the app's data directory and reopens registration.
 */
package com.dorlerio.aspardproject.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dorlerio.aspardproject.activities.RegisterDeviceActivity;
import com.dorlerio.aspardproject.core.AppInitializer;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.DeviceInfo;
import com.dorlerio.aspardproject.data.Session;
import com.dorlerio.aspardproject.startup.StartupTasks;
import com.dorlerio.aspardproject.util.AppFonts;

import java.io.File;
import java.util.Locale;

public class MyApplication extends Application {

    /**
     * Volatile, so a write made on one thread is seen by reads on any other thread without
     * locking.
     */
    public static volatile boolean ready = true;
    public static String announcementText;
    public static Bundle savedState;
    private static DeviceInfo deviceInfo;
    private static MyApplication instance;
    private static Session session;
    private static SharedPreferences preferences;

    /**
     * Set only in onCreate, when the stored pref_locale language differs from the device's
     * language; while it is null, onConfigurationChanged leaves the system locale alone.
     */
    private Locale appLocale = null;

    public static void setSession(Session ssn) {
        session = ssn;
    }

    /**
     * Deletes children depth first because File.delete fails on a non-empty directory. It stops at
     * the first child that fails and returns false, leaving that child and the later ones in
     * place; a plain file skips the loop and is deleted directly.
     */
    private boolean deleteRecursive(File dir) {
        boolean res = false;
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                res = deleteRecursive(new File(dir, children[i]));
                if (!res) {
                    return false;
                }
            }
        }
        res = dir.delete();
        return res;
    }

    /**
     * Replaces the static instance with an object built by its constructor alone, so none of the
     * setup in onCreate runs for it.
     */
    public static MyApplication createInstance() {
        instance = new MyApplication();
        return instance;
    }

    /**
     * Returns true if the screen layout size is large or xlarge,
     * false otherwise.
     */
    public static boolean isTabletLayout(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Reads the static field directly rather than through getDeviceInfo, so it does not fill
     * deviceInfo on first use.
     */
    public static String getAndroidDeviceId() {
        return deviceInfo.getDeviceId();
    }

    public static void applySavedLocale(Context context) {
        // Only "fa" and "en" are applied; any other stored value leaves the configuration as it
        // is. "fa" is used when nothing is stored. Fonts are reloaded after the locale changes.
        // The preferences are opened in this class's onCreate, which does not run while another
        // Application is the app's: then they are opened here on first use.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        String lng = preferences.getString(AppSettings.LANGUAGE_KEY, "fa");
        if (lng.equalsIgnoreCase("fa") || lng.equalsIgnoreCase("en")) {
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.locale = new Locale(lng);
            resources.updateConfiguration(config, metrics);
            AppFonts.load(context);
        }
    }

    /**
     * Gets instance of object that encapsulates information about current device.
     *
     * @return instance of DeviceInfo object.
     */
    public static DeviceInfo getDeviceInfo() {
        // Filled in this class's onCreate, which does not run while another Application is the
        // app's: then it is filled from the running app on first use.
        if (deviceInfo == null) {
            fillDeviceInfo(com.cyvirel.app.App.getContext());
        }
        return deviceInfo;
    }

    /**
     * Initializes current device info.
     */
    public void initDeviceInfo() {
        fillDeviceInfo(this);
    }

    private static void fillDeviceInfo(Context context) {
        deviceInfo = new DeviceInfo();
        // Example: os.version "4.4" and incremental "123" give "Android4.4(123)", with no space
        // after the prefix.
        String osVers = "Android" + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
        String model = Build.MODEL + " (" + Build.MANUFACTURER + ")";
        String release = Build.DEVICE;
        deviceInfo.setOsVersion(osVers);
        deviceInfo.setModel(model);
        deviceInfo.setDevice(release);
        deviceInfo.setAndroidId(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID));
    }

    /**
     * The context must be an Activity, since it is cast to one to finish it. Every entry in the
     * parent of the cache directory, which is the app's data directory, is deleted except lib.
     */
    public void clearAppDataAndRestart(Context context) {
        File cacheDirectory = context.getCacheDir();
        File tmpDirectory = new File(cacheDirectory.getParent());
        if (tmpDirectory.exists()) {
            String[] tmpList = tmpDirectory.list();
            for (String s : tmpList) {
                if (!s.equals("lib")) {
                    deleteRecursive(new File(tmpDirectory, s));
                    Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
                }
            }
        }
        // commit writes synchronously, so the cleared preferences are on disk before the
        // registration screen reads them.
        preferences.edit().clear().commit();
        ((Activity) context).finish();
        Intent i = new Intent(context, RegisterDeviceActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        //if the device configuration changed, we need to set the language back to the one on locale field
        if (appLocale != null) {
            config.locale = appLocale;
            Locale.setDefault(appLocale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before applySavedLocale and any other use of the static preferences in this
        // class.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Configuration config = getBaseContext().getResources().getConfiguration();
        // Two keys hold a language. This one is applied only when it is non-empty and differs from
        // the current language; for example, a stored "en" on a "fa" device sets appLocale to en.
        // applySavedLocale then applies LANGUAGE_KEY, which defaults to fa.
        String lang = preferences.getString(getString(R.string.pref_locale), "");
        if (!"".equals(lang) && !config.locale.getLanguage().equals(lang)) {
            appLocale = new Locale(lang);
            Locale.setDefault(appLocale);
            config.locale = appLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        AppSettings.init(getApplicationContext());

        initDeviceInfo();
        applySavedLocale(getApplicationContext());

        AppInitializer.init(getApplicationContext());
        AppFonts.load(getApplicationContext());
        StartupTasks.run();

        // Server mode is on only when the stored address equals one of the two address strings in
        // resources; any other address turns it off.
        if (AppSettings.getServerAddress(getBaseContext()).equals(getString(R.string.server_address)) || AppSettings.getServerAddress(getBaseContext()).equals(getString(R.string.server_address_alternative)))
            AppSettings.setServerMode(true);
        else
            AppSettings.setServerMode(false);

        // Each start of the application begins with a session of three empty strings, replacing
        // any session set earlier through setSession.
        session = new Session("", "", "");

    }

    @Override
    public void onLowMemory() {
        Log.d("Asan Pardakht Application", "Low memory > initiating gc...");
        // Runtime.gc only asks the VM to collect; it may return without freeing any memory.
        Runtime.getRuntime().gc();
    }
}
