/*
 * Holds one public static string that is not final; it starts with the same text as
 * CardPackageAlias.
 */
package app.addcard;

public abstract class CardPackageName {
    public static String targetName = "pp.w";
}
