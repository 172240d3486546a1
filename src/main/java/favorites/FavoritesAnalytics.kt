package favorites

import analytics.tracking.AnalyticsDispatcher
import androidx.core.os.bundleOf
import ir.welvotra.android.dashboard.domain.model.Service

/**
 * The favourites page's analytics events: opened with the current favourites, a service added to
 * or removed from the selection, the selection saved.
 */
object FavoritesAnalytics {

    fun logFavoritesOpened(items: List<Service>) =
        AnalyticsDispatcher.trackEvent("FV_Open", bundleOf("Services" to ids(items)))

    fun logServiceAdded(service: Service) =
        AnalyticsDispatcher.trackEvent("FV_Add", bundleOf("ServiceId" to service.id, "Name" to service.name))

    fun logServiceRemoved(service: Service) =
        AnalyticsDispatcher.trackEvent("FV_Remove", bundleOf("ServiceId" to service.id, "Name" to service.name))

    fun logFavoritesSaved(items: List<Service>) =
        AnalyticsDispatcher.trackEvent("FV_Save", bundleOf("Services" to ids(items)))

    private fun ids(items: List<Service>) = items.joinToString(",") { it.id.toString() }
}
