package ir.welvotra.android.dashboard.presentation.home

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

suspend fun pagerAutoScroll(currentPage: Int, pageCount: Int, pagerState: PagerState) {
    // Wraps from the last page, so with 3 pages, page 2 goes to page 0.
    val nextPage =
        if (currentPage < pageCount - 1) currentPage + 1 else 0
    if (pageCount > 1) pagerState.animateScrollToPage(
        page = nextPage,
        animationSpec = tween(300)
    )
}
