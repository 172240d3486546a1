/*
 * Holds the state of a round-trip international flight results screen and turns user actions into
 * searches, filtered lists and dialogs. init reads the compression preference, loads calendar
 * occasions in the background, stores the trip and starts the first search. fetchResults sends a
 * request built from the first data pack, decodes the reply (compressed or plain JSON) and hands
 * it to handleResponse, which updates the trip, the filter's price limits, the date header and the
 * cached proposals. updateProposals then groups the proposals by pin type, sorts each group by
 * orderType and filters them on an IO coroutine before posting to proposalsLive. The shared filter
 * object is read and written only inside synchronized(filter) blocks, and each new search or
 * filter pass cancels the previous job so a stale result is not posted.
 */
package ir.welvotra.android.interflight.presentation.resulttwoway

import android.content.Context
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsHub

import com.google.gson.Gson
import com.ibm.icu.text.UnicodeDecompressor
import java.util.Calendar
import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Occasion

import x3.CalendarDay
import x3.DateUtils2

import ls.DialogModel

import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.interflight.data.remote.entity.PinTicketType
import ir.welvotra.android.interflight.domain.model.InterFlightFilter
import ir.welvotra.android.interflight.domain.model.TripData

import ir.welvotra.android.interflight.domain.model.OccasionsSyncData as CalendarData
import uistate.DomesticHomeUiState as CalendarRequest
import nq.DateInfo as DateSummary

import occasions.GetOccasionsUseCase
import pq.GetTicketsUseCase

import di.module.SettingsStore as PreferenceStore

import tq.ProposalSorter

import com.dorlerio.aspardproject.app.R.string as Strings

import result.Result2

import ir.welvotra.android.interflight.data.remote.entity.InterFlightCompressSearchResponse as CompressedPayload
import ir.welvotra.android.interflight.data.remote.entity.InterFlightSearchRequest as SearchRequest
import ir.welvotra.android.interflight.data.remote.entity.InterFlightSearchResponse as SearchResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import app.logging.AppLogger as ErrorLogger

