package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.logging.AppLogger;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Utility class for network-related operations.
 */
public abstract class NetworkUtils {

    /**
     * Checks if mobile data is available (connected but not WiFi and not roaming).
     *
     * @param context Application context
     * @return true if mobile data is available
     */
    public static final boolean isMobileDataAvailable(Context context) {
        // Mobile data is inferred by elimination: connected, not on WiFi and not roaming. Each
        // check queries connectivity separately, so state can change between them.
        if (!isNetworkConnected(context) || isWifiConnected(context) || isRoaming(context)) {
            return false;
        }
        return true;
    }

    /**
     * Checks if device is connected to any network.
     *
     * @param context Application context
     * @return true if connected to any network type
     */
    public static final boolean isNetworkConnected(Context context) {
        // A null context counts as offline rather than throwing.
        if (context == null) {
            return false;
        }
        try {
            Object systemService = context.getSystemService("connectivity");
            // A missing service, or one of an unexpected type, also counts as offline.
            ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
            if (connectivityManager == null) {
                return false;
            }

            // Use modern API on Android 10+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                android.net.Network activeNetwork = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                // With no active network, or one the manager no longer knows, capabilities are
                // null and this counts as offline.
                if (capabilities == null) {
                    return false;
                }
                // Only WiFi, cellular and ethernet count. A network carrying any other transport
                // alone returns false.
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            }

            // Legacy API for older devices
            @SuppressWarnings("deprecation")
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // The legacy path requires an active network that reports connected; connecting is not
            // enough.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Throwable throwable) {
            // Any throwable, including errors, is logged and reported as not connected.
            Throwable exceptionOrNull = throwable;
            if (exceptionOrNull != null) {
                AppLogger.logException(exceptionOrNull);
            }
            return false;
        }
    }

    /**
     * Checks if device is currently roaming.
     *
     * @param context Application context
     * @return true if device is roaming
     */
    public static final boolean isRoaming(Context context) {
        // Stays false for a null context, a missing service, no active network, or any exception.
        boolean roaming = false;
        if (context != null) {
            try {
                Object systemService = context.getSystemService("connectivity");
                ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                // Reads the legacy active network info on every API level, with no version branch.
                NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                if (networkInfo != null) {
                    roaming = networkInfo.isRoaming();
                }
            } catch (Exception ignored) {
            }
        }
        return roaming;
    }

    /**
     * Checks if device is connected to WiFi.
     *
     * @param context Application context
     * @return true if WiFi is connected
     */
    public static final boolean isWifiConnected(Context context) {
        // Stays false unless the queried network is in the CONNECTED state; connecting counts as
        // false.
        boolean connected = false;
        if (context != null) {
            try {
                Object systemService = context.getSystemService("connectivity");
                ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                // Queries a fixed network type rather than the active network, so the result can
                // be true while another network is active.
                NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(1) : null;
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    connected = true;
                }
            } catch (Exception ignored) {
            }
        }
        return connected;
    }
}
