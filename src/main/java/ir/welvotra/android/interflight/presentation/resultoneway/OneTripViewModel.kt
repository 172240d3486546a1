/*
 * Drives the one-way international flight results screen. It turns trip data into a search
 * request, runs it on the IO dispatcher and decodes the answer, which may be compressed. Each
 * reply passes through handleResponse, which sets the filter's price limits, the header, the
 * dialogs and the price-cache strip, and then through updateProposals, which orders and filters
 * the list into proposalsLive. Date moves, price-cache picks, calendar picks, filter changes and
 * sort changes all end in either a new search or a new pass over the last cached proposals.
 * setTripData must run first, because every request is skipped while tripData is null.
 */
package ir.welvotra.android.interflight.presentation.resultoneway

import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsHub

import com.google.gson.Gson
import java.text.SimpleDateFormat
import com.ibm.icu.text.UnicodeDecompressor
import com.persianmaterialdatetimepicker.multipickerdatecalendar.model.Occasion

import app.logging.AppLogger

import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.interflight.data.remote.entity.PinTicketType
import ir.welvotra.android.interflight.data.remote.entity.PriceCache
import ir.welvotra.android.interflight.domain.model.InterFlightFilter
import ir.welvotra.android.interflight.domain.model.TicketType
import ir.welvotra.android.interflight.domain.model.TripData

import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import ir.welvotra.android.interflight.data.remote.entity.InterFlightCompressSearchResponse as CompressedPayload
import ir.welvotra.android.interflight.data.remote.entity.InterFlightSearchRequest as SearchRequest
import ir.welvotra.android.interflight.data.remote.entity.InterFlightSearchResponse as SearchResponse

import ls.DialogModel

import ir.welvotra.android.interflight.domain.model.OccasionsSyncData as CalendarData
import uistate.DomesticHomeUiState as CalendarRequest
import nq.DateInfo

import occasions.GetOccasionsUseCase
import pq.GetTicketsUseCase

import app.base.LanguageManager

import result.Result2

import tq.ProposalSorter

import com.dorlerio.aspardproject.app.R.string as Strings

import x3.CalendarDay
import x3.DateUtils2

