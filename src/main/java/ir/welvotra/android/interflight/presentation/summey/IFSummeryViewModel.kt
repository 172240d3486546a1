/*
 * Holds the state behind an international flight booking summary and turns it into a payment
 * intent. updatePassengers loads the trip from the passenger pack's JSON and publishes its price
 * and the stored contact details. applyDiscountCode records the discounted and original prices and
 * the coupon, which effectivePrice then reads, and resetDiscount clears them. submitBooking checks
 * the email and mobile number, sends an analytics event, builds per-ticket-type date and route
 * labels, creates the payment intent, registers a SummaryCallback and posts the intent. That
 * callback and checkTripChanged write payment-tracking flags straight into the current TripData,
 * and onCleared clears the registry.
 */
package ir.welvotra.android.interflight.presentation.summey

import android.content.Context
import android.content.Intent
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsHub
import calendar.TripSnapshot
import op.DiscountStatus as ValidationMessage
import com.google.gson.Gson
import app.lifecycle3.OneShotEvent as Event
import ir.welvotra.android.interflight.domain.model.TicketType
import ir.welvotra.android.interflight.domain.model.TripData
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.utils.AnalyticPassenger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mappers.PassengerMapper
import reflection.ClassResolver as AppNavigation
import occasions.GetDiscountCodeUseCase
import paymentapi.PaymentApiListener
import paymentapi.PaymentApiRegistry
import ir.welvotra.android.tourism.internationalflight.IFlightCallbackData
import ir.welvotra.android.tourism.internationalflight.IFlightPaymentProcessCallback
import di.module.SettingsStore as PreferenceStore
import purchase.IntentFactoryProvider
import com.dorlerio.aspardproject.app.R.string as AppResources
import result.Result2
import ir.welvotra.android.interflight.data.remote.entity.IFlightDiscountResponse as BookingResult
import com.dorlerio.aspardproject.app.R
import app.card.CardNumberUtils as LatinTextValidator
import java.util.ArrayList

