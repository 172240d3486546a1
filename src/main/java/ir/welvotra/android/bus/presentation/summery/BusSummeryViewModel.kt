/*
 * Drives a bus trip summary and checkout screen. applyPassengerData must run first: it rebuilds
 * the trip from the pack's JSON, attaches the passengers and publishes the price, contact text,
 * tracking id and return-wait message. applyDiscountCode and resetDiscount then change the shared
 * coupon state (couponCode, discountAmount, payableAmount, extraFee), and computeTotalPrice reads
 * that state. openReport reads all of this state to record an analytics purchase and to post a
 * one-shot payment intent.
 */
package ir.welvotra.android.bus.presentation.summery

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import calendar.CalendarConverter as CalendarProvider
import dj.DateFormatter
import app.util.MonthNames
import ge.BusAnalytics
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.LanguageManager
import app.base.isPersian
import di.module.SettingsStore as PreferenceStore
import busmodel.DialogMessage
import ir.welvotra.android.bus.data.remote.entity.BusDiscountResponse as DiscountInfo
import busmodel.PassengerItem
import ir.welvotra.android.bus.data.remote.entity.BusDiscountRequest as VerifyDiscountCodeRequest
import result.Result2
import app.lifecycle3.OneShotEvent as Event
import reflection.ClassResolver as AppNavigation
import mappers.PassengerMapper
import usecase.SendDiscountCodeUseCase
import payment.PaymentIntentFactoryProvider
import com.dorlerio.aspardproject.app.R

