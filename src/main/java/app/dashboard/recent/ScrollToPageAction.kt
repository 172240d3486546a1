/*
 * Suspend block that animates the pager to the given page. It suspends until the animation ends
 * and ignores the scope argument.
 */
package app.dashboard.recent

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageAction(private val state: PagerState, private val page: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animateScrollToPage(page)
    }
}
