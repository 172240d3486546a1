package app.auth;

/*
 * Holds a class name string.
 */
public abstract class AuthRouteNames {
    /**
     * Same value as AuthClassNames.className, but each field changes independently.
     */
    public static String className = "rn.g";
}
