package app.prefs;

/**
 * String key-value preferences; one getString overload also takes a default value.
 */
public interface PreferenceStore {
    /** Stores the value and returns whether the write was persisted. */
    boolean putString(String key, String value);

    /** The same write as putString, under the name some callers use. */
    default boolean getBoolean(String key, String value) {
        return putString(key, value);
    }

    String getString(String key);

    String getString(String key, String defaultValue);

    void setString(String key, String value);
}
