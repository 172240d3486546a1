/*
 * Holds one public static string that is not final; it starts with the same text as
 * LayoutRouteAliases.
 */
package app.addcard;

public abstract class LayoutRouteNames {
    public static String routeName = "pp.l1";
}
