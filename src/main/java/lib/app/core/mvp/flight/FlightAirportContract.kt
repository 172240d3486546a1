package lib.app.core.mvp.flight

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView
import com.cyvirel.app.models.persistent.flight.Airport

/** The host of an airport page hears of the airport picked. */
interface FlightAirportInteraction {
    fun selectAirport(airport: Airport)
}

/** The domestic airport page. */
interface FlightAirportView : MvpView {
    /** The airport was picked: it is kept as recently used. */
    fun showAirportDetails(originAirport: Airport)
}

/** The airport pages' presenter (the page asks nothing of it: its lists come with its arguments). */
open class BusFilterPresenterImpl : BasePresenter<FlightAirportView>()

/** The domestic airport page's presenter. */
class FlightAirportPresenterImpl : BusFilterPresenterImpl()

/** Touching the airport list puts the keyboard away (the touch still reaches the list). */
object ViewTouchListeners {
    @JvmField
    val consume: View.OnTouchListener = View.OnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            (v.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(v.windowToken, 0)
        }
        false
    }
}
