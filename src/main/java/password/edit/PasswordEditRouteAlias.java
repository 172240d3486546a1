/*
 * Holds the same class name string as PasswordEditRoute, in a separate static field that is not
 * final.
 */
package password.edit;

public abstract class PasswordEditRouteAlias {

    public static String routeName = "ir.welvotra.android.password.presentation.edit.b";
}
