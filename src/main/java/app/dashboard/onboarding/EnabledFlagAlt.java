/*
 * Second static flag holder; its isEnabled likewise returns true unconditionally.
 */
package app.dashboard.onboarding;

public abstract class EnabledFlagAlt {
    public static boolean isEnabled() {
        return true;
    }
}
