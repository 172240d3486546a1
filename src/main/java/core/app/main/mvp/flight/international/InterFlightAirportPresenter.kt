package core.app.main.mvp.flight.international

import android.content.Context
import app.core.main.mvp.BasePresenter

/** Pages the international back end's airport search for the international airport page. */
abstract class InterFlightAirportPresenter : BasePresenter<InterFlightAirportView>() {
    /** The page number last asked for. */
    var pageNo: Int = 0

    /** Whether a page is on its way. */
    var loading: Boolean = false

    /** Whether the last page of the current search has come. */
    var lastPage: Boolean = false

    abstract fun setThreadRecycler(context: Context?)

    abstract fun initPageNo()

    abstract fun initCode()

    abstract fun fetchNextPageData(searchText: String, pageNo: Int, isSearchMode: Boolean)
}
