package core.app.base.mvp.flight

import app.core.main.mvp.MvpView

/** The older flight list's filter page (FlightFilterFragment) as its presenter sees it. */
interface FlightFilterView : MvpView {
    /** The airlines of the shown flights are offered: their heading is shown. */
    fun showAirlineLabel()
}
