package com.cyvirel.app.mvp.flight

import android.app.Activity
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import preferences.PreferenceStore
import app.logging.AppLogger
import lib.app.core.db.flight.BusFilterView
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.interflight.data.remote.RemoteDataSourceDefault
import ir.welvotra.android.interflight.domain.model.InternationalFlightSyncModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import occasions.GetSyncUseCase
import result.Result2
import java.util.ArrayList
import java.util.Date

/**
 * The older flight search form's presenter. It keeps one search (trip model) whose legs the form
 * lists; airports and dates picked on the host are written into the leg they belong to, the form
 * is checked leg by leg (each leg's error shown on its row) and the passenger count against the
 * limit, and a valid search is handed to the view to open the flight list. The last domestic and
 * international searches are kept in the preferences.
 */
class FlightSearchPresenterImpl(private val preference: PreferenceStore) : FlightSearchPresenter {

    private var view: FlightSearchView? = null
    private val model = FlightSearchTripModel(TripType.DomesticOneWay).apply {
        tripList?.add(TripModel(TripType.DomesticOneWay))
    }
    private var isInterFlight = false
    private val scope = MainScope()
    private var classLoad: Job? = null

    override fun start(activity: Activity, view: FlightSearchView) {
        this.view = view
        loadData(activity)
    }

