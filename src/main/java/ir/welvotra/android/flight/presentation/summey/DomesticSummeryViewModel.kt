/*
 * Backs a domestic flight summary screen. It rebuilds the trip from a serialized passenger pack,
 * works out base, service and discount totals for each passenger's age category, and publishes
 * them with contact details and messages through LiveData and StateFlow. Discount codes go to a
 * use case on the IO dispatcher; an accepted code makes its final price the selected price.
 * continuePurchase validates email and mobile, sends analytics, builds the payment intent and
 * registers a TripDataCallback, which later writes price and payment changes back into the same
 * TripData and persists it.
 */
package ir.welvotra.android.flight.presentation.summey

import reflection.ClassResolver as AppNavigation
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics as AnalyticsTracker
import com.google.gson.Gson
import dm.DateUtils2
import ir.welvotra.android.flight.data.remote.entity.PriceDetail
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.MessageBody
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ir.welvotra.android.flight.data.remote.entity.FlightDiscountResponse as DiscountResult
import op.DiscountStatus
import op.TripRequest
import qp.SendDiscountCodeUseCase
import qp.UpdateTripDataUseCase
import com.dorlerio.aspardproject.app.R
import result.Result2
import rp.FlightNavigation
import app.lifecycle3.OneShotEvent as Event
import wj.PaymentApiRegistry
import wj.TripDataListener
import mappers.PassengerMapper
import di.module.SettingsStore as PreferenceStore

/**
 * updateTripData persists the trip after each in-place change made by updateTripInfo or the
 * callback. preference supplies the stored mobile and email. paymentApiRegistry holds the callback
 * from continuePurchase until onCleared clears it.
 */
