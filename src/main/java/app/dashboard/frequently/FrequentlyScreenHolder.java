package app.dashboard.frequently;

/**
 * Mirrors FrequentlyScreenNames.lazyClassKeyName; update both together.
 */
public abstract class FrequentlyScreenHolder {
    // Class name used as a lookup key.
    public static String lazyClassKeyName = "km.s";
}
