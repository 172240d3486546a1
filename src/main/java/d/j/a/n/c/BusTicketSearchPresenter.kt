package d.j.a.n.c

import android.content.Context
import app.core.main.mvp.BasePresenter
import java.util.Date

/**
 * The older bus search form's presenter as the form calls it (its implementation, with the chosen
 * terminals, day, terminal search task and subscription, is still to be written; see the session-25
 * notes on the bus search cluster).
 */
abstract class BusTicketSearchPresenter : BasePresenter<BusTicketSearchView>() {
    abstract fun openOriginSearch(context: Context?)

    abstract fun openDestinationSearch(context: Context?)

    /** Swaps the origin and destination terminals. */
    abstract fun switchTerminals()

    /** Checks the form (origin, destination, day) and starts the search. */
    abstract fun submitSearch(context: Context?, moveDate: Date?)

    abstract fun loadTerminals(context: Context?)
}
