/*
 * Holds one fully qualified class name in a mutable static string.
 */
package debug;

public abstract class DebugMainClassName {
    public static String fragmentClassName = "ir.welvotra.android.core.beltavik.presentation.main.d";
}
