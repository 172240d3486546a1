package analytics

import analytics.tracking.AnalyticsDispatcher
import androidx.core.os.bundleOf
import ir.welvotra.android.analytics.model.AnalyticTriggeredPlace

/** Analytics events the pages share: a search typed on the page at [AnalyticTriggeredPlace]. */
object AnalyticsUtils {

    fun logSearch(place: AnalyticTriggeredPlace) =
        AnalyticsDispatcher.trackEvent("Search", bundleOf("Place" to place.productName))
}
