/*
 * Passes each hasPriceCache value to ViewUtils.setVisible for rvPriceCache, suspending for as long
 * as collection runs.
 */
package ir.welvotra.android.flight.presentation.departtickets

import extensions.ViewUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DomesticDepartFragment.collectEnabled() {
    this.viewModel.hasPriceCache.collectLatest { enabled ->
        ViewUtils.setVisible(rvPriceCache, enabled)
    }
}
