/*
 * Builds the notification entry of the permission settings. It uses the code list [19], the
 * notification title and header, and an icon chosen by isDark. It lists four cards, for voice
 * call, NotifPay, bill and ad, with notification-specific descriptions.
 */
package ir.welvotra.android.dashboard.data.local.setting.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import kotlinx.parcelize.Parcelize
import app.resources5.DrawableRes2 as DrawableResources
import app.resources5.StringResources

@Parcelize
class NotificationPermission(val isDark: Boolean) :
    PermissionItem(
        listOf(19),
        StringResources.ap_new_settings_permission_notif_title,
        StringResources.ap_new_settings_permission_notif_header,
        if (isDark) DrawableResources.ic_notification_dark else DrawableResources.ic_notification_light,
        permissionBusinesses = listOf(
            PermissionBusinessHolder.VoiceCallBusiness(StringResources.ap_new_settings_permission_notif_call_desc).business,
            PermissionBusinessHolder.NotifPayBusiness(StringResources.ap_new_settings_permission_notif_pay_desc).business,
            PermissionBusinessHolder.BillBusiness(StringResources.ap_new_settings_permission_notif_bill_desc).business,
            PermissionBusinessHolder.AdBusiness(StringResources.ap_new_settings_permission_notif_ad_desc).business
        )
    )
