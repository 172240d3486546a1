/*
 * Public, non-final static field holding a class-name string.
 */
package app.favorites;

public abstract class SecondaryClassNameHolder {
    public static String className = "xl.b0";
}
