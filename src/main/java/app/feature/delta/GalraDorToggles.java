/*
 * GalraDor switch that is constant: isGalraDorEnabled always returns true.
 */
package app.feature.delta;

public abstract class GalraDorToggles {
    public static boolean isGalraDorEnabled() { return true; }
}
