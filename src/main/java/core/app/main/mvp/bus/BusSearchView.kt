package core.app.main.mvp.bus

import app.core.main.mvp.MvpView
import com.cyvirel.app.models.busticket.BusInfoItem
import java.util.ArrayList

/** The older bus results page (BusSearchResultFragment) as its presenter sees it. */
interface BusSearchView : MvpView {
    /** The day shown under the route title (null keeps the shown one). */
    fun updateTitle(subtitle: String?)

    /** A failed search, with a retry. */
    fun showError(errorMessage: String)

    fun showErrorRes(errorRes: Int)

    fun showMessageRes(msgRes: Int)

    fun showDescription(description: String)

    /** The buses of the day (null or empty: the empty view). */
    fun showBusItems(busList: ArrayList<BusInfoItem>?)

    /** A new day's search drops the chosen filter tags. */
    fun resetTags()
}
