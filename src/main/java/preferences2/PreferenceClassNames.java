/*
 * Holds a fully qualified class name in a mutable static string.
 */
package preferences2;

public abstract class PreferenceClassNames {
    public static String className = "ir.welvotra.android.core.beltavik.presentation.preference.b";
}
