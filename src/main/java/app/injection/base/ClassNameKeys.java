/*
 * Holds one class-name string in a public static field that callers may reassign.
 */
package app.injection.base;

public abstract class ClassNameKeys {
    public static String classNameKey = "am.r";
}
