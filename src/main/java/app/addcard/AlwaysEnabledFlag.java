/*
 * Has a single static isEnabled check that takes no input and always returns true.
 */
package app.addcard;

public abstract class AlwaysEnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
