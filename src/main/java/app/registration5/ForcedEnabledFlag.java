/*
 * Has a single static isEnabled check that takes no input and always returns true.
 */
package app.registration5;

public abstract class ForcedEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
