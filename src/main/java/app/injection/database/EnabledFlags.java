/*
 * Provides one static check that returns true unconditionally.
 */
package app.injection.database;

public abstract class EnabledFlags {
    public static boolean isEnabled() {
        return true;
    }
}
