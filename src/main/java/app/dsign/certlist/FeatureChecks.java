/*
 * Offers a static check, isEnabled, that always returns true.
 */
package app.dsign.certlist;

public abstract class FeatureChecks {

    public static boolean isEnabled() {
        return true;
    }

}
