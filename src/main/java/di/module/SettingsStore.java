package di.module;

import java.util.List;

import app.prefs.PreferenceStore;

/**
 * Wrapper for settings store.
 */
public interface SettingsStore {

    /**
     * Setters take boxed values, so a null argument compiles.
     */
    void putBoolean2(String key, Boolean value);

    /**
     * Getters come in pairs: a primitive form with a default, and a boxed form without one.
     */
    boolean getBoolean(String key, boolean defaultValue);

    Boolean getBoolean(String key);

    void putLong2(String key, Long value);

    long getLong(String key, long defaultValue);

    Long getLong(String key);

    void putInt2(String key, Integer value);

    int getInt(String key, int defaultValue);

    Integer getInt(String key);

    void putString2(String key, String value);

    String getString(String key);

    String getString(String key, String defaultValue);

    void putList(String key, List value);

    /**
     * The caller supplies the default list for a missing key.
     */
    List getList(String key, List defaultValue);

    boolean contains(String key);

    void remove(String key);

    boolean isEmpty();

    boolean hasKey(String key);

    PreferenceStore observeChanges();

    boolean matchesString(String key, String value);

    boolean matchesInt(String key, Integer value);

    boolean matchesLong(String key, Long value);

    boolean matchesBoolean(String key, Boolean value);
}
