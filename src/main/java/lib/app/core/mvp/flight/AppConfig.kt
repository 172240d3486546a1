package lib.app.core.mvp.flight

import com.cyvirel.app.models.persistent.flight.Airport

/** The older domestic flight search's state: the origin and destination airports picked so far. */
class AppConfig private constructor() {
    var originAirport: Airport? = null
    var destinationAirport: Airport? = null

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
