/*
 * Animates the list to the index requested in the UI state, then clears the request through the
 * view model; a null index does nothing.
 */
package ir.welvotra.android.dashboard.presentation.transactions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

private class ScrollToItemEffect(
    private val state: State<UiState>,
    private val listState: LazyListState,
    private val fragment: TransactionsFragment,
) {
    suspend operator fun invoke() {
        val scrollToIndex = TransactionsFragment.readUiState(state).scrollToIndex
        if (scrollToIndex != null) {
            listState.animateScrollToItem(scrollToIndex)
            // Reached only once the animated scroll finishes; if the scroll is cancelled, the
            // request stays set.
            TransactionsFragment.provideViewModel(fragment).clearScrollToIndex()
        }
    }
}
