/*
 * Keeps collecting the view model's selectedTicket flow and binds each emitted ticket with
 * bindSelectedTicket.
 */
package ir.welvotra.android.flight.presentation.returntickets

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectSelectedTicket(fragment: DomesticReturnFragment) {
    fragment
        .viewModel
        .selectedTicket
        .collectLatest { bindSelectedTicket(fragment, it) }
}
