/*
 * Holds a fully qualified fragment class name in a mutable public static field.
 */
package app.permission;

public abstract class PermissionFragmentAliases {
    public static String fragmentClassAlias = "ir.welvotra.android.dashboard.presentation.setting.permission.d";
}
