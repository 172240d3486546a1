/*
 * Keeps the same class-name string in a separate reassignable static field.
 */
package app.injection.base;

public abstract class ClassNameKeysAlt {
    public static String classNameKeyAlt = "am.r";
}
