/*
 * Holds one public static, non-final int naming a navigation graph.
 */
package app.resources;

public abstract class NavigationIds {
    public static int obmemex_nav_graph                                   = 2131820554;
}
