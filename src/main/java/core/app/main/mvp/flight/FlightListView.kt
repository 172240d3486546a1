package core.app.main.mvp.flight

import app.core.main.mvp.MvpView
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import java.util.ArrayList

/**
 * The older flight list's move page (MoveFlightListFragment) and return page
 * (ReturnFlightListFragment) as their presenter (FlightListPresenterImpl) sees them.
 */
interface FlightListView : MvpView {
    /** The page's day, as the day bar shows it. */
    fun showDate(strDate: String)

    /** A search's flights for the page's day, through the page's filter (null or empty: nothing found). */
    fun showSearchResults(filteredItems: ArrayList<FlightSearchItem>?)

    /** The page's kept flights shown again (null or empty: the empty view). */
    fun showFlights(items: ArrayList<FlightSearchItem>?)

    /** The back end's note for the page's list. */
    fun showDescription(description: String?)

    fun showMessage(res: Int)

    /** The day has no flight (after the empty list was shown). */
    fun onNothingFound()

    /** A picked flight that can't be taken (another can be picked, or the search made again). */
    fun showWarningDialog(res: Int)

    /** A failed search, with a retry of the page's list ([isMove]: the move page's). */
    fun showRetryDialog(message: String?, isMove: Boolean)

    fun showRetryDialogFromRes(messageRes: Int, isMove: Boolean)

    fun showConfirmDialog(res: Int)

    fun showToast(message: String?)
}
