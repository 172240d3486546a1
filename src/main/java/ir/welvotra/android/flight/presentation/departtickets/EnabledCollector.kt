package ir.welvotra.android.flight.presentation.departtickets

import utils.ViewUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DomesticDepartFragment.collectEnabled() {
    // The price cache list's visibility follows each emitted flag.
    this.viewModel.getPriceCacheVisibility().collectLatest { enabled ->
        ViewUtils.show(rvPriceCache, enabled)
    }
}
