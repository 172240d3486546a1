/*
 * Holds the same class-name string as SecondaryClassNameHolder, separately assignable.
 */
package app.favorites;

public abstract class ViewModelKeyHolder {
    public static String className = "xl.b0";
}
