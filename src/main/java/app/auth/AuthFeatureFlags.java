package app.auth;

/*
 * Always reports true.
 */
public abstract class AuthFeatureFlags {
    /**
     * Returns a constant, so no input or state changes the result.
     */
    public static boolean isEnabled() {
        return true;
    }
}
