package core.app.main.mvp.flight

import android.app.Activity
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem

/** The older flight list pages' presenter as the pages call it (written in FlightListPresenterImpl). */
abstract class FlightListPresenter : BasePresenter<FlightListView>() {
    /** Takes the search the list screen was started with. */
    abstract fun initialize(activity: Activity)

    /** The move ([isMove]) or return day as the day bar shows it. */
    abstract fun getDateText(isMove: Boolean): String

    /** The page's list: searched on the first call, then the kept flights through the page's filter. */
    abstract fun refresh(isMove: Boolean)

    /** The move page's day bar: the next day. */
    abstract fun onRightClick()

    /** The move page's day bar: the day before. */
    abstract fun onLeftClick()

    /** The return page's day bar: the next return day. */
    abstract fun nextDay()

    /** Whether the flight may be taken for the leg; a refusal is shown on the page. */
    abstract fun selectFlight(flight: FlightSearchItem?, isRoundTrip: Boolean, isDepart: Boolean): Boolean
}
