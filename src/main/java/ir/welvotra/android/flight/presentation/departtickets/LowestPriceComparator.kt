/*
 * Orders tickets by adult payable price, cheapest first; tickets with no payable or adult price
 * come first.
 */
package ir.welvotra.android.flight.presentation.departtickets

import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem

class LowestPriceComparator: Comparator<DomesticTicketItem> {
    override fun compare(o1: DomesticTicketItem, o2: DomesticTicketItem): Int {
        return compareValues(o1.payablePrice?.priceAdult, o2.payablePrice?.priceAdult)
    }
}
