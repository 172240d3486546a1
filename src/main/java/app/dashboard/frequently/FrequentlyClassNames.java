package app.dashboard.frequently;

/**
 * Must hold the same value as FrequentlyClassNameHolder.lazyClassKeyName.
 */
public abstract class FrequentlyClassNames {
    // Class name used as a lookup key.
    public static String lazyClassKeyName = "ir.welvotra.android.dashboard.presentation.setting.frequently.d";
}
