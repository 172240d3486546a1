package com.cyvirel.app.mvp.flight

import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripModel
import java.util.ArrayList

/** The older flight search form as its presenter (FlightSearchPresenter) drives it. */
interface FlightSearchView {
    fun onAirportSelected(origin: Boolean, tripNumber: Int)
    fun openAirportPicker(origin: Boolean)
    fun navigateBack()
    fun hideAddTripButton()
    fun setTripList(tripList: ArrayList<TripModel>?, isPersianCalendar: Boolean)
    fun setSponsorVisible(state: Boolean)
    fun updateSponsorVisible(state: Boolean)
    fun clearInternationalAirportDefault()
    fun showValidationError(res: Int)
    fun refreshSearch()
    fun showErrorResId(errorMessage: Int)
    fun showErrorWithRetry(errorMessage: String?)
    fun showErrorDialog(errorMessage: String?)
    fun openFlightList(flightTripModel: FlightSearchTripModel)
    fun showInfoMessage(msg: String?)
    fun showWarningMessage(msg: String?)
    fun onLoadingFinished()
    fun setupClassTypeSpinner(defaultPresetClass: String)
}
