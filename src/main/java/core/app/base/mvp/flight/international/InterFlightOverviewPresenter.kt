package core.app.base.mvp.flight.international

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import api.request.ApiError
import api.request.ApiResponse
import api.request.GetInternationalFlightDiscount
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.core.main.mvp.BasePresenter
import app.locator.ServiceLocator
import com.cyvirel.app.App
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightDiscountRequest
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightDiscountResponse
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseRequest
import com.cyvirel.app.mvp.flight.model.TripType
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import core.app.base.mvp.flight.international.model.PassengerItem
import flight.SearchTracker
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPaymentProcessCallback
import ir.welvotra.android.api.AppApiService
import org.json.JSONObject
import reflection.ClassResolver
import java.util.Locale

/**
 * The older international overview: shows the picked proposal's route and times, the passengers,
 * the buyer's mobile (the user's own) and email (as last stored), and the price. Discount codes (up to two) go to
 * the back end together (op 398, the codes as "tkn"); the answer gives each code's amount and the
 * price to pay. Paying needs the fare rules accepted and a mobile; an empty email is warned about
 * once. It stores the email and opens the payment screen (-1000) with the purchase (op 227).
 */
class InterFlightOverviewPresenter : BasePresenter<InterFlightOverviewView>() {

    private val discounts = LinkedHashMap<String, Long>()
    private var payablePrice: Long? = null
    private var lawsAccepted = false
    private var emailAlertShown = false

    private val tracker get() = SearchTracker.tracker
    private val store get() = App.getComponent().getSettingsStore()

    private val totalPrice: Long
        get() = tracker.selectedProposal()?.payableTotalPrice ?: 0L

    fun initialize(context: Context?) {
        if (!isViewAttached) return
        val groups = tracker.selectedProposal()?.tripGroups.orEmpty()
        val went = groups.getOrNull(0)
        val back = groups.getOrNull(1)
        val isReturn = back != null
        view.setMobile(store.getString(MOBILE_KEY).orEmpty())
        view.setEmail(store.getString(EMAIL_KEY).orEmpty())
        tracker.selectedProposal()?.description?.takeIf { it.isNotEmpty() }?.let { view.setTitle(it) }
        view.setOriginCity(went?.originCityName ?: went?.originCode.orEmpty(), isReturn)
        view.setDestinationCity(went?.destinationCityName ?: went?.destinationCode.orEmpty(), isReturn)
        view.setTripTimes(went, went?.details?.firstOrNull()?.departureDateDesc ?: went?.departureDateTime.orEmpty())
        if (isReturn) {
            view.setBackTicketTimes(back, back?.details?.firstOrNull()?.departureDateDesc ?: back?.departureDateTime.orEmpty())
        } else {
            view.hideBackTicketDetails()
        }
        if (context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL) view.flipTicketIcons()
        view.addPassengers(ArrayList(tracker.selectedPassengers().map {
            PassengerItem(listOfNotNull(it.firstNameEn, it.lastNameEn).joinToString(" "), it.passportNumber)
        }))
        view.updateDiscounts(discounts)
        showPrice()
        if (lawsAccepted) view.unlockPayment() else view.lockPayment()
    }

    private fun showPrice() {
        val price = String.format(Locale.US, "%,d", payablePrice ?: totalPrice)
        view.setPaymentText(context.getString(R.string.inter_flight_overview_pay, price))
    }

    fun onFlightDetailsClicked() {
        if (isViewAttached) view.openFlightDetails()
    }

    fun onReadLawsClicked() {
        if (isViewAttached) view.openFairRules()
    }

    fun onLawsChecked(checked: Boolean) {
        lawsAccepted = checked
        if (!isViewAttached) return
        if (checked) view.unlockPayment() else view.lockPayment()
    }

    fun onLockedPaymentClicked() {
        if (isViewAttached) view.showWarning(context.getString(R.string.inter_flight_overview_accept_rules))
    }

    fun onSubmitDiscountClicked() {
        if (!isViewAttached) return
        val code = view.typedDiscountCode().trim()
        if (code.isEmpty()) {
            view.showDiscountError(context.getString(R.string.inter_flight_overview_empty_code))
            return
        }
        if (discounts.containsKey(code)) {
            view.clearDiscountInput()
            return
        }
        sendDiscounts(discounts.keys.toList() + code)
    }

    fun onRemoveDiscountClicked(code: String) {
        val rest = discounts.keys.filter { it != code }
        if (rest.isEmpty()) {
            discounts.clear()
            payablePrice = null
            if (isViewAttached) {
                view.updateDiscounts(discounts)
                showPrice()
            }
        } else {
            sendDiscounts(rest)
        }
    }