class IFSummeryViewModel(
    private val preference: PreferenceStore,
    private val getDiscountCode: GetDiscountCodeUseCase,
    private val paymentApiRegistry: PaymentApiRegistry
) : ViewModel() {

    /**
     * submitBooking posts true here when the email is empty and false otherwise.
     */
    private val _priceVisibleMutable = MutableLiveData<Boolean?>(null)
    val priceVisibleLive: LiveData<Boolean?> get(){
        return _priceVisibleMutable
    }

    /**
     * Posted from stored preferences by updatePassengers and from user input by setContactInfo.
     */
    private val _emailMutable = MutableLiveData<String?>(null)
    val emailLive: LiveData<String?> get() {

        return  _emailMutable
    }

    private val _mobileMutable = MutableLiveData<String?>(null)
    val mobileLive: LiveData<String?> get() {

        return  _mobileMutable
    }

    /**
     * Starts as a default TripData until updatePassengers replaces it. SummaryCallback and
     * checkTripChanged change fields of the current value in place without posting, so observers
     * are not told about those changes.
     */
    private val _tripData = MutableLiveData(TripData())
    val tripData: LiveData<TripData> get(){return _tripData}

    /**
     * updatePassengers and resetDiscount post the proposal price here; an accepted discount does
     * not post to this field.
     */
    private val _priceMutable = MutableLiveData(0L)
    val priceLive: LiveData<Long> get(){
        return _priceMutable
    }

    /**
     * Despite the name, this receives the message of a Result2.Failure from the discount request.
     */
    private val _discountCodeMutable = MutableLiveData<String?>(null)
    val discountCodeLive: LiveData<String?> get(){
        return _discountCodeMutable
    }

    /**
     * Validation text from submitBooking, with the email error and the mobile error on separate
     * lines.
     */
    private val _errorLive = MutableLiveData<String?>(null)
    val errorLive: LiveData<String?> get(){
        return _errorLive
    }

    private val _loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> get() = _loading

    /**
     * Posted with status 1 and the reply's description when a code is accepted, or status 2 and
     * the error message when it is rejected, together with the code that was entered.
     */
    private val _report = MutableLiveData<ValidationMessage?>(null)
    val reportLive: LiveData<ValidationMessage?> get() {
        return _report
    }
    /**
     * Posted true only by SummaryCallback.onReset.
     */
    private val _tripChangedLive = MutableLiveData<Boolean>()
    val tripChangedLive: LiveData<Boolean> get() = _tripChangedLive
    private val _discountResultLive = MutableLiveData<BookingResult?>(null)
    val discountResultLive: LiveData<BookingResult?> get() = _discountResultLive

    /**
     * The payment intent from submitBooking, wrapped in Event.
     */
    private val _navigationLive = MutableLiveData<Event<Intent>>()
    val navigationLive: LiveData<Event<Intent>> get() = _navigationLive
    /**
     * Set from preferences by loadTicketBuyerEmail or from input by setContactInfo; submitBooking
     * validates and sends this value.
     */
    private var email: String? = null
    var mobileNumber: String = ""

    /**
     * The final price of the last accepted discount reply, 0 after resetDiscount; effectivePrice
     * returns it only while discountCode is non-null.
     */
    var cachedTime: Long = 0
    /**
     * Passed to the payment intent; set to the proposal price by updatePassengers, to the reply's
     * original price by an accepted discount, and to effectivePrice by resetDiscount.
     */
    var lastPrice: Long = 0
    /**
     * Passed unchanged to the analytics event and the payment intent.
     */
    var discountId: Long? = null
    /**
     * The coupon data of the last accepted reply; set to null on rejection or reset, and it
     * decides effectivePrice and isDiscountApplied.
     */
    var discountCode: String? = null
    /**
     * Added to effectivePrice to form the payment amount, e.g. 1,200,000 plus a fee of 50,000
     * gives 1,250,000.
     */
    var serviceFee: Long = 0
    /**
     * Empty at start, set to the entered code once a discount is accepted, and null after
     * resetDiscount; it fills several analytics and intent arguments.
     */
    var tripKey: String? = ""
    /**
     * Keeps the running discount request so that a new call cancels the previous one before
     * starting.
     */
    private var discountJob: Job? = null

    // Discounted price while a discount code is applied, otherwise the proposal price
    val effectivePrice: Long
        get() = if (discountCode != null) cachedTime else proposalPrice

    /**
     * Falls back to 0 when no proposal is selected.
     */
    val proposalPrice: Long
        get() = tripData.value?.selectedProposal?.payableTotalPrice ?: 0L

    val isDiscountApplied: Boolean
        get() = discountCode != null

    /**
     * Empty string when the key is absent. It overwrites any email set earlier by setContactInfo.
     */
    fun loadTicketBuyerEmail(): String {
        email = preference.getString("tourismTicketBuyerEmail").orEmpty()
        return email.orEmpty()
    }

    /**
     * Same as loadTicketBuyerEmail, but for the mobile number under the "mo" key.
     */
    fun loadMobileNumber(): String {
        mobileNumber = preference.getString("mo")
            .orEmpty()
        return mobileNumber
    }

    /**
     * The pack's tripJsonData has to parse to a TripData, because the result is dereferenced
     * without a null check.
     */
    fun updatePassengers(passengerPack: PassengerDataPack?,
                                 passengerList: ArrayList<PassengerInfo>?) {
        val data = Gson().fromJson(passengerPack?.tripJsonData, TripData::class.java)
        // Clears the list and then adds the given passengers, so the parsed list is replaced; a
        // null list leaves it empty.
        data.passengerList.clear()
        data.passengerList.addAll(passengerList ?: arrayListOf())
        // Set synchronously, before the posts below, so proposalPrice already reads the new trip's
        // selected proposal.
        _tripData.value = data
        _priceMutable.postValue(proposalPrice)
        _mobileMutable.postValue(loadMobileNumber())
        _emailMutable.postValue(loadTicketBuyerEmail())
        lastPrice = proposalPrice
    }

    /**
     * Overrides the values loaded from preferences, for both the fields and the observers.
     */
    fun setContactInfo(
        number: String,
        emailAddress: String?) {
        this.email = emailAddress
        mobileNumber = number
        _mobileMutable.postValue(number)
        _emailMutable.postValue(this.email)
    }

    fun applyDiscountCode(code:String) {
        discountJob?.cancel()
        // Loading is set at the start and cleared on both result branches, but not if the job is
        // cancelled by a newer request.
        discountJob = viewModelScope.launch {
            _loading.postValue(true)
            val discountCode = code
            // The proposal's flight id goes with the code to the use case, or an empty string when
            // there is no proposal.
            val tripKey = tripData.value?.selectedProposal?.flightProposalId ?: ""
            // Only the request runs on the IO dispatcher; the reply is handled on the main thread.
            val result = withContext(Dispatchers.IO) { getDiscountCode(discountCode, tripKey) }
            when (result) {
                is Result2.Success -> {
                    _loading.postValue(false)
                    (result.data as BookingResult).let { r ->
                        if (r.errorMessage.isNullOrEmpty()) {
                            cachedTime = r.finalPrice ?: 0L
                            lastPrice = r.originalPrice ?: 0L
                            this@IFSummeryViewModel.discountCode = r.couponData
                            _discountResultLive.postValue(r)
                            // The local discountCode here is the entered code, not the coupon data
                            // stored just above.
                            this@IFSummeryViewModel.tripKey = discountCode
                            _report.postValue(
                                ValidationMessage(
                                    1,
                                    r.description ?: "",
                                    discountCode
                                )
                            )
                        } else {
                            // Rejection clears only the coupon, so effectivePrice falls back to
                            // the proposal price while cachedTime and lastPrice keep their earlier
                            // values.
                            this@IFSummeryViewModel.discountCode = null
                            _report.postValue(
                                ValidationMessage(
                                    2,
                                    r.errorMessage ?: "",
                                    discountCode
                                )
                            )
                        }
                    }
                }

                is Result2.Failure<*> -> {
                    _loading.postValue(false)
                    _discountCodeMutable.postValue(result.message)
                }
            }
        }
    }

    /**
     * Picks the dates that identify the trip for each ticket type. OneWay uses the first pack's
     * departure; RoundTrip uses the first pack's departure and takes its arrival as the return
     * date; MultiTrip uses the departures of packs 0, 1 and 2. Any other type gives no dates.
     */
    fun checkTripChanged() {
        val departDate = when (tripData.value?.ticketType) {
            TicketType.OneWay -> {
                tripData.value?.dataPacks?.getOrNull(0)?.departureDate
            }

            TicketType.RoundTrip -> {
                tripData.value?.dataPacks?.getOrNull(0)?.departureDate
            }

            TicketType.MultiTrip -> {
                tripData.value?.dataPacks?.getOrNull(0)?.departureDate
            }

            else -> {
                null
            }
        }
        val returnDate = when (tripData.value?.ticketType) {
            TicketType.OneWay -> {
                null
            }

            TicketType.RoundTrip -> {
                tripData.value?.dataPacks?.getOrNull(0)?.arrivalDate
            }

            TicketType.MultiTrip -> {
                null
            }

            else -> {
                null
            }
        }
        val nextDate = when (tripData.value?.ticketType) {
            TicketType.OneWay -> {
                null
            }

            TicketType.RoundTrip -> {
                null
            }

            TicketType.MultiTrip -> {
                tripData.value?.dataPacks?.getOrNull(1)?.departureDate
            }

            else -> {
                null
            }
        }
        val finalDate = when (tripData.value?.ticketType) {
            TicketType.OneWay -> {
                null
            }

            TicketType.RoundTrip -> {
                null
            }

            TicketType.MultiTrip -> {
                tripData.value?.dataPacks?.getOrNull(2)?.departureDate
            }

            else -> {
                null
            }
        }
        val proposal = tripData.value?.selectedProposal
        // Without a proposal or a departure date the flag keeps its previous value.
        if (proposal != null && departDate != null) {
            val tmpTripData = TripSnapshot(
                proposal,
                departDate,
                nextDate,
                finalDate,
                returnDate,
                tripData.value?.passengerList ?: arrayListOf()
            )
            // The serialized snapshot is compared with the payment data stored by
            // SummaryCallback.onTextChanged.
            val serializedChanges = Gson().toJson(tmpTripData)
            // An empty lastPaymentData, as left by onReset, counts as no change; otherwise any
            // difference from the snapshot JSON marks the payment data as changed.
            if(tripData.value?.lastPaymentData == ""){
                tripData.value?.isPaymentDataChanged = false
            } else {
                tripData.value?.isPaymentDataChanged = tripData.value?.lastPaymentData != serializedChanges
            }
        }
    }

    /**
     * The coupon is cleared first, so effectivePrice already returns the proposal price when
     * lastPrice is assigned.
     */
    fun resetDiscount(){
        cachedTime = 0
        discountCode = null
        tripKey = null
        lastPrice = effectivePrice
        _priceMutable.postValue(proposalPrice)
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the listeners registered by submitBooking, which include SummaryCallback instances
        // that reach into this ViewModel.
        paymentApiRegistry.clear()
    }

    /**
     * OneWay gives 1 and RoundTrip gives 2; MultiTrip, any other type and null all give 3.
     */
    fun getTripWayCode(ticketType: TicketType?): Int {
        return when (ticketType) {
            TicketType.OneWay -> 1
            TicketType.RoundTrip -> 2
            null -> {3}
            else -> {3}
        }
    }
    /**
     * Inner class so that it can write into this ViewModel's trip data; submitBooking registers a
     * new instance on each successful call.
     */
    inner class SummaryCallback : PaymentApiListener {
        override fun onTextChanged(data: String) {
            // Stores the text that checkTripChanged later compares with its snapshot.
            _tripData.value?.lastPaymentData = data
        }

        override fun onReset() {
            _tripChangedLive.postValue(true)
            _tripData.value?.lastPaymentData = ""
        }

        /**
         * Recomputes isPaymentDataChanged from the current trip.
         */
        override fun onBack() {
            checkTripChanged()
        }

        override fun onPriceChangeAccepted(isPriceChangeAccepted: Boolean) {
            _tripData.value?.isPriceChangeAccepted = isPriceChangeAccepted
        }

    }
    /**
     * Stops early at several points: on validation errors, on an empty email, when tripId is null,
     * and when the first pack has no departure date. Only a full pass reaches the intent, the
     * callback registration and the navigation event.
     */
    fun submitBooking(
        context: Context,
        appNavigation: AppNavigation,
        number: String,
        emailAddress: String?
    ){
        setContactInfo(number = number, emailAddress = emailAddress)
        var errorText = ""
        // The email is checked only when it is non-empty; an empty email adds no message but still
        // stops the booking below.
        if(!this.email.isNullOrEmpty() && !Patterns.EMAIL_ADDRESS.matcher(this.email.toString()).matches()) {
            errorText += context.getString(AppResources.ap_general_error_invalid_email)
        }
        // The newline is added only after an email error, so a mobile error starts on its own
        // line.
        if (errorText != "")
            errorText += "\n"

        if(mobileNumber.isEmpty())
            errorText += context.getString(AppResources.ap_tourism_error_empty_mobile)
        else if(mobileNumber.isNotEmpty() && !LatinTextValidator.isMobileNumber(mobileNumber))
            errorText += context.getString(AppResources.ap_general_error_invalid_mobile)

        _priceVisibleMutable.postValue(this.email.isNullOrEmpty())
        if(errorText!="")
            _errorLive.postValue(errorText)
        // An empty email ends the call even when errorText is empty.
        if(this.email.isNullOrEmpty() || errorText.isNotEmpty())
            return
        val passengers = arrayListOf<AnalyticPassenger>()
        tripData.value?.passengerList?.forEach {
            passengers.add(PassengerMapper.map(it))
        }

        // The analytics event is sent before the tripId and departure-date checks, so it can be
        // sent even when no payment intent follows.
        AnalyticsHub.sendFlightSummaryEvent(
            effectivePrice,
            _tripData.value?.dataPacks?.get(0)?.origin?.city ?: "",
            _tripData.value?.dataPacks?.get(0)?.origin?.code ?: "",
            tripData.value?.dataPacks?.get(0)?.destination?.city ?: "",
            tripData.value?.dataPacks?.get(0)?.destination?.code ?: "",
            tripData.value?.dataPacks?.get(0)?.destination?.name ?: "",
            tripData.value?.passengerPack?.adultCount ?: 1,
            tripData.value?.passengerPack?.childCount ?: 0,
            tripData.value?.passengerPack?.infantCount ?: 0,
            passengers,
            tripData.value?.dataPacks?.get(0)?.departureDate,
            tripData.value?.dataPacks?.get(0)?.arrivalDate,
            tripData.value?.ticketType,
            tripData.value?.selectedProposal?.tripGroups?.firstOrNull()?.details?.firstOrNull()?.airlineCode,
            tripKey,
            discountId,
            (tripData.value?.dataPacks?.get(0)?.origin?.code ?: "") + '-' + (tripData.value?.dataPacks?.get(0)?.destination?.code ?: ""),
            tripData.value?.selectedProposal?.tripGroups?.firstOrNull()?.details?.firstOrNull()?.airlineName ?: ""
        )

        val proposal = tripData.value?.selectedProposal
        if (tripData.value?.tripId == null)
            return
        val referenceId: Long = tripData.value?.tripId!!
        val departureDate = tripData.value?.dataPacks?.getOrNull(0)?.departureDate
        var info = ""
        // Labels that don't apply to the ticket type stay empty strings and are passed to the
        // intent that way.
        var nextDate = ""
        var returnDate = ""
        var departDate = ""
        var flightType = ""
        var finalDate = ""
        var departDateInfo = ""
        var returnDateInfo = ""
        var multiNextDate = ""
        var multiFinalDate = ""
        when (tripData.value?.ticketType) {

            TicketType.OneWay -> {

                with(proposal?.tripGroups?.firstOrNull()) {
                    // Each date is formatted in the Persian or the other calendar depending on the
                    // trip's isPersianCalendar flag.
                    departDate = this?.departureDateObject?.getDate(tripData.value?.isPersianCalendar ?: false) ?: ""
                departDateInfo = context.getString(
                    R.string.ap_tourism_move_date_info,
                    departDate
                )
                flightType = context.getString(R.string.ap_tourism_one_way_with_parentheses)
                val title =
                    (this?.originCityName ?: "") + " - " + (this?.destinationCityName ?: "")
                info = "$title$flightType"
                }
            }

            TicketType.RoundTrip -> {

                with(proposal?.tripGroups?.firstOrNull()) {

                    departDate = this?.departureDateObject?.getDate(tripData.value?.isPersianCalendar ?: false) ?: ""
                departDateInfo =
                    context.getString(R.string.ap_tourism_move_date_info, departDate)

                // The return date is the departure of the last trip group.
                returnDate = proposal?.tripGroups?.lastOrNull()?.departureDateObject?.getDate(tripData.value?.isPersianCalendar ?: false) ?: ""
                returnDateInfo = context.getString(
                    R.string.ap_tourism_return_date_info,
                    returnDate
                )
                flightType = context.getString(R.string.ap_tourism_two_way_label_with_parentheses)
                info =
                    "${this?.originCityName} - ${this?.destinationCityName} $flightType"
                }
            }

            TicketType.MultiTrip -> {

                with(proposal?.tripGroups?.firstOrNull()) {
                    departDate = this?.departureDateObject?.getDate(tripData.value?.isPersianCalendar ?: false) ?: ""
                departDateInfo =
                    context.getString(R.string.ap_tourism_move_date_info, departDate)
                // The second and third leg dates are read only when those groups exist; otherwise
                // they stay empty.
                nextDate = if ((proposal?.tripGroups?.size ?: 0) > 1) {
                    proposal?.tripGroups?.get(1)?.departureDateObject?.getDate(tripData.value?.isPersianCalendar ?: false) ?: ""
                } else {
                    ""
                }
                finalDate = if ((proposal?.tripGroups?.size ?: 0) > 2) {
                    proposal?.tripGroups?.get(2)?.departureDateObject?.getDate(tripData.value?.isPersianCalendar ?: false) ?: ""
                } else {
                    ""
                }

                flightType = context.getString(R.string.ap_tourism_multiple_way_with_parentheses)
                var path = ""

                // For legs A→B and B→C this builds "A-B\n{departDateInfo}\nB-C\n{nextDate}\n" and
                // then appends flightType. The first leg gets the full date label and later legs
                // get raw dates; legs past the third get no date line.
                proposal?.tripGroups?.forEachIndexed { index, group ->
                    val indexJourney = group.originCityName + "-" + group.destinationCityName
                    path += indexJourney + "\n"
                    when (index) {
                        0 -> {
                            path += "$departDateInfo\n"
                        }

                        1 -> {
                            path += "$nextDate\n"
                        }

                        2 -> {
                            path += "$finalDate\n"
                        }
                    }
                }
                path += flightType
                info = path
                multiNextDate = nextDate
                multiFinalDate = finalDate
                }
            }

            else -> {
            }
        }

        val tripInfo = context.getString(
            R.string.ap_tourism_flight_report_trip_info,
            info
        )
        val gson = Gson()

        val intentFactory = IntentFactoryProvider.getInstance()
        // This uses the first pack's departure date, not the formatted one; without it no intent
        // is created and no callback is registered.
        if (departureDate == null)
            return

        // The amount is effectivePrice plus serviceFee and is passed twice, with lastPrice beside
        // it; tripKey also fills three argument positions.
        val transactionData = intentFactory.createPaymentIntent(
            effectivePrice + serviceFee,
            email ?: "",
            mobileNumber,
            tripData.value?.serverData ?: "",
            tripInfo,
            flightType,
            departureDate,
            departDateInfo,
            nextDate,
            finalDate,
            info,
            departDate,
            multiNextDate,
            multiFinalDate,
            tripKey,
            effectivePrice + serviceFee,
            lastPrice,
            returnDateInfo,
            returnDate,
            getTripWayCode(tripData.value?.ticketType),
            ArrayList<String>(),
            tripKey,
            discountId,
            tripData.value?.passengerList ?: arrayListOf(),
            gson.toJson(tripData.value?.selectedProposal),
            referenceId,
            tripKey,
            context,
            appNavigation,
            tripData.value?.selectedProposal?.tripGroups?.firstOrNull()?.details?.firstOrNull()?.airlineCode,
            tripData.value?.dataPacks?.get(0)?.destination?.name,
            tripData.value?.dataPacks?.get(0)?.destination?.code,
            tripData.value?.dataPacks?.get(0)?.origin?.code,
            tripData.value?.dataPacks?.get(0)?.origin?.city,
            tripData.value?.dataPacks?.get(0)?.destination?.city,
            tripData.value?.dataPacks?.get(0)?.departureDate,
            tripData.value?.dataPacks?.get(0)?.departureDate,
            tripData.value?.passengerPack
        )
        // The purchase's payment callback, with the trip's server data and whether the trip changed or a new price
        // was accepted since the last payment.
        transactionData.putExtra("paymentTaskKey", IFlightPaymentProcessCallback().apply {
            setCallbackData(IFlightCallbackData(tripData.value?.isPaymentDataChanged == true,
                tripData.value?.isPriceChangeAccepted == true, tripData.value?.serverData ?: ""))
        })
        // Registered after the intent is built, so that payment events reach SummaryCallback; each
        // successful submit adds another instance until onCleared.
        paymentApiRegistry.register(SummaryCallback())

        _navigationLive.postValue(Event(transactionData))

    }

}
