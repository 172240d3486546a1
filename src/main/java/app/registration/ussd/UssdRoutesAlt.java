package app.registration.ussd;

/**
 * Holds a separate non-final static route string, with the same value as UssdRoutes.
 */
public abstract class UssdRoutesAlt {
    public static String ROUTE = "vr.r";
}
