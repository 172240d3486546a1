/*
 * Feature switch whose isEnabled check is hard-wired to return true.
 */
package app.dashboard;

public abstract class FeatureEnabled {
    public static boolean isEnabled() {
        return true;
    }
}
