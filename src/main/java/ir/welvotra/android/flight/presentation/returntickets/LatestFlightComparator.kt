/*
 * Sorts return tickets by departure time, latest first; because the arguments are swapped, tickets
 * with no departure time go last.
 */
package ir.welvotra.android.flight.presentation.returntickets

import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem

import java.util.Comparator

import kotlin.comparisons.compareValues

class LatestFlightComparator : Comparator<DomesticTicketItem> {
    override fun compare(o1: DomesticTicketItem, o2: DomesticTicketItem): Int {
        return compareValues(o2.departureTime, o1.departureTime)

    }
}
