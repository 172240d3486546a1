package password.edit;

/**
 * Holds the fully qualified class name of the password edit component.
 */
public abstract class PasswordEditRoute {

    /**
     * This is a plain class-name string, and nothing here checks that the class exists. Keep it
     * equal to PasswordEditRouteAlias.routeName.
     */
    public static String routeName = "ir.welvotra.android.password.presentation.edit.b";
}
