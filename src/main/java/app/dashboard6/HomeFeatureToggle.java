/*
 * Feature switch whose isEnabled returns true on every call.
 */
package app.dashboard6;

public abstract class HomeFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
