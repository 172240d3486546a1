/*
 * Reports one feature switch, which is hard-wired to return true.
 */
package app.beltavik.hilt;

public abstract class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
