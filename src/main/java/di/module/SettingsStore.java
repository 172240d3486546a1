/*
 * Typed key-value settings contract with getters for boolean, long, int, string and string-list
 * values, each offered with a default or as a nullable boxed form. It also covers key checks,
 * removal, an emptiness test and a change-observation handle. Writers come in two families: the
 * void writers suffixed 2, and the boolean matches* writers that report a result. The put* default
 * methods route to the matches* family.
 */
package di.module;

import java.util.List;

import app.prefs.PreferenceStore;

/**
 * Wrapper for settings store.
 */
public interface SettingsStore {

    void putBoolean2(String key, Boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    /**
     * Boxed overload whose type allows a null result, unlike the overload that takes a default.
     */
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

    void putList(String key, List<String> value);

    List<String> getList(String key, List<String> defaultValue);

    boolean contains(String key);

    void remove(String key);

    boolean isEmpty();

    boolean hasKey(String key);

    PreferenceStore observeChanges();

    boolean matchesString(String key, String value);

    boolean matchesInt(String key, Integer value);

    boolean matchesLong(String key, Long value);

    boolean matchesBoolean(String key, Boolean value);

    /**
     * The put* writers are the synchronous matches* writers under the name most callers use: they
     * commit and return whether the write was persisted.
     */
    default boolean putString(String key, String value) {
        return matchesString(key, value);
    }

    default boolean putInt(String key, Integer value) {
        return matchesInt(key, value);
    }

    default boolean putLong(String key, Long value) {
        return matchesLong(key, value);
    }

    default boolean putBoolean(String key, Boolean value) {
        return matchesBoolean(key, value);
    }
}
