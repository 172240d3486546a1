/*
 * Same always-true flag as AlwaysTrue, kept in its own class.
 */
package app.ui.registration;

public abstract class AlwaysTrueAlt{
   
    public static boolean isEnabled() {
        return true;
    }
}
