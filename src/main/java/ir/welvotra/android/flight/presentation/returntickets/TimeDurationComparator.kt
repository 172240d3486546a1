/*
 * Orders return tickets by departure time, earliest first, and compareValues puts tickets with no
 * departure time first.
 */
package ir.welvotra.android.flight.presentation.returntickets

import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem

import java.util.Comparator

import kotlin.comparisons.compareValues

class TimeDurationComparator : Comparator<DomesticTicketItem> {
    override fun compare(o1: DomesticTicketItem, o2: DomesticTicketItem): Int {
        // same ordering as EarlierFlightComparator
        return compareValues(o1.departureTime, o2.departureTime)

    }
}
