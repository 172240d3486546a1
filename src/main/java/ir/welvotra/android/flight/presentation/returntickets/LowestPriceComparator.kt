/*
 * Sorts return tickets by adult payable price, cheapest first; compareValues puts tickets with no
 * price first.
 */
package ir.welvotra.android.flight.presentation.returntickets

import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem

import java.util.Comparator

import kotlin.comparisons.compareValues

class LowestPriceComparator : Comparator<DomesticTicketItem> {
    override fun compare(o1: DomesticTicketItem, o2: DomesticTicketItem): Int {
        return compareValues(o1.payablePrice?.priceAdult, o2.payablePrice?.priceAdult)
    }

}
