/*
 * Catalogues the service cards that the permission items list under each permission. Each subclass
 * fixes a title string and an icon drawable and takes only the description resource. The parent
 * wraps the three values in a PermissionBusiness exposed as business, and the permission classes
 * construct a subclass and read business straight away. Because the class is sealed, every card
 * kind lives here, and one kind can appear under several permissions with different descriptions.
 */
package ir.welvotra.android.dashboard.data.local.setting.permission

import ir.welvotra.android.dashboard.domain.model.PermissionBusiness
import app.resources5.DrawableRes2 as DrawableResources
import app.resources5.StringResources

/**
 * business is built once in the constructor from the subclass's arguments, passed in the order
 * title, icon, description. Each holder instance therefore carries exactly one PermissionBusiness.
 */
sealed class PermissionBusinessHolder(val business: PermissionBusiness) {
    /**
     * Shares the check icon with SayadiBusiness, so the two cards differ only in title and
     * description.
     */
    class CashBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_sdcard_cash_title,
        DrawableResources.ic_service_check,
        description))

    class StoresBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_location_stores_title,
        DrawableResources.ic_service_ap_stores,
        description))

    /**
     * The title comes from the camera strings, yet the camera, microphone and storage items all
     * use this card, so changing it alters all three.
     */
    class HealthBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_camera_health_title,
        DrawableResources.ic_service_health,
        description))

    class AdBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_notif_ad_title,
        DrawableResources.ic_service_advertise,
        description))

    class SayadiBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_camera_sayadi_title,
        DrawableResources.ic_service_check,
        description))

    class BillBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_notif_bill_title,
        DrawableResources.ic_service_bill,
        description))

    class SnappBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_location_snapp_title,
        DrawableResources.ic_service_snap,
        description))

    class ChargeBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_contacts_charge_title,
        DrawableResources.ic_service_buy_charge,
        description))

    class ObnetoBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_camera_tele_title,
        DrawableResources.ic_service_obneto,
        description))

    /**
     * Used by the contacts, microphone and notification items. The title is taken from the
     * notification strings.
     */
    class VoiceCallBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_notif_call_title,
        DrawableResources.ic_service_voice_call,
        description))

    class PaymentBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_sdcard_pay_title,
        DrawableResources.ic_service_payment,
        description))

    class InsuranceBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_camera_insurance_title,
        DrawableResources.ic_service_insurance,
        description))

    /**
     * Unlike the other cards, the icon comes from the drawer wallet drawable rather than a service
     * icon.
     */
    class WalletBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_sdcard_wallet_title,
        DrawableResources.ic_drawer_item_wallet_dark_vector,
        description))

    class NotifPayBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_notif_pay_title,
        DrawableResources.ic_service_direct_pay,
        description))

    class InternetBusiness(description: Int) : PermissionBusinessHolder(PermissionBusiness(
        StringResources.ap_new_settings_permission_contacts_internet_title,
        DrawableResources.ic_service_buy_internet,
        description))
}
