package ads.banner

import app.dashboard4.LocationHandler
import app.dashboard4.SettingCondition
import app.featureflags.FeatureFlagSource
import ir.welvotra.android.core.gps.domain.model.Location
import app.lifecycle2.ApiResult
import di.module.SettingsStore
import ir.welvotra.android.core.featuresflag.domain.model.FeatureName
import ir.welvotra.android.dashboard.core.DashboardAnalytics
import location2.LocationProvider

/**
 * Owns location permission prompting and location sync for the dashboard feature.
 */
class LocationSyncManager(
    private val sendLocationDataUseCase: LocationHandler,
    private val isLocationDataSentUseCase: SettingCondition,
    private val locationService: LocationProvider,
    private val featureService: FeatureFlagSource,
    private val preference: SettingsStore
) {

    /**
     * The same key is written by markGpsBottomSheetShown. It defaults to false, so the prompt
     * stays eligible until it is marked.
     */
    fun isGpsBottomSheetShown(): Boolean = preference.getBoolean(
        "prefGpsBottomSheetIsShown", false
    )

    /**
     * Returns true when the home screen should surface the onboarding prompt
     * asking the user to share their location.
     */
    suspend fun needsPermissionPrompt(): Boolean =
        !isGpsBottomSheetShown()
            && featureService.fetchFlag(FeatureName.LOCATION_SERVICE_PERMISSION) as Boolean

    suspend fun sendLocationIfAvailable() {
        // The accepted event is tracked even when no location is found and nothing is sent.
        DashboardAnalytics.trackLocationAccessAccepted()
        // A location from getLocation is used first. currentLocation is queried only when that
        // returns null.
        val locationRelay = locationService.getLocation()
        if (locationRelay != null) {
            sendLocationDataUseCase.handleLocation(locationRelay)
            DashboardAnalytics.trackLocationAccessSet()
            // Returning here avoids a second lookup and a duplicate send.
            return
        }
        // 30000 ms is the provider's default timeout.
        @Suppress("UNCHECKED_CAST")
        val result = locationService.currentLocation(30000) as ApiResult<Location>
        // A non-success result sends nothing and skips the "set" event.
        if (result is ApiResult.Success) {
            sendLocationDataUseCase.handleLocation(result.value)
            DashboardAnalytics.trackLocationAccessSet()
        }
    }

    suspend fun syncLocationIfEnabled() {
        val locationEnabled = featureService.fetchFlag(FeatureName.LOCATION_SERVICE) as Boolean
        // Sync runs only when the flag is on and no location has been recorded as sent yet.
        if (!locationEnabled || isLocationDataSentUseCase()) return

        DashboardAnalytics.trackLocationAccessStarted(true)
        sendLocationIfAvailable()
    }

    fun markGpsBottomSheetShown() {
        // This passes false, whereas syncLocationIfEnabled passes true.
        DashboardAnalytics.trackLocationAccessStarted(false)
        preference.putBoolean(
            "prefGpsBottomSheetIsShown",
            true
        )
    }
}
