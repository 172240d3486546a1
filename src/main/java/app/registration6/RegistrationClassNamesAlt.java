package app.registration6;

/*
 * Holds a class name string.
 */
public abstract class RegistrationClassNamesAlt {
    /**
     * Same value as RegistrationClassNames.className, but each field changes independently.
     */
    public static String className = "rr.r";
}
