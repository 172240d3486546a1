/*
 * Defines the notification entry for the permission settings screen. It passes to PermissionItem
 * the code list [19], title and header string ids, and a dark or light notification icon. It also
 * passes four built descriptions for call, payment, bill and advertisement features, each taken
 * from its own string id.
 */
package ir.welvotra.android.dashboard.data.local.settings.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import app.resources3.DrawableIds as DashboardDrawables
import app.resources3.StringResourceIds as DashboardStrings

/**
 * isDark only picks the notification icon. The four BusinessPermissions wrappers are each turned
 * into a list element by calling build(), in the order listed.
 */
internal class NotificationPermission(isDark: Boolean) :
    PermissionItem(
        code = listOf(19),
        title = DashboardStrings.ap_new_settings_permission_notif_title,
        headerText = DashboardStrings.ap_new_settings_permission_notif_header,
        icon = if (isDark) DashboardDrawables.ic_notification_dark else DashboardDrawables.ic_notification_light,
        permissionList = listOf(
            BusinessPermissions.Call(DashboardStrings.ap_new_settings_permission_notif_call_desc).build(),
            BusinessPermissions.Payment(DashboardStrings.ap_new_settings_permission_notif_pay_desc).build(),
            BusinessPermissions.Bill(DashboardStrings.ap_new_settings_permission_notif_bill_desc).build(),
            BusinessPermissions.Advertisement(DashboardStrings.ap_new_settings_permission_notif_ad_desc).build()
        )
    )
