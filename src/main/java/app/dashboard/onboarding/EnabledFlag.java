/*
 * Static flag holder whose isEnabled check returns true on every call.
 */
package app.dashboard.onboarding;

public abstract class EnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
