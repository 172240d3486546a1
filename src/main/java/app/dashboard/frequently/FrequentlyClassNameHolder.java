package app.dashboard.frequently;

/**
 * Duplicates FrequentlyClassNames.lazyClassKeyName; change both together.
 */
public abstract class FrequentlyClassNameHolder {
    // Class name used as a lookup key.
    public static String lazyClassKeyName = "ir.welvotra.android.dashboard.presentation.setting.frequently.d";
}
