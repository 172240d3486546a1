/*
 * Defines the location entry for the permission settings screen. Its code list carries two values,
 * 16 and 17, unlike the single-code entries. It also passes title and header string ids, a
 * theme-dependent location icon, and built descriptions for ride hailing and stores.
 */
package ir.welvotra.android.dashboard.data.local.settings.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import app.resources3.DrawableIds as DashboardDrawables
import app.resources3.StringResourceIds as DashboardStrings

/**
 * Only the icon depends on isDark. The two codes are passed together as one list.
 */
internal class LocationPermission(isDark: Boolean) :
    PermissionItem(
        code = listOf(16, 17),
        title = DashboardStrings.ap_new_settings_permission_location_title,
        headerText = DashboardStrings.ap_new_settings_permission_location_header,
        icon = if (isDark) DashboardDrawables.ic_location_dark else DashboardDrawables.ic_location_light,
        permissionList = listOf(
            BusinessPermissions.RideHailing(DashboardStrings.ap_new_settings_permission_location_snapp_desc).build(),
            BusinessPermissions.Stores(DashboardStrings.ap_new_settings_permission_location_stores_desc).build()
        )
    )
