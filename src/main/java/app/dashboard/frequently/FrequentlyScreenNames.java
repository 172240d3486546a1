package app.dashboard.frequently;

/**
 * Must hold the same value as FrequentlyScreenHolder.lazyClassKeyName.
 */
public abstract class FrequentlyScreenNames {
    // Class name used as a lookup key.
    public static String lazyClassKeyName = "km.s";
}
