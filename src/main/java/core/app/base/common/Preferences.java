package core.app.base.common;

import app.di.PaymentApplication;

/** The older pages' static face of the app's settings store. */
public final class Preferences {
    private Preferences() {
    }

    public static long getLong(String key, long defaultValue) {
        return PaymentApplication.getComponent().getSettingsStore().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        PaymentApplication.getComponent().getSettingsStore().putLong(key, value);
    }
}