    override fun loadData(activity: Activity) {
        // The domestic airports (the airports table) are read once into the search's state.
        val state = FlightSearchState.appComponent.getInstance()
        if (state.getAirports().isNullOrEmpty()) {
            try {
                state.setAirports(ArrayList(BusFilterView(activity).queryForAll()))
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
        view?.setTripList(model.tripList, model.isPersianCal)
        view?.onLoadingFinished()
        loadClassTypes()
    }

    /**
     * The seat classes the back end offers (the international flight settings, sync 214) fill the
     * search's class catalog once; the form's class spinner then lists them on their default.
     */
    private fun loadClassTypes() {
        if (tracking.SearchTracker.catalog() != null) return
        classLoad?.cancel()
        classLoad = scope.launch {
            val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
            val result = withContext(Dispatchers.IO) {
                GetSyncUseCase(RemoteDataSourceDefault(component.getServiceFactory(), component.getLanguageManager(),
                    component.getApplication(), component.itemRepository())).invoke()
            }
            val sync = ((result as? Result2.Success<*>)?.value as? InternationalFlightSyncModel)?.international
            val classes = sync?.classes.orEmpty().map { tracking.SearchTracker.ClassType(it.flightClassId, it.longName) }
            if (classes.isEmpty()) return@launch
            tracking.SearchTracker.updateCatalog(tracking.SearchTracker.Catalog(classes, sync?.defaultClass))
            view?.setupClassTypeSpinner(sync?.defaultClass ?: "0")
        }
    }

    override fun refresh() {
        view?.setTripList(model.tripList, model.isPersianCal)
    }

    override fun onStop() {
        view = null
        classLoad?.cancel()
    }

    override fun searchModel(): FlightSearchTripModel = model

    override fun setTripType(tripType: TripType) {
        model.tripType = tripType
        model.tripList?.forEach { it.tripType = tripType }
        if (tripType != TripType.InterFlightMultiWay) {
            // Only multi-way has more than one leg.
            val first = model.tripList?.firstOrNull()
            if ((model.tripList?.size ?: 0) > 1 && first != null) {
                model.tripList?.clear()
                model.tripList?.add(first)
            }
        } else if ((model.tripList?.size ?: 0) >= 3) {
            view?.hideAddTripButton()
        }
        refresh()
    }

    override fun setInterFlight(isInterFlight: Boolean) {
        this.isInterFlight = isInterFlight
    }

    override fun onTripAdded(trip: TripModel) {
        model.tripList?.add(trip)
        if ((model.tripList?.size ?: 0) >= 3) view?.hideAddTripButton()
        refresh()
    }

    override fun clearErrors() {
        model.clearError()
        refresh()
    }

    override fun onOriginClicked(isInterFlight: Boolean, tripNumber: Int) {
        if (isInterFlight) view?.onAirportSelected(true, tripNumber) else view?.openAirportPicker(true)
    }

    override fun onDestinationClicked(isInterFlight: Boolean, tripNumber: Int) {
        if (isInterFlight) view?.onAirportSelected(false, tripNumber) else view?.openAirportPicker(false)
    }

    override fun swapAirports(isInterFlight: Boolean, tripNumber: Int) {
        val trip = model.tripList?.getOrNull(tripNumber) ?: return
        if (isInterFlight) {
            val origin = trip.originInterFlight
            trip.originInterFlight = trip.destinationInterFlight
            trip.destinationInterFlight = origin
        } else {
            val origin = trip.originDomesticFlight
            trip.originDomesticFlight = trip.destinationDomesticFlight
            trip.destinationDomesticFlight = origin
        }
        refresh()
    }

    override fun setDomesticOrigin(airport: Airport?) {
        model.tripList?.getOrNull(0)?.originDomesticFlight = airport
        refresh()
    }

    override fun setDomesticDestination(airport: Airport?) {
        model.tripList?.getOrNull(0)?.destinationDomesticFlight = airport
        refresh()
    }

    override fun setInterOrigin(airport: Airport?, tripNumber: Int) {
        model.tripList?.getOrNull(tripNumber)?.originInterFlight = airport
        refresh()
    }

    override fun setInterDestination(airport: Airport?, tripNumber: Int) {
        model.tripList?.getOrNull(tripNumber)?.destinationInterFlight = airport
        refresh()
    }

    override fun setMoveDate(moveDate: Date?, tripNumber: Int, isPersianCalendar: Boolean) {
        model.isPersianCal = isPersianCalendar
        model.tripList?.getOrNull(tripNumber)?.moveDate = moveDate
        refresh()
    }

    override fun setReturnDate(returnDate: Date?, isPersianCalendar: Boolean) {
        model.isPersianCal = isPersianCalendar
        model.tripList?.getOrNull(0)?.returnDate = returnDate
        refresh()
    }

    override fun validate(activity: Activity, passengerCount: Int): Boolean {
        model.clearError()
        var valid = true
        val twoWay = model.tripType == TripType.DomesticTwoWay || model.tripType == TripType.InterFlightTwoWay
        model.tripList?.forEachIndexed { index, trip ->
            val origin = if (isInterFlight) trip.originInterFlight else trip.originDomesticFlight
            val destination = if (isInterFlight) trip.destinationInterFlight else trip.destinationDomesticFlight
            if (origin == null) {
                trip.originErrorMessage = activity.getString(R.string.ap_tourism_error_origin_empty)
                valid = false
            }
            if (destination == null) {
                trip.destinationErrorMessage = activity.getString(R.string.ap_tourism_error_destination_empty)
                valid = false
            } else if (origin != null && origin.getCode() == destination.getCode()) {
                trip.destinationErrorMessage = activity.getString(R.string.ap_tourism_error_no_path_found)
                valid = false
            }
            if (trip.moveDate == null) {
                trip.moveDateErrorMessage = activity.getString(R.string.ap_tourism_error_move_date_empty)
                valid = false
            }
            if (index == 0 && twoWay) {
                val back = trip.returnDate
                if (back == null) {
                    trip.returnDateErrorMessage = activity.getString(R.string.ap_tourism_error_return_date_empty)
                    valid = false
                } else if (trip.moveDate != null && back.before(trip.moveDate)) {
                    trip.returnDateErrorMessage = activity.getString(R.string.ap_tourism_error_return_date_after_move_date)
                    valid = false
                }
            }
        }
        if (passengerCount < 1) {
            view?.showValidationError(R.string.ap_tourism_error_passenger_count_less_than_one)
            valid = false
        } else if (passengerCount > 9) {
            view?.showValidationError(R.string.ap_tourism_error_passenger_count_more_than_max)
            valid = false
        }
        refresh()
        return valid
    }

    override fun saveRecentSearch(isInterFlight: Boolean) {
        preference.putString(
            if (isInterFlight) "flight_recent_search_inter" else "flight_recent_search_domestic",
            Json.toJson(model)
        )
    }

    override fun search(adultCount: Int, childCount: Int, infantCount: Int, isInterFlight: Boolean) {
        model.adultCount = adultCount
        model.childCount = childCount
        model.infantCount = infantCount
        val trips = ArrayList<TripModel>()
        model.tripList?.forEach { trips.add(it) }
        val searchModel = FlightSearchTripModel(model.tripType).apply {
            isPersianCal = model.isPersianCal
            tripList = trips
            this.adultCount = adultCount
            this.childCount = childCount
            this.infantCount = infantCount
        }
        view?.openFlightList(searchModel)
    }

    override fun classIndexOf(classCode: String): Int? {
        val classes = tracking.SearchTracker.catalog()?.classTypes() ?: return null
        val index = classes.indexOfFirst { it.code() == classCode }
        return if (index < 0) null else index
    }

    /**
     * The prefill's airport: the search's airport of that code, else one made of the code and name
     * given; null without a code.
     */
    override fun findAirport(airportCode: String?, airportName: String?): Airport? {
        if (airportCode.isNullOrBlank()) return null
        FlightSearchState.appComponent.getInstance().getAirports()
            ?.firstOrNull { it.getCode().equals(airportCode, ignoreCase = true) }
            ?.let { return it }
        return Airport().apply {
            iata = airportCode
            nameFa = airportName
            nameEn = airportName
        }
    }

    /** A prefill day (yyyyMMdd); null when missing or unreadable. */
    override fun parseDate(dateText: String?): Date? {
        if (dateText.isNullOrBlank()) return null
        return try {
            java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).apply { isLenient = false }.parse(dateText)
        } catch (e: Exception) {
            null
        }
    }
}
