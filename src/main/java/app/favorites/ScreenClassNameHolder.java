/*
 * Class-name string kept in a public, reassignable static field.
 */
package app.favorites;

public abstract class ScreenClassNameHolder {
    public static String className = "xl.p";
}
