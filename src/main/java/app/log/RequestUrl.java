/*
 * Holds a class-name string, initially identical to TaskFilter.logFragmentAlias.
 */
package app.log;

public abstract class RequestUrl {
    public static String logFragmentName = "ir.welvotra.android.core.beltavik.presentation.log.d";
}
