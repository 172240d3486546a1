/*
 * Static switch whose isEnabled, as written, returns true on every call.
 */
package app.camera5;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
