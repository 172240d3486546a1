package preferences;

import com.cyvirel.app.App;

import di.module.SettingsStore;

/** The app's settings store in the form the older pages use it (plain put/get by key). */
public class PreferenceStore {

    private SettingsStore store() {
        return App.getComponent().getSettingsStore();
    }

    public void putString(String key, String value) {
        store().putString2(key, value);
    }

    public String getString(String key) {
        return store().getString(key);
    }

    public void putLong(String key, long value) {
        store().putLong2(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return store().getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        store().putBoolean2(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        store().remove(key);
    }
}
