/*
 * Rebinds the header through bindExchangeHeader for each value the view model's summary flow
 * emits.
 */
package ir.welvotra.android.flight.presentation.returntickets

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectTicketState(fragment: DomesticReturnFragment) {
    fragment
        .viewModel
        .summary
        .collectLatest { bindExchangeHeader(fragment, it) }
}
