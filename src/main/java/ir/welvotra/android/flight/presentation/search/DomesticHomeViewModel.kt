/*
 * Holds the state of a domestic flight search form as one TripData object in LiveData, which the
 * screen observes. The form can be filled from bundle arguments (loadArguments), from the newest
 * saved search (loadRecentOrders and applyRecentOrder), from a recent entry the user picks
 * (restoreRecentOrder), or by the individual setters. The isPrefilled flag links these paths: once
 * arguments have filled the form, the newest saved search is not applied over them. trackSearch
 * sends the current form to analytics and saves it as a recent order. Creating the model starts a
 * background load of sync settings and occasions, which feeds buildUiState.
 */
package ir.welvotra.android.flight.presentation.search

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.ibm.icu.text.SimpleDateFormat
import x3.CalendarDay
import ls.DialogModel
import ir.welvotra.android.common.model.PassengerPack
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.flight.data.remote.entity.RecentOrder
import ir.welvotra.android.flight.domain.model.TicketType
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.passengers.domain.model.MessageBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger as ErrorLogger
import uistate.DomesticHomeUiState
import usecase.DeleteRecentUseCase
import usecase.GetDomesticFlightSyncUseCase
import usecase.GetOccasionsUseCase
import usecase.GetRecentUseCase
import usecase.UpdateRecentUseCase
import com.dorlerio.aspardproject.app.R.string as Strings
import result.Result2
import model.BundleTripInfo
import ue.OccasionsHolder
import analytics.Analytics as AnalyticsTracker
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The setters change the TripData instance held in _tripData in place and then post that same
 * instance again so observers are notified. No copy is made, so anything holding the object sees
 * each change at once, even before the post arrives.
 */
