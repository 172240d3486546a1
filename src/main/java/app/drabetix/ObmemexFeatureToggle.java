/*
 * Feature switch whose isEnabled returns true on every call.
 */
package app.drabetix;

public abstract class ObmemexFeatureToggle {

    public static boolean isEnabled() {
        return true;
    }
}