class RoundTripViewModel(
    private val getTickets: GetTicketsUseCase,
    private val getOccasions: GetOccasionsUseCase,
    private val preference: PreferenceStore
): ViewModel() {

    /**
     * True from the start of a search until its reply has been handled, on both the success and
     * the failure path.
     */
    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    /**
     * The trip being searched; every date change writes into its first data pack before
     * fetchResults reads it back.
     */
    var tripData: TripData? = null
        private set
    private var calendarData: CalendarData? = null
    /**
     * The last unfiltered proposal list from the server, kept so that filter and sort changes can
     * be reapplied without a new search.
     */
    var proposals = arrayListOf<InterFlightProposalItem>()
        private set
    /**
     * Starts as null, so observers can tell that no result has been posted yet from an empty
     * result list.
     */
    private val proposalsData = MutableLiveData<ArrayList<InterFlightProposalItem>?>(null)
    val proposalsLive: LiveData<ArrayList<InterFlightProposalItem>?> = proposalsData
    private val datesData = MutableLiveData<DateSummary>()
    val dates: LiveData<DateSummary> = datesData
    private val errorMessageData = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = errorMessageData
    private val dialogData = MutableLiveData<DialogModel?>()
    val dialog: LiveData<DialogModel?> = dialogData
    private val attentionData = MutableLiveData<DialogModel?>()
    val attention: LiveData<DialogModel?> = attentionData

    /**
     * Shared between the main thread and filter coroutines; fields are changed in place under its
     * own lock rather than being swapped for a new object.
     */
    val filter = InterFlightFilter()
    private var searchJob: Job? = null
    private var filterJob: Job? = null
    var orderType = OrderType.Default
        private set
    /**
     * Cleared by the day-step methods so later responses no longer raise the attention dialog.
     */
    private var showAlerts = true
    /**
     * Read once in init; set to false for the rest of this ViewModel's life once a compressed
     * reply fails to unpack.
     */
    private var compressEnabled: Boolean = false

    /**
     * Call once, before the other methods: fetchResults and postDates both do nothing useful while
     * tripData is null.
     */
    fun init(data: TripData?) {
        // An unset preference counts as enabled.
        compressEnabled = preference.getBoolean("flight_compress_is_enable") ?: true
        loadOccasions()
        tripData = data
        fetchResults()
        postDates()
    }

    /**
     * Runs in parallel with the first search; until it succeeds calendarData stays null and
     * buildCalendarRequest sends an empty occasion list. A failure is ignored.
     */
    private fun loadOccasions() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getOccasions.invoke()) {
                is Result2.Success<*> -> {
                    calendarData = result.value as CalendarData?
                }
                is Result2.Failure<*> -> {}
            }
        }
    }

    /**
     * Sets the first data pack's departureDate from the first picked day and searches again. A
     * missing or zero first value means nothing was picked and leaves the trip unchanged, though
     * the calendar flag is still saved.
     */
    fun selectDepartureDate(context: Context, selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        // The picked values are epoch millis; the GMT calendar only converts them to a Date.
        val cal: java.util.Calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        tripData?.isPersianCalendar = persianCalendar
        if (selectedDays?.get(0) != null && selectedDays[0] != 0L) {
            cal.timeInMillis = selectedDays[0]
            // On rejection the validator has already posted the error text, so the method just
            // stops.
            if (!isDepartureDateValid(cal.time, context))
                return

            tripData?.dataPacks?.getOrNull(0)?.departureDate = cal.time
            fetchResults()
        }
    }

    /**
     * Same flow as selectDepartureDate but writes arrivalDate after the return-date checks.
     */
    fun selectReturnDate(context: Context, selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        val cal: java.util.Calendar = java.util.Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        tripData?.isPersianCalendar = persianCalendar

        if (selectedDays?.get(0) != null && selectedDays[0] != 0L) {
            cal.timeInMillis = selectedDays[0]
            if (!isReturnDateValid(cal.time, context))
                return

            tripData?.dataPacks?.getOrNull(0)?.arrivalDate = cal.time
            fetchResults()
        }
    }

    /**
     * Rejects a date before today, or after the current arrivalDate when one is set, posting the
     * matching error message. Returns true when both checks pass.
     */
    private fun isDepartureDateValid(date: Date?, context: Context): Boolean {
        if (DateUtils2.isBefore(date, DateUtils2.today())) {
            errorMessageData.postValue(context.getString(Strings.ap_tourism_error_move_date_invalid))
            return false
        }

        if (tripData?.dataPacks?.getOrNull(0)?.arrivalDate != null && DateUtils2.isAfter(date, if (tripData?.dataPacks?.getOrNull(0)?.arrivalDate != null) tripData?.dataPacks?.getOrNull(0)?.arrivalDate else null)) {
            errorMessageData.postValue(context.getString(Strings.ap_tourism_error_return_date_after_move_date))
            return false
        }

        return true
    }

    /**
     * Rejects a date before the current departureDate, or later than two years from today, posting
     * a message for each case.
     */
    private fun isReturnDateValid(date: Date?, context: Context): Boolean {
        if (DateUtils2.isBefore(date, tripData?.dataPacks?.getOrNull(0)?.departureDate)) {
            errorMessageData.postValue(context.getString(Strings.ap_tourism_error_return_date_after_move_date))
            return false
        }

        // 2 years from today
        val today = Calendar.getInstance()
        today.timeInMillis = DateUtils2.today().time
        today.add(Calendar.YEAR, 2)
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)

        // The candidate is truncated to midnight like the limit, so its time of day does not
        // affect the range check.
        val minDate = Calendar.getInstance()
        minDate.timeInMillis = date!!.time
        minDate.set(Calendar.HOUR_OF_DAY, 0)
        minDate.set(Calendar.MINUTE, 0)
        minDate.set(Calendar.SECOND, 0)
        minDate.set(Calendar.MILLISECOND, 0)

        if (DateUtils2.isAfter(minDate.time, today.time)){
            errorMessageData.postValue(context.getString(Strings.ap_tourism_error_date_not_in_allowed_range))
            return false
        }

        return true
    }

    /**
     * Moves arrivalDate one day later through the return-date checks and searches again; an
     * invalid day posts an error and keeps the old date.
     */
    fun moveDepartureNext(context: Context) {
        showAlerts = false
        val date = tripData?.dataPacks?.getOrNull(0)?.arrivalDate
        val nextDay = DateUtils2.nextDay(date)

        if (isReturnDateValid(nextDay, context)) {
            tripData?.dataPacks?.getOrNull(0)?.arrivalDate = nextDay
            fetchResults()
        }

        // Logged whether or not the move was accepted, so the reported date is the one now stored,
        // which may be unchanged.
        AnalyticsHub.logDateChange(
            tripData?.dataPacks?.get(0)?.arrivalDate.toString(),
            tripData?.dataPacks?.get(0)?.origin?.city,
            tripData?.dataPacks?.get(0)?.destination?.city,
            "next"
        )
    }

    /**
     * Moves arrivalDate one day earlier; for example a return equal to the departure day cannot
     * step back, because the previous day is before departureDate.
     */
    fun moveDeparturePrev(context: Context) {
        showAlerts = false
        val date = tripData?.dataPacks?.getOrNull(0)?.arrivalDate
        val nextDay = DateUtils2.previousDay(date)

        if (isReturnDateValid(nextDay, context)) {
            tripData?.dataPacks?.getOrNull(0)?.arrivalDate = nextDay
            fetchResults()
        }

        AnalyticsHub.logDateChange(
            tripData?.dataPacks?.get(0)?.arrivalDate.toString(),
            tripData?.dataPacks?.get(0)?.origin?.city,
            tripData?.dataPacks?.get(0)?.destination?.city,
            "prev"
        )
    }

    /**
     * Moves departureDate one day later through the departure checks; a step past arrivalDate is
     * rejected and the date stays as it was.
     */
    fun moveReturnNext(context: Context) {
        showAlerts = false
        val date = tripData?.dataPacks?.getOrNull(0)?.departureDate
        val nextDay = DateUtils2.nextDay(date)

        if (isDepartureDateValid(nextDay, context)) {
            tripData?.dataPacks?.getOrNull(0)?.departureDate = nextDay
            fetchResults()
        }

        AnalyticsHub.logDateChange(
            tripData?.dataPacks?.get(0)?.departureDate.toString(),
            tripData?.dataPacks?.get(0)?.origin?.city,
            tripData?.dataPacks?.get(0)?.destination?.city,
            "next"
        )
    }

    /**
     * Moves departureDate one day earlier; a step to before today is rejected.
     */
    fun moveReturnPrev(context: Context) {
        showAlerts = false
        val date = tripData?.dataPacks?.getOrNull(0)?.departureDate
        val nextDay = DateUtils2.previousDay(date)

        if (isDepartureDateValid(nextDay, context)) {
            tripData?.dataPacks?.getOrNull(0)?.departureDate = nextDay
            fetchResults()
        }

        AnalyticsHub.logDateChange(
            tripData?.dataPacks?.get(0)?.departureDate.toString(),
            tripData?.dataPacks?.get(0)?.origin?.city,
            tripData?.dataPacks?.get(0)?.destination?.city,
            "prev"
        )
    }

    /**
     * Records the chosen proposal on the trip and reports it to analytics; passenger counts fall
     * back to 1 adult, 0 children and 0 infants, the same defaults the search request uses.
     */
    fun selectTicket(ticket: InterFlightProposalItem) {
        tripData?.selectedProposal = ticket

        val dep = tripData?.dataPacks?.get(0)?.origin
        val arrivel = tripData?.dataPacks?.get(0)?.destination

        AnalyticsHub.logTicketSelected(
            proposalId = ticket.flightProposalId,
            flights = ticket.tripGroups,
            status = tripData?.ticketType,
            flightNumber = ticket.tripGroups?.get(0)?.details?.firstOrNull()?.flightNumber,
            carrier = ticket.tripGroups?.get(0)?.details?.firstOrNull()?.airlineCode,
            returnTime = tripData?.dataPacks?.get(0)?.arrivalDate,
            departureDateTime = tripData?.dataPacks?.get(0)?.departureDate,
            fromAirport = dep?.city,
            destinationAirport = arrivel?.city,
            price = ticket.payableTotalPrice,
            fromTitle = dep?.code,
            destinationTitle = arrivel?.code,
            numberAdults = tripData?.passengerPack?.adultCount ?: 1,
            numberChildren = tripData?.passengerPack?.childCount ?: 0,
            numberInfants = tripData?.passengerPack?.infantCount ?: 0
        )
    }

    /**
     * Does nothing while tripData is null. Otherwise builds the request from the first data pack
     * and passenger pack, then replaces any running search.
     */
    fun fetchResults() {
        tripData?.let { trip ->
            val airportConvertor = Gson()
            val model = SearchRequest(
                version = "v1",
                tripId = trip.tripId,
                origin = trip.dataPacks?.getOrNull(0)?.origin?.code.toString(),
                destination = trip.dataPacks?.getOrNull(0)?.destination?.code.toString(),
                departureDate = trip.dataPacks?.getOrNull(0)?.formatDepartureDay(),
                returnDate = trip.dataPacks?.getOrNull(0)?.formatArrivalDay(),
                adult = trip.passengerPack?.adultCount ?: 1,
                child = trip.passengerPack?.childCount ?: 0,
                infant = trip.passengerPack?.infantCount ?: 0,
                classId = trip.flightClass?.flightClassId,
                enableCompress = compressEnabled,
                priceCacheReload = false,
                language = if  (tripData?.isPersianCalendar == true) "fa" else "en"
            )

            // Cancelling first keeps a slower earlier search from overwriting the results of the
            // newer dates.
            searchJob?.cancel()

            searchJob = viewModelScope.launch(Dispatchers.IO) {
                loadingData.postValue(true)
                // On success the value is the raw response text; on failure it is passed to the
                // error dialog as its message.
                when (val result = getTickets.execute(model)) {
                    is Result2.Success<*> -> {
                        if (compressEnabled) {
                            try {
                                // the payload is Base64 (URL-safe) of ICU compressed Unicode text
                                val res = UnicodeDecompressor.decompress(
                                    Base64.decode(
                                        airportConvertor.fromJson(
                                            result.value as String?,
                                            CompressedPayload::class.java
                                        ).compressData,
                                        Base64.URL_SAFE
                                    )
                                )
                                // A null decompression result counts as a failed search.
                                if (res != null) {
                                    handleResponse(airportConvertor.fromJson(res, SearchResponse::class.java))
                                } else {
                                    showError()
                                }
                            } catch (ex: Exception) {
                                // Any failure while unpacking or parsing turns compression off in
                                // preferences and in this ViewModel, so the next search asks for
                                // plain JSON; this search still ends in the error dialog.
                                compressEnabled = false
                                preference.putBoolean2("flight_compress_is_enable", false)
                                showError()
                            }
                        } else {
                            try {
                                // A parse failure here is logged and shown, but compression stays
                                // as it is.
                                val serverModel =
                                    airportConvertor.fromJson(result.value as String?, SearchResponse::class.java)
                                handleResponse(serverModel)
                            } catch (ex: Exception) {
                                ErrorLogger.logException(ex)
                                showError()
                            }
                        }

                        // Reached after both branches, including when handleResponse swallowed its
                        // own exception.
                        loadingData.postValue(false)
                    }

                    is Result2.Failure<*> -> {
                        showError(result.value as String?)
                        loadingData.postValue(false)
                    }
                }
            }
        }
    }

    /**
     * Copies trip id, server data (null becomes an empty string) and descriptions onto the trip,
     * then refreshes price limits, the attention dialog, the date header and the proposal list.
     */
    private fun handleResponse(it: SearchResponse) {
        try {
            tripData?.tripId = it.tripId
            tripData?.serverData = it.serverData ?: ""
            tripData?.mapDescription = it.descriptionDetail
            // A missing price counts as 0 when picking both ends; prices 500, missing, 300 give
            // min 0 and max 500. A null or empty list gives 0 and 0.
            var min = it.proposals?.minByOrNull { item -> item.payableTotalPrice ?: 0L }?.payableTotalPrice ?: 0L
            var max = it.proposals?.maxByOrNull { item -> item.payableTotalPrice ?: 0L }?.payableTotalPrice ?: 0L
            synchronized(filter) { filter.setPriceLimits(min, max) }

            val alerts = it.descriptionDetail
            // Only a non-empty "LFT" entry raises the attention dialog, and only while showAlerts
            // is still true.
            if (alerts != null && alerts["LFT"].isNullOrEmpty() == false && showAlerts) {
                attentionData.postValue(
                    DialogModel(
                        title = Strings.ap_general_attention,
                        message = alerts["LFT"].toString(),
                        messageRes = Strings.ap_general_error_retrieve_server_data,
                        positiveBtnTextRes = Strings.ap_general_confirm,
                        negativeBtnTextRes = null,
                        actionName = ""
                    )
                )
            }

            // Each header string stays empty when the response has no matching date object.
            var departDateInfo = ""
            var returnDateInfo = ""

            it.interFlightDateObject?.dateObject1?.getDate(tripData?.isPersianCalendar ?: false)?.let { info ->
                departDateInfo = info
            }

            it.interFlightDateObject?.dateObject2?.getDate(tripData?.isPersianCalendar ?: false)?.let { info ->
                returnDateInfo = info
            }

            postDates(departDateInfo, returnDateInfo)

            // The cache is replaced before filtering so that later filter or sort changes start
            // from this response.
            proposals = it.proposals ?: arrayListOf()
            updateProposals(it.proposals)

        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }

    /**
     * Posts a retry/return dialog; with no message text the dialog relies on its message resource.
     */
    private fun showError(errorMessage: String? = null) {
        dialogData.postValue(
            DialogModel(
                title = Strings.ap_general_error,
                message = errorMessage ?: "",
                messageRes = Strings.ap_general_error_retrieve_server_data,
                positiveBtnTextRes = Strings.ap_general_retry,
                negativeBtnTextRes = Strings.ap_general_return,
                actionName = ""
            )
        )
    }

    /**
     * A null filter is ignored. Fields are copied one by one into the shared filter under its
     * lock, so a filter coroutine never sees a half-updated object; the cached list is then
     * filtered again.
     */
    fun applyFilter(it: InterFlightFilter?) {
        if (it == null) {
            return
        }

        synchronized(filter) {
            filter.airlines.clear()
            filter.airlines.addAll(it.airlines)

            filter.stops = it.stops
            filter.minPrice = it.minPrice
            filter.maxPrice = it.maxPrice
            filter.priceFilterEnabled = it.priceFilterEnabled

            val items = it.timeFilters
            filter.timeFilters.clear()
            filter.timeFilters.addAll(items)

            filter.systemTypes.clear()
            filter.systemTypes.addAll(it.systemTypes)
        }

        updateProposals(proposals)
    }

    /**
     * Cancelling the previous filter job first means that only the latest call can post its list.
     */
    private fun updateProposals(items: ArrayList<InterFlightProposalItem>?) {
        filterJob?.cancel()
        // Null or empty input posts an empty list at once, with no coroutine.
        if (items.isNullOrEmpty()) {
            proposalsData.postValue(arrayListOf())
            return
        }
        val originItems = arrayListOf<InterFlightProposalItem>()
        originItems.addAll(items)

        val results = arrayListOf<InterFlightProposalItem>()

        val topItems = arrayListOf<InterFlightProposalItem>()
        originItems.forEach {
            // Proposals without specialSetting never match a pin type, so they fall into the
            // remaining group below.
            if (it.specialSetting?.let { it.pinType == PinTicketType.Top.value } == true) {
                topItems.add(it)
            }
        }

        val resultTopItems = sortByOrder(topItems)

        val bottomItems = arrayListOf<InterFlightProposalItem>()
        originItems.forEach {
            if (it.specialSetting?.let { it.pinType == PinTicketType.Bottom.value } == true) {
                bottomItems.add(it)
            }
        }

        val resultBottomItems = sortByOrder(bottomItems)

        // With active filters the order is top, then everything unpinned (pin type None or none at
        // all) sorted together, then bottom.
        if (filter.hasActiveFilters()) {
            val otherItems = arrayListOf<InterFlightProposalItem>()

            originItems.forEach {
                if (
                    it.specialSetting?.let { it.pinType == PinTicketType.Top.value } != true &&
                    it.specialSetting?.let { it.pinType == PinTicketType.Bottom.value } != true
                ) {
                    otherItems.add(it)
                }
            }

            val resultOtherItems = sortByOrder(otherItems)

            resultTopItems?.let {
                results.addAll(it)
            }

            resultOtherItems?.let {
                results.addAll(it)
            }

            resultBottomItems?.let {
                results.addAll(it)
            }

            filterJob = viewModelScope.launch(Dispatchers.IO) {

                // Filtering runs on IO under the filter lock; a null result becomes an empty list.
                val finalResults = synchronized(filter) { ProposalSorter.applyFilter(results, filter) } ?: arrayListOf()
                // A job cancelled by a newer call skips posting.
                if (isActive) proposalsData.postValue(finalResults)
            }
            return
        }

        // Without active filters the order is top, then pin type None, then proposals with no or
        // another pin type, then bottom, each group sorted on its own. For example a None item at
        // 300 stays before an unpinned item at 100 under LowestPrice.
        val notFullFlightsModel = arrayListOf<InterFlightProposalItem>()
        originItems.forEach {
            if (it.specialSetting?.let { it.pinType == PinTicketType.None.value } == true) {
                notFullFlightsModel.add(it)
            }
        }

        val resultNotFullFlights = sortByOrder(notFullFlightsModel)

        val resultOtherItems = arrayListOf<InterFlightProposalItem>()
        originItems.forEach {
            if (it.specialSetting?.let { it.pinType == PinTicketType.Top.value } != true &&
                it.specialSetting?.let { it.pinType == PinTicketType.Bottom.value } != true &&
                it.specialSetting?.let { it.pinType == PinTicketType.None.value } != true) {
                resultOtherItems.add(it)
            }
        }

        val resultOtherItems2 = sortByOrder(resultOtherItems)

        resultTopItems?.let {
            results.addAll(it)
        }

        resultNotFullFlights?.let {
            results.addAll(it)
        }

        resultOtherItems2?.let {
            results.addAll(it)
        }

        resultBottomItems?.let {
            results.addAll(it)
        }

        // The filter still runs here so that constraints not counted by hasActiveFilters are
        // applied.
        filterJob = viewModelScope.launch(Dispatchers.IO) {
            val finalResults = synchronized(filter) { ProposalSorter.applyFilter(results, filter) } ?: arrayListOf()
            if (isActive) proposalsData.postValue(finalResults)
        }
    }

    /**
     * The selected day is the departure or arrival date of the first data pack; with neither set
     * the day is created at time 0. The calendar type defaults to Persian when no trip is set.
     */
    fun buildCalendarRequest(isDeparture: Boolean): CalendarRequest {
        val selectionItems = arrayListOf<CalendarDay>()
        val date = if (isDeparture) tripData?.dataPacks?.getOrNull(0)?.departureDate?.time else tripData?.dataPacks?.getOrNull(0)?.arrivalDate?.time

        selectionItems.add(CalendarDay(true).apply {
            setTime(date ?: 0L)
        })

        return CalendarRequest(
            tripData?.isPersianCalendar ?: true,
            true,
            false,
            calendarData?.toOccasionList() ?: arrayListOf<Occasion>(),
            selectionItems,
            arrayListOf(),
            tripData?.messageModel?.calender?.txt
        )
    }

    /**
     * Re-sorts and re-filters the cached proposals without a new search.
     */
    fun setOrderType(type: OrderType) {
        orderType = type
        updateProposals(this.proposals)
    }

    /**
     * Called with no arguments from init to show the cities before any server dates arrive.
     */
    private fun postDates(departDateInfo: String? = null, returnDateInfo: String? = null) {
        val departDate = DateSummary(
            fromCities = tripData?.dataPacks?.getOrNull(0)?.origin?.city ?: "",
            toCities = tripData?.dataPacks?.getOrNull(0)?.destination?.city ?: "",
            departDate = departDateInfo ?: "",
            returnDate = returnDateInfo ?: "",
            flag = "-"
        )
        datesData.postValue(departDate)
    }

    /**
     * Default or any unlisted order returns the same list unchanged; null input gives null. The
     * sorted branches return new lists and leave the input untouched.
     */
    fun sortByOrder(items: ArrayList<InterFlightProposalItem>?): List<InterFlightProposalItem>? {
        return when (orderType.name) {
            OrderType.LowestPrice.name -> {
                items?.sortedWith(LowestPriceComparator())
            }
            OrderType.TimeDuration.name -> {
                items?.sortedWith(TimeDurationComparator())
            }
            OrderType.LatestFlight.name -> {
                items?.sortedWith(LatestFlightComparator())
            }
            OrderType.EarlierFlight.name -> {
                items?.sortedWith(EarlierFlightComparator())
            }
            else -> items
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; the values are cleared at once rather than
     * queued.
     */
    fun clearErrors() {
        errorMessageData.value = null
        attentionData.value = null
        dialogData.value = null
    }
}

/**
 * Ascending by payable price; compareValues puts a missing price before any price.
 */
private class LowestPriceComparator : Comparator<InterFlightProposalItem> {
    override fun compare(o1: InterFlightProposalItem?, o2: InterFlightProposalItem?): Int {
        val dt1 = o1?.payableTotalPrice
        val dt2 = o2?.payableTotalPrice
        return compareValues(dt1, dt2)
    }
}

/**
 * Ascending by the duration of the first trip group; a proposal without one sorts first.
 */
private class TimeDurationComparator : Comparator<InterFlightProposalItem> {
    override fun compare(o1: InterFlightProposalItem?, o2: InterFlightProposalItem?): Int {
        val dt1 = o1?.tripGroups?.firstOrNull()?.durationTime
        val dt2 = o2?.tripGroups?.firstOrNull()?.durationTime
        return compareValues(dt1, dt2)
    }
}

/**
 * Ascending by the first trip group's departure time, with missing times first.
 */
private class EarlierFlightComparator : Comparator<InterFlightProposalItem> {
    override fun compare(o1: InterFlightProposalItem?, o2: InterFlightProposalItem?): Int {
        val dt1 = o1?.tripGroups?.firstOrNull()?.departureDateTime
        val dt2 = o2?.tripGroups?.firstOrNull()?.departureDateTime
        return compareValues(dt1, dt2)
    }
}

/**
 * The arguments are read in swapped order, so the sort is descending by first departure time and
 * proposals without one go last.
 */
private class LatestFlightComparator : Comparator<InterFlightProposalItem> {
    override fun compare(o1: InterFlightProposalItem?, o2: InterFlightProposalItem?): Int {
        val dt1 = o2?.tripGroups?.firstOrNull()?.departureDateTime
        val dt2 = o1?.tripGroups?.firstOrNull()?.departureDateTime
        return compareValues(dt1, dt2)
    }
}
