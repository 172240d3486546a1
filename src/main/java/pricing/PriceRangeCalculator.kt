package pricing

import com.cyvirel.app.mvp.flight.searchModle.FlightFilter
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem

/** The fare range of a list of flights, for the list's price filter. */
object PriceRangeCalculator {

    /**
     * The lowest and highest adult fare to pay among the flights (those with a fare); the filter's
     * full range when none has one.
     */
    fun getMinMaxPrice(flights: List<FlightSearchItem>?): Pair<Long, Long> {
        val prices = flights?.mapNotNull { it.getFinalPrice()?.priceAdult }.orEmpty()
        if (prices.isEmpty()) {
            return Pair(FlightFilter.defaultMinPrice, FlightFilter.defaultMaxPrice)
        }
        return Pair(prices.minOrNull() ?: FlightFilter.defaultMinPrice, prices.maxOrNull() ?: FlightFilter.defaultMaxPrice)
    }
}
