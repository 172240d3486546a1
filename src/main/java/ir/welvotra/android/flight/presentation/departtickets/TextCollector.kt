/*
 * Marks each non-null priceCacheId as the selected adapter item; nulls and a missing adapter are
 * ignored.
 */
package ir.welvotra.android.flight.presentation.departtickets

import kotlinx.coroutines.flow.collectLatest

internal suspend fun DomesticDepartFragment.collectText() {
    this.viewModel.priceCacheId.collectLatest {
        if (it != null)
            priceCacheAdapter?.setSelectedItem(it)
    }
}
