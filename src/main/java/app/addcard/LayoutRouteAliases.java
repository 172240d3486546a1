/*
 * Holds one public static string that is not final, so any code may reassign it.
 */
package app.addcard;

public abstract class LayoutRouteAliases {
    public static String routeAlias = "pp.l1";
}
