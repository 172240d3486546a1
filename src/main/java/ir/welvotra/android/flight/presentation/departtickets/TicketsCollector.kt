/*
 * Hands every priceCaches emission to setupPriceCache while collection runs.
 */
package ir.welvotra.android.flight.presentation.departtickets

import kotlinx.coroutines.flow.collectLatest

internal suspend fun DomesticDepartFragment.collectTickets() {
    this.viewModel.priceCaches.collectLatest { tickets ->
        setupPriceCache(tickets)
    }
}
