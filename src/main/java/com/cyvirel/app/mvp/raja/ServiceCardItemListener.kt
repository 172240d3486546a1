package com.cyvirel.app.mvp.raja

import com.cyvirel.app.views.widgets.spinnermenu.spinnercardview.ApCardSpinner
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo

/**
 * One passenger's card on the services page: the meal picked is kept on that passenger (the way
 * out's as its timestamp, the way back's as its update time, which the passenger summary sends as
 * the meals, see createPassengerSummaryRequest) and the services total is worked out again.
 */
class ServiceCardItemListener(private val fragment: RajaSelectServicesFragment, private val index: Int) :
    ApCardSpinner.ServiceCardItemListener {

    private fun passenger(): PassengerInfo? = RajaDataManager.getInstance().passengers.getOrNull(index) as? PassengerInfo

    override fun onDepartureServiceSelected(item: RajaLockFoodModel) {
        passenger()?.timestamp = item.id
        if (fragment.view != null) fragment.updateServicesPrice()
    }

    override fun onReturnServiceSelected(item: RajaLockFoodModel) {
        passenger()?.updateTime = item.id
        if (fragment.view != null) fragment.updateServicesPrice()
    }
}
