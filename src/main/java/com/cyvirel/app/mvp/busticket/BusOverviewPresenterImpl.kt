package com.cyvirel.app.mvp.busticket

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.base.LanguageManager
import app.base.isPersian
import app.di.AppComponent
import busmodel.PassengerItem
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import di.module.SettingsStore
import dj.DateFormatter
import gh.NumberFormatter
import ir.welvotra.android.bus.data.remote.entity.BusDiscountRequest
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import k6.PriceDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import payment.PaymentIntentFactoryProvider
import result.Result2
import usecase.SendDiscountCodeUseCase

/**
 * The older bus overview: shows the ticket kept in BusTicketState (seats, head passenger, the
 * trip's guide and details, the buyer's stored mobile and the price of the seats), checks a
 * discount code with the bus back end (op 477) on the IO dispatcher, and pays: with the rules
 * accepted and a mobile entered, the payment screen opens with the bus purchase (op 223) for the
 * picked bus, seats and passengers, at the price left after a granted code.
 */
class BusOverviewPresenterImpl(
    private val preference: SettingsStore,
    private val languageManager: LanguageManager,
    private val sendDiscountCode: SendDiscountCodeUseCase
) : BusOverviewPresenter {

    private var view: BusOverviewView? = null
    private var rulesAccepted = false
    private var discountCode: String? = null
    private var discountAmount = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val state: BusTicketState get() = BusTicketState.instance

    override fun attachView(view: BusOverviewView) {
        this.view = view
        val seats = state.seats()
        view.showSeats(seats.size, seats.joinToString("، "))
        headPassenger()?.let { view.showPassengerName(nameOf(it)) }
        state.bus()?.description?.takeIf { it.isNotEmpty() }?.let { view.showTripGuide(it) }
        state.bus()?.seatTicketDescription?.takeIf { it.isNotEmpty() }?.let { view.showTripDetails(it) }
        state.bus()?.refundRule?.takeIf { it.isNotEmpty() }?.let { view.showDescription(it) }
        view.showMobile(preference.getString("mo") ?: "")
        showPrice()
        view.animateIcon()
    }

    override fun setRulesAccepted(accepted: Boolean) {
        rulesAccepted = accepted
    }

    override fun submitDiscount(activity: Activity, code: String) {
        if (code.isBlank()) {
            view?.showError(activity.getString(R.string.error_empty_input))
            return
        }
        val request = BusDiscountRequest(seatCount = state.passengerCount(), code = code.trim(),
            serverData = state.bus()?.serverData, version = 2)
        scope.launch {
            val result = try {
                sendDiscountCode.execute(request)
            } catch (e: Exception) {
                Result2.Failure(e.message)
            }
            handler.post {
                val page = view ?: return@post
                when (result) {
                    is Result2.Failure<*> -> page.showError(result.message ?: activity.getString(R.string.error))
                    is Result2.Success -> {
                        val answer = result.data
                        if (!answer.errorMessage.isNullOrEmpty()) {
                            page.showError(answer.errorMessage!!)
                        } else {
                            discountCode = answer.couponData ?: code.trim()
                            discountAmount = answer.discount ?: 0L
                            page.showPriceDetails(PriceDetails(answer.originalPrice ?: ticketAmount(),
                                discountAmount, answer.finalPrice ?: (ticketAmount() - discountAmount), answer.description))
                            page.setSubmitText(activity.getString(R.string.ap_tourism_payment, NumberFormatter.format(payable().toString())))
                        }
                    }
                }
            }
        }
    }

    override fun onRemoveDiscountClick(activity: Activity) {
        if (discountCode != null) view?.showRemoveDiscountDialog() else view?.clearDiscount()
    }

    override fun removeDiscount(activity: Activity) {
        discountCode = null
        discountAmount = 0L
        view?.clearDiscount()
        showPrice()
    }

    /** Pays: the rules must be accepted and a mobile entered; the payment screen then opens with the purchase. */
    override fun applyDiscount(activity: Activity, mobile: String) {
        val page = view ?: return
        if (!rulesAccepted) {
            page.showError(activity.getString(R.string.ap_tourism_read_rules_condition_continue_purchase))
            return
        }
        if (mobile.isBlank()) {
            page.showError(activity.getString(R.string.ap_tourism_error_empty_mobile))
            return
        }
        val bus = state.bus()
        if (bus == null || state.passengers.isEmpty()) {
            page.showError(activity.getString(R.string.error))
            return
        }
        val persian = languageManager.isPersian()
        val origin = state.tripInfo()?.originTerminal()
        val destination = state.tripInfo()?.destinationTerminal()
        val cityNames = if (persian) "${origin?.cityName()}-${destination?.cityName()}"
        else "${origin?.englishCityName()}-${destination?.englishCityName()}"
        val head = headPassenger()
        val date = state.moveDate() ?: bus.departureDate
        val intent = PaymentIntentFactoryProvider.getInstance().createIntent(
            context = activity,
            appNav = EasyPaymentApp.getInstance().generatedComponent() as AppComponent,
            channel = "v1",
            deviceId = state.tripId(),
            itemValue = Json.toJson(bus),
            name = head?.let { nameOf(it) } ?: "",
            gender = if (head?.gender() == 1) 2 else 1,
            numberOfTickets = state.seats(),
            mail = preference.getString("tourismTicketBuyerEmail"),
            phone = mobile.trim(),
            extras = arrayListOf(),
            fare = payable(),
            amount = ticketAmount(),
            title = bus.serverData ?: "",
            tripInfo = activity.getString(R.string.ap_tourism_bus_report_trip_info, cityNames),
            dateTime = "${DateFormatter.formatDayName(date, persian)} ${DateFormatter.format(date, persian)}",
            tripDate = DateFormatter.format(date, persian) ?: "",
            cityNames = cityNames,
            discountCode = discountCode,
            passengers = ArrayList(state.passengers.map { toItem(it) }),
            route = null
        )
        activity.startActivity(intent)
    }

    private fun showPrice() {
        val text = NumberFormatter.format(ticketAmount().toString())
        view?.showTotalAmount(text)
        view?.setSubmitText((view as? Activity)?.getString(R.string.ap_tourism_payment, text) ?: text)
    }

    /** The seats' fare: the bus's price to pay a seat. */
    private fun ticketAmount(): Long = (state.bus()?.payablePrice ?: 0L) * state.passengerCount()

    private fun payable(): Long = ticketAmount() - discountAmount

    private fun headPassenger(): PassengerInfo? =
        state.passengers.firstOrNull { it.isSupervisor == true } ?: state.passengers.firstOrNull()

    private fun nameOf(passenger: PassengerInfo): String =
        if (passenger.isIranian == true) "${passenger.firstName()} ${passenger.lastName()}"
        else "${passenger.latinFirstName()} ${passenger.latinLastName()}"

    private fun toItem(passenger: PassengerInfo) = PassengerItem(
        firstName = passenger.firstName() ?: passenger.latinFirstName(),
        lastName = passenger.lastName() ?: passenger.latinLastName(),
        hasNationalCode = passenger.isIranian,
        nationalCode = passenger.nationalCode(),
        passport = passenger.passportNumber,
        isForeigner = passenger.isForeigner(),
        gender = if (passenger.gender() == 1) 2 else 1,
        isExpand = passenger === headPassenger()
    )
}
