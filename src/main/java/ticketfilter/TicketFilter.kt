package ticketfilter

import ir.welvotra.android.common.model.SystemType
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.flight.domain.model.DomesticFilter

/**
 * The flight results' filter: a ticket stays when it matches every part of the filter that is set
 * (system or charter, class, picked airlines, departure hour ranges, the price range when on).
 */
object TicketFilter {
    fun filterTickets(tickets: List<DomesticTicketItem>, filter: DomesticFilter): ArrayList<DomesticTicketItem> =
        ArrayList(tickets.filter { ticket ->
            val hour = ticket.departureTime.substringBefore(':').toIntOrNull()
            val price = ticket.payablePrice?.priceAdult ?: 0L
            val airlines = filter.airlines.filter { it.isSelected == true }.map { it.code }
            (filter.flightTypes.isEmpty() || filter.flightTypes.contains(if (ticket.isCharter) SystemType.CHARTER else SystemType.SYSTEM))
                && (filter.classTypes.isEmpty() || filter.classTypes.any { it.name.equals(ticket.classId, true) })
                && (airlines.isEmpty() || ticket.airlineCode in airlines)
                && (filter.timeRanges.isEmpty() || (hour != null && filter.timeRanges.any { it.contains(hour) }))
                && (!filter.priceFilterEnabled || price in filter.selectedMinPrice..filter.selectedMaxPrice)
        })
}
