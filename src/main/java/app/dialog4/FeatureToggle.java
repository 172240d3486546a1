/*
 * Feature switch whose isEnabled returns true on every call.
 */
package app.dialog4;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
