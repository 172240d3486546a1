/*
 * Turns a service-availability type and cause, read from saved state, into what the service-state
 * sheet needs. That is the text and image in sheetData and, for some types, an activity class and
 * Bundle to open on confirm. The three getters switch on the same type and build fresh values on
 * each access. The two subscription types share one resolved class and add JSON extra data.
 * VERSION_NOT_MATCHED resolves another class and gets an empty Bundle. Every other type opens
 * nothing.
 */
package ir.welvotra.android.apdashboard.presentation.servicestate

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import bottomsheet.SheetData
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.apdashboard.domain.model.ServiceAvailabilityType
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.json.JsonSerializable
import reflection.ClassResolver as AppNavigation
import resources.DrawableIds
import resources.StringIds
import utils.ResourceHelper

class ServiceStateViewModel(
    private val appNavigation: AppNavigation,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing or null saved-state entry falls back to UNKNOWN, whose sheet has no title.
     */
    private val type: ServiceAvailabilityType =
        savedStateHandle["service_state_type"] ?: ServiceAvailabilityType.UNKNOWN

    /**
     * Used as the sheet description for every type. When the entry is missing, the default
     * unknown-state string stands in.
     */
    private val causeDescription: String =
        savedStateHandle["cause_description"] ?: ResourceHelper.getString(
            StringIds.ap_dashboard_service_state_unknown_default_description
        )

    /**
     * Null for every type except the two subscription types and VERSION_NOT_MATCHED. In that case
     * the sheet's confirm button only dismisses it.
     */
    val activityClass: Class<*>?
        get() = when (type) {
            ServiceAvailabilityType.NO_SUBSCRIPTION,
            ServiceAvailabilityType.SUBSCRIPTION_NOT_MATCHED -> appNavigation.resolveClass(
                -1018
            )

            ServiceAvailabilityType.VERSION_NOT_MATCHED -> appNavigation.resolveClass(-1027)
            else -> null
        }

    val activityArguments: Bundle
        get() = Bundle().apply {

            // Only the two subscription types add extras. Any other type yields an empty Bundle.
            when (type) {
                ServiceAvailabilityType.NO_SUBSCRIPTION,
                ServiceAvailabilityType.SUBSCRIPTION_NOT_MATCHED -> {
                    putInt("help_id", 0)
                    putString("activity", "ap_plus_registration")
                    putString("page_title", ResourceHelper.getString(StringIds.ap_dashboard_ap_plus_title))
                    putInt("hostType", 1)
                    putBoolean("zoom", false)

                    // The page value is what tells the two subscription types apart:
                    // NO_SUBSCRIPTION serializes page 1 and SUBSCRIPTION_NOT_MATCHED serializes
                    // page 2. The result is stored as a JSON string under "add".
                    val bockWebAdditionalData = if (type == ServiceAvailabilityType.NO_SUBSCRIPTION) {
                        Json.serialize(SubscriptionAdditionalData(1))
                    } else {
                        Json.serialize(SubscriptionAdditionalData(2))
                    }

                    putString("add", bockWebAdditionalData)
                }
            }
        }

    val sheetData: SheetData
        get() {
            // These defaults stay for any type whose branch leaves them unset. An empty title or
            // cancel text hides those views in the sheet, and the confirm text stays the generic
            // understand-button string. For example, COMING_SOON sets only its title and image.
            var title = ""
            var confirmText: String = ResourceHelper.getString(StringIds.ap_dashboard_coach_understand_button)
            var cancelText = ""
            var image = 0

            when (type) {
                ServiceAvailabilityType.NO_SUBSCRIPTION -> {
                    title = ResourceHelper.getString(StringIds.ap_dashboard_service_state_purchase_subscription_title)
                    confirmText = ResourceHelper.getString(StringIds.ap_dashboard_service_state_subscription_confirm_button)
                    cancelText = ResourceHelper.getString(StringIds.ap_general_cancel)
                    image = DrawableIds.img_purchase_subscription
                }

                ServiceAvailabilityType.SUBSCRIPTION_NOT_MATCHED -> {
                    title = ResourceHelper.getString(StringIds.ap_dashboard_service_state_upgrade_subscription_title)
                    confirmText = ResourceHelper.getString(StringIds.ap_dashboard_service_state_subscription_confirm_button)
                    cancelText = ResourceHelper.getString(StringIds.ap_general_cancel)
                    image = DrawableIds.img_upgrade_subscription
                }

                ServiceAvailabilityType.VERSION_NOT_MATCHED -> {
                    title = ResourceHelper.getString(StringIds.ap_dashboard_service_state_update_application_title)
                    confirmText = ResourceHelper.getString(StringIds.ap_version_update_button)
                    cancelText = ResourceHelper.getString(StringIds.ap_general_cancel)
                    image = DrawableIds.img_upgradee_application
                }

                ServiceAvailabilityType.COMING_SOON -> {
                    title = ResourceHelper.getString(StringIds.ap_dashboard_service_state_coming_soon_title)
                    image = DrawableIds.img_coming_soon
                }

                ServiceAvailabilityType.FIXING -> {
                    title = ResourceHelper.getString(StringIds.ap_dashboard_service_state_fixing_title)
                    image = DrawableIds.img_fixing_state
                }

                ServiceAvailabilityType.UNKNOWN -> {
                    image = DrawableIds.img_unknown_state
                }

                else -> {

                }
            }

            return SheetData(title, causeDescription, confirmText, cancelText, image)
        }

    data class SubscriptionAdditionalData(
        @SerializedName("page")
        private val page: Int
    ) : JsonSerializable
}
