/*
 * Holds a tag string in a public static field that is not final and that any code may overwrite.
 * Its initial value is identical to LoggerTag.tag.
 */
package app.ui.hilt;

public abstract class TraceTag {
    public static String tag = "pm.m";
}
