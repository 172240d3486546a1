package com.dorlerio.aspardproject.util;

import android.content.Context;

/**
 * The first app's network check: whether the device is connected to any network (the app's own check).
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return app.util2.NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }
}
