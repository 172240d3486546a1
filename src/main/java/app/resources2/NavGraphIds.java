/*
 * Holds one navigation graph id in a public, non-final static int field.
 */
package app.resources2;

public abstract class NavGraphIds {
    public static int camera_take_picture_nav_graph = 2131820546;
}
