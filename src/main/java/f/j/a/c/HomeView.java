package f.j.a.c;

import com.cyvirel.app.App;

import di.module.SettingsStore;

/**
 * The device's registration state as the older launch screen reads it: the registered app id
 * ("ap", stored once the device is activated) and the time of the last registration request
 * ("last_register_time", set while its activation is still pending). initialize loads both from
 * the app's settings store; until then they read as not registered.
 */
public final class HomeView {
    /** The key the push registration id is kept under. */
    public static final String REG_ID_PREF_KEY = "registration_id";

    private static long appId;
    private static long lastRegisterTime;

    private HomeView() {
    }

    public static synchronized void initialize() {
        SettingsStore settings = App.getComponent().getPreferences();
        appId = settings.getLong("ap", 0L);
        lastRegisterTime = settings.getLong("last_register_time", 0L);
    }

    /** Whether the device is registered and activated (it has an app id). */
    public static synchronized boolean isRegistered() {
        return appId != 0L;
    }

    /** Whether a registration was sent whose activation has not been done yet. */
    public static synchronized boolean hasPendingActivation() {
        return appId == 0L && lastRegisterTime != 0L;
    }
}
