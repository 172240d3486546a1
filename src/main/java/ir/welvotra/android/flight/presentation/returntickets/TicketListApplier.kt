/*
 * Hands a possibly null price-cache list unchanged to the fragment's updatePriceCache.
 */
package ir.welvotra.android.flight.presentation.returntickets

import ir.welvotra.android.flight.data.remote.entity.PriceCache
import java.util.ArrayList

internal fun applyTicketList(fragment: DomesticReturnFragment, tickets: ArrayList<PriceCache>?) {
    fragment.updatePriceCache(tickets)
}
