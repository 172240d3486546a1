/*
 * Holds one public static int id that is not final, for password_nav_graph.
 */
package app.resources13;

public abstract class NavGraphIds {
    public static int password_nav_graph = 2131820555;
}