import di.module.SettingsStore as PreferenceStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class OneTripViewModel constructor(
    private val getTickets: GetTicketsUseCase,
    private val languageManager: LanguageManager,
    private val getOccasions: GetOccasionsUseCase,
    private val preference: PreferenceStore
) : ViewModel() {

    /**
     * Set to true when a search starts and to false once it finishes in either branch; exposed as
     * loadingLive.
     */
    private val getProposalsMutable = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = getProposalsMutable

    /**
     * Unfiltered proposals from the last reply that parsed. applyFilter and setOrderType run
     * updateProposals on this list without a new search.
     */
    var processResponse = arrayListOf<InterFlightProposalItem>()
        private set
    /**
     * Holds the ordered, filtered proposal list that updateProposals posts, despite its name.
     */
    private val isCompressEnabled = MutableLiveData<List<InterFlightProposalItem>>()
    val proposalsLive: LiveData<List<InterFlightProposalItem>> = isCompressEnabled

    private val dateInfoMutable = MutableLiveData<DateInfo>()
    val dateInfoLive: LiveData<DateInfo> = dateInfoMutable

    private val moveDateErrorMutable = MutableLiveData<Int>()
    val moveDateError: LiveData<Int> = moveDateErrorMutable


    /**
     * Departure price-cache list, posted only when a reloading reply has an active price cache on
     * a one-way trip.
     */
    private val getPriceCacheFlag = MutableLiveData<ArrayList<PriceCache>?>(null)
    val getWarningDialog: LiveData<ArrayList<PriceCache>?> = getPriceCacheFlag

    /**
     * Carries the one-time price-cache help dialog, exposed as getLoading.
     */
    private val priceCacheHelpMutable = MutableLiveData<DialogModel>()
    val getLoading: LiveData<DialogModel> = priceCacheHelpMutable


    /**
     * Set to false when a reloading reply has no usable price cache for this trip.
     */
    private val getProposals = MutableLiveData<Boolean>(false)
    val getDateInfo: LiveData<Boolean> = getProposals


    /**
     * Date of a chosen price-cache entry, posted when the search ran with reload off.
     */
    private val getPriceCacheDate = MutableLiveData<String?>(null)
    val getPriceCacheDialog: LiveData<String?> = getPriceCacheDate


    private val errorDialogMutable = MutableLiveData<DialogModel>()
    val errorDialogLive: LiveData<DialogModel> = errorDialogMutable


    /**
     * Server notice dialog, built from the "LFT" entry of the reply's description map.
     */
    private val noticeDialogMutable = MutableLiveData<DialogModel>()
    val getProposalsLive: LiveData<DialogModel> = noticeDialogMutable


    /**
     * Whether the price-cache help dialog may still be shown; it is read from
     * "preference_show_price_cache_help" and cleared once shown.
     */
    private var compressEnabledFlag = false
    /**
     * Whether to ask the server for compressed replies; it is read from
     * "flight_compress_is_enable" and turned off for good after a decode failure.
     */
    private var compressEnabled = false

    /**
     * Long-lived filter instance. applyFilter copies into it and never replaces it, so the price
     * limits set by handleResponse are kept.
     */
    var filter = InterFlightFilter()
        private set

    /**
     * Becomes false after the first next or previous day move, so the notice dialog stops showing
     * for the rest of this ViewModel's life.
     */
    private var allowNotice = true
    var tripData: TripData? = null
        private set
    /**
     * The running search. It is cancelled before each new one starts.
     */
    private var priceCacheJob: Job? = null
    /**
     * The running filter pass. Each updateProposals cancels it, so only the newest pass can post.
     */
    private var sortJob: Job? = null

    var orderType = OrderType.Default
        private set
    /**
     * Occasions for the date picker. It stays null until loadCalendarData succeeds.
     */
    private var calendarData: CalendarData? = null

    /**
     * Uses postValue so it can be called from IO coroutines. A null message becomes an empty
     * string, and the dialog then falls back on the generic retrieve-data text.
     */
    private fun showError(errorMessage: String?) {
        errorDialogMutable.postValue(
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
     * Called from the search coroutine on the IO thread. Any exception is logged here and never
     * reaches the caller, so requestPriceCache's catch blocks see only parse and decode failures.
     */
    private fun handleResponse(response: SearchResponse, priceCache: PriceCache?) {
        try {
            // Same rule as in requestPriceCache: a null cache, or one whose reload is not false,
            // counts as a full reload.
            var isValueUpdated = priceCache?.reload != false
            var datePrefix: String? = ""

            tripData?.tripId = response.tripId
            tripData?.serverData = response.serverData ?: ""
            tripData?.mapDescription = response.descriptionDetail


            //set filter price range
            val lowPrice = response.proposals
                ?.minByOrNull { it.payableTotalPrice ?: 0L }
                ?.payableTotalPrice ?: 0L
            // When a proposal's price is null, it counts as 0 during the search and yields 0 if
            // picked. Proposals priced 300, null and 100 give limits 0 and 300.
            val highPrice = response.proposals
                ?.maxByOrNull { it.payableTotalPrice ?: 0L }
                ?.payableTotalPrice ?: 0L
            filter.setPriceLimits(lowPrice, highPrice)

            //show the server notice unless the user moved the date
            val messageStats = response.descriptionDetail?.get("LFT")
            // The notice shows only on the first search, or after a calendar or price-cache
            // change, never after a next or previous day move.
            if (!messageStats.isNullOrEmpty() && allowNotice)
                noticeDialogMutable.postValue(
                    DialogModel(
                        title = Strings.ap_general_attention,
                        message = messageStats,
                        messageRes = Strings.ap_general_error_retrieve_server_data,
                        positiveBtnTextRes = Strings.ap_general_confirm,
                        negativeBtnTextRes = null,
                        actionName = ""
                    )
                )

            // The header date comes from the reply's date object, formatted for the trip's
            // calendar type. It is empty when missing.
            datePrefix =
                response.interFlightDateObject?.dateObject1?.getDate(tripData?.isPersianCalendar ?: false) ?: ""

            //update header
            updateHeader(datePrefix)

            //apply the price cache date if it is valid
            if (priceCache != null)
                // The departure date moves to the chosen cache date only when that date is not
                // before today.
                applyPriceCacheDate(priceCache.dateTime)


            processResponse = response.proposals ?: arrayListOf()
            // The list is pushed on every reply, whatever the price-cache outcome below.
            updateProposals(response.proposals)

            if (isValueUpdated) {
                // The price-cache strip applies only to one-way trips whose reply marks the cache
                // active. Otherwise the strip flag is cleared.
                if (response.priceCacheData?.activePriceCache != true || tripData?.ticketType != TicketType.OneWay) {
                    getProposals.postValue(false)
                } else {
                    if (compressEnabledFlag) {
                        priceCacheHelpMutable.postValue(
                            DialogModel(
                                title = Strings.ap_general_attention,
                                message = "",
                                messageRes = Strings.ap_tourism_price_cache_help,
                                positiveBtnTextRes = Strings.ap_general_confirm,
                                negativeBtnTextRes = null,
                                actionName = "action_confirm",
                                id = 1
                            )
                        )
                        // The help dialog is turned off in memory and in preferences, so it
                        // appears once across sessions.
                        compressEnabledFlag = false
                        preference.putBoolean2("preference_show_price_cache_help", false)
                    }

                    getPriceCacheFlag.postValue(response.priceCacheData?.departPriceCacheList)
                }

            } else
                getPriceCacheDate.postValue(priceCache?.dateTime)

        } catch (e: Exception) {
            AppLogger.logException(e)
        }

    }


    /**
     * Order matters: compression and help flags must be read before requestPriceCache builds its
     * request, and tripData must be set before it, or the request is skipped.
     */
    fun setTripData(data: TripData?) {
        compressEnabled = preference.getBoolean("flight_compress_is_enable") ?: true
        compressEnabledFlag =
            preference.getBoolean("preference_show_price_cache_help") ?: true

        // Fetched asynchronously. The occasions may not be there yet when the calendar is first
        // built.
        loadCalendarData()
        this.tripData = data
        requestPriceCache(null)
        updateHeader(null)

        compressEnabledFlag =
            preference.getBoolean("preference_show_price_cache_help") ?: true
    }

    /**
     * Dates before today post an error message resource and are rejected. Today itself passes.
     */
    fun isDateValid(date: Date?): Boolean {
        if (DateUtils2.isBefore(date, DateUtils2.today())) {
            moveDateErrorMutable.postValue(Strings.ap_tourism_error_move_date_invalid)
            return false
        }
        return true
    }

    /**
     * Moves the first leg one day forward and searches again. An invalid date leaves the trip
     * unchanged.
     */
    fun nextDay() {
        allowNotice = false
        val date = tripData?.dataPacks?.getOrNull(0)?.departureDate
        val nextDate = DateUtils2.nextDay(date)

        if (isDateValid(nextDate)) {
            tripData?.dataPacks?.getOrNull(0)?.departureDate = nextDate
            requestPriceCache(null)
        }

        // Logs the departure date as it stands after the attempt, so a rejected move logs the
        // unchanged date.
        AnalyticsHub.logDateChange(
            date = tripData?.dataPacks?.get(0)?.departureDate.toString(),
            fromAirport =           tripData?.dataPacks?.get(0)?.origin?.city,
            destinationAirport =  tripData?.dataPacks?.get(0)?.destination?.city,
            flag = "next",
        )
    }

    /**
     * Same as nextDay, one day back. Moving onto a date before today is rejected by isDateValid.
     */
    fun previousDay() {
        allowNotice = false
        val date = tripData?.dataPacks?.getOrNull(0)?.departureDate
        val previousDate = DateUtils2.previousDay(date)

        if (isDateValid(previousDate)) {
            tripData?.dataPacks?.getOrNull(0)?.departureDate = previousDate
            requestPriceCache(null)
        }


        AnalyticsHub.logDateChange(
            date = tripData?.dataPacks?.get(0)?.departureDate.toString(),
            fromAirport =           tripData?.dataPacks?.get(0)?.origin?.city,
            destinationAirport =  tripData?.dataPacks?.get(0)?.destination?.city,
            flag = "prev",
        )
    }

    /**
     * Stores the choice on the shared trip data and logs it. Passenger counts fall back to 1
     * adult, 0 children and 0 infants when unknown.
     */
    fun selectTicket(ticket: InterFlightProposalItem) {
        tripData?.selectedProposal = ticket

        val fromAirport = tripData?.dataPacks?.get(0)?.origin
        val destinationAirport = tripData?.dataPacks?.get(0)?.destination


        AnalyticsHub.logTicketSelected(
            ticket.flightProposalId,
            flights = ticket.tripGroups,
            status = tripData?.ticketType,
            flightNumber = ticket.tripGroups?.get(0)?.details?.firstOrNull()?.flightNumber,
            carrier = ticket.tripGroups?.get(0)?.details?.firstOrNull()?.airlineCode,
            departureDateTime = tripData?.dataPacks?.get(0)?.departureDate,
            returnTime = tripData?.dataPacks?.get(0)?.arrivalDate,
            fromAirport = fromAirport?.code,
            destinationAirport = destinationAirport?.code,
            price = ticket.payableTotalPrice,
            fromTitle = fromAirport?.code,
            destinationTitle = destinationAirport?.code,
            numberAdults = tripData?.passengerPack?.adultCount ?: 1,
            numberChildren = tripData?.passengerPack?.childCount ?: 0,
            numberInfants = tripData?.passengerPack?.infantCount ?: 0,
        )

    }

    /**
     * Searches again with the cache's date as departure date and its reload flag passed to the
     * server.
     */
    fun applyPriceCache(it: PriceCache) {
        AnalyticsHub.logPriceCacheSelected(
            date = it.dateTime,
            fromAirport =           tripData?.dataPacks?.get(0)?.origin?.city,
            destinationAirport =  tripData?.dataPacks?.get(0)?.destination?.city,
        )
        requestPriceCache(it)

    }

    /**
     * A null filter is ignored. Fields are copied under a lock on filter because the IO filter
     * pass reads the same object under the same lock.
     */
    fun applyFilter(it: InterFlightFilter?) {
        it ?: return

        synchronized(filter) {
            filter.airlines.clear()
            filter.airlines.addAll(it.airlines)
            filter.stops = it.stops
            filter.minPrice = it.minPrice
            filter.maxPrice = it.maxPrice
            filter.priceFilterEnabled = it.priceFilterEnabled
            val time = it.timeFilters
            filter.timeFilters.clear()
            filter.timeFilters.addAll(time)
            filter.systemTypes.clear()
            filter.systemTypes.addAll(it.systemTypes)
        }

        // The cached reply is filtered again with no network call.
        updateProposals(processResponse)

    }

    fun updateHeader(departDate: String?) {
        // The arrow direction follows the app's layout direction.
        val arrow = if (languageManager.isRtl) "↼" else "⇀"
        dateInfoMutable.postValue(
            DateInfo(
                fromCities = tripData?.dataPacks?.getOrNull(0)?.origin?.city ?: "",
                toCities = tripData?.dataPacks?.getOrNull(0)?.destination?.city ?: "",
                departDate = departDate ?: "",
                flag = arrow
            )
        )
    }


    /**
     * The sort is applied to the cached reply without a new search.
     */
    fun setOrderType(type: OrderType) {
        orderType = type
        updateProposals(processResponse)
    }


    /**
     * Matches by enum name. Default and any other type return the same list unsorted. sortedWith
     * is stable, so ties keep the server's order.
     */
    fun sortItems(items: ArrayList<InterFlightProposalItem>?): List<InterFlightProposalItem>? {
        return when (orderType.name) {
            OrderType.TimeDuration.name -> items?.sortedWith(TimeDurationComparator())
            OrderType.EarlierFlight.name -> items?.sortedWith(EarlierFlightComparator())
            OrderType.LatestFlight.name -> items?.sortedWith(LatestFlightComparator())
            OrderType.LowestPrice.name -> items?.sortedWith(LowestPriceComparator())
            else -> items
        }
    }

    /**
     * compareValues puts null before any value, so prices 300, null and 100 sort as null, 100,
     * 300.
     */
    class LowestPriceComparator : Comparator<InterFlightProposalItem> {
        override fun compare(first: InterFlightProposalItem, second: InterFlightProposalItem): Int {
            return compareValues(first.payableTotalPrice, second.payableTotalPrice)
        }
    }

    /**
     * Compares the departure time of each proposal's first trip group, earliest first, with
     * missing times first.
     */
    class EarlierFlightComparator : Comparator<InterFlightProposalItem> {
        override fun compare(first: InterFlightProposalItem, second: InterFlightProposalItem): Int {
            return compareValues(first.tripGroups?.firstOrNull()?.departureDateTime, second.tripGroups?.firstOrNull()?.departureDateTime)
        }
    }

    /**
     * Arguments are swapped for a descending order, so missing departure times end up last.
     */
    class LatestFlightComparator : Comparator<InterFlightProposalItem> {
        override fun compare(first: InterFlightProposalItem, second: InterFlightProposalItem): Int {
            return compareValues(second.tripGroups?.firstOrNull()?.departureDateTime, first.tripGroups?.firstOrNull()?.departureDateTime)
        }
    }

    /**
     * Shortest first-trip-group duration comes first. Missing durations sort first.
     */
    class TimeDurationComparator : Comparator<InterFlightProposalItem> {
        override fun compare(first: InterFlightProposalItem, second: InterFlightProposalItem): Int {
            return compareValues(first.tripGroups?.firstOrNull()?.durationTime, second.tripGroups?.firstOrNull()?.durationTime)
        }
    }

    /**
     * Null means a normal search for the trip's own departure day. A price-cache entry overrides
     * the date and carries its reload flag.
     */
    fun requestPriceCache(priceCache: PriceCache?) {
        tripData ?: return
        val gson = Gson()

        // A null cache or a reload that is not false gives true. Only reload == false gives false,
        // which sends handleResponse to its date-only branch.
        var value = (priceCache?.reload != false)
        val request = SearchRequest(
            version = "v1",
            tripId = tripData?.tripId,
            origin = tripData?.dataPacks?.getOrNull(0)?.origin?.code.toString(),
            destination = tripData?.dataPacks?.getOrNull(0)?.destination?.code.toString(),
            departureDate = priceCache?.dateTime ?: (tripData?.dataPacks?.getOrNull(0)?.formatDepartureDay()),
            adult = tripData?.passengerPack?.adultCount ?: 1,
            child = tripData?.passengerPack?.childCount ?: 0,
            infant = tripData?.passengerPack?.infantCount ?: 0,
            classId = tripData?.flightClass?.flightClassId,
            enableCompress = compressEnabled,
            priceCacheReload = value,
            language = if (tripData?.isPersianCalendar == true) "fa" else "en"
        )

        // Cancels the earlier search before starting the new one, so results from overlapping
        // searches are less likely to mix.
        priceCacheJob?.cancel()
        priceCacheJob = viewModelScope.launch(Dispatchers.IO) {
            getProposalsMutable.postValue(true)
            when (val result = getTickets.execute(request)) {
                is Result2.Success<*> -> {
                    // The value of compressEnabled is read when the result arrives, not when the
                    // request was built.
                    if (compressEnabled) {
                        // the payload carries the response as URL-safe Base64 of compressed text
                        try {
                            val value = gson.fromJson(
                                result.value as String?,
                                CompressedPayload::class.java
                            )
                            // Base64 is decoded with the URL-safe alphabet, then the bytes are
                            // expanded to text with ICU's Unicode decompressor. A null result
                            // shows the generic error.
                            val decompressResult = UnicodeDecompressor.decompress(
                                Base64.decode(value.compressData, Base64.URL_SAFE)
                            )
                            if (decompressResult != null) {
                                val response =
                                    gson.fromJson(
                                        decompressResult,
                                        SearchResponse::class.java
                                    )
                                handleResponse(response, priceCache)
                            } else
                                showError(null)
                        } catch (e: Exception) {
                            // Any failure turns compression off in preferences and in this
                            // ViewModel, so later requests here ask for uncompressed data.
                            compressEnabled = false
                            // Saved so that later sessions also request uncompressed data.
                            preference.putBoolean2("flight_compress_is_enable", false)
                            showError(null)
                        }

                    } else {
                        try {
                            val value = gson.fromJson(
                                result.value as String?,
                                SearchResponse::class.java
                            )
                            handleResponse(value, priceCache)
                        } catch (e: Exception) {
                            // Plain replies that fail to parse are only logged. Compression stays
                            // on as it was.
                            AppLogger.logException(e)
                            showError(null)
                        }
                    }
                    // Runs after either decode path, including its error cases, so the loading
                    // state always ends.
                    getProposalsMutable.postValue(false)
                }

                is Result2.Failure<*> -> {
                    // The failure value is shown as the dialog message when it is a string.
                    showError(result.value as String?)
                    getProposalsMutable.postValue(false)
                }
            }

        }
    }

    /**
     * Expects yyyy-MM-dd in English digits. Unparseable text only prints a stack trace and keeps
     * the old date.
     */
    fun applyPriceCacheDate(dateTime: String?) {
        dateTime ?: return
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        try {
            val convertedDate: Date = dateFormat.parse(dateTime)
            if (isDateValid(convertedDate)) {
                // Updating the first leg means later next, previous and calendar moves start from
                // the cache date.
                tripData?.dataPacks?.get(0)?.departureDate = convertedDate
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * The minimum-date list holds one day at the current departure time, or at epoch 0 with no
     * trip. The maximum list is empty, and the Persian calendar is assumed when there is no trip.
     */
    fun buildCalendarConfig(): CalendarRequest {
        val minDate = arrayListOf<CalendarDay>().apply {
            val dateTime = tripData?.dataPacks?.getOrNull(0)?.departureDate?.time ?: 0L
            add(CalendarDay(true).apply {
                setTime(dateTime)
            })
        }

        val isPersianLocale = tripData?.isPersianCalendar ?: true
        val maxDate = arrayListOf<CalendarDay>()
        // Falls back to no special days when occasions have not loaded or failed to load.
        val specialDays = calendarData?.toOccasionList() ?: arrayListOf<Occasion>()

        return CalendarRequest(
            isPersianLocale,
            true,
            false,
            specialDays,
            minDate,
            maxDate,
            tripData?.messageModel?.calender?.txt
        )
    }

    /**
     * The calendar type is saved even when the date is rejected. Only the first selected day is
     * used, in GMT.
     */
    fun onDaysSelected(selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        tripData?.isPersianCalendar = persianCalendar
        // A missing first entry or a value of 0 is treated as no selection.
        if (selectedDays?.get(0) != null && selectedDays[0] != 0L) {
            calendar.timeInMillis = selectedDays[0]!!
            if (isDateValid(calendar.time)) {
                tripData?.dataPacks?.getOrNull(0)?.departureDate = calendar.time
                requestPriceCache(null)
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. Clearing keeps LiveData from replaying old
     * dialogs to new observers, which must accept null.
     */
    fun clearDialogs() {
        priceCacheHelpMutable.value = null
        moveDateErrorMutable.value = null
        noticeDialogMutable.value = null
        errorDialogMutable.value = null
    }

    /**
     * Each pin group is sorted on its own, so pinned items keep their place whatever the order.
     * With LowestPrice, A(top, 500), B(none, 200), D(none, 300) and C(bottom, 100) come out as A,
     * B, D, C.
     */
    fun updateProposals(items: ArrayList<InterFlightProposalItem>?) {
        sortJob?.cancel()
        if (items.isNullOrEmpty()) {
            isCompressEnabled.postValue(arrayListOf())
            return
        }
        // A copy lets the caller's list change without affecting the groups built here.
        val original = ArrayList<InterFlightProposalItem>(items!!)
        val sortedProposals = arrayListOf<InterFlightProposalItem>()
        val top = original.filter { it.specialSetting?.pinType == PinTicketType.Top.value }
            .let {
                ArrayList<InterFlightProposalItem>().apply {
                    addAll(it)
                }
            }
        val finalTop = sortItems(top)

        val bottom = original.filter { it.specialSetting?.pinType == PinTicketType.Bottom.value }
            .let {
                ArrayList<InterFlightProposalItem>().apply {
                    addAll(it)
                }
            }
        val finalBottom = sortItems(bottom)

        // With an active filter, None-pinned and unpinned items are sorted together as one middle
        // group.
        if (filter.hasActiveFilters()) {
            val sortedOriginal = original
                .filter { item -> item.specialSetting?.pinType != PinTicketType.Top.value && item.specialSetting?.pinType != PinTicketType.Bottom.value }
                .let {
                    ArrayList<InterFlightProposalItem>().apply {
                        addAll(it)
                    }
                }
                .let {
                    sortItems(it)
                }

            finalTop?.let {
                sortedProposals.addAll(it)
            }

            sortedOriginal?.let {
                sortedProposals.addAll(it)
            }

            finalBottom?.let {
                sortedProposals.addAll(it)
            }

            sortJob = viewModelScope.launch(Dispatchers.IO) {
                // The lock stops applyFilter from changing the filter while the pass reads it. A
                // null result becomes an empty list.
                val filtered: List<InterFlightProposalItem> = synchronized(filter) {
                    ProposalSorter.applyFilter(
                        sortedProposals,
                        filter
                    )
                } ?: arrayListOf()
                // A cancelled pass posts nothing, so an older pass cannot overwrite a newer one.
                if (isActive) isCompressEnabled.postValue(filtered)
            }

        } else {
            // With no active filter, None-pinned items form their own group, placed before
            // unpinned ones, which include items with no special setting.
            val none = original
                .filter { it.specialSetting?.pinType == PinTicketType.None.value }
                .let {
                    ArrayList<InterFlightProposalItem>().apply {
                        addAll(it)
                    }
                }

            val finalNone = sortItems(none)

            val sortedOriginal = original
                .filter { item -> item.specialSetting?.pinType != PinTicketType.Top.value && item.specialSetting?.pinType != PinTicketType.Bottom.value && item.specialSetting?.pinType != PinTicketType.None.value }
                .let {
                    ArrayList<InterFlightProposalItem>().apply {
                        addAll(it)
                    }
                }
                .let {
                    sortItems(it)
                }

            finalTop?.let {
                sortedProposals.addAll(it)
            }

            finalNone?.let {
                sortedProposals.addAll(it)
            }

            sortedOriginal?.let {
                sortedProposals.addAll(it)
            }

            finalBottom?.let {
                sortedProposals.addAll(it)
            }

            // The filter pass runs here too, so filter criteria outside hasActiveFilters still
            // apply.
            sortJob = viewModelScope.launch(Dispatchers.IO) {
                val filtered: List<InterFlightProposalItem> = synchronized(filter) {
                    ProposalSorter.applyFilter(
                        sortedProposals,
                        filter
                    )
                } ?: arrayListOf()
                if (isActive) isCompressEnabled.postValue(filtered)
            }

        }


    }

    /**
     * Loaded once per setTripData. A failure leaves calendarData as it was, and the calendar then
     * shows no occasions.
     */
    private fun loadCalendarData() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = getOccasions.invoke()) {
                is Result2.Success<*> -> {
                    calendarData = result.value as CalendarData?
                }

                is Result2.Failure<*> -> {}
            }
        }
    }


}