class BusSummeryViewModel(
    private val preference: PreferenceStore,
    private val languageManager: LanguageManager,
    private val sendDiscountCode: SendDiscountCodeUseCase
) : ViewModel() {

    /**
     * Starts as an empty TripData, not null, so readers see default fields until
     * applyPassengerData replaces it.
     */
    private val mutableTripData = MutableLiveData<TripData?>(TripData())
    val tripData: LiveData<TripData?> = mutableTripData

    private val mutableAmount = MutableLiveData<Long?>(0)
    val amount: LiveData<Long?> = mutableAmount

    /**
     * Holds the discount value from the last accepted code and is sent to analytics as
     * additionFee; resetDiscount sets it back to 0.
     */
    private var extraFee: Long = 0
    private val mutableReturnWait = MutableLiveData<String?>(null)
    val returnWait: LiveData<String?> = mutableReturnWait

    private val mutableTrackingId = MutableLiveData<String?>(null)
    val trackingId: LiveData<String?> = mutableTrackingId

    private val mutableErrorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = mutableErrorMessage

    /**
     * Is true only while a discount request is in flight; both result branches set it back to
     * false.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    /**
     * Holds the last accepted discount response; neither a rejected code nor resetDiscount clears
     * it.
     */
    private val mutableUiState = MutableStateFlow<DiscountInfo?>(null)
    val uiState = mutableUiState.asStateFlow()

    private val mutableResult = MutableLiveData<DialogMessage?>(null)
    val result: LiveData<DialogMessage?> = mutableResult

    /**
     * Starts as an empty string, is set only when a code is accepted, and becomes null after
     * resetDiscount.
     */
    var discountCode: String? = ""
    /**
     * A non-null value means a coupon is applied, and computeTotalPrice then returns
     * discountAmount instead of the ticket total.
     */
    private var couponCode: String? = null
    private var discountAmount = 0L
    /**
     * Comes from the response's originalPrice when a code is accepted; otherwise it is the
     * computed total. openReport passes it as the intent amount.
     */
    private var payableAmount = 0L
    private val mutableSummaryText = MutableLiveData<String?>(null)
    val summaryText: LiveData<String?> = mutableSummaryText

    private val intentEvent = MutableLiveData<Event<Intent>>()
    fun getIntentEvent(): LiveData<Event<Intent>> = intentEvent
    var mobile = ""
        private set
    var email: String? = ""
        private set

    /**
     * Posts only when messages holds a non-empty "trg" entry; in every other case it posts
     * nothing, so any earlier value stays.
     */
    fun postTrackingId() {
        val extraData = tripData.value?.messages
        if (extraData != null && extraData.containsKey("trg") && extraData["trg"]!!.length > 0)
            extraData["trg"].let {
                if (it != null) {
                    mutableTrackingId.postValue(it)
                }
            }
    }

    fun applyPassengerData(passengerPack: PassengerDataPack?, passengerList: ArrayList<PassengerInfo>?) {
        // The pack's JSON replaces the trip state, and the passengers parsed from it are discarded
        // in favor of passengerList, or an empty list if that is null.
        val data = Gson().fromJson(passengerPack?.tripJsonData, TripData::class.java)
        data.passengers.clear()
        val list = passengerList ?: ArrayList()
        data.passengers.addAll(list)

        mutableTripData.value = data
        // With a coupon already applied, payableAmount keeps the discount response's originalPrice
        // instead of being recomputed.
        if (!hasCouponCode()) payableAmount = computeTotalPrice()
        mutableAmount.postValue(computeTotalPrice())

        // loadMobile and loadEmail also store the values in mobile and email, which openReport
        // later sends as phone and mail.
        var summaryText = loadMobile()
        val email = loadEmail()
        if (email.isNotEmpty()) {
            summaryText = "$summaryText/$email"
        }

        mutableSummaryText.postValue(summaryText)
        postTrackingId()
        postReturnWait()
    }

    /**
     * Without a coupon, for example a ticket price of 200 and 3 entries in passengerList gives
     * 600; a missing ticket or list yields 0.
     */
    fun computeTotalPrice(): Long {
        // With an applied coupon the price comes from the discount response
        if (couponCode != null) return discountAmount

        return (tripData.value?.ticket?.price ?: 0L) * (tripData.value?.passengerList?.size ?: 0)
    }

    /**
     * Overrides the stored contact in memory only, and leaves out the slash when the email is null
     * or empty.
     */
    fun setContact(number: String, contactEmail: String?) {
        this.email = contactEmail
        this.mobile = number
        val summaryText = if (!contactEmail.isNullOrEmpty()) "$number/$contactEmail" else number
        mutableSummaryText.postValue(summaryText)
    }

    fun applyDiscountCode(code: String) {
        // Only the request runs on the IO dispatcher; the reply is handled on the main thread,
        // where LiveData is updated with postValue and the StateFlows with emit.
        viewModelScope.launch {

            mutableLoading.emit(true)

            // seatCount falls back to 0 when there is no passenger list.
            val request = VerifyDiscountCodeRequest(
                seatCount = tripData.value?.passengerList?.size ?: 0,
                code = code,
                serverData = tripData.value?.ticket?.serverData,
                version = 2
            )

            // A Failure leaves all coupon state as it was and only shows the message.
            when (val amount = withContext(Dispatchers.IO) { sendDiscountCode.execute(request) }) {
                is Result2.Failure<*> -> {
                    mutableLoading.emit(false)
                    mutableErrorMessage.postValue(amount.message)
                }

                is Result2.Success -> {
                    mutableLoading.emit(false)

                    // The cast throws if the use case returns data of another type.
                    val response = amount.data as DiscountInfo
                    // A non-empty error message means the code was rejected
                    if (response.errorMessage.isNullOrEmpty().not()) {
                        // A rejected code clears only couponCode, so computeTotalPrice falls back
                        // to price times passenger count; the other discount fields and amount are
                        // not changed here.
                        setCouponCode(null)
                        mutableResult.postValue(DialogMessage(2, response.errorMessage, code))
                    } else {
                        // Null prices become 0, so an accepted code with no finalPrice makes
                        // computeTotalPrice return 0.
                        discountAmount = response.finalPrice ?: 0L
                        payableAmount = response.originalPrice ?: 0L
                        // If couponData is null, no coupon counts as applied even on success, and
                        // discountAmount is ignored.
                        setCouponCode(response.couponData)
                        extraFee = response.discount ?: 0L
                        mutableUiState.emit(response)
                        discountCode = code
                        mutableResult.postValue(DialogMessage(1, response.description ?: "", code))
                    }
                }
            }
        }
    }

    /**
     * Keeps the passengers' order, so findSelectedPassenger can map an item's index back to the
     * same passenger. A null native name falls back to the Latin one, and a gender of 1 becomes 2
     * while any other value becomes 1.
     */
    fun toPassengerItems(passengers: ArrayList<PassengerInfo>?): ArrayList<PassengerItem> {
        val passengerItems = ArrayList<PassengerItem>()
        passengers?.forEach {
            PassengerItem(
                firstName = it.firstName() ?: it.latinFirstName(),
                lastName = it.lastName() ?: it.latinLastName(),
                hasNationalCode = it.isIranian,
                nationalCode = it.nationalCode(),
                passport = it.passportNumber,
                isForeigner = it.isForeigner(),
                gender = if (it.gender() == 1) 2 else 1,
                isExpand = it.isSupervisor
            ).also { d -> passengerItems.add(d) }
        }
        return passengerItems
    }

    /**
     * Because couponCode is cleared first, both computeTotalPrice calls return the undiscounted
     * price times count.
     */
    fun resetDiscount() {
        discountAmount = 0
        extraFee = 0
        couponCode = null
        discountCode = null
        payableAmount = computeTotalPrice()
        mutableAmount.postValue(computeTotalPrice())
    }

    /**
     * Returns "" without a departure date; otherwise it returns the day name, the day and the
     * month name.
     */
    fun formatTripDate(): String {
        val date = tripData.value?.busTicket?.departureDate ?: return ""
        val dayOfWeek = DateFormatter.formatDayName(date, languageManager.isPersian())
        val day: String
        val monthName: String
        if (languageManager.isPersian()) {
            // The Persian month is 1-based, so month 3 reads index 2 of persianMonths; the day has
            // no leading zero here.
            val cal = CalendarProvider.getInstance().toPersianDate(date)
            day = cal.day.toString()
            monthName = MonthNames.persianMonths[cal.month.minus(1)]
        } else {
            // Here "dd" keeps a leading zero, and "MM" such as "07" parses to 7 and reads index 6.
            day = DateFormat.format("dd", date).toString()
            monthName = MonthNames.gregorianMonths[DateFormat.format("MM", date).toString().toInt().minus(1)]
        }
        return "$dayOfWeek $day $monthName"
    }

    /**
     * Does nothing when tripId is null; otherwise it records the purchase and then posts the
     * payment intent.
     */
    fun openReport(appNavigation: AppNavigation, ctx: Context) {
        if (tripData.value?.tripId != null) {
            val deviceId = tripData.value?.tripId!!

            val cityNames = "${tripData.value?.busTicket?.originCity}-${tripData.value?.busTicket?.destinationCity}"
            val bottomSheetHeader = ctx.getString(R.string.ap_tourism_bus_report_trip_info, cityNames)
            val list = arrayListOf<Int>()
            tripData.value?.passengerList?.forEach {
                // Every passenger in passengerList must have a seat number, or this line throws.
                list.add(it.seatNumber!!)
            }

            // The selected passenger supplies the name and gender sent with the payment intent.
            val selectedPassenger = findSelectedPassenger()


            val adultDate = String.format(Locale.US, "%s %s", DateFormatter.formatDayName(tripData.value?.busTicket?.departureDate, languageManager.isPersian()), DateFormatter.format(tripData.value?.busTicket?.departureDate, languageManager.isPersian()))

            val form = tripData.value?.busTicket?.originCity
            val to = tripData.value?.busTicket?.destinationCity

            val passengers = arrayListOf<Any>().also { schema ->
                tripData.value?.passengers?.forEach {
                    schema.add(PassengerMapper.map(it))
                }
            }

            // Analytics is recorded before the intent is built, using the same computeTotalPrice
            // value that is sent as the fare.
            BusAnalytics.trackPurchase(
                amount = computeTotalPrice().toString(),
                carrier = tripData.value?.ticket?.companyName,
                classType = tripData.value?.busTicket?.originTerminal,
                departure = tripData.value?.busTicket?.departureDate,
                destination = tripData.value?.busTicket?.destinationTerminal,
                passengerCount = list.size,
                routeSeat = tripData.value?.ticket?.busType,
                transId = tripData.value?.tripId?.toString(),
                from = form,
                to = to,
                path = tripData.value?.busTicket?.route,
                status = "$form - $to",
                discountCode = discountCode,
                additionFee = extraFee,
                passengers = passengers
            )

            // fare is the possibly discounted total, while amount is payableAmount; after an
            // accepted code these are finalPrice and originalPrice respectively.
            val intent = PaymentIntentFactoryProvider.getInstance().createIntent(
                context = ctx,
                appNav = appNavigation,
                channel = "v1",
                deviceId = deviceId,
                itemValue = Gson().toJson(tripData.value?.ticket),
                name = if (selectedPassenger?.isIranian == true) "${selectedPassenger?.firstName()} ${selectedPassenger?.lastName()}" else "${selectedPassenger?.latinFirstName()} ${selectedPassenger?.latinLastName()}",
                gender = if (selectedPassenger?.gender() == 1) 2 else 1,
                numberOfTickets = list,
                mail = email,
                phone = mobile,
                extras = arrayListOf(),
                fare = computeTotalPrice(),
                amount = payableAmount,
                title = tripData.value?.serverData ?: "",
                tripInfo = bottomSheetHeader,
                dateTime = adultDate,
                tripDate = formatTripDate(),
                cityNames = cityNames,
                discountCode = discountCode,
                passengers = toPassengerItems(tripData.value?.passengers),
                route = tripData.value?.busTicket?.route
            )
            // Wrapping the intent in an Event lets observers take it once, so it is not delivered
            // again when the UI re-subscribes.
            intentEvent.postValue(Event(intent))
        }
    }

    /**
     * Works like postTrackingId, but for the "rwt" entry and returnWait.
     */
    fun postReturnWait() {
        if (tripData.value?.messages?.containsKey("rwt") == true && tripData.value?.messages?.get("rwt")!!.length > 0) {
            val returnWait = tripData.value?.messages?.get("rwt")
            returnWait?.let {
                mutableReturnWait.postValue(it)
            }
        }
    }

    /**
     * Finds the first item flagged isSelected and returns the passenger at that same index, or
     * null when no item is flagged.
     */
    fun findSelectedPassenger(): PassengerInfo? {
        val passengerDataSet = toPassengerItems(mutableTripData.value?.passengers)
        val passenger = passengerDataSet.find { it.isSelected == true }
        val selectedIndex = passengerDataSet.indexOf(passenger)

        if (selectedIndex == -1) return null

        return tripData.value?.passengers?.get(selectedIndex)
    }

    /**
     * A missing stored value becomes an empty string.
     */
    private fun loadMobile(): String {
        mobile = preference.getString("mo") ?: ""
        return mobile
    }

    fun hasCouponCode(): Boolean {
        return couponCode != null
    }

    /**
     * Applied on every applyDiscountCode result; passing null makes computeTotalPrice ignore
     * discountAmount.
     */
    fun setCouponCode(s: String?) {
        couponCode = s
    }

    /**
     * A missing stored value becomes an empty string, which applyPassengerData leaves out of the
     * summary text.
     */
    private fun loadEmail(): String {
        val storedEmail = preference.getString("tourismTicketBuyerEmail") ?: ""
        email = storedEmail
        return storedEmail
    }
}
