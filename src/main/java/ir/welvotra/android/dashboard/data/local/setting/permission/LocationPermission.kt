/*
 * Builds the location entry of the permission settings from location strings and an icon selected
 * by isDark. It adds Snapp and stores cards with location-specific descriptions.
 */
package ir.welvotra.android.dashboard.data.local.setting.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import kotlinx.parcelize.Parcelize
import app.resources5.DrawableRes2 as DrawableResources
import app.resources5.StringResources

@Parcelize
class LocationPermission(val isDark: Boolean) :
    PermissionItem(
        listOf(
            16,
            17
        ),
        StringResources.ap_new_settings_permission_location_title,
        StringResources.ap_new_settings_permission_location_header,
        if (isDark) DrawableResources.ic_location_dark else DrawableResources.ic_location_light,
        permissionBusinesses = listOf(
            PermissionBusinessHolder.SnappBusiness(StringResources.ap_new_settings_permission_location_snapp_desc).business,
            PermissionBusinessHolder.StoresBusiness(StringResources.ap_new_settings_permission_location_stores_desc).business
        )
    )
