/*
 * Public static class-name string; the field is not final.
 */
package app.feature.delta;

public abstract class GalraDorListHolder {
    public static String className = "xo.u0";
}
