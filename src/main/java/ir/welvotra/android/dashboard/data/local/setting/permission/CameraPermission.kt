/*
 * Builds the camera entry of the permission settings as a fixed PermissionItem. It passes the code
 * list [1], the camera title and header strings, and the dark or light camera icon picked by
 * isDark. It also lists five service cards from PermissionBusinessHolder, each keeping its shared
 * title and icon but taking a camera-specific description.
 */
package ir.welvotra.android.dashboard.data.local.setting.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import kotlinx.parcelize.Parcelize
import app.resources5.DrawableRes2 as DrawableResources
import app.resources5.StringResources

/**
 * Parcelize writes only isDark, the lone constructor property, and rebuilds every other value from
 * it.
 */
@Parcelize
class CameraPermission(val isDark: Boolean) :
    PermissionItem(
        listOf(1),
        StringResources.ap_new_settings_permission_camera_title,
        StringResources.ap_new_settings_permission_camera_header,
        if (isDark) DrawableResources.ic_camera_dark else DrawableResources.ic_camera_light,
        permissionBusinesses = listOf(
            PermissionBusinessHolder.ObnetoBusiness(StringResources.ap_new_settings_permission_camera_tele_desc).business,
            PermissionBusinessHolder.BillBusiness(StringResources.ap_new_settings_permission_camera_bill_desc).business,
            PermissionBusinessHolder.HealthBusiness(StringResources.ap_new_settings_permission_camera_health_desc).business,
            PermissionBusinessHolder.InsuranceBusiness(StringResources.ap_new_settings_permission_camera_insurance_desc).business,
            PermissionBusinessHolder.SayadiBusiness(StringResources.ap_new_settings_permission_camera_sayadi_desc).business
        )
    )
