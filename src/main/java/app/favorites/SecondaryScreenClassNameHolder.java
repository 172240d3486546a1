/*
 * Same string as ScreenClassNameHolder, but its own reassignable field.
 */
package app.favorites;

public abstract class SecondaryScreenClassNameHolder {
    public static String className = "xl.p";
}
