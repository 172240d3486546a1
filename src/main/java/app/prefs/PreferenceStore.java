package app.prefs;

/**
 * String key-value preferences; one getString overload also takes a default value.
 */
public interface PreferenceStore {
    boolean getBoolean(String key, String value);

    String getString(String key);

    String getString(String key, String defaultValue);

    void putString(String key, String value);
}
