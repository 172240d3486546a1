/*
 * Drives the departing-flight list screen. It holds the current TripData, builds search requests
 * from it, runs them through the flight search use case on IO coroutines and publishes the results
 * through LiveData and StateFlow fields that the screen observes. Date moves, calendar picks and
 * price cache picks all go through fetchTickets. fetchTickets cancels any running search, updates
 * tripData from the response and passes return flights or return cache prices to the return-list
 * use cases. The raw ticket list is kept, so order and filter changes re-sort and re-filter it
 * locally without a new request. initTrip must run first, because every fetch returns early while
 * tripData is null.
 */
package ir.welvotra.android.flight.presentation.departtickets

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import com.dorlerio.aspardproject.app.R
import java.text.SimpleDateFormat
import app.logging.AppLogger
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.common.model.RequestDayType
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequestInfo
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.flight.data.remote.entity.PinTicketType
import ir.welvotra.android.flight.data.remote.entity.PriceCache
import ir.welvotra.android.flight.domain.model.DomesticFilter
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.passengers.domain.model.MessageBody
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequest as TicketSearchRequest
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchResponse
import usecase.ReturnFlightData
import uistate.DomesticHomeUiState
import uistate.TripHeaderState
import app.base.LanguageManager
import app.base.isPersian
import usecase.FlightSearchUseCase
import usecase.GetOccasionsUseCase
import usecase.UpdateReturnDataUseCase
import usecase.UpdateReturnCachePriceDataUseCase
import result.Result2
import ls.DialogModel
import ue.OccasionsHolder
import ticketfilter.TicketFilter
import x3.CalendarDay
import di.module.SettingsStore as PreferenceStore

/**
 * Collaborators come in through the constructor; languageManager is a var but is only read here,
 * for the header arrow, the header dates and the request language.
 */
