/*
 * Reports a switch that is always on: isEnabled returns true on every call and reads no state.
 */
package app.ui.hilt;

public abstract class AlwaysEnabled {
    public static boolean isEnabled() {
        return true;
    }
}
