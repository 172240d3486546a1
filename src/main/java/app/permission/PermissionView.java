/*
 * Contract for something that receives a PermissionFragment to bind to.
 */
package app.permission;

import ir.welvotra.android.dashboard.presentation.setting.permission.PermissionFragment;

public interface PermissionView {
    void bindFragment(PermissionFragment fragment);
}
