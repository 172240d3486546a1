package device;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import preferences.PreferenceStore;

/** The device's information the older activation sends: app and OS version, model, maker, screen. */
public class DeviceInfoProvider {
    private final Application application;

    private DeviceInfoProvider(Application application) {
        this.application = application;
    }

    public static DeviceInfoProvider getInstance(Application application) {
        return new DeviceInfoProvider(application);
    }

    /** The device's id (its Android id). */
    public static String getDeviceId(Application application, PreferenceStore preferences) {
        String androidId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public String getAppVersion() {
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isTablet() {
        return (application.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** Width x height in pixels. */
    public String getScreenSize() {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
