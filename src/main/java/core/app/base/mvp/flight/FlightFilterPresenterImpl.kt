package core.app.base.mvp.flight

import android.app.Activity
import com.cyvirel.app.mvp.flight.FlightListModel
import com.cyvirel.app.mvp.flight.searchModle.FlightFilter

/**
 * The filter page's presenter: the list's filter is the one the search's shared state keeps for the
 * move or return list (the list presenter fills in its airlines and fare range from each answer).
 */
class FlightFilterPresenterImpl(private val model: FlightListModel) : FlightFilterPresenter() {

    override fun bindActivity(activity: Activity?) {
        activity?.let { model.bind(it) }
    }

    override fun loadFilter(isDepart: Boolean): FlightFilter {
        val filter = model.state.getFilter(isDepart)
        if (filter.getAirlines().isNotEmpty()) {
            (model.view as? FlightFilterView)?.showAirlineLabel()
        }
        return filter
    }
}
