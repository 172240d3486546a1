package app.registration6;

/*
 * Holds a class name string.
 */
public abstract class RegistrationClassNames {
    /**
     * Public and non-final; RegistrationClassNamesAlt holds the identical string.
     */
    public static String className = "rr.r";
}
