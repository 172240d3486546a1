package core.app.base.mvp.flight.international

import app.core.main.mvp.MvpView
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightGroup
import core.app.base.mvp.flight.international.model.PassengerItem

/** The overview page of the older international flight purchase (before the payment). */
interface InterFlightOverviewView : MvpView {
    fun setTitle(title: String)
    fun setMobile(mobile: String)
    fun setEmail(email: String)
    fun hideBackTicketDetails()
    fun setOriginCity(cityName: String, isReturn: Boolean)
    fun setDestinationCity(cityName: String, isReturn: Boolean)
    fun setTripTimes(flightGroup: InterFlightGroup?, date: String)
    fun setBackTicketTimes(flightGroup: InterFlightGroup?, date: String)
    fun updateDiscounts(discounts: Map<String, Long>?)
    fun addPassengers(list: ArrayList<PassengerItem>?)
    fun flipTicketIcons()
    fun setPaymentText(text: String)
    fun unlockPayment()
    fun lockPayment()
    fun openFlightDetails()
    fun openFairRules()
    fun showEmailAlert()
    fun showWarning(errorMessage: String)
    fun showDiscountError(error: String)
    fun clearDiscountInput()

    /** What the buyer typed in the page's mobile, email and discount-code fields. */
    fun typedMobile(): String
    fun typedEmail(): String
    fun typedDiscountCode(): String

    /** Opens the payment screen with the purchase. */
    fun startActivity(intent: android.content.Intent)
}
