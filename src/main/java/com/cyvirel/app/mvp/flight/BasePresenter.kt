package com.cyvirel.app.mvp.flight

import android.content.Context
import com.cyvirel.app.mvp.flight.model.DomesticFlightLog
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.PriceCache
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import java.util.ArrayList
import java.util.Date

/**
 * The older domestic flight list's presenter contract (FlightListPresenter) with the view it drives:
 * the page attaches itself (and its context) while it is shown and detaches when its view goes,
 * so answers arriving after that are dropped.
 */
abstract class BasePresenter {

    private var view: FlightListView? = null
    private var context: Context? = null

    fun attachView(view: FlightListView, context: Context) {
        this.view = view
        this.context = context
    }

    fun detachView() {
        cancelPendingRequest()
        view = null
        context = null
    }

    fun getView(): FlightListView? = view

    fun isViewAttached(): Boolean = view != null

    /** The attached page's context (the application once it was detached). */
    fun getContext(): Context = context ?: com.cyvirel.app.App.getAppContext()

    abstract fun initialize(context: Context, model: FlightSearchTripModel?, onlyAvailable: Boolean)
    abstract fun onMoveDateSelected(date: Date?, isPersianCal: Boolean)
    abstract fun onReturnDateSelected(date: Date?, isPersianCal: Boolean)
    abstract fun onPreMoveDay()
    abstract fun onNextMoveDay()
    abstract fun onPreviousReturnDay()
    abstract fun onNextReturnDay()
    abstract fun setSelectedChecked(checked: Boolean)
    abstract fun onOnlyAvailableChanged(isChecked: Boolean, isDepart: Boolean)
    abstract fun refreshPrices(isDepart: Boolean, reloadCacheList: Boolean)
    abstract fun showDatePicker(isDepart: Boolean, isSingleSelection: Boolean)
    abstract fun getTotalPrice(isVoucherSelected: Boolean): Long
    abstract fun validateSelection(flightSearchItem: FlightSearchItem?, isRoundTrip: Boolean, isDepart: Boolean): Boolean
    abstract fun loadFlights(isDepart: Boolean, isRoundTrip: Boolean, cache: PriceCache?)
    abstract fun cancelPendingRequest()
    abstract fun showTickets(isDepart: Boolean, ticketList: ArrayList<FlightSearchItem>?)
    abstract fun applyFilter(isDepart: Boolean, ctx: Context, strTagName: String?)
    abstract fun getRouteTitle(isMovePath: Boolean): String
    abstract fun getMoveDate(): Date?
    abstract fun getReturnDate(): Date?
    abstract fun getDomesticFlightLog(): DomesticFlightLog?
    abstract fun getSearchTripModel(): FlightSearchTripModel?
    abstract fun setDomesticFlightLog(model: DomesticFlightLog?)
}
