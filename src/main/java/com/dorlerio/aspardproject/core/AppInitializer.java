package com.dorlerio.aspardproject.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dorlerio.aspardproject.data.AppSettings;

/**
 * Prepares what the first app reads once it runs: the installed version's code, which the activation
 * request sends with the device's details.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Context context) {
        try {
            AppSettings.appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            AppSettings.appVersionCode = 0;
        }
    }
}
