package core.app.main.mvp.busticket

import com.cyvirel.app.models.busticket.BusFilter
import ir.welvotra.android.core.json.Json

/**
 * The older bus flow's filter session: the filter the filter page confirmed last (kept as JSON, read
 * back by the results page and by the filter page when it opens again), and extra filter choices
 * (code to label) the filter page offers under the departure-time section.
 */
object AppState {
    val session = Session()

    class Session {
        private var busFilterJson: String? = null
        private val extraFilters = LinkedHashMap<String, String>()

        fun saveBusFilter(json: String?) {
            busFilterJson = json
        }

        /** The confirmed filter, or null when none was confirmed (or it was cleared). */
        fun busFilter(): BusFilter? =
            busFilterJson?.takeIf { it.isNotEmpty() }?.let { Json.fromJson(it, BusFilter::class.java) }

        fun putFilter(code: String, label: String) {
            extraFilters[code] = label
        }

        fun filterMap(): Map<String, String>? = extraFilters
    }
}
