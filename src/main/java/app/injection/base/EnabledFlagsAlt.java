/*
 * Exposes one static check that returns true on every call.
 */
package app.injection.base;

public abstract class EnabledFlagsAlt {
    public static boolean isEnabled() {
        return true;
    }
}
