/*
 * Builds the notification entry of the permission settings list: one permission id, notification
 * title and header strings, a theme-dependent icon, and Call, NotificationPayment, Bill and Ad
 * business entries.
 */
package ir.welvotra.android.apdashboard.data.local.settings.permission

import ir.welvotra.android.apdashboard.domain.model.PermissionItem
import app.resources3.DrawableIds
import app.resources3.StringResourceIds as StringIds
import ws.PermissionBusinesses

/**
 * This subclass adds no parceling code of its own, so it is written by
 * PermissionItem.writeToParcel, and reading it back through PermissionItem.CREATOR yields a plain
 * PermissionItem, not a NotificationPermission.
 */
class NotificationPermission(isDark: Boolean) : PermissionItem(
    permissionIds = listOf(
        19
    ),
    title = StringIds.ap_new_settings_permission_notif_title,
    businessDescription = StringIds.ap_new_settings_permission_notif_header,
    icon = if (isDark) DrawableIds.ic_notification_dark else DrawableIds.ic_notification_light,
    permissionBusinesses = listOf(
        PermissionBusinesses.Call(
            StringIds.ap_new_settings_permission_notif_call_desc
        ).build(),
        PermissionBusinesses.NotificationPayment(
            StringIds.ap_new_settings_permission_notif_pay_desc
        ).build(),
        PermissionBusinesses.Bill(
            StringIds.ap_new_settings_permission_notif_bill_desc
        ).build(),
        PermissionBusinesses.Ad(
            StringIds.ap_new_settings_permission_notif_ad_desc
        ).build(),
    )
)
