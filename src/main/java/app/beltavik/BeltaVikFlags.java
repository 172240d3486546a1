/*
 * Holds a static flag query whose shown implementation always returns true.
 */
package app.beltavik;

public abstract class BeltaVikFlags {
    public static boolean isQaEnabled() {
        return true;
    }
}
