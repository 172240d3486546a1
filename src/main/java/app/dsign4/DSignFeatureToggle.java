/*
 * Feature switch whose isEnabled returns true on every call.
 */
package app.dsign4;

public abstract class DSignFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
