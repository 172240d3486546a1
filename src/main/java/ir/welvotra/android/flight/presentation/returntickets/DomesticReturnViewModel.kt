package ir.welvotra.android.flight.presentation.returntickets

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ibm.icu.text.SimpleDateFormat

import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.common.model.RequestDayType
import ir.welvotra.android.flight.data.remote.entity.DomesticDate
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequestInfo
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.flight.data.remote.entity.PinTicketType
import ir.welvotra.android.flight.data.remote.entity.PriceCache
import ir.welvotra.android.flight.domain.model.DomesticFilter
import ir.welvotra.android.flight.domain.model.TripData

import analytics.AnalyticsTracker
import datetime.CalendarDay
import app.base.LanguageManager
import search.SearchRequest
import search.SearchResult
import app.logging.AppLogger as ErrorLogger
import uimodel.BitmapConverter
import uimodel.DomesticHomeUiState
import uimodel.DomesticSummary
import dialog.DialogModel
import usecase.FlightSearchUseCase
import usecase.GetOccasionsUseCase
import usecase.GetReturnDataUseCase
import usecase.OriginSearchFragment
import usecase.UpdateReturnCachePriceDataUseCase
import resources.Strings
import result.Result
import occasion.OccasionsHolder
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

/**
 * Drives the return-leg screen: searches tickets on the reversed route, keeps an unfiltered
 * ticketList, and posts a pinned, sorted and filtered view in tickets.
 */
