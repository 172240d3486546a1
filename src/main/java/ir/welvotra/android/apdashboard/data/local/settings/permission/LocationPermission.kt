/*
 * Builds the location entry of the permission settings list, grouping two permission ids under one
 * title, header and theme-dependent icon, with Snapp and Stores business entries.
 */
package ir.welvotra.android.apdashboard.data.local.settings.permission

import ir.welvotra.android.apdashboard.domain.model.PermissionItem
import app.resources3.DrawableIds
import app.resources3.StringResourceIds as StringIds
import ws.PermissionBusinesses

/**
 * permissionIds has two values here, so writeToParcel writes the count 2 followed by 16 and 17.
 */
class LocationPermission(isDark: Boolean) : PermissionItem(
    permissionIds = listOf(
        16,
        17
    ),
    title = StringIds.ap_new_settings_permission_location_title,
    businessDescription = StringIds.ap_new_settings_permission_location_header,
    icon = if (isDark) DrawableIds.ic_location_dark else DrawableIds.ic_location_light,
    permissionBusinesses = listOf(
        PermissionBusinesses.Snapp(
            StringIds.ap_new_settings_permission_location_snapp_desc
        ).build(),
        PermissionBusinesses.Stores(
            StringIds.ap_new_settings_permission_location_stores_desc
        ).build(),
    )
)
