/*
 * Suspend block that replaces the observed list state with the given items, so composables reading
 * it recompose. The scope argument is unused.
 */
package app.dashboard.recent

import androidx.compose.runtime.MutableState
import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import kotlinx.coroutines.CoroutineScope

class SetItemsAction(
    private val state: MutableState<List<RecentTransaction>>,
    private val items: List<RecentTransaction>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.value = items
    }
}