internal class DomesticReturnViewModel(
    private val getTickets: FlightSearchUseCase,
    private val getReturnData: GetReturnDataUseCase,
    private val updateReturnData: OriginSearchFragment,
    private val updateReturnCachePriceData: UpdateReturnCachePriceDataUseCase,
    private val languageManager: LanguageManager,
    private val getOccasions: GetOccasionsUseCase
) : ViewModel() {

    private var searchJob: Job? = null
    var tripData: TripData? = null
        private set
    var selectedDate: DomesticDate? = null
    private var occasions: OccasionsHolder? = null
    var originalDate: Date? = null
        private set
    private val _tickets = MutableLiveData<ArrayList<DomesticTicketItem>>(arrayListOf())
    val tickets: LiveData<ArrayList<DomesticTicketItem>> = _tickets

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    private val _dialog = MutableLiveData<DialogModel>()
    val dialog: LiveData<DialogModel> = _dialog

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _summary = MutableStateFlow(DomesticSummary())
    val summary = _summary.asStateFlow()

    private val _selectedTicket = MutableStateFlow(DomesticTicketItem())
    val selectedTicket = _selectedTicket.asStateFlow()

    private val _priceCaches = MutableStateFlow<ArrayList<PriceCache>?>(null)
    val priceCaches = _priceCaches.asStateFlow()

    private val _available = MutableStateFlow(true)
    val available = _available.asStateFlow()

    private val _selectedCacheId = MutableStateFlow<String?>(null)
    val selectedCacheId = _selectedCacheId.asStateFlow()

    private val _resultBundle = MutableStateFlow<Bundle?>(null)
    val resultBundle = _resultBundle.asStateFlow()

    private val _filterActive = MutableLiveData(false)
    val filterActive: LiveData<Boolean> = _filterActive

    var ticketList = arrayListOf<DomesticTicketItem>()
        private set

    var orderType = OrderType.Default
        private set

    var filter: DomesticFilter = DomesticFilter()
        private set

    /**
     * The available-only flag is set before loadReturnData, which filters with it; a null
     * enabledClubPrice counts as false.
     */
    fun updateTripData(itinerary: TripData?, enabledClubPrice: Boolean?) {
        filter.setAvailableOnly(enabledClubPrice ?: false)
        loadOccasions()
        tripData = itinerary?.copy()

        loadReturnData()
        emitSelectedTicket()
    }

    fun isTicketSelectable(ticket: DomesticTicketItem): Boolean {
        val departureTicket = tripData?.getDepartureTicket()

        /**
         * date for return ticket must be later than departure ticket
         */
        val departureDateTime = departureTicket?.getDepartureDateTime()
        // A missing departure date or ticket time counts as 1, so the check passes; an equal time
        // (0) is rejected like an earlier one.
        val afterDeparture =
            if (departureDateTime == null) 1
            else ticket.getDepartureDateTime()?.compareTo(departureDateTime) ?: 1

        if (afterDeparture <= 0) {
            val dialogModel = DialogModel(
                title = Strings.ap_general_error,
                message = Strings.ap_tourism_error_flight_not_valid_hour,
                actionText = Strings.ap_general_confirm,
                actionKey = "action_confirm",
                type = 2,
                boldMessage = true
            )
            _dialog.postValue(dialogModel)
            return false
        }

        // Only an explicit false blocks selection.
        if (ticket.isRoundTripAllowed() == false) {
            val dialogModel = DialogModel(
                title = Strings.ap_general_error,
                message = Strings.ap_tourism_error_flight_round_trip_not_allowed,
                actionText = Strings.ap_tourism_select_another_flight,
                cancelText = Strings.ap_tourism_search_again,
                actionKey = "action_error_unselected_ticket_list",
                type = 2,
                boldMessage = true
            )
            _dialog.postValue(dialogModel)
            return false
        }

        return true
    }

    fun moveToNextDay(ctx: Context) {

        val departureFlight =
            tripData?.getDataPack()?.getOrigin()?.getName()
        val returnFlight =
            tripData?.getDataPack()?.getDestination()?.getName()
        AnalyticsTracker.trackDayChanged(
            tripData?.getReturnDate().toString(),
            departureFlight,
            returnFlight,
            "next"
        )
        // goToNextDay moves the return date before the request; if the search fails, loadTickets
        // moves it back with goToPreviousDay.
        if (tripData?.goToNextDay() == true) {
            loadTickets(tripData, RequestDayType.NEXT_DAY, null)

        } else {
            _message.postValue(
                ctx.getString(
                    Strings.ap_tourism_error_date_not_in_allowed_range
                )
            )
        }
    }

    fun moveToPreviousDay(ctx: Context) {
        val departureFlight = tripData?.getDataPack()?.getOrigin()?.getName()
        val returnFlight = tripData?.getDataPack()?.getDestination()?.getName()
        AnalyticsTracker.trackDayChanged(
            tripData?.getReturnDate().toString(),
            departureFlight,
            returnFlight,
            "prev"
        )
        // Mirror of moveToNextDay; a failed search rolls the date forward again.
        if (tripData?.goToPreviousDay() == true) {
            loadTickets(tripData, RequestDayType.PRE_DAY, null)

        } else {
            _message.postValue(ctx.getString(Strings.ap_tourism_error_return_date_after_move_date))
        }
    }

    fun reloadTickets() {
        loadTickets(tripData, null, null)
    }

    fun selectPriceCache(it: PriceCache) {
        val cacheId = it.getDate()
        val departureFlight = tripData?.getDataPack()?.getOrigin()?.getName()
        val returnFlight = tripData?.getDataPack()?.getDestination()?.getName()
        AnalyticsTracker.trackPriceCacheSelected(
            cacheId,
            departureFlight,
            returnFlight
        )
        // The entry's date becomes the cache key, and its shouldReload decides whether the price
        // table is requested again.
        loadTickets(tripData, null, it)
    }

    fun selectTicket(ticket: DomesticTicketItem) {
        if (isTicketSelectable(ticket) == false) return
        // The return ticket is stored before the bundle is built, so the parcelled tripData
        // already carries it.
        tripData?.setReturnTicket(ticket)
        val supplier = ticket.getSupplier()
        val refNumber = ticket.getDepartureTime()
        val cabinType = ticket.getCabinType()
        val airplaneType = ticket.getAirplaneType()
        val saleType = ticket.getSaleType()
        val departureFlight = tripData?.getDataPack()?.getDepartureDate()
        val cacheId = tripData?.getReturnDate()
        val scType = ticket.getScType()
        val isCharterNoTimeSelected = ticket.isCharterNoTimeSelected()
        val isNobat = ticket.isNobat()
        val hajiSum = ticket.getHajiSum()

        AnalyticsTracker.trackTicketSelected(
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

        // resultBundle is a StateFlow and replays its last value, so the consumer clears it with
        // clearResultBundle.
        viewModelScope.launch(Dispatchers.IO) {
            _resultBundle.emit(Bundle().apply {
                putParcelable("arg_domestic_trip_data", tripData)
                putBoolean(
                    "arg_domestic_filter_available_only",
                    filter.isAvailableOnly()
                )
            })

        }
    }

    fun onDaySelected(selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        tripData?.setPersianCalendar(persianCalendar)
        // originalDate is captured before any change so a failed SAME_DAY search can restore it.
        val currentCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        originalDate = tripData?.getReturnDate()
        // Only the first day is used, and a non-null list must hold at least one element. A value
        // of 0 keeps the current return date but still triggers a search.
        selectedDays?.get(0)?.let {
            if (it != 0L) {
                currentCal.timeInMillis = it
                tripData?.setReturnDate(currentCal.time)
            }
        }
        loadTickets(tripData, RequestDayType.SAME_DAY, null)
    }

    /**
     * Fields are copied into the existing filter rather than replacing it. The collections are
     * cleared, then refilled. Re-filtering starts from the unfiltered ticketList.
     */
    fun applyFilter(it: DomesticFilter?) {
        it ?: return
        filter.setAvailableOnly(it.isAvailableOnly())
        filter.getAirlines().clear()
        filter.getAirlines().addAll(it.getAirlines())
        filter.getCabinTypes().clear()
        filter.getCabinTypes().addAll(it.getCabinTypes())
        filter.setMinPrice(it.getMinPrice())
        filter.setMaxPrice(it.getMaxPrice())
        filter.setSelectedMinPrice(it.getSelectedMinPrice())
        filter.setSelectedMaxPrice(it.getSelectedMaxPrice())
        filter.getTicketTypes().clear()
        filter.getTicketTypes().addAll(it.getTicketTypes())
        filter.setCharterOnly(it.isCharterOnly())
        _filterActive.postValue(!it.isDefault())
        filterAndPostTickets(ticketList)
    }

    fun updateSummary(l: String?) {
        // The return leg flies back, so the trip's destination is shown as the origin and the
        // origin as the destination.
        val arrow = if (languageManager.isRtl) "↼" else "⇀"

        viewModelScope.launch(Dispatchers.IO) {
            _summary.emit(
                DomesticSummary(
                    originName = tripData?.getDataPack()?.getDestination()?.getName(),
                    title = tripData?.getDepartureTicket()?.getDateInfo()
                        ?.format(tripData?.isPersianCalendar() ?: true) + "  ",
                    destinationName = tripData?.getDataPack()?.getOrigin()?.getName(),
                    arrow = arrow,
                    date = l ?: selectedDate?.getFullTitle(tripData?.isPersianCalendar())
                )
            )
        }
    }

    fun emitSelectedTicket() {
        // Skips launching a coroutine when there is no departure ticket. The inner let re-checks,
        // since tripData may change before the coroutine runs.
        if (tripData?.getDepartureTicket() == null) return

        viewModelScope.launch(Dispatchers.IO) {
            tripData?.getDepartureTicket()?.let {
                _selectedTicket.emit(it)
            }
        }
    }

    fun setOrderType(type: OrderType) {
        orderType = type
        filterAndPostTickets(ticketList)
    }


    private fun sortTickets(items: ArrayList<DomesticTicketItem>?): List<DomesticTicketItem>? {
        // Matching is by name. Default, and any other value, keeps the order as received, and a
        // null list stays null.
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

    private fun loadTickets(
        p: TripData?,
        o: RequestDayType?,
        n: PriceCache?
    ) {
        p ?: return
        // Cancelling the previous search keeps an older response from overwriting a newer day's
        // results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {

            _loading.emit(true)
            // Without a price cache entry, this counts as a first call and the price table is
            // reloaded.
            val isFirstCall = n?.shouldReload() ?: true
            val result =
                getTickets.execute(
                    buildSearchRequest(
                        isFirstCall,
                        n
                    )
                )
            when (result) {
                is Result.Success<*> -> {
                    _loading.emit(false)
                    val specialData = (result.getData() as SearchResult).getSearchDate()
                    val month = specialData?.getTitle(tripData?.isPersianCalendar())
                    updateSummary(month)
                    // Posts the filtered view from the fresh result; ticketList then keeps the
                    // unfiltered copy that later sort or filter changes start from.
                    filterAndPostTickets(
                        (result.getData() as SearchResult).getTicketList() ?: arrayListOf()
                    )
                    ticketList.clear()
                    ticketList.addAll((result.getData() as SearchResult).getTicketList() ?: arrayListOf())
                    // When a price cache entry was chosen, its yyyy-MM-dd date becomes the return
                    // date.
                    parseAndSetDate(n?.getDate())
                    tripData?.setPriceCacheEnabled(
                        (result.getData() as SearchResult).getPriceCacheData()?.getEnabled() ?: false
                    )
                    updateReturnData.execute(
                        BitmapConverter(
                            (result.getData() as SearchResult).getTicketList() ?: arrayListOf(),
                            (result.getData() as SearchResult).getSearchDate(),
                            null
                        ),
                        true
                    )
                    // Price caches are stored and published only on a first call; otherwise only
                    // the chosen entry's date is marked as selected.
                    if (isFirstCall) {
                        updateReturnCachePriceData.execute(
                            (result.getData() as SearchResult).getPriceCacheData()?.getPriceCaches()
                        )
                        publishPriceCaches((result.getData() as SearchResult).getPriceCacheData()?.getPriceCaches())
                    } else {
                        _selectedCacheId.emit(n?.getDate())
                    }
                }
                is Result.Failure -> {
                    _loading.emit(false)
                    // undo the day change that was made before the request
                    when (o) {
                        RequestDayType.NEXT_DAY -> {
                            p.goToPreviousDay()
                        }
                        RequestDayType.PRE_DAY -> {
                            p.goToNextDay()
                        }
                        // Restores the date captured in onDaySelected. A null day type (reload or
                        // price cache) leaves the dates untouched.
                        RequestDayType.SAME_DAY -> {
                            tripData?.setReturnDate(originalDate)
                        }
                        else -> {}
                    }
                    val d = DialogModel(
                        title =  Strings.ap_general_error,
                        messageText = result.getMessage() as String,
                        actionText =  Strings.ap_general_retry,
                        actionKey = "action_retry_on_get_ticket",
                        cancelText =  Strings.ap_general_return,
                        type = 2
                    )
                    _dialog.postValue(d)
                }
                else -> {}
            }
        }
    }

    fun parseAndSetDate(dateTime: String?) {
        val data = dateTime ?: return
        // Locale.ENGLISH keeps digit parsing independent of the device locale. A parse failure is
        // logged and leaves the return date unchanged.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

        try {
            val date = dateFormat.parse(data)
            tripData?.setReturnDate(date)

        } catch (e: ParseException) {
            ErrorLogger.logException(e)
        }
    }

    fun buildScreenState(): DomesticHomeUiState {
        val actions = arrayListOf<CalendarDay>()
        // A null time or epoch 0 means no date, so no calendar day is marked.
        val noDate = tripData?.getReturnDate()?.time == null || tripData?.getReturnDate()?.time == 0L

        if (noDate.not()) {
            actions.add(CalendarDay(true).apply {
                setTimeInMillis(tripData?.getReturnDate()?.time ?: 0L)
            })
        }
        return DomesticHomeUiState(
            tripData?.isPersianCalendar() ?: true,
            true,
            true,
            occasions?.getOccasionList() ?: arrayListOf(),
            actions,
            arrayListOf(),
            tripData?.getMessageModel()?.getBody()?.getText()
        )
    }

    /**
     * Output order is pinned-top, then unpinned, then pinned-bottom, each group sorted by
     * orderType on its own. Example with LowestPrice: [B bottom 100, U 200, T top 300] gives [T,
     * U, B]. A ticket without a special setting counts as unpinned.
     */
    private fun filterAndPostTickets(it: ArrayList<DomesticTicketItem>?) {
        val list = arrayListOf<DomesticTicketItem>()
        // Works on a copy, so the caller's list is never reordered.
        list.addAll(it ?: arrayListOf())

        val tickets = arrayListOf<DomesticTicketItem>()
        val pinnedTopItems = arrayListOf<DomesticTicketItem>()
        for (ticket in list) {
            if (ticket.getSpecialSetting()?.getPinType() == PinTicketType.Top.getValue()) {
                pinnedTopItems.add(ticket)
            }
        }
        val topRemoval = sortTickets(pinnedTopItems)


        val bottomSortedItems = arrayListOf<DomesticTicketItem>()
        for (ticket in list) {
            if (ticket.getSpecialSetting()?.getPinType() == PinTicketType.Bottom.getValue()) {
                bottomSortedItems.add(ticket)
            }
        }
        val bottomSort = sortTickets(bottomSortedItems)


        val simpleSortedItems = arrayListOf<DomesticTicketItem>()
        for (ticket in list) {
            val isTop = ticket.getSpecialSetting()?.getPinType() == PinTicketType.Top.getValue()
            val isBottom = ticket.getSpecialSetting()?.let {
                it.getPinType() == PinTicketType.Bottom.getValue()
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
            // Filtering runs after grouping, so pin order survives it.
            val  filterdTickets = TicketFilter.filterTickets(tickets, filter)
            _tickets.postValue(filterdTickets ?: arrayListOf())
        }
    }


    fun buildSearchRequest(
        reloadPriceTableItem: Boolean,
        priceItem: PriceCache?
    ): SearchRequest {
        val searchType = "v1"
        // A chosen price cache entry's date overrides the trip's return date text, both here and
        // in DomesticSearchRequestInfo.
        val cacheKey =
            priceItem?.getDate() ?: tripData?.getReturnDateText()
        val skipValidateData = ""

        return SearchRequest(
            searchType,
            tripData?.getDataPack()?.getDestination()?.getCode(),
            tripData?.getDataPack()?.getOrigin()?.getCode(),
            cacheKey,
            skipValidateData,
            tripData?.getPassengerPack()?.getAdultCount() ?: 1,
            tripData?.getPassengerPack()?.getChildCount() ?: 0,
            tripData?.getPassengerPack()?.getInfantCount() ?: 0,
            tripData?.getSearchId(),
            skipValidateData,
            tripData?.getTicketType()?.isRoundTrip(),
            reloadPriceTableItem,
            DomesticSearchRequestInfo(
                tripData?.getDataPack()?.getOrigin()?.getCode() ?: skipValidateData,
                tripData?.getDataPack()?.getDestination()?.getCode() ?: skipValidateData,
                tripData?.getDepartureDateText() ?: skipValidateData,
                priceItem?.getDate() ?: tripData?.getReturnDateText()
            ),
            languageManager.getLanguageCode(),
            true
        )
    }


    /**
     * A failed load is ignored; occasions stays null and buildScreenState falls back to an empty
     * list.
     */
    private fun loadOccasions() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val occasions = getOccasions.execute()) {
                is Result.Success<*> -> {
                    setOccasions(occasions.getData() as OccasionsHolder)
                }
            }
        }
    }

    fun setOccasions(occ: OccasionsHolder?) {
        occasions = occ
    }

    /**
     * Reads the flag that loadTickets sets from the search result. available is only ever set to
     * false here and never set back to true.
     */
    private fun publishPriceCaches(l: ArrayList<PriceCache>?) {
        viewModelScope.launch(Dispatchers.IO) {
            if (tripData?.isPriceCacheEnabled() == true) {
                _priceCaches.emit(l)
            } else {
                _available.emit(false)
            }
        }
    }

    private fun loadReturnData() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = getReturnData.execute()

            // A ticket without an amount counts as 0, so it pulls the minimum down. Example:
            // amounts 500, none and 300 give min 0 and max 500. No data gives 0 and 0.
            val minPrice = data?.getTicketItems()
                ?.minByOrNull { it.getPriceDetail()?.getAmount() ?: 0L }
                ?.getPriceDetail()?.getAmount() ?: 0L
            val maxPrice = data?.getTicketItems()
                ?.maxByOrNull { it.getPriceDetail()?.getAmount() ?: 0L }
                ?.getPriceDetail()?.getAmount() ?: 0L
            // The range is set before filtering so the price bounds apply to this list.
            filter.setPriceRange(minPrice, maxPrice)
            val filtered = TicketFilter.filterTickets(data?.getTicketItems() ?: arrayListOf(), filter)

            _tickets.postValue(filtered ?: arrayListOf())
            ticketList.clear()
            ticketList.addAll(data?.getTicketItems() ?: arrayListOf())
            publishPriceCaches(data?.getPriceCacheList())
            selectedDate = data?.getDomesticDate()
            updateSummary(null)
        }
    }

    /**
     * Clears the replayed value so the same result is not consumed twice.
     */
    fun clearResultBundle() {
        _resultBundle.value = null
    }

    /**
     * setValue on LiveData must run on the main thread, unlike the postValue used elsewhere.
     */
    fun clearDialog() {
        _dialog.value = null
    }

    fun clearMessage() {
        _message.value = null
    }
}
