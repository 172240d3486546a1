/*
 * Defines the contacts entry for the permission settings screen. It passes to PermissionItem the
 * code list [2], title and header string ids, a theme-dependent contact icon, and three built
 * descriptions for the call, charge and internet features.
 */
package ir.welvotra.android.dashboard.data.local.settings.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import app.resources3.DrawableIds as DashboardDrawables
import app.resources3.StringResourceIds as DashboardStrings

/**
 * isDark selects the dark or light contact icon. The three descriptions are in the same order as
 * in the listOf call.
 */
internal class ContactPermission(isDark: Boolean) :
    PermissionItem(
        code = listOf(2),
        title = DashboardStrings.ap_new_settings_permission_contacts_title,
        headerText = DashboardStrings.ap_new_settings_permission_contacts_header,
        icon = if (isDark) DashboardDrawables.ic_contact_dark else DashboardDrawables.ic_contact_light,
        permissionList = listOf(
            BusinessPermissions.Call(DashboardStrings.ap_new_settings_permission_contacts_call_desc).build(),
            BusinessPermissions.Charge(DashboardStrings.ap_new_settings_permission_contacts_charge_desc).build(),
            BusinessPermissions.Internet(DashboardStrings.ap_new_settings_permission_contacts_internet_desc).build()
        )
    )
