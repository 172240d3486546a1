/*
 * Holds one public static string that is not final, so any code may reassign it.
 */
package app.addcard;

public abstract class CardPackageAlias {
    public static String targetAlias = "pp.w";
}
