/*
 * isEnabled returns true unconditionally and reads no state or configuration.
 */
package password.edit;

public abstract class PasswordFeatureFlags {

    /**
     * Always enabled.
     */
    public static boolean isEnabled() {
        return true;
    }
}
