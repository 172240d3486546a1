package ir.welvotra.android.core.config.impl.data.remote.dto

import ir.welvotra.android.core.json.GsonSerialization
import org.json.JSONObject

/**
 * Which analytics SDKs the start-info response ("ana") turns on, read under the names the config
 * updater stores them by. A missing object or flag leaves the SDK off; the WebEngage tracker-id
 * interval defaults to 0 (not sent).
 */
data class AnalyticsConfigDto(
    val webEngageEnabled: Boolean,
    val firebaseEnabled: Boolean,
    val appMetricaEnabled: Boolean,
    val clarityEnabled: Boolean,
    val webEngageTrackerIdInterval: Int,
) : GsonSerialization {

    companion object {
        fun fromJson(json: JSONObject?): AnalyticsConfigDto = AnalyticsConfigDto(
            webEngageEnabled = json?.optBoolean("webEngageEnabled") ?: false,
            firebaseEnabled = json?.optBoolean("firebaseEnabled") ?: false,
            appMetricaEnabled = json?.optBoolean("appMetricaEnabled") ?: false,
            clarityEnabled = json?.optBoolean("clarityEnabled") ?: false,
            webEngageTrackerIdInterval = json?.optInt("webEngageTrackerIdInterval") ?: 0,
        )
    }
}
