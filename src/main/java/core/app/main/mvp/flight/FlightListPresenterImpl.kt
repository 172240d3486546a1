package core.app.main.mvp.flight

import android.app.Activity
import app.util.CalendarHelper
import com.cyvirel.app.App
import com.cyvirel.app.mvp.flight.FlightListModel
import com.cyvirel.app.mvp.flight.FlightSearchState
import com.cyvirel.app.mvp.flight.model.DomesticFlightLog
import com.cyvirel.app.mvp.flight.model.PriceCache
import com.cyvirel.app.mvp.flight.model.TripType
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import java.util.ArrayList
import java.util.Date

/**
 * The older flight list pages' presenter: the list screen's search (its route, days and
 * passengers), searched and filtered by the list screen's own presenter
 * ([com.cyvirel.app.mvp.flight.FlightListPresenter]: op 391, day moves, the filter page's filter);
 * its answers are handed to the page shown ([FlightListView]).
 */
class FlightListPresenterImpl(private val model: FlightListModel) : FlightListPresenter() {

    private val search = com.cyvirel.app.mvp.flight.FlightListPresenter(App.getComponent().getNetworkManager())

    /** The page's leg: the move day's list (true) or the way back's. */
    private var isMove = true
    private val searched = BooleanArray(2)

    /** The day the move page's calendar opens on. */
    val selectedDate: Date? get() = search.getMoveDate()
    val moveDate: Date? get() = search.getMoveDate()

    /** The return day; a new one is searched by [searchFlights]. */
    var returnDate: Date? = null
        get() = field ?: search.getReturnDate()

    val moveFlight: FlightSearchItem? get() = FlightSearchState.getInstance().moveFlight
    val adultCount: Int get() = model.adultCount
    val childCount: Int get() = model.childCount
    val infantCount: Int get() = model.infantCount

    private val persianCal: Boolean get() = model.searchTripModel?.isPersianCal ?: true

    /** The list presenter's page calls, told to the page shown. */
    private val page = object : com.cyvirel.app.mvp.flight.FlightListView {
        override fun showOneWayMode() {}
        override fun showDateError(messageRes: Int) { view?.showMessage(messageRes) }
        override fun showDateTitle(title: String) { view?.showDate(title) }
        override fun displayPriceCacheList(priceCaches: ArrayList<PriceCache>?) {}
        override fun hidePriceCacheList() {}
        override fun selectPriceCacheDate(date: String?) {}
        override fun openDatePicker(isSingleSelection: Boolean, initialTime: Long, isPersianCal: Boolean) {}
        override fun showErrorDialog(messageRes: Int) { view?.showConfirmDialog(messageRes) }
        override fun showErrorMessage(messageRes: Int) { view?.showWarningDialog(messageRes) }
        override fun showLoading() {}
        override fun hideLoading() { (context as? base.AppBaseActivity)?.hideLoading() }
        override fun showNotice(notice: String?) { view?.showDescription(notice) }
        override fun showResponseError(messageRes: Int, isRoundTrip: Boolean) { view?.showRetryDialogFromRes(messageRes, isMove) }
        override fun showRequestError(errorMessage: String?, isRoundTrip: Boolean) { view?.showRetryDialog(errorMessage, isMove) }
        override fun showEmptyView(showCloseBtn: Boolean) {
            view?.showSearchResults(ArrayList())
            view?.onNothingFound()
        }
        override fun showFlights(flights: ArrayList<FlightSearchItem>?) { view?.showSearchResults(flights) }
        override fun clearFlightList() {}
    }

    override fun initialize(activity: Activity) {
        model.bind(activity)
        search.attachView(page, activity)
        @Suppress("DEPRECATION")
        search.setDomesticFlightLog(activity.intent?.getSerializableExtra("extra_data_domestic_flight_log") as? DomesticFlightLog)
        search.initialize(activity, model.searchTripModel, false)
        val state = FlightSearchState.getInstance()
        state.isRoundTrip = model.searchTripModel?.tripType == TripType.DomesticTwoWay
        state.returnDate = search.getReturnDate()
        state.originAirport = model.origin
        state.destinationAirport = model.destination
    }

    override fun detachView() {
        search.detachView()
        super.detachView()
    }

    override fun getDateText(isMove: Boolean): String {
        val date = (if (isMove) search.getMoveDate() else returnDate) ?: return ""
        val calendar = CalendarHelper(persianCal)
        calendar.setMillis(date.time)
        return String.format(java.util.Locale.US, "%04d/%02d/%02d", calendar.year, calendar.month + 1, calendar.dayOfMonth)
    }

    override fun refresh(isMove: Boolean) {
        this.isMove = isMove
        val state = FlightSearchState.getInstance()
        val kept = if (isMove) state.getDepartFlightList() else state.getReturnFlightList()
        val index = if (isMove) 0 else 1
        if ((searched[index] && !kept.isNullOrEmpty()) || (!isMove && kept != null)) {
            searched[index] = true
            search.showTickets(isMove, kept)
        } else {
            searched[index] = true
            search.loadFlights(isMove, state.isRoundTrip, null)
        }
    }

    /** The way back searched again for [returnDate] (a day not before the move day). */
    fun searchFlights(isMove: Boolean) {
        this.isMove = isMove
        if (isMove) search.onMoveDateSelected(search.getMoveDate(), persianCal)
        else search.onReturnDateSelected(returnDate, persianCal)
        returnDate = null
    }

    override fun onRightClick() {
        isMove = true
        search.onNextMoveDay()
    }

    override fun onLeftClick() {
        isMove = true
        search.onPreMoveDay()
    }

    override fun nextDay() {
        isMove = false
        search.onNextReturnDay()
    }

    /** The move page's calendar day, searched (a day before today is refused). */
    fun onMoveDateSelected(date: Date) {
        isMove = true
        search.onMoveDateSelected(date, persianCal)
    }

    override fun selectFlight(flight: FlightSearchItem?, isRoundTrip: Boolean, isDepart: Boolean): Boolean =
        search.validateSelection(flight, isRoundTrip, isDepart)
}
