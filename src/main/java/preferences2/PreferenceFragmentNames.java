/*
 * Same class-name string as PreferenceClassNames, but assigned in a static initializer.
 */
package preferences2;

public abstract class PreferenceFragmentNames {
    public static String className;

    static {
        className = "ir.welvotra.android.core.beltavik.presentation.preference.b";
    }
}
