package core.app.main.mvp.bus

import app.core.main.mvp.BasePresenter
import com.cyvirel.app.models.busticket.BusSearchRequestModel

/** The older bus results page's presenter as the page calls it (written in BusSearchPresenterImpl). */
abstract class BusSearchPresenter : BasePresenter<BusSearchView>() {
    /** The search's day, yyyy-MM-dd. */
    abstract fun setDepartureDate(departureDate: String?)

    /** Asks the bus back end for the buses of the request's route and day. */
    abstract fun submitSearch(request: BusSearchRequestModel?)

    abstract fun onNextDay()

    abstract fun onPreviousDay()

    /** The page's filter tags changed: the last answer's buses are shown again through them. */
    abstract fun onTagsChanged()
}
