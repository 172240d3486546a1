/*
 * Reports a fixed flag: isEnabled returns true on every call.
 */
package debug;

public abstract class DebugEnabledCheck {
    public static boolean isEnabled() {
        return true;
    }
}
