package filtering

import ir.welvotra.android.bus.data.remote.entity.BusTicket
import ir.welvotra.android.bus.domain.model.BusFilterObject

/**
 * The bus results page's filter: keeps the buses of the selected companies (all when none is
 * selected), within the selected price range when the price filter is on, and leaving in one of
 * the selected time ranges (a range's code is "fromHour-toHour", e.g. "06-12"; all when none).
 */
object TicketFilterer {

    fun filterTickets(tickets: ArrayList<BusTicket>, filter: BusFilterObject): ArrayList<BusTicket> {
        val companies = filter.companyFilters.filter { it.isSelected == true }
        return tickets.filterTo(ArrayList()) { ticket ->
            (companies.isEmpty() || companies.any { it.code == ticket.companyToken || it.name == ticket.companyName }) &&
                (!filter.priceFilterEnabled || (ticket.price ?: 0L) in filter.selectedMin..filter.selectedMax) &&
                (filter.timeRanges.isEmpty() || filter.timeRanges.any { inRange(ticket.departureTime, it.code) })
        }
    }

    private fun inRange(time: String?, range: String?): Boolean {
        val hour = time?.substringBefore(':')?.trim()?.toIntOrNull() ?: return false
        val bounds = range?.split('-')?.mapNotNull { it.trim().toIntOrNull() } ?: return false
        return bounds.size == 2 && hour >= bounds[0] && hour < bounds[1]
    }
}
