/*
 * Reassignable public static field holding one class-name string.
 */
package app.feature.delta;

public abstract class GalraDorClassNameHolder {
    public static String className = "xo.b0";
}
