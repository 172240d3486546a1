/*
 * Holds the same class name string as DebugMainClassName, in its own mutable static field.
 */
package debug;

public abstract class DebugMainClassNameHolder {
    public static String fragmentClassName = "ir.welvotra.android.core.beltavik.presentation.main.d";
}