class DomesticDepartViewModel(
    private val getTickets: FlightSearchUseCase,
    private val updateReturnList: UpdateReturnDataUseCase,
    private val updateReturnCachePriceData: UpdateReturnCachePriceDataUseCase,
    private var languageManager: LanguageManager,
    private val getOccasions: GetOccasionsUseCase,
    private val preference: PreferenceStore
) : ViewModel() {

    /**
     * Filled asynchronously by loadOccasions and null until that call succeeds; buildState falls
     * back to an empty occasion list in the meantime.
     */
    var occasionsHolder: OccasionsHolder? = null

    /**
     * The running search coroutine; fetchTickets cancels it before launching the next one, so only
     * the latest search job is referenced.
     */
    private var priceJob: Job? = null
    var tripData: TripData? = null
        private set
    /**
     * Departure day as it was before the last calendar pick, kept so that a failed SAME_DAY search
     * can put it back.
     */
    var selectedDate: Date? = null
        private set
    /**
     * Whether the one-time price cache help dialog may still show; initTrip loads it from
     * preferences, and the first response with an active price cache clears and persists it.
     */
    var showPriceCacheHelp = false
    /**
     * Tickets from the last successful search, before pinning, sorting and filtering; setOrderType
     * and applyFilter rebuild the visible list from it.
     */
    var ticketList = ArrayList<DomesticTicketItem>()
    /**
     * The pinned, sorted and filtered list the screen shows; null until sortAndPost first posts.
     */
    private val mutableTickets = MutableLiveData<ArrayList<DomesticTicketItem>?>(null)
    val tickets: LiveData<ArrayList<DomesticTicketItem>?> = mutableTickets

    private val mutableDialog = MutableLiveData<DialogModel?>()
    val dialog: LiveData<DialogModel?> = mutableDialog

    private val mutableConfirmDialog = MutableLiveData<DialogModel?>()
    val confirmDialog: LiveData<DialogModel?> = mutableConfirmDialog

    private val mutableMessage = MutableLiveData<String?>()
    val message: LiveData<String?> = mutableMessage

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableHeader = MutableStateFlow(TripHeaderState())
    val header: StateFlow<TripHeaderState> = mutableHeader.asStateFlow()

    /**
     * Navigation request carrying the trip bundle; clearNavigation resets it to null once the
     * screen has handled it.
     */
    private val mutableNavigation = MutableStateFlow<Bundle?>(null)
    val navigation: StateFlow<Bundle?> = mutableNavigation.asStateFlow()

    private val mutablePriceCaches = MutableStateFlow<ArrayList<PriceCache>?>(null)
    val priceCaches: StateFlow<ArrayList<PriceCache>?> = mutablePriceCaches.asStateFlow()

    private val mutableHasPriceCache = MutableStateFlow(false)
    val hasPriceCache: StateFlow<Boolean> = mutableHasPriceCache.asStateFlow()

    /**
     * Date of a price cache picked with reload false, posted instead of refreshing the cache
     * lists.
     */
    private val mutablePriceCacheId = MutableStateFlow<String?>(null)
    val priceCacheId: StateFlow<String?> = mutablePriceCacheId.asStateFlow()

    private val mutableMessageBody = MutableLiveData<MessageBody?>(null)
    val messageBody: LiveData<MessageBody?> = mutableMessageBody

    private val mutableFilterActive = MutableLiveData(false)
    val filterActive: LiveData<Boolean> = mutableFilterActive

    var orderType = OrderType.Default
        private set
    var filter = DomesticFilter()
        private set

    /**
     * Stores the trip, starts loading occasions and the first search, builds the header from local
     * trip data and posts any search-result message.
     */
    fun initTrip(tripData: TripData?) {
        loadOccasions()
        this.tripData = tripData

        // True unless isRoundTrip is explicitly false, so a missing ticket type is treated like a
        // round trip and return data is refreshed too.
        val returnCache = this.tripData?.ticketType?.isRoundTrip != false

        fetchTickets(
            tripData = tripData,
            currentDayType = null,
            returnCache = returnCache,
            priceCacheItem = null
        )

        updateHeader(null)

        val messageBody = tripData?.messageModel?.searchResult
        postMessageBody(messageBody)

        // A missing preference defaults to true, so the help dialog can show on first use.
        showPriceCacheHelp = preference.getBoolean("preference_show_price_cache_help") ?: true

    }

    /**
     * One-way trips accept every ticket; in a round trip only tickets whose
     * isSelectableInRoundTrip is explicitly false are rejected, and null counts as selectable.
     */
    fun isSelectable(item: DomesticTicketItem): Boolean {
        val returnBit = (this.tripData?.ticketType?.isRoundTrip == true)
        return if (returnBit) {
            item.isSelectableInRoundTrip != false
        } else true
    }

    fun nextDay(ctx: Context) {
        Analytics.trackDateChange(
            tripData?.dataPacks?.departureDay.toString(),
            tripData?.dataPacks?.from?.city,
            tripData?.dataPacks?.to?.city,
            "next"
        )
        // Analytics records the day before the shift. The shift returns false when the next day is
        // out of the allowed range; then no search runs and an error message is posted. If the
        // search later fails, fetchTickets shifts the date back.
        if (tripData?.shiftDataPackDateForward() == true) {
            fetchTickets(
                tripData = tripData,
                currentDayType = RequestDayType.NEXT_DAY,
                returnCache = false,
                priceCacheItem = null
            )
        } else {
            mutableMessage.postValue(ctx.getString(R.string.ap_tourism_error_date_not_in_allowed_range))
        }
    }

    fun previousDay(ctx: Context) {
        Analytics.trackDateChange(
            tripData?.dataPacks?.departureDay.toString(),
            tripData?.dataPacks?.from?.city,
            tripData?.dataPacks?.to?.city,
            "prev"
        )
        // Same flow as nextDay in the other direction; a failed search shifts the date forward
        // again.
        if (tripData?.shiftDataPackDateBack() == true) {
            fetchTickets(
                tripData = tripData,
                currentDayType = RequestDayType.PRE_DAY,
                returnCache = false,
                priceCacheItem = null
            )
        } else {
            mutableMessage.postValue(ctx.getString(R.string.ap_tourism_error_move_date_invalid))
        }
    }

    /**
     * Repeats the current search with the same return-cache rule as initTrip and without a day
     * change, so a failure rolls nothing back.
     */
    fun reloadTickets() {
        val returnCache = this.tripData?.ticketType?.isRoundTrip != false

        fetchTickets(
            tripData = tripData,
            currentDayType = null,
            returnCache = returnCache,
            priceCacheItem = null
        )
    }

    fun onTicketSelected(domesticTicketItem: DomesticTicketItem) {
        Analytics.trackTicketClick(
            true,
            domesticTicketItem.airlineCode,
            domesticTicketItem.departureTime,
            domesticTicketItem.flightNumber,
            domesticTicketItem.originCityName,
            domesticTicketItem.destinationCityName,
            tripData?.dataPacks?.departureDay,
            tripData?.arrivalDay,
            domesticTicketItem.remainCount,
            domesticTicketItem.origin,
            domesticTicketItem.destination,
            domesticTicketItem.classId
        )

        // An accepted ticket becomes departTicket before the trip is bundled, so the next screen
        // receives it. A rejected ticket leaves departTicket unchanged and shows a dialog offering
        // another flight or a new search.
        if (isSelectable(domesticTicketItem)) {
            tripData?.departTicket = domesticTicketItem
            viewModelScope.launch(Dispatchers.IO) {
                val navBundle = Bundle()
                navBundle.putParcelable("arg_domestic_trip_data", tripData)
                // The direct-only flag of the current filter travels with the trip.
                navBundle.putBoolean("arg_domestic_filter_available_only", filter.directOnly)
                mutableNavigation.emit(navBundle)
            }
        } else {
            mutableDialog.postValue(
                DialogModel(
                    title = R.string.ap_general_error,
                    message = "",
                    messageRes = R.string.ap_tourism_error_flight_round_trip_not_allowed,
                    positiveBtnTextRes = R.string.ap_tourism_select_another_flight,
                    negativeBtnTextRes = R.string.ap_tourism_search_again,
                    id = 2,
                    actionName = "action_error_unselected_ticket_list"
                )
            )
        }
    }

    /**
     * Fetches for the picked cache date. Whether price caches reload depends on priceCache.reload:
     * only an explicit false skips the reload.
     */
    fun onPriceCacheSelected(priceCache: PriceCache) {
        Analytics.trackPriceCacheClick(
            priceCache.dateTime,
            tripData?.dataPacks?.from?.city,
            tripData?.dataPacks?.to?.city
        )
        fetchTickets(
            tripData = tripData,
            currentDayType = null,
            returnCache = false,
            priceCacheItem = priceCache
        )
    }

    fun onDateSelected(selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        tripData?.isPersianCalendar = persianCalendar

        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        // Saves the current day before it is replaced, so that a failed search can restore it.
        selectedDate = tripData?.dataPacks?.departureDay
        val selectedDateLong = selectedDays?.get(0)
        // Only the first selected day is read. A null list or a zero value leaves the departure
        // day unchanged, but a SAME_DAY search still runs.
        if (selectedDateLong != null && selectedDateLong != 0L) {
            calendar.timeInMillis = selectedDateLong
            tripData?.dataPacks?.departureDay = calendar.time
        }

        val returnCache = this.tripData?.ticketType?.isRoundTrip != false

        fetchTickets(
            tripData = tripData,
            currentDayType = RequestDayType.SAME_DAY,
            returnCache = returnCache,
            priceCacheItem = null
        )
    }

    /**
     * Copies the values into the existing filter object instead of replacing it: list fields are
     * cleared and refilled, and a null argument is ignored.
     */
    fun applyFilter(it: DomesticFilter?) {
        if (it == null)
            return

        this.filter.directOnly = it.directOnly

        filter.flightTypes.clear()
        filter.flightTypes.addAll(it.flightTypes)

        filter.classTypes.clear()
        filter.classTypes.addAll(it.classTypes)

        filter.timeRanges = it.timeRanges

        filter.selectedMinPrice = it.selectedMinPrice

        filter.selectedMaxPrice = it.selectedMaxPrice

        filter.priceFilterEnabled = it.priceFilterEnabled

        filter.airlines.clear()
        filter.airlines.addAll(it.airlines)

        filter.orderType = it.orderType

        // filterActive is true whenever the copied filter differs from its default state as
        // reported by isDefault.
        mutableFilterActive.postValue(!filter.isDefault)

        // Re-sorts and re-filters the last raw list locally; no new search is made.
        sortAndPost(ticketList)
    }

    /**
     * Emits the route header from an IO coroutine. A non-null text, such as the date returned by
     * the server, replaces the trip's own display date. Only an explicit round trip gets an
     * arrival-date subtitle and a trailing space after the title. Other trips get no subtitle, and
     * an empty title when no date is known.
     */
    private fun updateHeader(text: String?) {
        // The arrow direction follows languageManager.isPersian().
        val char = if (languageManager.isPersian()) "\u21BC" else "\u21C0"
        val returnCache = (tripData?.ticketType?.isRoundTrip == true)
        if (returnCache) {
            viewModelScope.launch(Dispatchers.IO) {
                val headerState = TripHeaderState(
                    title = "${text ?: tripData?.getDataPackDisplayDate(languageManager.isPersian())} ",
                    subtitle = tripData?.getArrivalDayDisplayDate(languageManager.isPersian()),
                    leftTitle = tripData?.dataPacks?.from?.city,
                    splitter = char,
                    rightTitle = tripData?.dataPacks?.to?.city
                )
                mutableHeader.emit(headerState)
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val headerState = TripHeaderState(
                    title = text ?: tripData?.getDataPackDisplayDate(languageManager.isPersian()) ?: "",
                    subtitle = null,
                    leftTitle = tripData?.dataPacks?.from?.city,
                    splitter = char,
                    rightTitle = tripData?.dataPacks?.to?.city
                )
                mutableHeader.emit(headerState)
            }
        }

    }

    /**
     * Changes only the view model's order; sortTickets reads this field and not filter.orderType.
     */
    fun setOrderType(orderType: OrderType) {
        this.orderType = orderType
        sortAndPost(ticketList)
    }

    /**
     * Matches by enum name; Default and any other value return the list unchanged. sortedWith is
     * stable, so tickets with equal keys keep their incoming order.
     */
    private fun sortTickets(it: ArrayList<DomesticTicketItem>?): List<DomesticTicketItem>? {
        return when (orderType?.name) {
            OrderType.EarlierFlight.name -> it?.sortedWith(EarlierFlightComparator())
            OrderType.LatestFlight.name -> it?.sortedWith(LatestFlightComparator())
            OrderType.TimeDuration.name -> it?.sortedWith(TimeDurationComparator())
            OrderType.LowestPrice.name -> it?.sortedWith(LowestPriceComparator())
            else -> it
        }
    }

    /**
     * On failure, rolls back the date change named by currentDayType and shows a retry dialog. On
     * success, updates in this order: the header, the price range, the tickets, the trip ids, the
     * departure date, the return data and the price cache state.
     */
    private fun fetchTickets(
        tripData: TripData?,
        currentDayType: RequestDayType?,
        returnCache: Boolean,
        priceCacheItem: PriceCache?
    ) {
        if (tripData == null)
            return


        // A search still in flight is cancelled, so its coroutine stops at its next suspension
        // point instead of competing with the new one.
        if (priceJob != null) {
            priceJob?.cancel()
            priceJob = null
        }

        priceJob = viewModelScope.launch(Dispatchers.IO) {
            mutableLoading.postValue(true)

            // With no price cache item this is true, so ordinary searches always ask for fresh
            // cache lists.
            val reloadPriceCacheItem = priceCacheItem?.reload != false
            val searchTicketRequest =
                buildRequest(
                    returnCache,
                    reloadPriceCacheItem,
                    priceCacheItem
                )

            when (val result = getTickets.execute(searchTicketRequest)) {
                is Result2.Failure<*> -> {
                    mutableLoading.postValue(false)
                    // Undo the date change the failed request was made for
                    when (currentDayType) {
                        RequestDayType.NEXT_DAY -> tripData.shiftDataPackDateBack()
                        RequestDayType.PRE_DAY -> tripData.shiftDataPackDateForward()
                        // A calendar pick is undone by restoring selectedDate, the day saved in
                        // onDateSelected before the change.
                        RequestDayType.SAME_DAY -> this@DomesticDepartViewModel.tripData?.dataPacks?.departureDay = selectedDate
                        else -> {}
                    }
                    mutableDialog.postValue(
                        DialogModel(
                            title = R.string.ap_general_error,
                            message = result.message ?: "",
                            positiveBtnTextRes = R.string.ap_general_retry,
                            negativeBtnTextRes = R.string.ap_general_return,
                            id = 2,
                            actionName = "action_retry_on_get_ticket"
                        )
                    )
                }
                is Result2.Success -> {
                    val response: DomesticSearchResponse? = result.value

                    // The server's date, formatted for the calendar the user chose, overrides the
                    // local display date in the header.
                    updateHeader(response?.domesticDate?.getDepartureDate(this@DomesticDepartViewModel.tripData?.isPersianCalendar))

                    // A flight without a payable price counts as 0 in the comparison, and if it
                    // wins, its null price also falls back to 0. With adult prices 1200, null and
                    // 900 the range becomes 0 to 1200; an empty or missing list gives 0 to 0.
                    val minPrice =
                        response?.outgoingFlights?.minByOrNull { it.payablePrice?.priceAdult ?: 0L }?.payablePrice?.priceAdult ?: 0L
                    val maxPrice =
                        response?.outgoingFlights?.maxByOrNull { it.payablePrice?.priceAdult ?: 0L }?.payablePrice?.priceAdult ?: 0L
                    filter.setPriceRange(
                        minPrice,
                        maxPrice
                    )

                    // sortAndPost works on a copy, so ticketList keeps the server order for later
                    // re-sorts.
                    sortAndPost(response?.outgoingFlights ?: ArrayList())

                    ticketList = response?.outgoingFlights ?: ArrayList()

                    this@DomesticDepartViewModel.tripData?.tripId = response?.tripId
                    this@DomesticDepartViewModel.tripData?.serverData = response?.serverData
                    this@DomesticDepartViewModel.tripData?.isActivePriceCache = response?.priceCacheData?.activePriceCache ?: false

                    // A picked price cache date replaces the departure day; ordinary searches pass
                    // null and keep the current day.
                    setDepartureDate(priceCacheItem?.dateTime)

                    // The return list gets full return flights only when returnCache is set.
                    // Otherwise only the return cache prices are refreshed, and only when
                    // reloading.
                    if (returnCache) {
                        updateReturnList.execute(
                            ReturnFlightData(
                                response?.returnFlights ?: ArrayList(),
                                response?.domesticDate,
                                response?.priceCacheData?.returnPriceCacheList ?: ArrayList()
                            ),
                            false
                        )
                    } else {
                        if (reloadPriceCacheItem) {
                            updateReturnCachePriceData.execute(response?.priceCacheData?.returnPriceCacheList)
                        }
                    }

                    // Cache lists are refreshed only on reload; picking a cache with reload false
                    // just posts its date. The help dialog appears at most once, because the flag
                    // is cleared and persisted as soon as it is posted.
                    if (reloadPriceCacheItem) {
                        if (this@DomesticDepartViewModel.tripData?.isActivePriceCache == true) {
                            if (showPriceCacheHelp) {
                                mutableConfirmDialog.postValue(
                                    DialogModel(
                                        title = R.string.ap_general_attention,
                                        message = "",
                                        messageRes = R.string.ap_tourism_price_cache_help,
                                        positiveBtnTextRes = R.string.ap_general_confirm,
                                        negativeBtnTextRes = null,
                                        id = 1,
                                        actionName = "action_confirm"
                                    )
                                )
                                showPriceCacheHelp = false
                                preference.putBoolean2("preference_show_price_cache_help", showPriceCacheHelp)
                            }
                            mutablePriceCaches.emit(response?.priceCacheData?.departPriceCacheList)
                        } else {
                            // When the server reports no active price cache, hasPriceCache is set
                            // false and the last posted cache list is left as it was.
                            mutableHasPriceCache.emit(false)
                        }
                    } else {
                        mutablePriceCacheId.emit(priceCacheItem?.dateTime)
                    }

                    // Loading clears only after every state update above has been posted.
                    mutableLoading.postValue(false)
                }
            }
        }

    }

    /**
     * Parses a year-month-day string with the fixed English locale, so parsing does not depend on
     * the device language. A parse error is logged and the departure day is kept.
     */
    private fun setDepartureDate(dateTime: String?) {
        if (dateTime == null)
            return

        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

        try {
            val date = dateFormat.parse(dateTime)
            tripData?.dataPacks?.departureDay = date
        } catch (ex: ParseException) {
            AppLogger.logException(ex)
        }

    }

    /**
     * Calendar picker state: the current departure day is preselected when set and nonzero, the
     * Persian calendar is used when the choice is unknown, and occasions are those loaded so far.
     * The title comes from the trip's message model.
     */
    fun buildState(): DomesticHomeUiState {
        val calendarDays = ArrayList<CalendarDay>()
        val date = tripData?.dataPacks?.departureDay
        if (date != null && date.time != 0L) {
            val calendarDay = CalendarDay(true)
            calendarDay.setTime(date.time)
            calendarDays.add(calendarDay)
        }

        val persianCalendar = tripData?.isPersianCalendar ?: true
        val daysState = ArrayList<CalendarDay>()
        val occasions = occasionsHolder?.occasions() ?: ArrayList()
        val title = tripData?.messageModel?.calender?.txt

        return DomesticHomeUiState(persianCalendar, true, false, occasions, calendarDays, daysState, title)
    }

    /**
     * These clear methods use setValue, so they must run on the main thread, unlike the postValue
     * calls made from IO coroutines.
     */
    fun clearDialogs() {
        mutableDialog.value = null
        mutableConfirmDialog.value = null
    }

    fun clearMessage() {
        mutableMessage.value = null
    }

    /**
     * Only message bodies whose typ is 2 or 4 are dismissed; any other body stays posted.
     */
    fun dismissMessageBody() {
        if (mutableMessageBody.value?.typ == 2 ||
            mutableMessageBody.value?.typ == 4) {
            mutableMessageBody.value = null
        }
    }

    fun clearNavigation() {
        mutableNavigation.value = null
    }

    fun clearReturnList() {
        updateReturnList.execute(null, false)
    }

    fun currentMessageBody(): MessageBody? = tripData?.messageModel?.searchResult

    /**
     * A null body is ignored, so any earlier message stays visible.
     */
    fun postMessageBody(messageBody: MessageBody?) {
        messageBody ?: return
        mutableMessageBody.postValue(messageBody)
    }

    /**
     * Pinned tickets keep their band whatever the order. For example, with LowestPrice, tickets
     * top 500, unpinned 300, bottom 100 and top 400 come out as 400, 500, 300, 100 before
     * filtering. The filter is applied on IO using its state when the coroutine runs.
     */
    private fun sortAndPost(it: ArrayList<DomesticTicketItem>?) {
        val copy = ArrayList<DomesticTicketItem>()
        copy.addAll(it ?: ArrayList())

        val pinTop = copy.filter {
            it.specialSetting?.pinType == PinTicketType.Top.value
        }

        val pinBot = copy.filter {
            it.specialSetting?.pinType == PinTicketType.Bottom.value
        }
        val remainingCopy = copy.filter {
            it.specialSetting?.pinType != PinTicketType.Top.value && it.specialSetting?.pinType != PinTicketType.Bottom.value
        }
        // Pinned-top tickets first, then the unpinned ones, then pinned-bottom, each group sorted
        val sortedCopy = ArrayList<DomesticTicketItem>()
        sortTickets(ArrayList(pinTop))?.let { sortedCopy.addAll(it) }
        sortTickets(ArrayList(remainingCopy))?.let { sortedCopy.addAll(it) }
        sortTickets(ArrayList(pinBot))?.let { sortedCopy.addAll(it) }

        viewModelScope.launch(Dispatchers.IO) {
            val filteredList = TicketFilter.filterTickets(sortedCopy, filter)

            mutableTickets.postValue(filteredList ?: ArrayList())
        }

    }

    /**
     * Reads everything from tripData; a picked price cache date overrides the trip's departure
     * date string. Missing passenger counts default to one adult, no children and no infants.
     */
    private fun buildRequest(
        isReturnCache: Boolean,
        reloadPriceCacheItem: Boolean,
        selectedPriceCache: PriceCache?
    ): TicketSearchRequest {
        val originCode = tripData?.dataPacks?.from?.iata
        val destCode = tripData?.dataPacks?.to?.iata

        val dateCache = selectedPriceCache?.dateTime ?: tripData?.dataPackDateString

        // The arrival date is sent only for return-cache searches; otherwise an empty string is
        // sent.
        val selectedCacheId = if (isReturnCache) tripData?.arrivalDayString else ""

        val adt = tripData?.passengerPack?.adultCount ?: 1
        val chd = tripData?.passengerPack?.childCount ?: 0
        val inf = tripData?.passengerPack?.infantCount ?: 0

        val orderType = tripData?.tripId

        val airlineIATA = ""

        val isRoundTrip = tripData?.ticketType?.isRoundTrip
        val originPortId = tripData?.dataPacks?.from?.iata ?: ""
        val destPortId = tripData?.dataPacks?.to?.iata ?: ""
        val departureDate = dateCache ?: ""
        val returnDate = tripData?.arrivalDayString
        val requestInfo = DomesticSearchRequestInfo(
            originPortId,
            destPortId,
            departureDate,
            returnDate
        )

        val lang = languageManager.currentLanguage

        // The constructor takes the infant count before the child count, so the argument order
        // differs from the local declarations above.
        return TicketSearchRequest(
            "v1",
            originCode,
            destCode,
            dateCache,
            selectedCacheId,
            adt,
            inf,
            chd,
            orderType,
            airlineIATA,
            isRoundTrip,
            reloadPriceCacheItem,
            requestInfo,
            lang,
            true
        )
    }

    /**
     * Runs once per initTrip call; a failure is ignored, and occasionsHolder keeps its previous
     * value.
     */
    private fun loadOccasions() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getOccasions.execute()
            when (result) {
                is Result2.Failure<*> -> {

                }
                is Result2.Success -> {
                    occasionsHolder = result.value
                }
            }
        }
    }

}
