/*
 * Feature switch that is fixed on: isEnabled always returns true.
 */
package preferences2;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
