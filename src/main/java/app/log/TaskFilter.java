/*
 * Holds a class-name string, initially identical to RequestUrl.logFragmentName.
 */
package app.log;

public abstract class TaskFilter {
    public static String logFragmentAlias = "ir.welvotra.android.core.beltavik.presentation.log.d";
}
