/*
 * Forwards each resultBundle emission, including null, to navigateToResult while collection runs.
 */
package ir.welvotra.android.flight.presentation.returntickets

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectResults(fragment: DomesticReturnFragment) {
    fragment
        .viewModel
        .resultBundle
        .collectLatest { navigateToResult(fragment, it) }
}
