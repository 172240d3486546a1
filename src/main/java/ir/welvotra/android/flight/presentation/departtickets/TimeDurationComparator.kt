/*
 * Orders tickets by departure time, earliest first, with compareValues putting null departure
 * times first.
 */
package ir.welvotra.android.flight.presentation.departtickets

import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem

class TimeDurationComparator: Comparator<DomesticTicketItem> {
    override fun compare(o1: DomesticTicketItem, o2: DomesticTicketItem): Int {
        return compareValues(o1.departureTime, o2.departureTime)
    }
}
