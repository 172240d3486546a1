package ir.welvotra.android.flight.presentation.returntickets

import java.util.ArrayList

internal fun applyTicketList(fragment: DomesticReturnFragment, tickets: ArrayList<Any?>) {
    // The whole list goes to the price cache refresh unchanged.
    DomesticReturnFragment.refreshPriceCache(fragment, tickets)
}