    /** Asks for the given codes together; the answer replaces the codes applied. */
    private fun sendDiscounts(codes: List<String>) {
        val body = InterFlightDiscountRequest(API_VERSION, tracker.tripId(), tracker.selectedProposal(), codes,
            tracker.serverData())
        val request = ApiRequestConfigBuilder()
        request.opcode = GetInternationalFlightDiscount
        request.requestBody = app.json.JsonSource { JSONObject(Gson().toJson(body)) }
        App.getComponent().getServiceFactory().create(AppApiService::class.java).call(request.build())
            .enqueue(object : BaseRequestInterceptor() {
                override fun onErrorEvent(apiResponse: ApiResponse) {
                    val answer = Gson().fromJson((apiResponse.errorJson ?: JSONObject()).toString(),
                        InterFlightDiscountResponse::class.java)
                    discounts.clear()
                    answer.tokenDetail?.let { discounts.putAll(it) }
                    payablePrice = if (discounts.isEmpty()) null else answer.payablePrice
                    if (!isViewAttached) return
                    view.updateDiscounts(discounts)
                    view.clearDiscountInput()
                    showPrice()
                }

                override fun onViewEvent(apiError: ApiError?) {
                    if (isViewAttached) {
                        view.showDiscountError(apiError?.errorMessage ?: context.getString(R.string.ap_general_error))
                    }
                }
            })
    }

    fun onPaymentClicked() {
        if (!isViewAttached) return
        val proposal = tracker.selectedProposal() ?: return
        if (!lawsAccepted) {
            onLockedPaymentClicked()
            return
        }
        val mobile = view.typedMobile().trim()
        val email = view.typedEmail().trim()
        if (!MOBILE.matches(mobile)) {
            view.showWarning(context.getString(R.string.inter_flight_overview_wrong_mobile))
            return
        }
        if (email.isEmpty() && !emailAlertShown) {
            emailAlertShown = true
            view.showEmailAlert()
            return
        }
        store.putString(EMAIL_KEY, email)
        val request = InterFlightPurchaseRequest(tracker.selectedPassengers(), tracker.tripId(), proposal)
        request.email = email
        request.mobile = mobile
        request.flightServerData = tracker.serverData().orEmpty()
        request.policyAccepted = true
        request.discountCode = discounts.keys.takeIf { it.isNotEmpty() }?.joinToString(",")
        // Sent as the payable and the original totals ("pta", "ota"), as the newer summary sends them.
        request.departureTime = payablePrice ?: totalPrice
        request.returnTime = totalPrice
        request.tripType = if ((proposal.tripGroups?.size ?: 0) > 1) TripType.InterFlightTwoWay else TripType.InterFlightOneWay
        request.setAmount(payablePrice ?: totalPrice)
        val intent = Intent(context, ServiceLocator.get(context, ClassResolver::class.java).resolveClass(-1000))
        request.putIntoIntent(intent)
        intent.putExtra("paymentTaskKey", InterFlightPaymentProcessCallback().apply { searchModel = tracker.searchModel() })
        view.startActivity(intent)
    }

    fun saveState(outState: Bundle?) {
        outState ?: return
        outState.putString(STATE_DISCOUNTS, Gson().toJson(discounts))
        payablePrice?.let { outState.putLong(STATE_PAYABLE, it) }
        outState.putBoolean(STATE_LAWS, lawsAccepted)
        outState.putBoolean(STATE_EMAIL_ALERT, emailAlertShown)
    }

    fun restoreState(savedState: Bundle?) {
        savedState ?: return
        discounts.clear()
        savedState.getString(STATE_DISCOUNTS)?.let {
            val restored = JSONObject(it)
            restored.keys().forEach { key -> discounts[key] = restored.getLong(key) }
        }
        payablePrice = if (savedState.containsKey(STATE_PAYABLE)) savedState.getLong(STATE_PAYABLE) else null
        lawsAccepted = savedState.getBoolean(STATE_LAWS)
        emailAlertShown = savedState.getBoolean(STATE_EMAIL_ALERT)
        if (!isViewAttached) return
        view.updateDiscounts(discounts)
        showPrice()
    }

    companion object {
        private const val API_VERSION = "v1"
        private const val MOBILE_KEY = "mo"
        private const val EMAIL_KEY = "tourismTicketBuyerEmail"
        private val MOBILE = Regex("09\\d{9}")
        private const val STATE_DISCOUNTS = "overviewDiscounts"
        private const val STATE_PAYABLE = "overviewPayable"
        private const val STATE_LAWS = "overviewLawsAccepted"
        private const val STATE_EMAIL_ALERT = "overviewEmailAlertShown"
    }
}
