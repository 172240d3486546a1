/*
 * Drives the return-leg ticket list of a round trip: it loads stored return results, searches
 * again when the day, calendar date or price-cache item changes, and exposes the sorted, filtered
 * list with dialogs, messages and a header summary. updateTripData must be called first, since
 * every other method reads the copied tripData it sets. Each search runs through loadTickets,
 * which keeps one job at a time. On success it replaces ticketList and saves the results. On
 * failure it rolls back the date change that started the search. Filter and order changes only
 * re-sort and re-filter ticketList locally. The dialog, message and resultBundle outputs are
 * one-shot and are reset by the clear methods after the screen handles them.
 */
package ir.welvotra.android.flight.presentation.returntickets

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.text.SimpleDateFormat

import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.common.model.RequestDayType
import ir.welvotra.android.flight.data.remote.entity.DomesticDate
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequest as SearchRequest
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchResponse as SearchResult
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequestInfo
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.flight.data.remote.entity.PinTicketType
import ir.welvotra.android.flight.data.remote.entity.PriceCache
import ir.welvotra.android.flight.domain.model.DomesticFilter
import ir.welvotra.android.flight.domain.model.TripData

import analytics.Analytics as AnalyticsTracker
import com.dorlerio.aspardproject.app.R
import x3.CalendarDay
import app.base.LanguageManager
import app.base.isPersian
import app.logging.AppLogger as ErrorLogger
import usecase.ReturnFlightData
import uistate.DomesticHomeUiState
import uistate.TripHeaderState
import ls.DialogModel
import usecase.FlightSearchUseCase
import usecase.GetOccasionsUseCase
import usecase.GetReturnDataUseCase
import usecase.UpdateReturnDataUseCase
import usecase.UpdateReturnCachePriceDataUseCase
import result.Result2
import ue.OccasionsHolder
import ticketfilter.TicketFilter

