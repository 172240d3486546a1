/*
 * Builds the contacts entry of the permission settings as a fixed PermissionItem. It uses the code
 * list [2], the contacts title and header, an icon chosen by isDark, and voice call, charge and
 * internet cards with contacts-specific descriptions.
 */
package ir.welvotra.android.dashboard.data.local.setting.permission

import ir.welvotra.android.dashboard.domain.model.PermissionItem
import kotlinx.parcelize.Parcelize
import app.resources5.DrawableRes2 as DrawableResources
import app.resources5.StringResources

/**
 * Only isDark is parcelled, and the rest is recomputed from it on restore.
 */
@Parcelize
class ContactPermission(val isDark: Boolean) :
    PermissionItem(
        listOf(2),
        StringResources.ap_new_settings_permission_contacts_title,
        StringResources.ap_new_settings_permission_contacts_header,
        if (isDark) DrawableResources.ic_contact_dark else DrawableResources.ic_contact_light,
        permissionBusinesses = listOf(
            PermissionBusinessHolder.VoiceCallBusiness(StringResources.ap_new_settings_permission_contacts_call_desc).business,
            PermissionBusinessHolder.ChargeBusiness(StringResources.ap_new_settings_permission_contacts_charge_desc).business,
            PermissionBusinessHolder.InternetBusiness(StringResources.ap_new_settings_permission_contacts_internet_desc).business
        )
    )
