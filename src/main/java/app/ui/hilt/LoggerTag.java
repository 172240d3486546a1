/*
 * Holds a tag string in a public static field that is not final, so any code can reassign it.
 * TraceTag carries the same literal.
 */
package app.ui.hilt;

public abstract class LoggerTag {
    public static String tag = "pm.m";
}
