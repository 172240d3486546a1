package core;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import com.cyvirel.app.App;

import app.DatabaseSpec;
import app.di.AppComponent;
import app.security.DeviceInfo;
import app.security.DeviceInfoCollector;
import di.module.SettingsStore;

/**
 * The running app as the legacy request envelope (ir.welvotra.android.core.legacy.network) reads
 * it when a request is built: the user's settings, the device snapshot, the app's version, region
 * and currency. Every value comes from the app component's own stores, the same ones the current
 * request pipeline (api.request.ApiRequestFactory) reads.
 */
public final class CoreInstance {

    public static final CoreInstance instance = new CoreInstance();

    private CoreInstance() {
    }

    private static AppComponent component() {
        return App.getComponent();
    }

    public Context getContext() {
        return App.getAppContext();
    }

    /**
     * The settings store that holds the app id ("ap"), the app token ("app_token"), the session
     * ("se") and the mobile number ("mo").
     */
    public SettingsStore getSettings() {
        return component().getSettingsStore();
    }

    /**
     * A fresh device snapshot: OS, root, emulator and developer-option flags.
     */
    public DeviceInfo getSecurityInfo() {
        AppComponent c = component();
        return new DeviceInfoCollector(getContext(), c.getSettingsStore(), c.getPlayback()).collectDeviceInfo();
    }

    /**
     * The device id the requests send: the encoded device snapshot.
     */
    public String getDeviceId(DeviceInfo securityInfo) {
        return DeviceInfoCollector.Companion.encode(securityInfo);
    }

    /**
     * The host index the app configuration gives; the current pipeline sends the same under "hi".
     */
    public Integer getHardwareId() {
        return component().getAppConfig().getMinVersion();
    }

    /**
     * The installed package's version code; 0 if the package can't be read.
     */
    public long getVersionCode() {
        try {
            Context context = getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * The client name that opens the app version string: the app's current language.
     */
    public String getClientName() {
        return component().getLanguageManager().getCurrentLanguage();
    }

    /**
     * The terminal field: the server-corrected time in seconds, as the current pipeline sends it.
     */
    public long getTerminalId() {
        return component().getTimeProvider().getServerTime();
    }

    public String getRegion() {
        return appConfig().getSettings().getCountry();
    }

    /**
     * The region's currency; null when the configuration names none.
     */
    public String getCurrencyCode() {
        return appConfig().getSettings().getCurrency().getSymbol();
    }

    private static DatabaseSpec appConfig() {
        return component().getAppConfig();
    }
}