import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class DomesticReturnViewModel(
    private val getTickets: FlightSearchUseCase,
    private val getReturnData: GetReturnDataUseCase,
    private val updateReturnData: UpdateReturnDataUseCase,
    private val updateReturnCachePriceData: UpdateReturnCachePriceDataUseCase,
    private val languageManager: LanguageManager,
    private val getOccasions: GetOccasionsUseCase
) : ViewModel() {

    /**
     * Holds the running search so loadTickets can cancel it before starting another, which stops
     * an older response from overwriting a newer one.
     */
    private var searchJob: Job? = null
    /**
     * Set from itinerary?.copy() in updateTripData and then changed in place by day shifts,
     * calendar picks, parsed cache dates and ticket selection.
     */
    var tripData: TripData? = null
        private set
    /**
     * Filled from the stored return data; updateSummary uses it as the subtitle when no label is
     * passed.
     */
    var selectedDate: DomesticDate? = null
    private var occasions: OccasionsHolder? = null
    /**
     * The arrivalDay from before the last calendar pick, written back if that SAME_DAY search
     * fails.
     */
    var originalDate: Date? = null
        private set
    private val _tickets = MutableLiveData<ArrayList<DomesticTicketItem>>(arrayListOf())
    val tickets: LiveData<ArrayList<DomesticTicketItem>> = _tickets

    private val _message = MutableLiveData<String?>()
    val message: LiveData<String?> = _message

    private val _dialog = MutableLiveData<DialogModel?>()
    val dialog: LiveData<DialogModel?> = _dialog

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _summary = MutableStateFlow(TripHeaderState())
    val summary = _summary.asStateFlow()

    private val _selectedTicket = MutableStateFlow(DomesticTicketItem())
    val selectedTicket = _selectedTicket.asStateFlow()

    /**
     * Stays null until publishPriceCaches emits a list, which it does only while the trip's price
     * cache is active.
     */
    private val _priceCaches = MutableStateFlow<ArrayList<PriceCache>?>(null)
    val priceCaches = _priceCaches.asStateFlow()

    /**
     * Set to false when the price cache is inactive, instead of publishing cache items.
     */
    private val _available = MutableStateFlow(true)
    val available = _available.asStateFlow()

    /**
     * Date of the price-cache item whose non-reload search succeeded, so the screen can mark it.
     */
    private val _selectedCacheId = MutableStateFlow<String?>(null)
    val selectedCacheId = _selectedCacheId.asStateFlow()

    /**
     * Carries the trip data to the next screen after a valid selection and stays set until
     * clearResultBundle.
     */
    private val _resultBundle = MutableStateFlow<Bundle?>(null)
    val resultBundle = _resultBundle.asStateFlow()

    private val _filterActive = MutableLiveData(false)
    val filterActive: LiveData<Boolean> = _filterActive

    /**
     * The unfiltered, unsorted list from the last load, kept so filter and order changes can
     * rebuild the shown list without a network call.
     */
    var ticketList = arrayListOf<DomesticTicketItem>()
        private set

    var orderType = OrderType.Default
        private set

    /**
     * One shared instance, changed in place by applyFilter and by the price range that
     * loadReturnData computes.
     */
    var filter: DomesticFilter = DomesticFilter()
        private set

    /**
     * A null enabledClubPrice turns directOnly off. tripData is assigned before loadReturnData and
     * emitSelectedTicket because both read it.
     */
    fun updateTripData(itinerary: TripData?, enabledClubPrice: Boolean?) {
        filter.directOnly = enabledClubPrice ?: false
        loadOccasions()
        tripData = itinerary?.copy()

        loadReturnData()
        emitSelectedTicket()
    }

    /**
     * Returns false and posts an error dialog for a return flight that does not depart after the
     * outbound flight, or that is marked not selectable in a round trip.
     */
    fun isTicketSelectable(ticket: DomesticTicketItem): Boolean {
        val departureTicket = tripData?.departTicket

        /**
         * date for return ticket must be later than departure ticket
         */
        val departureDateTime = departureTicket?.departureDate
        // Holds the compareTo result, and 1 when either departure date is missing, so missing
        // dates pass. A ticket whose departure equals the outbound one gives 0 and is rejected.
        val afterDeparture =
            if (departureDateTime == null) 1
            else ticket.departureDate?.compareTo(departureDateTime) ?: 1

        if (afterDeparture <= 0) {
            val dialogModel = DialogModel(
                title = R.string.ap_general_error,
                message = "",
                messageRes = R.string.ap_tourism_error_flight_not_valid_hour,
                positiveBtnTextRes = R.string.ap_general_confirm,
                actionName = "action_confirm",
                id = 2
            )
            _dialog.postValue(dialogModel)
            return false
        }

        // Only an explicit false blocks selection; null counts as selectable.
        if (ticket.isSelectableInRoundTrip == false) {
            val dialogModel = DialogModel(
                title = R.string.ap_general_error,
                message = "",
                messageRes = R.string.ap_tourism_error_flight_round_trip_not_allowed,
                positiveBtnTextRes = R.string.ap_tourism_select_another_flight,
                negativeBtnTextRes = R.string.ap_tourism_search_again,
                actionName = "action_error_unselected_ticket_list",
                id = 2
            )
            _dialog.postValue(dialogModel)
            return false
        }

        return true
    }

    /**
     * The analytics event is sent before the shift, with the old arrival day, whether or not the
     * shift succeeds. NEXT_DAY lets a failed search undo the shift.
     */
    fun moveToNextDay(ctx: Context) {

        val departureFlight =
            tripData?.dataPacks?.from?.city
        val returnFlight =
            tripData?.dataPacks?.to?.city
        AnalyticsTracker.trackDateChange(
            tripData?.arrivalDay.toString(),
            departureFlight,
            returnFlight,
            "next"
        )
        // A refused shift, or a null tripData, shows the range error instead of searching.
        if (tripData?.shiftArrivalDayForward() == true) {
            loadTickets(tripData, RequestDayType.NEXT_DAY, null)

        } else {
            _message.postValue(
                ctx.getString(
                    R.string.ap_tourism_error_date_not_in_allowed_range
                )
            )
        }
    }

    /**
     * Mirrors moveToNextDay. PRE_DAY tells loadTickets to shift forward again if the search fails.
     */
    fun moveToPreviousDay(ctx: Context) {
        val departureFlight = tripData?.dataPacks?.from?.city
        val returnFlight = tripData?.dataPacks?.to?.city
        AnalyticsTracker.trackDateChange(
            tripData?.arrivalDay.toString(),
            departureFlight,
            returnFlight,
            "prev"
        )
        if (tripData?.shiftArrivalDayBack() == true) {
            loadTickets(tripData, RequestDayType.PRE_DAY, null)

        } else {
            _message.postValue(ctx.getString(R.string.ap_tourism_error_return_date_after_move_date))
        }
    }

    /**
     * With no day type and no price item, a failed search changes no date, and a successful one
     * refreshes the price caches.
     */
    fun reloadTickets() {
        loadTickets(tripData, null, null)
    }

    /**
     * The item's dateTime becomes the search date, and its reload flag decides whether the
     * price-cache list is refreshed or only the selection moves.
     */
    fun selectPriceCache(it: PriceCache) {
        val cacheId = it.dateTime
        val departureFlight = tripData?.dataPacks?.from?.city
        val returnFlight = tripData?.dataPacks?.to?.city
        AnalyticsTracker.trackPriceCacheClick(
            cacheId,
            departureFlight,
            returnFlight
        )
        loadTickets(tripData, null, it)
    }

    /**
     * Does nothing when validation fails, since isTicketSelectable has already posted the dialog.
     * Otherwise it stores the ticket as the return leg and emits the result bundle.
     */
    fun selectTicket(ticket: DomesticTicketItem) {
        if (isTicketSelectable(ticket) == false) return
        tripData?.returnTicket = ticket
        val supplier = ticket.airlineCode
        val refNumber = ticket.departureTime
        val cabinType = ticket.flightNumber
        val airplaneType = ticket.originCityName
        val saleType = ticket.destinationCityName
        val departureFlight = tripData?.dataPacks?.departureDay
        val cacheId = tripData?.arrivalDay
        val scType = ticket.remainCount
        val isCharterNoTimeSelected = ticket.origin
        val isNobat = ticket.destination
        val hajiSum = ticket.classId

        AnalyticsTracker.trackTicketClick(
            true,
            supplier,
            refNumber,
            cabinType,
            airplaneType,
            saleType,
            departureFlight,
            cacheId,
            scType,
            isCharterNoTimeSelected,
            isNobat,
            hajiSum
        )

        viewModelScope.launch(Dispatchers.IO) {
            _resultBundle.emit(Bundle().apply {
                putParcelable("arg_domestic_trip_data", tripData)
                putBoolean(
                    "arg_domestic_filter_available_only",
                    filter.directOnly
                )
            })

        }
    }

    /**
     * Only the first selected day is used, and a value of 0 keeps the current date but still
     * searches. originalDate is saved first so a failed SAME_DAY search can restore it.
     */
    fun onDaySelected(selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        tripData?.isPersianCalendar = persianCalendar
        val currentCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        originalDate = tripData?.arrivalDay
        selectedDays?.get(0)?.let {
            if (it != 0L) {
                currentCal.timeInMillis = it
                tripData?.arrivalDay = currentCal.time
            }
        }
        loadTickets(tripData, RequestDayType.SAME_DAY, null)
    }

    /**
     * Copies the incoming values into the existing filter instead of replacing it, marks the
     * filter active unless the input is default, and re-filters ticketList. A null input is
     * ignored.
     */
    fun applyFilter(it: DomesticFilter?) {
        it ?: return
        filter.directOnly = it.directOnly
        filter.airlines.clear()
        filter.airlines.addAll(it.airlines)
        filter.classTypes.clear()
        filter.classTypes.addAll(it.classTypes)
        filter.setPriceRange(it.minPrice, it.maxPrice)
        filter.selectedMinPrice = it.selectedMinPrice
        filter.selectedMaxPrice = it.selectedMaxPrice
        filter.flightTypes.clear()
        filter.flightTypes.addAll(it.flightTypes)
        filter.timeRanges = it.timeRanges
        filter.priceFilterEnabled = it.priceFilterEnabled
        _filterActive.postValue(!it.isDefault)
        filterAndPostTickets(ticketList)
    }

    /**
     * The cities are reversed for the return leg: destination on the left and origin on the right,
     * with the arrow direction chosen by layout direction. The title is the outbound ticket's
     * date, and the subtitle is l, or the stored return date when l is null.
     */
    fun updateSummary(l: String?) {
        val arrow = if (languageManager.isRtl) "↼" else "⇀"

        viewModelScope.launch(Dispatchers.IO) {
            _summary.emit(
                TripHeaderState(
                    leftTitle = tripData?.dataPacks?.to?.city,
                    title = tripData?.departTicket?.departureDateObject
                        ?.getDate(tripData?.isPersianCalendar ?: true) + "  ",
                    rightTitle = tripData?.dataPacks?.from?.city,
                    splitter = arrow,
                    subtitle = l ?: selectedDate?.getReturnDate(tripData?.isPersianCalendar)
                )
            )
        }
    }

    /**
     * Publishes the outbound ticket so the screen can show it above the return list. It does
     * nothing when no departure ticket is set.
     */
    fun emitSelectedTicket() {
        if (tripData?.departTicket == null) return

        viewModelScope.launch(Dispatchers.IO) {
            tripData?.departTicket?.let {
                _selectedTicket.emit(it)
            }
        }
    }

    /**
     * Re-sorts the last loaded list locally without searching again.
     */
    fun setOrderType(type: OrderType) {
        orderType = type
        filterAndPostTickets(ticketList)
    }


    /**
     * Picks a comparator by matching the order name. Default or any unmatched type leaves the
     * order as received, and a null input gives null. sortedWith is stable, so tickets with equal
     * keys keep their server order.
     */
    private fun sortTickets(items: ArrayList<DomesticTicketItem>?): List<DomesticTicketItem>? {
        val sortedList = when (orderType.name) {
            OrderType.EarlierFlight.name -> {
                items?.sortedWith(EarlierFlightComparator())
            }

            OrderType.LatestFlight.name -> {
                items?.sortedWith(LatestFlightComparator())

            }

            OrderType.TimeDuration.name -> {
                items?.sortedWith(TimeDurationComparator())

            }

            OrderType.LowestPrice.name -> {
                items?.sortedWith(LowestPriceComparator())
            }

            else -> items
        }
        return sortedList
    }

    /**
     * p is only checked for null and used to undo day shifts; the request itself is built from
     * tripData. o names the change to roll back on failure, and n is the clicked price-cache item,
     * if any.
     */
    private fun loadTickets(
        p: TripData?,
        o: RequestDayType?,
        n: PriceCache?
    ) {
        p ?: return
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {

            _loading.emit(true)
            // Without an item, or with reload true, the call counts as first: price caches are
            // refreshed. With reload false only selectedCacheId moves.
            val isFirstCall = n?.reload ?: true
            val result =
                getTickets.execute(
                    buildSearchRequest(
                        isFirstCall,
                        n
                    )
                )
            when (result) {
                is Result2.Success -> {
                    _loading.emit(false)
                    val response: SearchResult? = result.value
                    // The response's date label becomes the header subtitle through updateSummary.
                    val month = response?.domesticDate?.getDepartureDate(tripData?.isPersianCalendar)
                    updateSummary(month)
                    filterAndPostTickets(
                        response?.outgoingFlights ?: arrayListOf()
                    )
                    // Keeps a separate copy of the raw results as the base for later filter and
                    // order changes.
                    ticketList = ArrayList(response?.outgoingFlights ?: arrayListOf())
                    // Moves arrivalDay to the clicked cache date. A null date leaves it unchanged.
                    parseAndSetDate(n?.dateTime)
                    // Set before publishPriceCaches runs, because that method reads this flag to
                    // choose between emitting caches and marking them unavailable.
                    tripData?.isActivePriceCache = response?.priceCacheData?.activePriceCache ?: false
                    // Saves the new results as the current return data, so a later loadReturnData
                    // can show them.
                    updateReturnData.execute(
                        ReturnFlightData(
                            response?.outgoingFlights ?: arrayListOf(),
                            response?.domesticDate,
                            null
                        ),
                        true
                    )
                    if (isFirstCall) {
                        updateReturnCachePriceData.execute(
                            response?.priceCacheData?.departPriceCacheList
                        )
                        publishPriceCaches(response?.priceCacheData?.departPriceCacheList)
                    } else {
                        _selectedCacheId.emit(n?.dateTime)
                    }
                }
                is Result2.Failure<*> -> {
                    _loading.emit(false)
                    // undo the day change that was made before the request
                    when (o) {
                        RequestDayType.NEXT_DAY -> {
                            p.shiftArrivalDayBack()
                        }
                        RequestDayType.PRE_DAY -> {
                            p.shiftArrivalDayForward()
                        }
                        // Puts back the date that onDaySelected replaced. Reloads and price-cache
                        // requests change no date before the request, so they have nothing to
                        // undo.
                        RequestDayType.SAME_DAY -> {
                            tripData?.arrivalDay = originalDate
                        }
                        else -> {}
                    }
                    // The retry action lets the screen start the search again after the dialog.
                    val d = DialogModel(
                        title =  R.string.ap_general_error,
                        message = result.message ?: "",
                        positiveBtnTextRes =  R.string.ap_general_retry,
                        actionName = "action_retry_on_get_ticket",
                        negativeBtnTextRes =  R.string.ap_general_return,
                        id = 2
                    )
                    _dialog.postValue(d)
                }
            }
        }
    }

    /**
     * Expects yyyy-MM-dd and parses in the device's default time zone. A string that fails to
     * parse is logged and arrivalDay stays as it was.
     */
    fun parseAndSetDate(dateTime: String?) {
        val data = dateTime ?: return
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

        try {
            val date = dateFormat.parse(data)
            tripData?.arrivalDay = date

        } catch (e: ParseException) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Marks the current arrival day in the calendar unless it is missing or 0. Occasions stay
     * empty until loadOccasions has finished.
     */
    fun buildScreenState(): DomesticHomeUiState {
        val actions = arrayListOf<CalendarDay>()
        val noDate = tripData?.arrivalDay?.time == null || tripData?.arrivalDay?.time == 0L

        if (noDate.not()) {
            actions.add(CalendarDay(true).apply {
                setTime(tripData?.arrivalDay?.time ?: 0L)
            })
        }
        return DomesticHomeUiState(
            tripData?.isPersianCalendar ?: true,
            true,
            true,
            occasions?.occasions() ?: arrayListOf(),
            actions,
            arrayListOf(),
            tripData?.messageModel?.calender?.txt
        )
    }

    /**
     * Splits the input into top-pinned, unpinned and bottom-pinned groups, sorts each group by
     * orderType, and joins them top, middle, bottom, so pinning outranks sorting. For example, A
     * (top, 500), B (unpinned, 300) and C (bottom, 100) under LowestPrice stay A, B, C. The input
     * is copied, so the caller's list is left unchanged.
     */
    private fun filterAndPostTickets(it: ArrayList<DomesticTicketItem>?) {
        val list = arrayListOf<DomesticTicketItem>()
        list.addAll(it ?: arrayListOf())

        val tickets = arrayListOf<DomesticTicketItem>()
        val pinnedTopItems = arrayListOf<DomesticTicketItem>()
        for (ticket in list) {
            if (ticket.specialSetting?.pinType == PinTicketType.Top.value) {
                pinnedTopItems.add(ticket)
            }
        }
        val topRemoval = sortTickets(pinnedTopItems)


        val bottomSortedItems = arrayListOf<DomesticTicketItem>()
        for (ticket in list) {
            if (ticket.specialSetting?.pinType == PinTicketType.Bottom.value) {
                bottomSortedItems.add(ticket)
            }
        }
        val bottomSort = sortTickets(bottomSortedItems)


        val simpleSortedItems = arrayListOf<DomesticTicketItem>()
        for (ticket in list) {
            // A ticket with no specialSetting, or any other pin type, is treated as unpinned and
            // goes in the middle group.
            val isTop = ticket.specialSetting?.pinType == PinTicketType.Top.value
            val isBottom = ticket.specialSetting?.let {
                it.pinType == PinTicketType.Bottom.value
            } ?: false
            if (isTop.not() && isBottom.not()) {
                simpleSortedItems.add(ticket)
            }
        }
        val simpleSort = sortTickets(simpleSortedItems)

        topRemoval?.let {
            tickets.addAll(it)
        }

        simpleSort?.let {
            tickets.addAll(it)
        }

        bottomSort?.let {
            tickets.addAll(it)
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The filter runs on the joined list, and a null result is posted as an empty list.
            val  filterdTickets = TicketFilter.filterTickets(tickets, filter)
            _tickets.postValue(filterdTickets ?: arrayListOf())
        }
    }


    /**
     * The return leg is searched as a one-way trip from the destination back to the origin: origin
     * uses to.iata and destination uses from.iata. The date is the price item's date, or
     * arrivalDayString when there is no item. Missing passenger counts default to 1 adult, 0
     * children and 0 infants.
     */
    fun buildSearchRequest(
        reloadPriceTableItem: Boolean,
        priceItem: PriceCache?
    ): SearchRequest {
        val searchType = "v1"
        val cacheKey =
            priceItem?.dateTime ?: tripData?.arrivalDayString
        val skipValidateData = ""

        return SearchRequest(
            version = searchType,
            origin = tripData?.dataPacks?.to?.iata,
            destination = tripData?.dataPacks?.from?.iata,
            departureDate = cacheKey,
            returnDate = skipValidateData,
            adult = tripData?.passengerPack?.adultCount ?: 1,
            child = tripData?.passengerPack?.childCount ?: 0,
            infant = tripData?.passengerPack?.infantCount ?: 0,
            tripId = tripData?.tripId,
            domesticFlightLog = skipValidateData,
            isRoundTrip = tripData?.ticketType?.isRoundTrip,
            priceCacheReload = reloadPriceTableItem,
            domesticSearchRequestInfo = DomesticSearchRequestInfo(
                tripData?.dataPacks?.from?.iata ?: skipValidateData,
                tripData?.dataPacks?.to?.iata ?: skipValidateData,
                tripData?.dataPackDateString ?: skipValidateData,
                priceItem?.dateTime ?: tripData?.arrivalDayString
            ),
            language = languageManager.currentLanguage,
            isNewDesign = true
        )
    }


    /**
     * A failed load is ignored, which leaves occasions unset so buildScreenState shows none.
     */
    private fun loadOccasions() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val occasions = getOccasions.execute()) {
                is Result2.Success -> {
                    setOccasions(occasions.value)
                }
                is Result2.Failure<*> -> {}
            }
        }
    }

    fun setOccasions(occ: OccasionsHolder?) {
        occasions = occ
    }

    /**
     * Reads isActivePriceCache when the coroutine runs. When the cache is inactive, the cache list
     * keeps its last value and only available is changed.
     */
    private fun publishPriceCaches(l: ArrayList<PriceCache>?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (tripData?.isActivePriceCache == true) {
                _priceCaches.emit(l)
            } else {
                _available.emit(false)
            }
        }
    }

    /**
     * Shows the stored return results without a network call. Missing adult prices count as 0 in
     * the range, so prices 300, null and 500 give min 0 and max 500. A missing or empty list gives
     * 0 and 0.
     */
    private fun loadReturnData() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = getReturnData.execute()

            val minPrice = data?.tickets
                ?.minByOrNull { it.payablePrice?.priceAdult ?: 0L }
                ?.payablePrice?.priceAdult ?: 0L
            val maxPrice = data?.tickets
                ?.maxByOrNull { it.payablePrice?.priceAdult ?: 0L }
                ?.payablePrice?.priceAdult ?: 0L
            filter.setPriceRange(minPrice, maxPrice)
            filterAndPostTickets(ArrayList(data?.tickets ?: arrayListOf()))
            ticketList = ArrayList(data?.tickets ?: arrayListOf())
            publishPriceCaches(data?.priceCaches)
            selectedDate = data?.date
            updateSummary(null)
        }
    }

    /**
     * Called once the screen has used the bundle, so a new observer does not navigate again.
     */
    fun clearResultBundle() {
        _resultBundle.value = null
    }

    /**
     * Uses setValue, so it must be called on the main thread, unlike the postValue calls
     * elsewhere.
     */
    fun clearDialog() {
        _dialog.value = null
    }

    fun clearMessage() {
        _message.value = null
    }
}
