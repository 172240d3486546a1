/*
 * Feature flag whose isEnabled check returns true on every call.
 */
package app.permission;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
