/*
 * Holds one public, non-final static route string that callers can read or replace.
 */
package app.registration.ussd;

public abstract class UssdRoutes {
    public static String ROUTE = "vr.r";
}
