package com.cyvirel.app.mvp.busticket.passenger

import app.core.main.mvp.BasePresenter
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

/** The older passenger list page's presenter: the saved passengers and the picked ones. */
abstract class PassengerPresenter : BasePresenter<PassengerView>() {
    abstract fun loadPassengers()
    abstract fun retrySync(isSync: Boolean)
    abstract fun setInitialPassenger(passenger: PassengerInfo)
    abstract fun addToSelected(item: PassengerInfo)
    abstract fun deselectPassenger(item: PassengerInfo)
    abstract fun clearSelection()
    abstract fun isPassengerValid(item: PassengerInfo): Boolean
    abstract fun isFlightPassengerValid(item: PassengerInfo): Boolean
    abstract fun isInterFlightPassengerValid(item: PassengerInfo): Boolean
    abstract fun requestEdit(item: PassengerInfo)
}
