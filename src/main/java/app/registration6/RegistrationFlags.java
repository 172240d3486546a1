/*
 * Takes no input and keeps no state; any check on isEnabled always passes.
 */
package app.registration6;

/*
 * Always reports true.
 */
public abstract class RegistrationFlags {
    public static boolean isEnabled() {
        return true;
    }
}
