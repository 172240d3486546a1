package core.app.main.mvp.flight.international

import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvirel.app.mvp.flight.internationalflight.InterFlightAirportFragment
import ir.welvotra.android.voip.presentation.history.EndlessScrollListener

/** Asks the page's presenter for the next page of airports (of the current search) near the list's end. */
class AirportScrollListener(layoutManager: LinearLayoutManager, private val page: InterFlightAirportFragment) :
    EndlessScrollListener(layoutManager) {

    override fun isLastPage(): Boolean = page.presenter.lastPage

    override fun isLoading(): Boolean = page.presenter.loading

    override fun loadNextPage() {
        page.presenter.fetchNextPageData(page.searchText, page.presenter.pageNo + 1, page.isSearchMode)
    }
}
