/*
 * isEnabled returns true on every call; no input or state changes that.
 */
package app.log;

public abstract class DrawerContent {
    public static boolean isEnabled() {
        return true;
    }
}
