/*
 * Feature switch fixed on: isFeatureOn always returns true.
 */
package app.favorites;

public abstract class FeatureToggles {
    public static boolean isFeatureOn() { return true; }
}
