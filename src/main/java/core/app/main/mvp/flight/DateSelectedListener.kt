package core.app.main.mvp.flight

import com.cyvirel.app.mvp.flight.MoveFlightListFragment
import d.j.a.r.d.DateCallback
import java.util.Date

/** The older flight move page's day picker: the picked day is searched (while the page is shown). */
class DateSelectedListener(private val fragment: MoveFlightListFragment) : DateCallback<Date> {
    override fun onDateSelected(value: Date) {
        if (fragment.isAdded) (fragment.presenter as FlightListPresenterImpl).onMoveDateSelected(value)
    }
}
