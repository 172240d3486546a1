/*
 * Reports the feature as enabled: isEnabled returns true with no condition.
 */
package lordevo;

public abstract class FeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
