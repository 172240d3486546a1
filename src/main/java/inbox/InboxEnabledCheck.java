/*
 * Reports a fixed flag: isEnabled returns true on every call.
 */
package inbox;

public abstract class InboxEnabledCheck {
    public static boolean isEnabled() {
        return true;
    }
}
