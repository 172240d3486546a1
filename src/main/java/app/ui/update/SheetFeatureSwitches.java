/*
 * Hard-wired switch: isEnabled always returns true.
 */
package app.ui.update;

public abstract class SheetFeatureSwitches {
    public static boolean isEnabled() { return true; }
}
