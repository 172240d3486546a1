package com.cyvirel.app.mvp.flight

import android.app.Activity
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.App
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightSearchRequest
import flight.SearchTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The international results page's presenter: the search kept by SearchTracker (route, passengers),
 * searched on the page's departure and return days through the flight repository; the answer's
 * trip id and server data are kept on SearchTracker for the pages after the list (as the
 * international search page InterSearchFragment keeps them).
 */
class InterFlightPresenterImpl : BasePresenter<InterFlightResultView>() {

    var hostActivity: Activity? = null
    var flightRepository: InterFlightRepository? = null
    var disposable: CompositeDisposable? = null

    var departureDate: Date? = null
        private set
    var returnDate: Date? = null
        private set

    private fun dayText(date: Date) = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)

    private fun dayOfWeek(date: Date) = SimpleDateFormat("EEEE", Locale.ENGLISH).format(date)

    private fun today(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    fun updateDepartureDate(date: Date?) {
        departureDate = date
        if (date != null) view?.setDepartureDate(dayText(date), dayOfWeek(date))
    }

    fun updateReturnDate(date: Date?) {
        returnDate = date
        if (date != null) view?.setReturnDate(dayText(date), dayOfWeek(date))
    }

    /** A departure day from today on, not after the return day. */
    fun isDepartureDateValid(date: Date?): Boolean =
        date != null && !date.before(today()) && (returnDate == null || !date.after(returnDate))

    /** A return day not before the departure day. */
    fun isReturnDateValid(date: Date?): Boolean =
        date != null && !date.before(today()) && (departureDate == null || !date.before(departureDate))

    /** The route's cities, origin - destination. */
    fun getHeaderTitle(): String {
        val trip = SearchTracker.tracker.searchModel()?.tripList?.getOrNull(0)
        val persian = App.lang().currentLanguage == "fa"
        return "${FlightListModel.cityName(trip?.originInterFlight, persian)} - ${FlightListModel.cityName(trip?.destinationInterFlight, persian)}"
    }

    /**
     * Searches the route on the page's days. A later search (a day changed on the page) also writes
     * the days back to the kept search, so the pages after the list see the days searched.
     */
    fun fetchProposals(isFirstSearch: Boolean) {
        val model = SearchTracker.tracker.searchModel()
        val trip = model?.tripList?.getOrNull(0)
        val move = departureDate ?: return
        if (!isFirstSearch) {
            trip?.moveDate = move
            if (trip?.returnDate != null) trip.returnDate = returnDate
        }
        val request = InterFlightSearchRequest("v1", trip?.originInterFlight?.getCode(), trip?.destinationInterFlight?.getCode(),
            dayText(move), returnDate?.let { dayText(it) } ?: "",
            model?.adultCount ?: 1, model?.childCount ?: 0, model?.infantCount ?: 0, null, "0")
        val context = hostActivity ?: return
        val repository = flightRepository ?: return
        disposable?.add(repository.searchProposals(context, request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer ->
                SearchTracker.tracker.updateTripId(answer.tripId)
                SearchTracker.tracker.updateServerData(answer.serverData)
                view?.setTopDescription(answer.descriptionDetail?.values?.joinToString("\n"))
                view?.setProposals(answer.proposals?.toMutableList())
            }, { error ->
                view?.setProposals(null)
                view?.showErrorMessage(error.message ?: "")
            }))
    }
}
