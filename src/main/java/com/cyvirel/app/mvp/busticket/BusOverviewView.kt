package com.cyvirel.app.mvp.busticket

import k6.PriceDetails

/** The older bus overview page as its presenter fills it. */
interface BusOverviewView {
    fun showMobile(mobile: String)
    fun setSubmitText(text: String)
    fun showSeats(seatCount: Int, seatNumber: String)
    fun showPassengerName(str: String)
    fun showError(errorMessage: String)
    fun showDescription(title: String)
    fun showRemoveDiscountDialog()
    fun clearDiscount()
    fun showTripDetails(str: String)
    fun showTripGuide(str: String)
    fun showTotalAmount(text: String)
    fun showPriceDetails(data: PriceDetails)
    fun animateIcon()
}
