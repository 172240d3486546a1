/*
 * Holds a static feature flag query whose shown implementation always returns true.
 */
package app.dsign2;

public abstract class DSignFlags {
    public static boolean isFeatureEnabled() {
        return true;
    }
}