class DomesticSummeryViewModel(
    private val updateTripData: UpdateTripDataUseCase,
    private val preference: PreferenceStore,
    private val sendDiscountCode: SendDiscountCodeUseCase,
    private val paymentApiRegistry: PaymentApiRegistry
) : ViewModel() {

    /**
     * Set true when a discount request starts and set false on both its failure and success
     * branches.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()
    /**
     * Holds the last accepted discount response. Neither a rejection nor resetDiscount sets it
     * back to null.
     */
    private val mutableDiscountResult = MutableStateFlow<DiscountResult?>(null)
    val discountResult = mutableDiscountResult.asStateFlow()

    /**
     * updatePassengers replaces the whole value. The callback and updateTripInfo instead mutate
     * the held object in place without setting value, so tripData observers are not notified of
     * those edits.
     */
    private val mutableTripData = MutableLiveData(TripData())
    val tripData: LiveData<TripData> = mutableTripData

    private val mutableBasePrice = MutableLiveData(0L)
    val basePrice: LiveData<Long> = mutableBasePrice

    private val mutableServicePrice = MutableLiveData(0L)
    val servicePrice: LiveData<Long> = mutableServicePrice

    private val mutableDiscountAmount = MutableLiveData(0L)
    val discountAmount: LiveData<Long> = mutableDiscountAmount

    private val mutableDiscountTitle = MutableLiveData<String?>(null)
    val discountTitle: LiveData<String?> = mutableDiscountTitle

    private val mutableErrorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = mutableErrorMessage

    /**
     * submitDiscountCode cancels this job before launching a new one, so only the latest code's
     * reply is handled.
     */
    private var discountJob: Job? = null

    /**
     * A non-null value makes getSelectedPrice return fixedPrice. It is set from couponData, so an
     * accepted reply with null couponData updates fixedPrice but leaves the discount counted as
     * not applied.
     */
    private var appliedDiscount: String? = null
    /**
     * continuePurchase reads this flag when no email has been entered; setEmailEnabled is the only
     * writer.
     */
    private var emailEnabled = false

    /**
     * submitDiscountCode posts status 1 with the description when a code is accepted, and 2 with
     * the server's error message when it is rejected.
     */
    private val mutableDiscountStatus = MutableLiveData<DiscountStatus?>(null)
    val discountStatus: LiveData<DiscountStatus?> = mutableDiscountStatus

    private val mutableEmailRequired = MutableLiveData<Boolean?>(null)
    val emailRequired: LiveData<Boolean?> = mutableEmailRequired

    /**
     * Has no initial value and is only ever posted true, from onPaymentFinished.
     */
    private val mutableCanPay: MutableLiveData<Boolean> = MutableLiveData()
    val canPay: LiveData<Boolean> = mutableCanPay

    private val mutableMessage: MutableLiveData<MessageBody?> = MutableLiveData(null)
    val message: LiveData<MessageBody?> = mutableMessage

    private val mutableTripLabel = MutableLiveData<String?>(null)
    val tripLabel: LiveData<String?> = mutableTripLabel

    /**
     * Each continuePurchase that passes validation and has a tripId posts a new payment intent
     * here.
     */
    private val mutableNavigation = MutableLiveData<Event<Intent>>()
    val navigation: LiveData<Event<Intent>> = mutableNavigation

    /**
     * Starts as an empty string, but resetDiscount sets it to null, so readers of
     * getPendingDiscountCode must handle both.
     */
    private var pendingCode: String? = ""
    private var buyerEmail: String? = ""
    private var mobileNumber = ""
    /**
     * fixedPrice and ticketPrice take the final and original prices of an accepted code;
     * resetDiscount sets ticketPrice to the recomputed selected price. extraFee is only ever set
     * to zero here.
     */
    private var fixedPrice: Long = 0
    private var ticketPrice: Long = 0
    private var extraFee: Long = 0

    /**
     * Uses the Persian calendar when the trip or its flag is missing. With no departure date, the
     * format argument is null rather than an empty string.
     */
    private fun getMoveDateInfo(ctx: Context): String = ctx.getString(
        R.string.ap_tourism_move_date_info, tripData.value?.departTicket?.departureDateObject?.let {
            it.getDate(tripData.value?.isPersianCalendar ?: true)
        }
    )

    private fun getReturnDateInfo(ctx: Context): String =
        ctx.getString(R.string.ap_tourism_return_date_info, getTicketReturnDate())

    /**
     * Same lookup as getMoveDateInfo, but returns an empty string when any part is missing.
     */
    private fun getDepartureDateText(): String {
        return tripData.value?.departTicket?.departureDateObject?.let {
            it.getDate(tripData.value?.isPersianCalendar ?: true)
        } ?: ""
    }

    private fun getTicketReturnDate(): String {
        return tripData.value?.returnTicket?.departureDateObject?.let {
            it.getDate(tripData.value?.isPersianCalendar ?: true)
        } ?: ""
    }

    /**
     * Every case where isRoundTrip is not true, including a missing ticketType, gets the one-way
     * label.
     */
    private fun getTripTypeLabel(context: Context): String {
        return if (tripData.value?.ticketType?.isRoundTrip == true) {
            context.getString(R.string.ap_tourism_two_way_label)
        } else {
            context.getString(R.string.ap_tourism_one_way_with_parentheses)
        }
    }

    /**
     * With an applied discount the server's fixedPrice wins, whatever the passengers are. Without
     * one, the base total is recomputed, or 0 when no departure day is set. For example, after a
     * code is accepted with finalPrice 900000, this returns 900000.
     */
    fun getSelectedPrice(): Long {
        val departure = tripData.value?.dataPacks?.departureDay
        return if (appliedDiscount != null) {
            fixedPrice
        } else {
            if (departure != null) getBasePriceTotal() else 0L
        }
    }

    /**
     * Adds each passenger's discount amount for both legs, but only when either leg enables
     * vouchers. Example: a round trip with 2 adults and 1 child, adult discount 50 and child
     * discount 20 on each leg, gives 2*(50+50) + 1*(20+20) = 240. A missing leg or amount adds 0.
     */
    private fun getDiscountTotal(): Long {
        val passengers = tripData.value?.passengerList

        if (passengers.isNullOrEmpty()) {
            return 0
        }

        // Same test as hasDiscountedItem. When neither leg has voucherIsEnable true, any amounts
        // in discountInfo are ignored and the total is 0.
        val hasDiscount = tripData.value?.departTicket?.voucherIsEnable == true ||
            tripData.value?.returnTicket?.voucherIsEnable == true
        if (!hasDiscount) {
            return 0
        }

        val departureDiscounts = tripData.value?.departTicket?.discountInfo
        val returnDiscounts = tripData.value?.returnTicket?.discountInfo

        var total = 0L

        // The age category is judged at the departure day's time and used for both legs. A
        // category outside 0 to 2 adds nothing.
        passengers.forEach { passenger ->
            val dob = passenger.getBirthDateMillis()
            // 0 = adult, 1 = child, 2 = infant; anything else is skipped
            when (DateUtils2.ageCategory(
                dob,
                tripData.value?.dataPacks?.departureDay?.time
            )) {
                0 -> {
                    total += departureDiscounts?.adultDiscountInfo?.amount ?: 0L
                    total += returnDiscounts?.adultDiscountInfo?.amount ?: 0L
                }

                1 -> {
                    total += departureDiscounts?.childDiscountInfo?.amount ?: 0L
                    total += returnDiscounts?.childDiscountInfo?.amount ?: 0L
                }

                2 -> {
                    total += departureDiscounts?.infantDiscountInfo?.amount ?: 0L
                    total += returnDiscounts?.infantDiscountInfo?.amount ?: 0L
                }
            }
        }

        return total
    }

    /**
     * Chooses, per leg, the originPrice table when the adult discount amount is exactly 0 and the
     * payablePrice table otherwise. When discountInfo is missing, null == 0L is false, so
     * payablePrice is used.
     */
    private fun getServiceTotal(): Long {
        val passengers = tripData.value?.passengerList

        if (passengers.isNullOrEmpty()) {
            return 0
        }
        val isDepartureDiscountHere =
            tripData.value
                ?.departTicket
                ?.discountInfo
                ?.adultDiscountInfo
                ?.amount == 0L
        // Example: a departure adult discount amount of 0 uses originPrice.priceAdult for each
        // adult, while an amount of 100 uses payablePrice.priceAdult.
        val departureTotal: PriceDetail? =
            if (isDepartureDiscountHere) {
                tripData.value
                    ?.departTicket
                    ?.originPrice
            } else {
                tripData.value
                    ?.departTicket
                    ?.payablePrice
            }

        val isReturnDiscountOnly =
            tripData.value
                ?.returnTicket
                ?.discountInfo
                ?.adultDiscountInfo
                ?.amount == 0L
        // On a one-way trip returnTicket is null, so returnTotal is null and the return leg adds 0
        // for every passenger.
        val returnTotal: PriceDetail? =
            if (isReturnDiscountOnly) {
                tripData.value
                    ?.returnTicket
                    ?.originPrice
            } else {
                tripData.value
                    ?.returnTicket
                    ?.payablePrice
            }

        var total = 0L

        passengers.forEach { passenger ->
            val dob = passenger.getBirthDateMillis()
            when (DateUtils2.ageCategory(
                dob,
                tripData.value?.dataPacks?.departureDay?.time
            )) {
                0 -> {
                    total += departureTotal?.priceAdult ?: 0L
                    total += returnTotal?.priceAdult ?: 0L
                }

                1 -> {
                    total += departureTotal?.priceChild ?: 0L
                    total += returnTotal?.priceChild ?: 0L
                }

                2 -> {
                    total += departureTotal?.priceInfant ?: 0L
                    total += returnTotal?.priceInfant ?: 0L
                }
            }
        }
        return total
    }

    /**
     * Uses payablePrice only when the leg's vouchers are not enabled and its adult discount amount
     * is non-zero, treating a missing amount as 0; otherwise it uses originPrice. This differs
     * from getServiceTotal. Example: with vouchers enabled and an amount of 100, the base total
     * reads originPrice while the service total reads payablePrice. With discountInfo missing, the
     * base total reads originPrice and the service total reads payablePrice.
     */
    private fun getBasePriceTotal(): Long {
        val passengers = tripData.value?.passengerList

        if (passengers.isNullOrEmpty()) {
            return 0
        }

        val departureBasePrice: PriceDetail? = if (
            tripData.value?.departTicket?.voucherIsEnable != true &&
            (tripData.value?.departTicket?.discountInfo?.adultDiscountInfo?.amount ?: 0L) != 0L
        ) {
            tripData.value?.departTicket?.payablePrice
        } else {
            tripData.value?.departTicket?.originPrice
        }

        val returnBasePrice: PriceDetail? = if (
            tripData.value?.returnTicket?.voucherIsEnable != true &&
            (tripData.value?.returnTicket?.discountInfo?.adultDiscountInfo?.amount ?: 0L) != 0L
        ) {
            tripData.value?.returnTicket?.payablePrice
        } else {
            tripData.value?.returnTicket?.originPrice
        }

        var total = 0L

        passengers.forEach { passenger ->
            val dob = passenger.getBirthDateMillis()
            when (DateUtils2.ageCategory(
                dob,
                tripData.value?.dataPacks?.departureDay?.time
            )) {
                0 -> {
                    total += departureBasePrice?.priceAdult ?: 0L
                    total += returnBasePrice?.priceAdult ?: 0L
                }

                1 -> {
                    total += departureBasePrice?.priceChild ?: 0L
                    total += returnBasePrice?.priceChild ?: 0L
                }

                2 -> {
                    total += departureBasePrice?.priceInfant ?: 0L
                    total += returnBasePrice?.priceInfant ?: 0L
                }
            }
        }

        return total
    }

    /**
     * Restores the trip from the passenger pack, replaces its passengers and refreshes the prices.
     */
    fun updatePassengers(passengerPack: PassengerDataPack?, passengerList: ArrayList<PassengerInfo>?) {
        // The pack's trip JSON is parsed fresh, replacing the previous TripData and any in-place
        // edits to it. A null passengerList leaves the trip with no passengers, and every total
        // then becomes 0.
        val gson = Gson()
        val tripDataPassenger = gson.fromJson(passengerPack?.tripJsonData, TripData::class.java)
        tripDataPassenger.passengerList.clear()
        tripDataPassenger.passengerList.addAll(passengerList ?: arrayListOf())
        // value is set synchronously because the total helpers below read tripData.value; with
        // postValue they would still read the old trip.
        mutableTripData.value = tripDataPassenger
        mutableBasePrice.postValue(getBasePriceTotal())
        mutableServicePrice.postValue(getServiceTotal())
        mutableDiscountAmount.postValue(getDiscountTotal())

        // The title comes only from the departure leg's adult discount info.
        val test = tripData.value?.departTicket?.discountInfo?.adultDiscountInfo?.title
        mutableDiscountTitle.postValue(test)

        // Loading from preferences also overwrites the mobileNumber and buyerEmail fields. The
        // label is "mobile/email", or just the mobile when no email is stored.
        val sb = StringBuilder(loadMobileNumber())
        val email = loadBuyerEmail()
        if (email.isNotEmpty()) {
            sb.append("/")
            sb.append(email)
        }
        mutableTripLabel.postValue(sb.toString())
        // A null summary posts nothing and leaves the previous message in place.
        val messageBody = passengerPack?.messageModel?.summary
        postMessage(messageBody)
    }

    /* True when the departure or the return ticket carries a discount. */
    private fun hasDiscountedItem(): Boolean {
        // Passed as the last argument of the discount request.
        return tripData.value?.departTicket?.voucherIsEnable == true ||
            tripData.value?.returnTicket?.voucherIsEnable == true
    }

    /**
     * Stores the values that continuePurchase validates; nothing is written to preferences here.
     * The label uses the same "mobile/email" format as updatePassengers.
     */
    fun setContactInfo(number: String, emailAddress: String?) {
        buyerEmail = emailAddress
        mobileNumber = number
        val sb = StringBuilder(number)
        if ((emailAddress?.length ?: 0) > 0) {
            sb.append("/")
            sb.append(emailAddress)
        }
        mutableTripLabel.postValue(sb.toString())
    }

    fun submitDiscountCode(code: String) {
        discountJob?.cancel()
        // Only the request runs on the IO dispatcher; the reply is handled on the main thread,
        // where LiveData is updated with postValue and the StateFlows are emitted to directly.
        discountJob = viewModelScope.launch {
            mutableLoading.emit(true)
            // Each leg's serverData is sent; on a one-way trip the return value is an empty
            // string.
            val from = tripData.value?.departTicket?.serverData ?: ""
            val to = tripData.value?.returnTicket?.serverData ?: ""

            val result = withContext(Dispatchers.IO) {
                sendDiscountCode.execute(
                    code,
                    from,
                    to,
                    hasDiscountedItem()
                )
            }
            // A failure posts only the error message. appliedDiscount, fixedPrice and pendingCode
            // keep their earlier values, so a code accepted before stays applied.
            when (result) {
                is Result2.Failure<*> -> {
                    mutableLoading.emit(false)
                    mutableErrorMessage.postValue(result.message)
                }

                is Result2.Success -> {
                    mutableLoading.emit(false)
                    // A null success value falls back to a default-constructed response and goes
                    // through the same checks.
                    val data = result.value ?: DiscountResult()
                    val errorMessage = data.errorMessage
                    // A non-empty errorMessage in a successful reply counts as a rejection. Only
                    // appliedDiscount is cleared; fixedPrice and pendingCode keep their previous
                    // values.
                    if (!errorMessage.isNullOrEmpty()) {
                        setAppliedDiscount(null)
                        mutableDiscountStatus.postValue(
                            DiscountStatus(
                                2,
                                errorMessage,
                                code
                            )
                        )
                    } else {
                        // The prices are stored before the discount is applied, so
                        // getSelectedPrice returns the final price straight away. A missing price
                        // becomes 0.
                        fixedPrice = data.finalPrice ?: 0L
                        ticketPrice = data.originalPrice ?: 0L
                        setAppliedDiscount(data.couponData)
                        // The back end's discount answer carries no extra fee.
                        extraFee = 0L
                        mutableDiscountResult.emit(data)
                        // The accepted code is kept for the analytics call and the payment intent
                        // in continuePurchase.
                        setPendingCode(code)
                        mutableDiscountStatus.postValue(
                            DiscountStatus(
                                1,
                                data.description ?: "",
                                code
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The request uses !!, so departTicket, departureDay and passengerList must be present. Its
     * JSON is compared with lastPaymentData to set isPaymentDataChanged before the trip is
     * persisted. Example: lastPaymentData holds an older request JSON and a passenger was added
     * since, so the strings differ and the flag becomes true.
     */
    private fun updateTripInfo() {
        val tripSummaryReq = TripRequest(
            tripData.value?.departTicket!!,
            tripData.value?.returnTicket,
            tripData.value?.dataPacks?.departureDay!!,
            tripData.value?.arrivalDay,
            tripData.value?.passengerList!!
        )
        val tripSummaryReqJson = Gson().toJson(tripSummaryReq)
        // An empty lastPaymentData, as left by onPaymentFinished, counts as unchanged. A null
        // lastPaymentData is not equal to "" and differs from the JSON, so it counts as changed.
        if (tripData.value?.lastPaymentData == "") {
            tripData.value?.isPaymentDataChanged = false
        } else {
            tripData.value?.isPaymentDataChanged = tripData.value?.lastPaymentData != tripSummaryReqJson
        }
        updateTripData.execute(tripData.value)
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the callbacks registered by continuePurchase.
        paymentApiRegistry.clear()
    }

    /**
     * The discount is cleared before ticketPrice is computed, so getSelectedPrice falls back to
     * the base total. discountResult and discountStatus keep their last values.
     */
    fun resetDiscount() {
        fixedPrice = 0
        appliedDiscount = null
        pendingCode = null
        ticketPrice = getSelectedPrice()
        mutableBasePrice.postValue(getBasePriceTotal())
        mutableServicePrice.postValue(getServiceTotal())
        mutableDiscountAmount.postValue(getDiscountTotal())

        val test = tripData.value?.departTicket?.discountInfo?.adultDiscountInfo?.title
        mutableDiscountTitle.postValue(test)
    }

    fun setAppliedDiscount(s: String?) {
        appliedDiscount = s
    }

    fun setPendingCode(s: String?) {
        pendingCode = s
    }

    /**
     * Returns an empty string before any code is accepted and null after resetDiscount.
     */
    fun getPendingDiscountCode(): String? = pendingCode

    private fun postMessage(body: MessageBody?) {
        if (body != null) {
            mutableMessage.postValue(body)
        }
    }

    /**
     * Only message types 2 and 4 are cleared; other types stay. It sets value directly, so it must
     * be called on the main thread.
     */
    fun clearMessage() {
        if (mutableMessage.value?.typ == 2 ||
            mutableMessage.value?.typ == 4
        ) {
            mutableMessage.value = null
        }
    }

    /**
     * Uses only the departure leg, with a trailing space. A missing city name is rendered by the
     * string template as "null".
     */
    private fun getCityNames(): String {
        return "${tripData.value?.departTicket?.originCityName}-${tripData.value?.departTicket?.destinationCityName} "
    }

    private fun getFlightReportInfo(context: Context): String {
        return context.getString(R.string.ap_tourism_flight_report_trip_info, getCityNames())
    }

    fun getCurrentMobile(): String = mobileNumber

    fun getCurrentEmail(): String? = buyerEmail

    fun setEmailEnabled(enable: Boolean) {
        emailEnabled = enable
    }

    /**
     * Checks run in order: email format, then the email requirement, then mobile, then tripId.
     * Only when all pass does it send analytics, build the payment intent, register the callback
     * and post navigation.
     */
    fun continuePurchase(context: Context, appNavigation: AppNavigation) {
        val gson = Gson()

        val errorMessage = StringBuilder()
        var isEmailValid = false
        // isEmailValid is true only when no email was entered. A non-empty email that fails the
        // pattern adds an error message instead.
        if (TextUtils.isEmpty(buyerEmail)) {
            isEmailValid = true
        } else {
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(
                    buyerEmail
                ).matches()
            ) {
                errorMessage.append(context.getString(R.string.ap_general_error_invalid_email))
            }
        }
        // A newline separates the email error from any mobile error, for example "invalid
        // email\ninvalid mobile". With no email error, no newline is added.
        if (errorMessage.isNotEmpty()) {
            errorMessage.append("\n")
        }
        // With no email and emailEnabled false, the screen is asked for an email, and the method
        // returns before the mobile is checked.
        if (isEmailValid && !emailEnabled) {
            mutableEmailRequired.postValue(true)
            return
        }

        when {
            // At most one mobile error is added; an empty number is reported before the pattern
            // check.
            TextUtils.isEmpty(mobileNumber) -> {
                errorMessage.append(
                    context.getString(R.string.ap_tourism_error_empty_mobile)
                )
            }

            !Patterns.PHONE.matcher(mobileNumber).matches() -> {
                errorMessage.append(
                    context.getString(R.string.ap_general_error_invalid_mobile)
                )
            }
        }

        // All gathered errors are posted as one string, and nothing is tracked or navigated.
        if (errorMessage.isNotEmpty()) {
            mutableErrorMessage.postValue(errorMessage.toString())
            return
        }

        // Without a tripId the method returns without posting any message.
        if (tripData.value?.tripId == null) {
            return
        }

        // sex, firstName and lastName hold the adult, child and infant counts, with adults
        // defaulting to 1. Their sum is sent as the passenger total; for example, 2, 1 and 0 send
        // "3".
        val sex = mutableTripData.value?.passengerPack?.adultCount ?: 1
        val firstName = mutableTripData.value?.passengerPack?.childCount ?: 0
        val lastName = mutableTripData.value?.passengerPack?.infantCount ?: 0

        val departureIata = mutableTripData.value?.dataPacks?.from?.iata
        val returnIata = mutableTripData.value?.dataPacks?.to?.iata

        // departureDate and returnDate hold the origin and destination city names.
        val departureDate = mutableTripData.value?.dataPacks?.from?.city
        val returnDate = mutableTripData.value?.dataPacks?.to?.city

        val flightNumber = mutableTripData.value?.departTicket?.flightNumber
        val departureTime = mutableTripData.value?.departTicket?.departureTime
        val departureAirline = mutableTripData.value?.departTicket?.airlineName

        val returnFlightNumber = mutableTripData.value?.returnTicket?.flightNumber
        val returnTime = mutableTripData.value?.returnTicket?.departureTime
        val returnAirline = mutableTripData.value?.returnTicket?.airlineName

        val departureAirport = mutableTripData.value?.departTicket?.aircraft

        val price = getSelectedPrice()
        val passengers = arrayListOf<Any>()

        tripData.value?.passengerList?.forEach {
            val passenger = PassengerMapper.map(it)
            passengers.add(passenger)
        }

        AnalyticsTracker.trackContinuePurchase(
            price,
            mutableTripData.value?.ticketType?.name,
            departureDate,
            returnDate,
            tripData.value?.dataPacks?.departureDay,
            tripData.value?.arrivalDay,
            sex.toString(),
            firstName.toString(),
            lastName.toString(),
            (sex + firstName + lastName).toString(),
            passengers,
            flightNumber,
            departureTime,
            departureAirline,
            returnFlightNumber,
            returnTime,
            returnAirline,
            departureIata,
            returnIata,
            pendingCode,
            extraFee,
            "$departureIata-$returnIata",
            departureAirport
        )

        // The !! on tripId and passengerList requires both to be present. Both legs are passed as
        // JSON, along with the contact details and formatted date and route texts.
        val flightIntent = FlightNavigation.intentBuilder().createIntent(
            gson.toJson(tripData.value?.departTicket),
            gson.toJson(tripData.value?.returnTicket),
            tripData.value?.tripId!!,
            buyerEmail,
            mobileNumber,
            tripData.value?.serverData ?: "",
            getFlightReportInfo(context),
            getTripTypeLabel(context),
            tripData.value?.dataPacks?.departureDay,
            getMoveDateInfo(context),
            getReturnDateInfo(context),
            getCityNames(),
            getDepartureDateText(),
            getTicketReturnDate(),
            appliedDiscount,
            getSelectedPrice(),
            ticketPrice,
            0,
            context,
            appNavigation,
            mutableTripData.value?.isPaymentDataChanged ?: false,
            tripData.value?.ticketType?.isRoundTrip,
            tripData.value?.passengerList!!,
            mutableTripData.value?.passengerPack,
            mutableTripData.value?.dataPacks?.from,
            mutableTripData.value?.dataPacks?.to,
            extraFee.toString(),
            pendingCode,
            mutableTripData.value?.arrivalDay
        )

        // Each successful continuePurchase registers a new TripDataCallback; onCleared clears the
        // registry.
        paymentApiRegistry.register(TripDataCallback())
        mutableNavigation.postValue(Event(flightIntent))
    }

    private fun loadMobileNumber(): String {
        // A missing value becomes an empty string both in the field and in the result.
        val mobile = preference.getString("mo")
        mobileNumber = mobile ?: ""
        return mobile ?: ""
    }

    private fun loadBuyerEmail(): String {
        val email = preference.getString("tourismTicketBuyerEmail")
        buyerEmail = email ?: ""
        return email ?: ""
    }

    /**
     * True after a code is accepted with non-null couponData; false after a rejection or
     * resetDiscount.
     */
    fun hasAppliedDiscount(): Boolean {
        return appliedDiscount != null
    }

    /**
     * Inner class so that it edits this ViewModel's current TripData. Each method mutates that
     * object in place and persists it. Totals and observers are not refreshed until
     * updatePassengers or resetDiscount runs.
     */
    private inner class TripDataCallback : TripDataListener {
        override fun onTripDataUpdated(data: String) {
            // Stored so that updateTripInfo can compare it with a fresh request JSON.
            mutableTripData.value?.lastPaymentData = data
            updateTripData.execute(mutableTripData.value)
        }

        override fun onPaymentFinished() {
            mutableCanPay.postValue(true)
            // Clearing lastPaymentData makes the next updateTripInfo report the payment data as
            // unchanged.
            mutableTripData.value?.lastPaymentData = ""
            updateTripData.execute(mutableTripData.value)
        }

        override fun onDeparturePriceChanged(priceAdult: Long, priceChild: Long, priceInfant: Long) {
            // Replaces the departure payablePrice table that the service and base totals read when
            // next recomputed. With no departTicket, nothing is written but the trip is still
            // persisted.
            mutableTripData.value?.departTicket?.payablePrice = (
                PriceDetail(
                    priceAdult,
                    priceChild,
                    priceInfant
                )
            )
            updateTripData.execute(mutableTripData.value)
        }

        override fun onReturnPriceChanged(priceAdult: Long, priceChild: Long, priceInfant: Long) {
            // Same as the departure case, for the return leg; on a one-way trip only the persist
            // call has an effect.
            mutableTripData.value?.returnTicket?.payablePrice = (
                PriceDetail(
                    priceAdult,
                    priceChild,
                    priceInfant
                )
            )
            updateTripData.execute(mutableTripData.value)
        }

        override fun onUpdateTripRequested() {
            // Rebuilds the request, sets isPaymentDataChanged and persists the trip.
            updateTripInfo()
        }
    }
}
