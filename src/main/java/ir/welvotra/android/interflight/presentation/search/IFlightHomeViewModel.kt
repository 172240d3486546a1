/*
 * Holds the state of an international flight search form as one mutable TripData in LiveData. Most
 * setters change that object in place and then post the same instance again, so observers are
 * notified. readArguments can prefill the form from a JSON bundle extra and may start the search
 * at once. syncData loads flight classes and calendar occasions in the background, and
 * loadRecentOrders puts the newest saved search into the form. createSearchParams records which
 * trip the calendar is open for, and setSelectedDates writes the picked days back to that trip.
 * validateTrips and finishSearch raise the navigate signal, and submitSearch saves the search as a
 * recent order and logs it.
 */
package ir.welvotra.android.interflight.presentation.search

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import model.BundleTripInfo
import ir.welvotra.android.interflight.domain.model.OccasionsSyncData as CalendarData
import uistate.DomesticHomeUiState as CalendarRequest
import ir.welvotra.android.interflight.domain.model.InternationalFlightSyncModel as SyncResponse
import com.google.gson.Gson
import java.text.SimpleDateFormat
import x3.CalendarDay
import ls.DialogModel
import dateutils.DateRangeChecker
import analytics.AnalyticsHub
import ir.welvotra.android.common.model.PassengerPack
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
import ir.welvotra.android.interflight.data.remote.entity.InternationalRecentOrder
import ir.welvotra.android.interflight.domain.model.DataPack
import ir.welvotra.android.interflight.domain.model.InterFlightClass
import ir.welvotra.android.interflight.domain.model.TicketType
import ir.welvotra.android.interflight.domain.model.TripData
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.AppLogger as ErrorLogger
import occasions.DeleteRecentUseCase
import occasions.GetOccasionsUseCase
import occasions.GetRecentUseCase
import occasions.GetSyncUseCase
import occasions.UpdateRecentUseCase
import result.Result2
import com.dorlerio.aspardproject.app.R

/**
 * Backed by five use cases: sync and occasions for server data, and get, update and delete for the
 * stored recent searches.
 */
