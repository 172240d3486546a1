/*
 * Holds one mutable static int, qa_environment_nav_graph, set to 2131820556.
 */
package app.resources17;

public abstract class NavGraphIds {

    public static int qa_environment_nav_graph = 2131820556;
}
