package core.app.base.mvp.flight

import android.app.Activity
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.mvp.flight.searchModle.FlightFilter

/** The older flight list's filter page's presenter, as the page calls it (written in FlightFilterPresenterImpl). */
abstract class FlightFilterPresenter : BasePresenter<FlightFilterView>() {
    /** Takes the search the list screen was opened with. */
    abstract fun bindActivity(activity: Activity?)

    /** The move (true) or return list's filter as last confirmed, with the airlines of its flights. */
    abstract fun loadFilter(isDepart: Boolean): FlightFilter
}
