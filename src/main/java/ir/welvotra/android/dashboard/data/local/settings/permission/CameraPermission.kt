/*
 * Defines the camera entry for the permission settings screen. It passes to PermissionItem the
 * code list [1], title and header string ids, a dark or light camera icon, and five
 * business-permission descriptions. The descriptions cover telephone, bill, health, insurance and
 * cheque, and each is built from its own string id.
 */
package ir.welvotra.android.dashboard.data.local.settings.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import app.resources3.DrawableIds as DashboardDrawables
import app.resources3.StringResourceIds as DashboardStrings

/**
 * isDark only chooses between the dark and light camera icons; every other argument is the same
 * for both themes. Each description is turned into a list element by calling build() on its
 * BusinessPermissions wrapper.
 */
internal class CameraPermission(isDark: Boolean) :
    PermissionItem(
        code = listOf(1),
        title = DashboardStrings.ap_new_settings_permission_camera_title,
        headerText = DashboardStrings.ap_new_settings_permission_camera_header,
        icon = if (isDark) DashboardDrawables.ic_camera_dark else DashboardDrawables.ic_camera_light,
        permissionList = listOf(
            BusinessPermissions.Telephone(DashboardStrings.ap_new_settings_permission_camera_tele_desc).build(),
            BusinessPermissions.Bill(DashboardStrings.ap_new_settings_permission_camera_bill_desc).build(),
            BusinessPermissions.Health(DashboardStrings.ap_new_settings_permission_camera_health_desc).build(),
            BusinessPermissions.Insurance(DashboardStrings.ap_new_settings_permission_camera_insurance_desc).build(),
            BusinessPermissions.Cheque(DashboardStrings.ap_new_settings_permission_camera_sayadi_desc).build()
        )
    )