class DomesticHomeViewModel(
    private val updateRecent: UpdateRecentUseCase,
    private val getRecent: GetRecentUseCase,
    private val deleteRecent: DeleteRecentUseCase,
    private val getOccasions: GetOccasionsUseCase,
    private val getDomesticFlightSync: GetDomesticFlightSyncUseCase
) : ViewModel() {

    private val _tripData = MutableLiveData(TripData())
    val tripData: LiveData<TripData> = _tripData

    private val _isLoading = MutableLiveData<Boolean?>(null)
    val isLoading: LiveData<Boolean?> = _isLoading

    private val _pageTitle = MutableLiveData<String?>(null)
    val pageTitle: LiveData<String?> = _pageTitle

    private val _dialog = MutableLiveData<DialogModel?>(null)
    val dialogData: LiveData<DialogModel?> = _dialog

    /**
     * Set to true by resetPrefilled and back to false by resetProcessing; nothing else in this
     * class changes it.
     */
    private val _isProcessing = MutableLiveData(false)
    val isProcessing: LiveData<Boolean> = _isProcessing

    private val _recentOrders = MutableLiveData<ArrayList<RecentOrder>>()
    val recentOrders: LiveData<ArrayList<RecentOrder>> = _recentOrders

    private val _message = MutableLiveData<MessageBody?>(null)
    val messageData: LiveData<MessageBody?> = _message

    /**
     * Set when enabled bundle data fills the form; while it is true, applyRecentOrder does
     * nothing. resetPrefilled clears it.
     */
    private var isPrefilled: AtomicBoolean = AtomicBoolean(false)
    /**
     * Filled by loadInitialData on a background thread; it stays null if that call fails or has
     * not finished, and buildUiState then falls back to an empty list.
     */
    private var occasionsHolder: OccasionsHolder? = null

    init {
        loadInitialData()
    }

    fun clearDialog() {
        _dialog.value = null
    }

    fun clearMessage() {
        _message.value = null
    }

    fun resetProcessing() {
        _isProcessing.value = false
    }

    fun isRoundTrip(): Boolean = _tripData.value?.ticketType?.isRoundTrip ?: false

    /**
     * Returns "0" when no origin airport or code is set yet.
     */
    fun getOriginCode(): String = _tripData.value?.dataPacks?.from?.iata ?: "0"

    fun getDestinationCode(): String = _tripData.value?.dataPacks?.to?.iata ?: "0"

    fun getMessageBody(): MessageBody? = _tripData.value?.messageModel?.originDestination

    /**
     * The page title is posted before any other check, so it is set even when the method returns
     * early. A missing source_type gives the string "null", so only the value "user" (in any
     * letter case) skips prefilling.
     */
    fun loadArguments(arguments: Bundle?) {
        _pageTitle.postValue(arguments?.getString("key_page_title"))
        if (arguments?.getSerializable("source_type").toString()
                .lowercase(Locale.ROOT).lowercase(Locale.ROOT) == "user"
        ) {
            return
        }

        // Prefill the search form from the trip info passed in the bundle
        val extraData = arguments?.getString("bundle_extra_data")
        if (extraData != null) {
            val bundleTripInfo = Gson().fromJson(extraData, BundleTripInfo::class.java)
            // The form is reset to a fresh TripData before any field is applied, so values from an
            // earlier state never mix with the bundle values.
            if (bundleTripInfo.isEnabled) {
                _tripData.value = TripData()
                isPrefilled.set(true)

                // The airport is built only from the code and name; its remaining fields are left
                // empty or false.
                if (bundleTripInfo.originCode?.isNotEmpty() == true) {
                    val origin = DomesticAirportServerModel(
                        bundleTripInfo.originCode,
                        bundleTripInfo.originName ?: "",
                        bundleTripInfo.originName ?: "",
                        "",
                        false,
                        ""
                    )
                    setAirport(origin, true)
                }

                if (bundleTripInfo.destinationCode?.isNotEmpty() == true) {
                    val destination = DomesticAirportServerModel(
                        bundleTripInfo.destinationCode,
                        bundleTripInfo.destinationName ?: "",
                        bundleTripInfo.destinationName ?: "",
                        "",
                        false,
                        ""
                    )
                    setAirport(destination, false)
                }

                // Missing counts default to 1 adult, 0 children and 0 infants.
                setPassengers(
                    PassengerPack(
                        bundleTripInfo.adultCount ?: 1,
                        bundleTripInfo.childCount ?: 0,
                        bundleTripInfo.infantCount ?: 0
                    )
                )

                // If the departure date cannot be parsed, the `return` leaves loadArguments
                // entirely, so the return date and autoSearch steps are skipped too. A past date
                // is ignored. A date of today or later is stored and the trip is made one-way,
                // which also clears any arrival day.
                bundleTripInfo.departureDate?.let {
                    val departureDateFormatServer = parseDate(it) ?: return
                    val today = Date()
                    if (departureDateFormatServer.after(today) || DateUtils.isToday(
                            departureDateFormatServer.time
                        )
                    ) {
                        _tripData.value?.dataPacks?.departureDay = departureDateFormatServer
                        setOneWay()
                    }
                }

                // The return date is used only when a departure day is already set and the return
                // date is strictly later. setRoundTrip runs before the arrival day is written. A
                // missing departure day also exits the whole method.
                bundleTripInfo.returnDate?.let {
                    val returnDateFormatServer = parseDate(it) ?: return
                    val departureDate = _tripData.value?.dataPacks?.departureDay ?: return

                    if (returnDateFormatServer.after(departureDate)) {
                        setRoundTrip()
                        _tripData.value?.arrivalDay = returnDateFormatServer
                    }
                }

                // With autoSearch, the prefill lock is released at once and isProcessing is posted
                // as true.
                if (bundleTripInfo.autoSearch == true) {
                    resetPrefilled()
                }
            }
        }
    }

    /**
     * Does nothing when the form was filled from arguments. Passenger counts and airports are
     * written to the shared TripData first. If the date check then returns early, those fields are
     * changed but no post is made.
     */
    fun applyRecentOrder(it: RecentOrder?) {
        if (it == null) return

        if (!isPrefilled.get()) {
            _tripData.value?.apply {
                passengerPack.adultCount = it.adt
                passengerPack.childCount = it.chd
                passengerPack.infantCount = it.inf
                dataPacks.from = it.orgAirport
                dataPacks.to = it.desAirport
                it.moveDate?.let { depart ->
                    val departureDateFormatServer = Date(depart)
                    // A moveDate from yesterday fails both tests and returns early. A moveDate
                    // from earlier today passes through the isToday test.
                    if (!departureDateFormatServer.after(Date()) && !DateUtils.isToday(it.moveDate ?: return)) return
                    dataPacks.departureDay = Date(it.moveDate ?: return)
                    // For a round trip with no returnDate, the method returns after the departure
                    // day is set and before the ticket type changes or any post is made.
                    if (it.isRoundTrip) {
                        arrivalDay = Date(it.returnDate ?: return)
                        ticketType = TicketType.RoundTrip
                    }
                    // postValue is used as elsewhere in this class; loadRecentOrders calls this
                    // on the main thread.
                    _tripData.postValue(this)
                }
            }
        }
    }

    /**
     * A null airport is ignored. Otherwise the airport becomes the origin or the destination,
     * depending on the flag.
     */
    fun setAirport(airport: DomesticAirportServerModel?, isOrigin: Boolean) {
        if (airport == null) return
        val value = _tripData.value
        if (isOrigin) value?.dataPacks?.from = airport else if (!isOrigin) value?.dataPacks?.to = airport
        _tripData.postValue(value)
    }

    /**
     * Switching to one-way always drops the arrival day. switching to round trip (below) keeps
     * both dates as they are.
     */
    fun setOneWay() {
        _tripData.value?.ticketType = TicketType.OneWay
        _tripData.value?.arrivalDay = null
        _tripData.postValue(_tripData.value)
    }

    fun setRoundTrip() {
        _tripData.value?.ticketType = TicketType.RoundTrip
        _tripData.postValue(_tripData.value)
    }

    /**
     * Index 0 is the departure time and index 1 the return time, both in milliseconds. A value of
     * 0 means "not chosen" and keeps the stored date. The list must have at least one element, and
     * two unless the trip is one-way. A null ticket type takes the round-trip branch.
     */
    fun setSelectedDays(selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        _tripData.value?.isPersianCalendar = persianCalendar

        Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran")).let {
            if (_tripData.value?.ticketType == TicketType.OneWay) {
                if (selectedDays?.get(0) != null && selectedDays[0] != 0L) {
                    it.timeInMillis = selectedDays[0]
                    _tripData.value?.dataPacks?.departureDay = it.time
                }
            } else {
                if (selectedDays?.get(0) != null && selectedDays[0] != 0L) {
                    it.timeInMillis = selectedDays[0]
                    _tripData.value?.dataPacks?.departureDay = it.time
                }
                if (selectedDays?.get(1) != null && selectedDays[1] != 0L) {
                    it.timeInMillis = selectedDays[1]
                    _tripData.value?.arrivalDay = it.time
                }
            }
            _tripData.postValue(_tripData.value)
        }
    }

    fun setPassengers(passengerPack: PassengerPack) {
        _tripData.value?.passengerPack = passengerPack
        _tripData.postValue(_tripData.value)
    }

    /**
     * Releases the prefill lock so a later applyRecentOrder can fill the form again, and signals
     * processing to observers.
     */
    fun resetPrefilled() {
        isPrefilled.set(false)
        _isProcessing.postValue(true)
    }

    /**
     * Uses setValue rather than postValue, so this must run on the main thread. Observers see the
     * swapped airports at once.
     */
    fun swapAirports() {
        _tripData.value?.apply {
            val oldOrigin = dataPacks.from
            dataPacks.from = dataPacks.to
            dataPacks.to = oldOrigin
            _tripData.setValue(this)
        }
    }

    /**
     * Passenger counts are sent as strings, defaulting to "1", "0" and "0" when no passenger pack
     * exists.
     */
    fun trackSearch() {
        val origin = tripData.value?.dataPacks?.from?.iata
        val destination = tripData.value?.dataPacks?.to?.iata
        val departDate = tripData.value?.dataPacks?.departureDay
        val returnDate = tripData.value?.arrivalDay
        val adult = (tripData.value?.passengerPack?.adultCount ?: 1).toString()
        val children = (tripData.value?.passengerPack?.childCount ?: 0).toString()
        val infant = (tripData.value?.passengerPack?.infantCount ?: 0).toString()
        val destinationName = tripData.value?.dataPacks?.to?.name
        val originName = tripData.value?.dataPacks?.from?.name
        AnalyticsTracker.trackFlightSearch(
            _tripData.value?.ticketType,
            origin,
            destination,
            departDate,
            returnDate,
            adult,
            children,
            infant,
            destinationName,
            originName
        )

        // The recent order is built inside the background coroutine, so it reflects the form as it
        // is when the coroutine runs. Missing dates are stored as 0, which applyRecentOrder and
        // restoreRecentOrder treat as a past time.
        viewModelScope.launch(Dispatchers.IO) {
            val recent = RecentOrder(
                orgAirport = tripData.value?.dataPacks?.from,
                desAirport = tripData.value?.dataPacks?.to,
                url = tripData.value?.dataPacks?.to?.imageUrl ?: "",
                isRoundTrip = tripData.value?.ticketType?.isRoundTrip ?: false,
                adt = tripData.value?.passengerPack?.adultCount ?: 1,
                chd = tripData.value?.passengerPack?.childCount ?: 0,
                inf = tripData.value?.passengerPack?.infantCount ?: 0,
                moveDate = tripData.value?.dataPacks?.departureDay?.time ?: 0,
                returnDate = tripData.value?.arrivalDay?.time ?: 0
            )
            updateRecent.execute(recent)
        }
    }

    /**
     * selectedDepartureDays holds only the departure day. selectedDays holds the departure and
     * then the arrival. Missing or zero times are left out, so a one-way form gives one entry in
     * each list.
     */
    fun buildUiState(): DomesticHomeUiState {
        val selectedDepartureDays = ArrayList<CalendarDay>()
        if (_tripData.value?.dataPacks?.departureDay != null && _tripData.value?.dataPacks?.departureDay?.time != 0L) {
            selectedDepartureDays.add(
                CalendarDay(true).apply {
                    setTime(_tripData.value?.dataPacks?.departureDay?.time ?: 0)
                }
            )
        }
        val selectedDays = ArrayList<CalendarDay>()
        if (_tripData.value?.dataPacks?.departureDay?.time != null && _tripData.value?.dataPacks?.departureDay?.time != 0L) {
            selectedDays.add(
                CalendarDay(true).apply {
                    setTime(_tripData.value?.dataPacks?.departureDay?.time ?: 0)
                }
            )
        }
        if (_tripData.value?.arrivalDay?.time != null && _tripData.value?.arrivalDay?.time != 0L) {
            selectedDays.add(
                CalendarDay(true).apply {
                    setTime(_tripData.value?.arrivalDay?.time ?: 0)
                }
            )
        }
        // The Persian calendar is assumed (true) when no trip data exists.
        return DomesticHomeUiState(
            _tripData.value?.isPersianCalendar ?: true,
            _tripData.value?.ticketType == TicketType.OneWay,
            false,
            occasionsHolder?.occasions() ?: ArrayList(),
            selectedDepartureDays,
            selectedDays,
            tripData.value?.messageModel?.calender?.txt
        )
    }

    /**
     * Expects the date as eight digits: year, month and day. The parsed date is formatted with
     * dashes and parsed again, which gives midnight of that day in the default time zone. Any
     * parse failure is logged and gives null, as does a null input.
     */
    private fun parseDate(strDate: String?): Date? {
        return try {
            val date = if (strDate != null) {
                val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
                val newFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val parse = sdf.parse(strDate)
                newFormat.parse(newFormat.format(parse))
            } else {
                null
            }
            date
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        }
    }

    /**
     * A null result from the use case is treated as an empty list. Only the first entry is
     * applied, and it is applied on the main thread, because applyRecentOrder reads and changes
     * the live TripData.
     */
    fun loadRecentOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            val recentList = getRecent.execute() ?: ArrayList()
            _recentOrders.postValue(recentList)
            if (recentList.size > 0) {
                withContext(Dispatchers.Main) {
                    applyRecentOrder(recentList[0])
                }
            }
        }
    }

    /**
     * Only posts the confirmation dialog. The stored entries are removed separately, by
     * clearRecentOrders.
     */
    fun showDeleteRecentDialog(context: Context) {
        _dialog.postValue(
            DialogModel(
                title = Strings.ap_general_error,
                message = context.getString(Strings.ap_tourism_delete_recent_search_alert_text),
                positiveBtnTextRes = Strings.ap_general_confirm,
                negativeBtnTextRes = Strings.ap_general_cancel,
                actionName = "action_delete_recent_items",
                id = 2
            )
        )
    }

    /**
     * The list and the form are cleared in the UI at once, before the stored entries are deleted
     * in the background.
     */
    fun clearRecentOrders() {
        _recentOrders.postValue(ArrayList())
        _tripData.postValue(TripData())
        viewModelScope.launch(Dispatchers.IO) {
            deleteRecent.execute()
        }
    }

    /**
     * Unlike applyRecentOrder, this ignores the prefill lock. It sets the trip type first, so a
     * one-way choice clears the arrival day before any dates are applied.
     */
    fun restoreRecentOrder(it: RecentOrder) {
        if (it.isRoundTrip) {
            setRoundTrip()
        } else {
            setOneWay()
        }
        it.moveDate?.let { depart ->
            val departureDate = Date(depart)
            // Dates are restored only when the departure is strictly in the future; a departure
            // earlier today is skipped. A missing return is passed as 0, so setSelectedDays keeps
            // the current arrival day.
            if (departureDate.after(Date())) {
                val selectedDays = ArrayList<Long>().apply {
                    add(depart)
                    add(it.returnDate ?: 0)
                }
                setSelectedDays(selectedDays, tripData.value?.isPersianCalendar ?: true)
            }
        }
        setPassengers(
            PassengerPack(
                it.adt,
                it.chd,
                it.inf
            )
        )
        it.orgAirport?.let { origin ->
            setAirport(origin, true)
        }
        it.desAirport?.let { destination ->
            setAirport(destination, false)
        }
    }

    /**
     * The two calls run one after the other on a background thread. A failure in either is
     * ignored: isInquiryEnable keeps its current value, or occasionsHolder stays null. The inquiry
     * flag is written straight into the current TripData without posting, so observers see it only
     * with the next post.
     */
    private fun loadInitialData() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val syncResult = getDomesticFlightSync.execute()) {
                is Result2.Success -> {
                    _tripData.value?.isInquiryEnable = syncResult.value.personInquiry ?: false
                }
                is Result2.Failure<*> -> {
                }
            }

            when (val occResult = getOccasions.execute()) {
                is Result2.Success -> {
                    occasionsHolder = occResult.value
                }
                is Result2.Failure<*> -> {
                }
            }
        }
    }
}
