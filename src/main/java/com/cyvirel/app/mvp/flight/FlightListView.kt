package com.cyvirel.app.mvp.flight

import com.cyvirel.app.mvp.flight.model.PriceCache
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import java.util.ArrayList

/** A page of the older domestic flight list (the move or return day's flights), as FlightListPresenter drives it. */
interface FlightListView {
    fun showOneWayMode()
    fun showDateError(messageRes: Int)
    fun showDateTitle(title: String)
    fun displayPriceCacheList(priceCaches: ArrayList<PriceCache>?)
    fun hidePriceCacheList()
    fun selectPriceCacheDate(date: String?)
    fun openDatePicker(isSingleSelection: Boolean, initialTime: Long, isPersianCal: Boolean)
    fun showErrorDialog(messageRes: Int)
    fun showErrorMessage(messageRes: Int)
    fun showLoading()
    fun hideLoading()
    fun showNotice(notice: String?)
    fun showResponseError(messageRes: Int, isRoundTrip: Boolean)
    fun showRequestError(errorMessage: String?, isRoundTrip: Boolean)
    fun showEmptyView(showCloseBtn: Boolean)
    fun showFlights(flights: ArrayList<FlightSearchItem>?)
    fun clearFlightList()
}
