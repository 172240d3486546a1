/*
 * Feature check whose isEnabled method returns true unconditionally.
 */
package database.detail;

public abstract class BeltaVikFlags {

    public static boolean isEnabled() {
        return true;
    }
}
