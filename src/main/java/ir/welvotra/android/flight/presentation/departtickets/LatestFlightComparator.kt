/*
 * Orders tickets by departure time, latest first; the swapped arguments put tickets with a null
 * time last.
 */
package ir.welvotra.android.flight.presentation.departtickets

import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem

class LatestFlightComparator: Comparator<DomesticTicketItem> {
    override fun compare(o1: DomesticTicketItem, o2: DomesticTicketItem): Int {
        return compareValues(o2.departureTime, o1.departureTime)
    }
}
