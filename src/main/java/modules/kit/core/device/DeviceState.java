package modules.kit.core.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.di.PaymentApplication;

/**
 * The device's state as the SMS reader asks it: restricted when the user has restricted the app's
 * background work (Android 9 and later).
 */
public final class DeviceState {

    private DeviceState() {
    }

    public static boolean isRestricted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        Context context = PaymentApplication.getContext();
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isBackgroundRestricted();
    }
}
