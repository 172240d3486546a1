/*
 * isEnabled always returns true; no input or state affects it.
 */
package app.dashboard.recent;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
