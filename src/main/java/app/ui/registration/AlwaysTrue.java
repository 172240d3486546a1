/*
 * Reports a flag that is always on; isEnabled returns true.
 */
package app.ui.registration;

public abstract class AlwaysTrue{
   
    public static boolean isEnabled() {
        return true;
    }
}
