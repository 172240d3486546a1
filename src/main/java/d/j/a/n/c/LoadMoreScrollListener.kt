package d.j.a.n.c

import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvirel.app.mvp.busticket.BusTerminalListFragment
import ir.welvotra.android.voip.presentation.history.EndlessScrollListener

/** Asks the page's presenter for the next page of terminals (of the current search) near the list's end. */
class LoadMoreScrollListener(layoutManager: LinearLayoutManager, private val page: BusTerminalListFragment) :
    EndlessScrollListener(layoutManager) {

    override fun isLastPage(): Boolean = page.presenter.lastPage

    override fun isLoading(): Boolean = page.presenter.loading

    override fun loadNextPage() {
        page.presenter.searchTerminals(page.query, page.presenter.offset + BusTerminalPresenterImpl.PAGE_SIZE, page.isSearching)
    }
}
