/*
 * Reports a flag that is fixed on, because isEnabled always returns true.
 */
package app.changelog2;

public abstract class EnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