class IFlightHomeViewModel(
    private val getOccasionsUseCase: GetOccasionsUseCase,
    private val updateRecentUseCase: UpdateRecentUseCase,
    private val getRecentUseCase: GetRecentUseCase,
    private val deleteRecentUseCase: DeleteRecentUseCase,
    private val getSyncUseCase: GetSyncUseCase,) : ViewModel() {

    /**
     * Starts as an empty TripData, so most methods can read value without waiting for the first
     * post. Replacing it means later in-place edits go to the new instance.
     */
    private val _tripData: MutableLiveData<TripData> = MutableLiveData(TripData())
    val tripData: LiveData<TripData> = _tripData

    private val _dialog: MutableLiveData<DialogModel?> = MutableLiveData(null)
    val dialog: LiveData<DialogModel?> = _dialog

    private val _pageTitle: MutableLiveData<String?> = MutableLiveData(null)
    val pageTitle: LiveData<String?> = _pageTitle

    private val _recentOrders: MutableLiveData<ArrayList<InternationalRecentOrder>> = MutableLiveData()
    val recentOrders: LiveData<ArrayList<InternationalRecentOrder>> = _recentOrders

    private val _classes: MutableLiveData<ArrayList<InterFlightClass>?> = MutableLiveData(null)
    val classes: LiveData<ArrayList<InterFlightClass>?> = _classes

    private val _loading: MutableLiveData<Boolean?> = MutableLiveData(null)
    val loading: LiveData<Boolean?> = _loading

    private val _navigate: MutableLiveData<Boolean?> = MutableLiveData(null)
    val navigate: LiveData<Boolean?> = _navigate

    /**
     * Set by readArguments when a bundle prefill is enabled and cleared only by finishSearch.
     * While it is set, applyRecentOrder does nothing, so a recent order loaded at the same time
     * cannot overwrite the prefilled form.
     */
    private var inProgress = AtomicBoolean(false)

    /**
     * Filled only when the occasions request succeeds; while it is null, createSearchParams passes
     * an empty occasion list.
     */
    private var occasionData: CalendarData? = null

    /**
     * Written by createSearchParams and read by setSelectedDates for MultiTrip, so the calendar
     * for a trip must be opened through createSearchParams before its date is set.
     */
    private var tripIndex: Int = 0

    /**
     * Returns an empty string when there is no trip data, the origin is unset or its code is null.
     */
    fun getOriginCode(tripNumber: Int) : String {

        var code = ""

        val dataPackSize = _tripData.value?.dataPacks?.size ?: 0

        if (dataPackSize >= tripNumber) {
            code = _tripData.value?.dataPacks?.get(tripNumber)?.origin?.code.orEmpty()
        }

        return code
    }

    /**
     * Passes the list position on; a nonzero position makes applyRecentOrder clear the dates of
     * every trip but the last in a multi-trip order.
     */
    fun onRecentOrderClick(internationalRecentOrder: InternationalRecentOrder, position: Int) {
        applyRecentOrder(internationalRecentOrder, position)
    }

    /**
     * Starts two independent coroutines on the IO dispatcher. The loading flag covers only the
     * flight-class request, which posts false on both success and failure. Either path leaves a
     * selected class and a posted class list.
     */
    fun syncData(context: Context) {
        _loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val requestResult = getSyncUseCase.invoke()
            when (requestResult) {
                is Result2.Success<*> -> {
                    val syncResult = (requestResult.data as SyncResponse).international

                    // A missing or empty server class list is handled like a failed request: the
                    // four local classes are used instead.
                    if (syncResult?.classes?.isNotEmpty() == true) {

                        // When no class matches defaultClassKey, the first server class is
                        // selected instead.
                        val default = syncResult?.classes
                            ?.firstOrNull { it.flightClassId == syncResult?.defaultClass }
                        if (default != null) {
                            // The selected class is posted before the class list, so observers may
                            // see the selection before the list that contains it.
                            setFlightClass(default)
                        } else {
                            syncResult?.classes?.firstOrNull()?.let { setFlightClass(it) }
                        }
                        _classes.postValue(syncResult?.classes)
                    } else {
                        loadFlightClasses(context)
                    }

                    _loading.postValue(false)

                }
                is Result2.Failure<*> -> {
                    loadFlightClasses(context)
                    _loading.postValue(false)
                }
            }
        }

        // Occasions load in parallel with the classes. A failure leaves occasionData as it was.
        viewModelScope.launch(Dispatchers.IO) {
            val requestResult = getOccasionsUseCase.invoke()
            when (requestResult) {
                is Result2.Success<*> -> {
                    occasionData = (requestResult.data as CalendarData)
                }
                is Result2.Failure<*> -> {

                }
            }
        }
    }

    /**
     * Parses a yyyyMMdd string, formats the result as yyyy-MM-dd and parses it again, giving
     * midnight in the default time zone of the same day. Null input returns null without logging;
     * any parse error is logged and also gives null.
     */
    fun parseDate(strDate: String?): Date? {
        try {
            if (strDate != null) {
                val sdfSource = SimpleDateFormat("yyyyMMdd", Locale.US)
                val newFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                return newFormat.parse(newFormat.format(sdfSource.parse(strDate)))
            }

        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return null
    }

    /**
     * Same lookup as getOriginCode, for the destination airport code.
     */
    fun getDestinationCode(tripNumber: Int) : String {

        var result = ""

        val size = _tripData.value?.dataPacks?.size ?: 0

        if (size >= tripNumber) {
            result = (_tripData.value?.dataPacks?.get(tripNumber)?.destination?.code).orEmpty()
        }

        return result
    }

    /**
     * A null date passes. Otherwise the date must fall before the moment two years from now, as
     * judged by DateRangeChecker.isBefore.
     */
    fun isDateAllowed(date: Date?): Boolean {

        if (date == null) {
            return true
        }
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, 2)

        return DateRangeChecker.isBefore(date, maxDate.time)
    }

    /**
     * Null or empty lists fail. The first trip must depart today or later, through isPastDate.
     * Each later trip must depart no earlier than the trip before it, so a trip with no date
     * fails, and so does a trip whose previous trip has no date.
     */
    fun isTripDateValid(selectedDates: ArrayList<DataPack>?, packNumber: Int): Boolean {
        selectedDates ?: return false

        if (selectedDates.isEmpty())
            return false

        return if (packNumber == 0) {
            isPastDate(selectedDates[packNumber].departureDate)
        } else {

            val previousDate = selectedDates[packNumber - 1].departureDate
            val currentDate = selectedDates[packNumber].departureDate

            isSecondNotBefore(previousDate, currentDate)
        }
    }

    fun isSecondNotBefore(firstDate: Date?, secondDate: Date?) : Boolean {

        if (firstDate == null || secondDate == null) {
            return false
        }

        // Date equality compares milliseconds, so two trips on the same day pass only if the
        // second time is the same or later.
        return secondDate.after(firstDate) || secondDate == firstDate
    }

    /**
     * Despite its name, returns true for a date after now or on the same day as today, and false
     * for null. The same day is judged by YEAR and DAY_OF_YEAR.
     */
    fun isPastDate(moveDate: Date?): Boolean {

        try {
            val today = Calendar.getInstance()
            val dataPack = Calendar.getInstance()
            if (moveDate != null) {
                dataPack.time = moveDate
            } else
                return false

            return if (today.time.before(moveDate) || (today[Calendar.YEAR] == dataPack[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == dataPack[Calendar.DAY_OF_YEAR])) {
                return true
            } else {
                false
            }
        } catch (anyEx: Exception) {
            anyEx.printStackTrace()
            return false
        }
    }

    /**
     * The page title is always posted, null included. Nothing else happens when the source is
     * "user" in any letter case or when there is no bundle_extra_data string.
     */
    fun readArguments(extraData: Bundle?) {

        val intentTitle = extraData?.getString("key_page_title")
        _pageTitle.postValue(intentTitle)

        // A missing value becomes the text "null" here, which does not match "user", so processing
        // goes on to the extra data.
        val sourceType = extraData?.getSerializable("source_type").toString()
        val comparableSource = sourceType.lowercase(Locale.ROOT).lowercase(Locale.ROOT)

        if (comparableSource == "user") return

        val functionExtraData = extraData?.getString("bundle_extra_data") ?: return
        val parseObject = Gson().fromJson(functionExtraData, BundleTripInfo::class.java)

        if (parseObject.isEnabled) {

            // This uses setValue rather than postValue, so the fresh TripData can be read at once
            // by the setters below, which each read _tripData.value before posting it. For that
            // reason it must run on the main thread.
            _tripData.value = TripData()

            // Set before the fields are filled, so a recent order that arrives meanwhile is
            // ignored.
            inProgress.set(true)

            if (parseObject.originCode.isNullOrEmpty().not()) {

                val airportOrigin = AirportServerModel(
                    parseObject.originCode,
                    parseObject.originName.orEmpty(),
                    parseObject.originName.orEmpty(), "", false, ""
                )
                setAirport(airportModel = airportOrigin, true)
            }

            if (parseObject.destinationCode.isNullOrEmpty().not()) {

                val airportDestination = AirportServerModel(
                    parseObject.destinationCode,
                    parseObject.destinationName.orEmpty(),
                    parseObject.destinationName.orEmpty(), "", false, ""
                )
                setAirport(airportDestination, false)
            }

            // Missing counts default to one adult, no children and no infants.
            val counts = PassengerPack(
                parseObject.adultCount ?: 1,
                parseObject.childCount ?: 0,
                parseObject.infantCount ?: 0
            )

            setPassengers(counts)

            // The Date from parseDate is the receiver of apply, so this path is null only when
            // parsing fails. In that case only this step is skipped and the function carries
            // on. A parsed date in the past is ignored, and the function carries on.
            parseObject.departureDate?.let {
                (parseDate(it)?.apply {
                    // only departure dates from today on are applied
                    if (this.after(Date()) || DateUtils.isToday(time)) {
                        _tripData.value?.dataPacks?.get(0)?.departureDate = this
                        setOneWayType()
                    }
                }) ?: return@let
            }

            parseObject.returnDate?.let {

                (parseDate(it)?.apply {
                    // This return leaves only the apply block. The return date is applied only
                    // when it falls strictly after an already set departure date.
                    val checkInDate = _tripData.value?.dataPacks?.get(0)?.departureDate ?: return@apply
                    if (this.after(checkInDate)) {
                        setRoundTripType()
                        _tripData.value?.dataPacks?.get(0)?.arrivalDate = this
                    }
                }) ?: return@let
            }

            // Without autoSearch, inProgress stays set until finishSearch is called, and recent
            // orders stay blocked until then.
            if (parseObject.autoSearch == true) {
                finishSearch()
            }
        }

    }

    /**
     * An index at or beyond the list size is ignored. The same instance is set again through
     * setValue to notify observers.
     */
    fun swapTripAirports(tripNumber: Int) {

        val data = _tripData.value

        if (data != null && data.dataPacks.size > tripNumber) {

            val temp = data.dataPacks[tripNumber].origin
            data.dataPacks[tripNumber].origin = data.dataPacks[tripNumber].destination
            data.dataPacks[tripNumber].destination = temp

            _tripData.value = data
        }
    }

    /**
     * At least two trips are always kept. With three trips the one at index 2 is removed; with two
     * or fewer nothing changes.
     */
    fun removeLastTrip() {
        
        var tripSize = _tripData.value?.dataPacks?.size ?: 0
        
        if (tripSize > 2) {
            _tripData.value?.dataPacks?.removeAt(tripSize - 1)

            _tripData.postValue(_tripData.value)
        }
    }

    /**
     * Sets false rather than null; it is set synchronously, so it must be called on the main
     * thread.
     */
    fun resetNavigate() {
        _navigate.value = false
    }

    /**
     * Copies passenger counts, flight class and ticket type from the order. It then replaces the
     * trip list with the order's own DataPack objects, so later edits to the form also change
     * those objects.
     */
    fun applyRecentOrder(recentOrder: InternationalRecentOrder?, position: Int = 0) {

        recentOrder ?: return

        if (inProgress.get()) return

        _tripData.value?.let {

            val orderTrips = recentOrder.dataPacks

            it.passengerPack.adultCount = recentOrder.adt
            it.passengerPack.childCount = recentOrder.chd
            it.passengerPack.infantCount = recentOrder.inf

            it.dataPacks.clear()

            // For a multi-trip order opened at a nonzero position, every trip but the last loses
            // both dates. Example: three trips clicked at position 2 leave only trip 2 dated.
            // Position 0, the default used by loadRecentOrders, keeps all dates.
            if (recentOrder.tripType == TicketType.MultiTrip) {
                if (position != 0) {
                    orderTrips.forEachIndexed { index, dataPack ->
                        if (index != orderTrips.size - 1) {
                            dataPack.departureDate = null
                            dataPack.arrivalDate = null
                        }
                    }
                }
            }

            it.dataPacks.addAll(orderTrips)
            it.flightClass = recentOrder.flightClass
            it.ticketType = recentOrder.tripType

            // Uses postValue so observers are notified of the in-place change.
            _tripData.postValue(it)

        }
    }

    /**
     * Always edits the first trip; use setTripAirport for other trips of a multi-trip search. A
     * null airport is ignored.
     */
    fun setAirport(airportModel: AirportServerModel?, origin: Boolean) {

        if (airportModel == null) return

        val tripModel = _tripData.value
        val selectedTrip = tripModel?.dataPacks?.get(0)


        if (origin) {
            selectedTrip?.origin = airportModel
        } else {
            selectedTrip?.destination = airportModel
        }

        _tripData.postValue(tripModel)
    }

    /**
     * Each of these three setters lets TripData.changeTicketType apply the type change, then posts
     * the same instance again.
     */
    fun setMultiTripType() {
        _tripData.value?.changeTicketType(TicketType.MultiTrip)
        _tripData.postValue(_tripData.value)
    }

    fun setOneWayType() {
        _tripData.value?.changeTicketType(TicketType.OneWay)
        _tripData.postValue(_tripData.value)
    }

    fun setRoundTripType() {
        _tripData.value?.changeTicketType(TicketType.RoundTrip)
        _tripData.postValue(_tripData.value)
    }

    /**
     * Like setAirport but for the trip at tripNumber; the change is skipped if there is no trip
     * data.
     */
    fun setTripAirport(airportModel: AirportServerModel, origin: Boolean, tripNumber: Int) {
        val trip = _tripData.value?.dataPacks?.get(tripNumber)

        if (origin) {
            trip?.origin = airportModel
        } else {
            trip?.destination = airportModel
        }

        _tripData.postValue(_tripData.value)
    }

    fun setFlightClass(item: InterFlightClass) {
        _tripData.value?.flightClass = item
        _tripData.postValue(_tripData.value)
    }

    /**
     * Entries equal to 0 are skipped. OneWay uses the first entry as departure of trip 0.
     * RoundTrip uses the first entry as departure and the second as arrival, both on trip 0.
     * MultiTrip uses the first entry as departure of the trip at tripIndex.
     */
    fun setSelectedDates(selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        _tripData.value?.isPersianCalendar = persianCalendar

        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))

        when (_tripData.value?.ticketType) {
            TicketType.OneWay -> {

                selectedDays?.get(0)?.let {
                    if (it != 0L) {
                        calendar.timeInMillis = it
                        _tripData.value?.dataPacks?.getOrNull(0)?.departureDate = calendar.time
                    }
                }
            }
            TicketType.RoundTrip -> {

                selectedDays?.get(0)?.let {
                    if (it != 0L) {
                        calendar.timeInMillis = it
                        _tripData.value?.dataPacks?.getOrNull(0)?.departureDate = calendar.time
                    }
                }

                selectedDays?.get(1)?.let {
                    if (it != 0L) {
                        calendar.timeInMillis = it
                        _tripData.value?.dataPacks?.getOrNull(0)?.arrivalDate = calendar.time
                    }
                }
            }
            TicketType.MultiTrip -> {
                selectedDays?.get(0)?.let {
                    if (it != 0L) {
                        calendar.timeInMillis = it
                        _tripData.value?.dataPacks?.get(tripIndex)?.departureDate = calendar.time
                    }
                }
            }
            null -> {}
        }

        _tripData.postValue(_tripData.value)
    }

    /**
     * Collects the departure day of every trip except those whose millisecond time equals
     * lastSelectedDepartureTime, and skips trips without a date. Example: trips at times A, B and
     * A with A passed in return only B. With 0 passed, every dated trip is returned.
     */
    fun getOtherDates(lastSelectedDepartureTime : Long, isPersian : Boolean): ArrayList<CalendarDay> {

        val otherDates = ArrayList<CalendarDay>()

        _tripData.value?.dataPacks?.forEach {
            val departureDate = it.departureDate?.time ?: return@forEach
            if (departureDate != lastSelectedDepartureTime) {
                otherDates.add(CalendarDay(isPersian).apply {
                    setTime(departureDate)
                })
            }
        }

        return otherDates
    }

    /**
     * Builds the four fixed classes from string resources, using the same text for both names and
     * ids "0" to "3". It selects the first one and posts the list.
     */
    fun loadFlightClasses(context: Context) {

        val classes = ArrayList<InterFlightClass>()

        classes.add(
            InterFlightClass(
                context.getString(R.string.ap_tourism_flight_class_economy),
                context.getString(R.string.ap_tourism_flight_class_economy),
                "0"
            )
        )

        classes.add(
            InterFlightClass(
                context.getString(R.string.ap_tourism_class_premium),
                context.getString(R.string.ap_tourism_class_premium),
                "1"
            )
        )

        classes.add(
            InterFlightClass(
                context.getString(R.string.ap_tourism_flight_class_business),
                context.getString(R.string.ap_tourism_flight_class_business),
                "2"
            )
        )

        classes.add(
            InterFlightClass(
                context.getString(R.string.ap_tourism_class_first),
                context.getString(R.string.ap_tourism_class_first),
                "3"
            )
        )

        setFlightClass(classes[0])

        _classes.postValue(classes)

    }

    /**
     * Replaces the whole passenger object rather than editing its counts.
     */
    fun setPassengers(passengerPack: PassengerPack) {
        _tripData.value?.passengerPack = passengerPack
        _tripData.postValue(_tripData.value)
    }

    /**
     * Only posts a confirm-or-cancel dialog; nothing is deleted here.
     */
    fun showDeleteRecentAlert(context: Context) {
        val dialogModel = DialogModel(
            title = R.string.ap_general_error,
            message = context.getString(R.string.ap_tourism_delete_recent_search_alert_text),
            positiveBtnTextRes = R.string.ap_general_confirm,
            negativeBtnTextRes = R.string.ap_general_cancel,
            actionName = "action_delete_recent_items",
            id = 2
        )
        _dialog.postValue(dialogModel)
    }

    /**
     * Clears synchronously, so this must run on the main thread.
     */
    fun clearDialog() {
        _dialog.value = null
    }

    /**
     * Always clears inProgress, but posts navigation only when TripData.isComplete says the form
     * is complete.
     */
    fun finishSearch() {
        inProgress.set(false)
        _tripData.value?.let {
            if (it.isComplete()) {
                _navigate.postValue(true)
            }
        }
    }

    /**
     * Resets the form to an empty TripData and keeps only the selected flight class. The list
     * shown on screen is emptied at once, and the stored searches are deleted in the background
     * without checking the result.
     */
    fun clearRecentOrders() {

        val defaultAirlines = _tripData.value?.flightClass

        val data = TripData()
        data.flightClass = defaultAirlines

        _tripData.postValue(data)

        _recentOrders.postValue(ArrayList())

        viewModelScope.launch(Dispatchers.IO) {
            deleteRecentUseCase.invoke()
        }

    }

    /**
     * A null result is treated as an empty list. When orders exist, the first one is applied on
     * the main thread; it is ignored while a bundle prefill is in progress.
     */
    fun loadRecentOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            val orders = getRecentUseCase.invoke()
            _recentOrders.postValue(orders ?: ArrayList())
            if ((orders ?: ArrayList()).size > 0) {
                withContext(Dispatchers.Main) {
                    applyRecentOrder(orders?.get(0))
                }
            }
        }
    }

    /**
     * Saves the current form as a recent order in the background and logs the search right away on
     * the caller's thread. The saved order holds the form's own trip list, not a copy.
     */
    fun submitSearch(context: Context?) {
        viewModelScope.launch(Dispatchers.IO) {

            val recentPackList: ArrayList<DataPack> = _tripData.value?.dataPacks ?: ArrayList()
            // Named selectedAirline, but it holds the destination city of the last trip that has a
            // destination.
            val selectedAirline = _tripData.value?.dataPacks?.lastOrNull {
                it.destination != null
            }?.destination?.city
            val type: TicketType = _tripData.value?.ticketType ?: TicketType.OneWay

            val passengerData =
                InternationalRecentOrder(
                    recentPackList,
                    selectedAirline,
                    type,
                    _tripData.value?.passengerPack?.adultCount ?: 1,
                    _tripData.value?.passengerPack?.childCount ?: 0,
                    _tripData.value?.passengerPack?.infantCount ?: 0,
                    _tripData.value?.flightClass
                )
            updateRecentUseCase.invoke(passengerData)
        }
        
        // Analytics uses only the first trip, and missing passenger counts default to 1, 0 and 0
        // as in the saved order.
        AnalyticsHub.logFlightSearch(
            _tripData.value?.ticketType,
            _tripData.value?.dataPacks?.get(0)?.origin?.code,
            _tripData.value?.dataPacks?.get(0)?.destination?.code,
            _tripData.value?.dataPacks?.get(0)?.departureDate,
            _tripData.value?.dataPacks?.get(0)?.arrivalDate,
            (_tripData.value?.passengerPack?.adultCount ?: 1).toString(),
            (_tripData.value?.passengerPack?.childCount ?: 0).toString(),
            (_tripData.value?.passengerPack?.infantCount ?: 0).toString(),
            _tripData.value?.dataPacks?.get(0)?.destination?.city,
            _tripData.value?.dataPacks?.get(0)?.origin?.name,
            _tripData.value?.dataPacks?.get(0)?.destination?.name,
            _tripData.value?.dataPacks?.get(0)?.origin?.city,
            _tripData.value?.flightClass?.shortName
        )
    }

    /**
     * Appends an empty trip with no airports or dates.
     */
    fun addTrip() {
        _tripData.value?.dataPacks?.add(DataPack())
        _tripData.postValue(_tripData.value)
    }

    fun isRoundTrip() : Boolean {
        return _tripData.value?.ticketType == TicketType.RoundTrip
    }

    /**
     * Persian calendar is assumed when unset. The second argument is true for every ticket type
     * except RoundTrip, including when none is set. Server occasions are used when loaded;
     * otherwise an empty list is passed.
     */
    fun createSearchParams(tripNumber: Int): CalendarRequest {

        //check persian calendar
        val isPersianCalendar = tripData.value?.isPersianCalendar ?: true

        tripIndex = tripNumber

        val occasion = ArrayList<CalendarDay>()

        //lastSelectedDepartureDateTime
        val lastSelectedDepartureDateTime = _tripData.value?.dataPacks?.get(tripNumber)?.departureDate?.time ?: 0L

        occasion.addAll(getOtherDates(lastSelectedDepartureDateTime, isPersianCalendar))

        //selectedCalendars
        val selectedDays = ArrayList<CalendarDay>()

        // The departure day goes in first and then the arrival day; null dates and dates at time 0
        // are left out.
        _tripData.value?.dataPacks?.get(tripNumber)?.departureDate?.let {
            if (it.time != 0L) {
                selectedDays.add(CalendarDay(isPersianCalendar).apply {
                    setTime(it.time)
                })
            }
        }

        _tripData.value?.dataPacks?.get(tripNumber)?.arrivalDate?.let {
            if (it.time != 0L) {
                selectedDays.add(CalendarDay(isPersianCalendar).apply {
                    setTime(it.time)
                })
            }
        }

        return CalendarRequest(
            tripData.value?.isPersianCalendar ?: true,
            tripData.value?.ticketType != TicketType.RoundTrip,
            false,
            occasionData?.toOccasionList() ?: ArrayList(),
            occasion,
            selectedDays,
            tripData.value?.messageModel?.calender?.txt
        )
    }

    /**
     * Non-multi-trip searches navigate at once without checks. For multi-trip, each trip is
     * checked in order: first the date order, then the two-year limit. Each failing trip adds one
     * line of the same message, and the return only moves on to the next trip. Example: trip 1
     * before trip 0 and trip 2 beyond two years gives two lines and an error dialog instead of
     * navigation.
     */
    fun validateTrips(context: Context) {
        if (tripData.value?.ticketType != TicketType.MultiTrip) {
            _navigate.postValue(true)
            return
        }

        var allValid = true
        var messages = ""

        this.tripData.value?.dataPacks?.forEachIndexed { packNumber, dataPack ->
            if (!isTripDateValid(tripData.value?.dataPacks, packNumber)) {
                if (messages.isNotEmpty()) {
                    messages += "\n"
                }
                messages += context.getString(R.string.ap_tourism_error_date_not_in_allowed_range)
                allValid = false
                return@forEachIndexed
            }

            if (!isDateAllowed(dataPack.departureDate)) {
                if (messages.isNotEmpty()) {
                    messages += "\n"
                }
                messages += context.getString(R.string.ap_tourism_error_date_not_in_allowed_range)
                allValid = false
                return@forEachIndexed
            }
        }

        if (allValid) {
            _navigate.postValue(true)
        } else {
            _dialog.postValue(
                DialogModel(
                    title = R.string.ap_general_error,
                    message = messages,
                    positiveBtnTextRes = R.string.ap_general_confirm,
                    negativeBtnTextRes = null,
                    actionName = "action_confirm",
                    id = 2
                )
            )
        }
    }
}
