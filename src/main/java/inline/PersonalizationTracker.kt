/*
 * Reports personalization analytics through the SDK's system tracking call. Each call sends an
 * event-data map of identifiers plus a second map of extra data, which may be null. The three
 * entry points cover control-group exposure, general events with an optional action id, and
 * failures with a reason.
 */
package inline

import com.webengage.sdk.android.Logger
import com.webengage.sdk.android.WebEngage

object PersonalizationTracker {
    /**
     * The event name is fixed, and experiment_id is the only event-data key.
     */
    fun trackControlGroup(campaignId: String, customData: Map<String, String>?) {
        val eventData = mutableMapOf<String, String>()
        eventData["experiment_id"] = campaignId
        WebEngage.get().analytics().trackSystem("app_personalization_control_group", eventData, customData)
    }

    /**
     * eventName is passed through unchanged. The actionId key is added only when actionId is
     * non-null, and customData is forwarded as given, including null.
     */
    fun trackEvent(eventName: String, pId: String, variationId: String, campaignId: String, customData: Map<String, Any?>? = null, actionId: String? = null) {
        val eventData = mutableMapOf<String, String>()
        eventData["p_id"] = pId
        eventData["id"] = variationId
        eventData["experiment_id"] = campaignId
        if (actionId != null) {
            eventData["actionId"] = actionId
        }
        WebEngage.get().analytics().trackSystem(eventName, eventData, customData)
    }

    /**
     * The failure is logged before it is tracked. A null campaignId or variationId is sent as an
     * empty string, and the error text goes in the second map under "reason" rather than in the
     * event data.
     */
    fun trackPersonalizationFailed(campaignId: String?, variationId: String?, pId: String, targetViewId: String, error: String) {
        val campaignData = mutableMapOf<String, String>()
        val variationData = mutableMapOf<String, String>()
        Logger.d("WebEngage-Inline", "trackExceptionOccurred" +
                " with pId " + pId +
                " campaignId " + campaignId +
                " variationId " + variationId +
                " targetViewId " + targetViewId +
                " " + error
        )
        campaignData["experiment_id"] = campaignId ?: ""
        campaignData["p_id"] = pId
        campaignData["targetView"] = targetViewId
        campaignData["id"] = variationId ?: ""
        variationData["reason"] = error
        WebEngage.get().analytics().trackSystem("app_personalization_failed", campaignData, variationData)
    }
}
