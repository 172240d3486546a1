package usecase

import ir.welvotra.android.flight.data.remote.entity.DomesticDate
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.flight.data.remote.entity.PriceCache

/**
 * A round trip's return flights as the departure search brought them (the return page lists them):
 * the tickets, the search's dates and the return days' price caches.
 */
data class ReturnFlightData(
    val tickets: ArrayList<DomesticTicketItem>,
    val date: DomesticDate?,
    val priceCaches: ArrayList<PriceCache>?
)

/** Where the flight pages keep the return flights between the departure and the return page. */
internal object ReturnFlightStore {
    @Volatile
    var data: ReturnFlightData? = null
}

/**
 * Stores the return flights (null clears them). With keepPriceCaches the stored price caches stay
 * (the return page's own search brings none).
 */
class UpdateReturnDataUseCase {
    fun execute(data: ReturnFlightData?, keepPriceCaches: Boolean) {
        ReturnFlightStore.data = if (keepPriceCaches && data != null) {
            data.copy(priceCaches = ReturnFlightStore.data?.priceCaches)
        } else data
    }
}

/** Replaces the stored return days' price caches (a search that did not bring return flights). */
class UpdateReturnCachePriceDataUseCase {
    fun execute(priceCaches: ArrayList<PriceCache>?) {
        ReturnFlightStore.data = (ReturnFlightStore.data ?: ReturnFlightData(ArrayList(), null, null))
            .copy(priceCaches = priceCaches)
    }
}

/** The return flights kept for the return page (null when none are kept). */
class GetReturnDataUseCase {
    fun execute(): ReturnFlightData? = ReturnFlightStore.data
}
