/*
 * Holds the same class name string as PermissionFragmentAliases, also mutable.
 */
package app.permission;

public abstract class PermissionFragmentNames {
    public static String fragmentClassName = "ir.welvotra.android.dashboard.presentation.setting.permission.d";
}
