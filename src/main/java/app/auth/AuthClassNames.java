package app.auth;

/*
 * Holds a class name string.
 */
public abstract class AuthClassNames {
    /**
     * Public and non-final, so any code may reassign this string.
     */
    public static String className = "rn.g";
}
