/*
 * Exposes a static isEnabled check that returns true in every case.
 */
package app.registration.ussd;

public abstract class UssdFlags {
    public static boolean isEnabled() {
        return true;
    }
}
