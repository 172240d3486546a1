/*
 * Reports the pager's current page to the callbacks. onPageSelected fires on every valid call, and
 * onPageChanged fires only when the page differs from lastPage, which then stores it across calls.
 */
package ir.welvotra.android.dashboard.presentation.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import ir.welvotra.android.core.inbox.domain.model.Widget

suspend fun pagerWidgetSync(
    widgets: List<Widget?>,
    pagerState: PagerState,
    onPageSelected: (Widget?, Int, Int) -> Unit,
    onPageChanged: (Widget?, Int, Int, Int) -> Unit,
    isScreenOpen: MutableState<Boolean>,
    lastPage: MutableIntState
) {
    if (widgets.isEmpty() || !isScreenOpen.value) return
    val currentPage = pagerState.currentPage
    // The pager may report more pages than there are widgets, so a page outside the list returns
    // before indexing.
    if (currentPage < 0 || currentPage >= widgets.size) return

    val widget = widgets[currentPage]
    onPageSelected(widget, currentPage, widgets.size)

    // With lastPage 0 and currentPage 2, onPageChanged gets (widget, 2, 0, size) and lastPage
    // becomes 2, so repeated calls fire only onPageSelected.
    if (currentPage != lastPage.intValue && currentPage < widgets.size) {
        onPageChanged(widget, currentPage, lastPage.intValue, widgets.size)
        lastPage.intValue = currentPage
    }
}
