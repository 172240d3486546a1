package d.j.a.n.c

import android.content.Context
import app.core.main.mvp.BasePresenter
import d.j.a.q.TerminalSearchTask
import java.util.Date

/**
 * The older bus search form's presenter as the form calls it (written in BusTicketSearchPresenterImpl).
 */
abstract class BusTicketSearchPresenter : BasePresenter<BusTicketSearchView>() {
    abstract fun openOriginSearch(context: Context?)

    abstract fun openDestinationSearch(context: Context?)

    /** Swaps the origin and destination terminals. */
    abstract fun switchTerminals()

    /** Checks the form (origin, destination, day) and starts the search. */
    abstract fun submitSearch(context: Context?, moveDate: Date?)

    abstract fun loadTerminals(context: Context?)

    /** The form, told the terminals found or swapped; the first time, the default terminals are loaded. */
    abstract fun setSearchListener(context: Context?, listener: TerminalSearchTask.Listener?)
}
