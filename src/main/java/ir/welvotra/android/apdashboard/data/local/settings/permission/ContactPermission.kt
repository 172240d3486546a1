/*
 * Builds the contacts entry of the permission settings list: one permission id, contacts title and
 * header strings, a theme-dependent icon, and Call, Charge and Internet business entries.
 */
package ir.welvotra.android.apdashboard.data.local.settings.permission

import ir.welvotra.android.apdashboard.domain.model.PermissionItem
import app.resources3.DrawableIds
import app.resources3.StringResourceIds as StringIds
import ws.PermissionBusinesses

/**
 * isPermissionEnabled is not passed, so each new instance starts with the default false; icon is
 * always given here, so its default 0 is never used.
 */
class ContactPermission(isDark: Boolean) : PermissionItem(
    permissionIds = listOf(
        2
    ),
    title = StringIds.ap_new_settings_permission_contacts_title,
    businessDescription = StringIds.ap_new_settings_permission_contacts_header,
    icon = if (isDark) DrawableIds.ic_contact_dark else DrawableIds.ic_contact_light,
    permissionBusinesses = listOf(
        PermissionBusinesses.Call(
            StringIds.ap_new_settings_permission_contacts_call_desc
        ).build(),
        PermissionBusinesses.Charge(
            StringIds.ap_new_settings_permission_contacts_charge_desc
        ).build(),
        PermissionBusinesses.Internet(
            StringIds.ap_new_settings_permission_contacts_internet_desc
        ).build(),
    )
)
