package ir.welvotra.android.voip.presentation.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled down to within [threshold] rows of its end,
 * unless a page is loading or the last page was reached.
 */
abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager?,
    private val threshold: Int = 5,
) : RecyclerView.OnScrollListener() {

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean

    abstract fun loadNextPage()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val manager = layoutManager ?: return
        if (dy <= 0 || isLoading() || isLastPage()) return
        if (manager.findLastVisibleItemPosition() >= manager.itemCount - threshold) {
            loadNextPage()
        }
    }
}
