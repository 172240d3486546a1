/*
 * Turns a service availability type and a cause text from saved state into the content of a
 * service-state bottom sheet. For the two subscription cases, it also supplies a destination class
 * and that class's argument bundle. Both inputs are read once at construction, so every method
 * answers for the same type. getBottomSheetClass records an analytics event whenever it takes the
 * subscription branch, and buildArguments fills the matching Bundle; for other types the class is
 * null and the bundle is empty. buildViewState picks the title, button texts and image per type,
 * while the description always comes from the saved cause text.
 */
package ir.welvotra.android.dashboard.presentation.servicestate

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.base.getString

import com.dorlerio.aspardproject.app.R

import app.config5.ConfigStore

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType
import ir.welvotra.android.core.json.GsonSerialization
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import ir.welvotra.android.dashboard.domain.model.ServiceAvailabilityType

import reflection.ClassResolver

import ui.theme.ThemeController

class ServiceStateViewModel(
    private val appNavigation: ClassResolver,
    private val themeManager: ThemeController,
    private val appearanceService: ConfigStore,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing key falls back to UNKNOWN, which yields an empty title and only the general
     * confirm text.
     */
    val availabilityType = savedStateHandle.get<ServiceAvailabilityType>("service_state_type") ?: ServiceAvailabilityType.UNKNOWN
    /**
     * With no cause text passed in, the description becomes a generic resource string.
     */
    private val causeDescription = savedStateHandle.get<String>("service_state_cause_description") ?: getString(R.string.ap_dashboard_service_state_unknown_default_description)

    /**
     * Returns null for every type except NO_SUBSCRIPTION and SUBSCRIPTION_NOT_MATCHED.
     */
    fun getBottomSheetClass(): Class<*>? {
        return when (availabilityType) {
            ServiceAvailabilityType.NO_SUBSCRIPTION,
            ServiceAvailabilityType.SUBSCRIPTION_NOT_MATCHED -> {
                // This runs on every call that reaches this branch, so calling the method twice
                // logs twice; the theme id and config version are read at that moment.
                DashboardAnalytics.trackServiceOpened(
                    serviceId = -28,
                    serviceName = "ap_plus_registration",
                    method = AnalyticMethodType.BOTTOM_SHEET,
                    referrer = "ServiceStateBottomSheet",
                    serviceType = AnalyticServiceType.HYBRID,
                    designTheme = themeManager.getThemeId(),
                    designType = appearanceService.current().version.value
                )

                // The class is resolved by a fixed key; it pairs with the bundle buildArguments
                // builds for the same two types.
                appNavigation.resolveClass(-1018)
            }
            else -> null
        }
    }

    /**
     * The when lists every type with no else, so a new availability type will not compile until it
     * is handled here.
     */
    fun buildArguments(): Bundle {
        return when (availabilityType) {
            ServiceAvailabilityType.NO_SUBSCRIPTION,
            ServiceAvailabilityType.SUBSCRIPTION_NOT_MATCHED -> {
                Bundle().apply {

                    putInt("help_id", 0)
                    putString("activity", "ap_plus_registration")
                    putString("page_title", getString(R.string.ap_dashboard_service_state_ap_plus_title))
                    putInt("hostType", 1)
                    putBoolean("zoom", false)
                    // Example: NO_SUBSCRIPTION serializes SubscriptionAdditionalData(page = 1),
                    // and SUBSCRIPTION_NOT_MATCHED serializes page = 2.
                    putString( "add", Json.toJson(if (availabilityType == ServiceAvailabilityType.NO_SUBSCRIPTION) {
                        SubscriptionAdditionalData(
                            page = 1
                        )
                    } else {
                        SubscriptionAdditionalData(
                            page = 2
                        )
                    }))
                }
            }
            // These types have no destination class, so they get an empty bundle.
            ServiceAvailabilityType.COMING_SOON,
            ServiceAvailabilityType.FIXING,
            ServiceAvailabilityType.UNKNOWN,
            ServiceAvailabilityType.VERSION_NOT_MATCHED -> Bundle()
        }
    }

    fun buildViewState(): ServiceStateBottomSheetViewState {
        // The branch's description is discarded and the state is rebuilt below with
        // causeDescription, so every type shows the same saved cause text.
        val (title, _, confirmButtonText, cancelButtonText, imageResourceId) = when (availabilityType) {
            ServiceAvailabilityType.NO_SUBSCRIPTION -> ServiceStateBottomSheetViewState(
                title = getString(R.string.ap_dashboard_service_state_purchase_subscription_title),
                description = causeDescription,
                confirmButtonText = getString(R.string.ap_dashboard_service_state_subscription_confirm_button),
                cancelButtonText = getString(R.string.ap_general_cancel),
                imageResourceId = R.drawable.img_purchase_subscription,
            )
            ServiceAvailabilityType.SUBSCRIPTION_NOT_MATCHED -> ServiceStateBottomSheetViewState(
                title = getString(R.string.ap_dashboard_service_state_upgrade_subscription_title),
                description = causeDescription,
                confirmButtonText = getString(R.string.ap_dashboard_service_state_subscription_confirm_button),
                cancelButtonText = getString(R.string.ap_general_cancel),
                imageResourceId = R.drawable.img_upgrade_subscription,
            )
            ServiceAvailabilityType.VERSION_NOT_MATCHED -> ServiceStateBottomSheetViewState(
                title = getString(R.string.ap_dashboard_service_state_update_application_title),
                description = causeDescription,
                confirmButtonText = getString(R.string.ap_version_update_button),
                cancelButtonText = getString(R.string.ap_general_cancel),
                imageResourceId = R.drawable.img_upgradee_application,
            )
            // Unlike the first three types, this one and the two after it give no cancel label.
            ServiceAvailabilityType.COMING_SOON -> ServiceStateBottomSheetViewState(
                title = getString(R.string.ap_dashboard_service_state_coming_soon_title),
                description = causeDescription,
                confirmButtonText = getString(R.string.ap_general_understand),
                cancelButtonText = "",
                imageResourceId = R.drawable.img_coming_soon,
            )
            ServiceAvailabilityType.FIXING -> ServiceStateBottomSheetViewState(
                title = getString(R.string.ap_dashboard_service_state_fixing_title),
                description = causeDescription,
                confirmButtonText = getString(R.string.ap_general_understand),
                cancelButtonText = "",
                imageResourceId = R.drawable.img_fixing_state,
            )
            ServiceAvailabilityType.UNKNOWN -> ServiceStateBottomSheetViewState(
                title = "",
                description = causeDescription,
                confirmButtonText = getString(R.string.ap_general_understand),
                cancelButtonText = "",
                imageResourceId = R.drawable.img_unknown_state,
            )
        }

        return ServiceStateBottomSheetViewState(
            title = title,
            description = causeDescription,
            confirmButtonText = confirmButtonText,
            cancelButtonText = cancelButtonText,
            imageResourceId = imageResourceId,
        )
    }

    /**
     * Payload serialized into the "add" argument; its one field is written under the name set by
     * SerializedName.
     */
    data class SubscriptionAdditionalData(
        @SerializedName("page")
        val page: Int
    ) : GsonSerialization
}
