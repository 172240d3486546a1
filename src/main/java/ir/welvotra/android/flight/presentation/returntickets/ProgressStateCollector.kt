/*
 * Keeps collecting the view model's loading flow and forwards each value to
 * bindProgressVisibility.
 */
package ir.welvotra.android.flight.presentation.returntickets

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectProgressState(fragment: DomesticReturnFragment) {
    fragment
        .viewModel
        .loading
        .collectLatest { bindProgressVisibility(fragment, it) }
}
