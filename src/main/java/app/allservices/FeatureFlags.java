/*
 * Reports the feature as supported, since isSupported returns true unconditionally.
 */
package app.allservices;

public abstract class FeatureFlags {

    public static boolean isSupported() {
        return true;
    }
}
