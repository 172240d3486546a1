package d.j.a.n.c

import android.content.Context
import app.core.main.mvp.BasePresenter

/** Pages the bus back end's terminal search for the older bus terminal page. */
abstract class BusTerminalPresenter : BasePresenter<BusTerminalView>() {
    /** The first row of the page last asked for. */
    var offset: Int = 0

    /** Whether a page is on its way. */
    var loading: Boolean = false

    /** Whether the last page of the current search has come. */
    var lastPage: Boolean = false

    abstract fun initialize(context: Context?)

    /** Starts the paging over from the first page. */
    abstract fun loadFirstPage()

    /** Shows the terminals picked earlier in this run while the first page is on its way. */
    abstract fun loadCachedTerminals()

    abstract fun searchTerminals(query: String, offset: Int, isSearching: Boolean)
}
