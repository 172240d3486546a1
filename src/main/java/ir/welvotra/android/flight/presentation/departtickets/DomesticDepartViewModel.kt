package ir.welvotra.android.flight.presentation.departtickets

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bq.AnalyticsTracker
import com.ibm.icu.text.SimpleDateFormat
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
import lp.TicketSearchRequest
import op.BitmapConverter
import op.DomesticHomeUiState
import op.TripHeaderState
import app.base.LanguageManager
import qp.FlightSearchUseCase
import qp.GetOccasionsUseCase
import qp.OriginSearchFragment
import qp.UpdateReturnCachePriceDataUseCase
import qv.Strings
import result.Result2
import ls.DialogModel
import ue.OccasionsHolder
import wp.filterTickets
import x3.CalendarDay
import di.module.SettingsStore as PreferenceStore

/**
 * Holds the depart-ticket search state and publishes tickets, header, dialogs and navigation. Each
 * fetch first cancels the one before it, so only the newest request can post results.
 */
class DomesticDepartViewModel(
    private val getTickets: FlightSearchUseCase,
    private val updateReturnList: OriginSearchFragment,
    private val updateReturnCachePriceData: UpdateReturnCachePriceDataUseCase,
    private var languageManager: LanguageManager,
    private val getOccasions: GetOccasionsUseCase,
    private val preference: PreferenceStore
) : ViewModel() {

    /**
     * Set from an IO coroutine in loadOccasions. It stays null until that call succeeds, and stays
     * unchanged if the call fails.
     */
    var occasionsHolder: OccasionsHolder? = null

    private var priceJob: Job? = null
    var tripData: TripData? = null
        private set
    var selectedDate: Date? = null
        private set
    var showPriceCacheHelp = false
    var ticketList = ArrayList<DomesticTicketItem>()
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

    private val mutableNavigation = MutableStateFlow<Bundle?>(null)
    val navigation: StateFlow<Bundle?> = mutableNavigation.asStateFlow()

    private val mutablePriceCaches = MutableStateFlow<ArrayList<PriceCache>?>(null)
    val priceCaches: StateFlow<ArrayList<PriceCache>?> = mutablePriceCaches.asStateFlow()

    private val mutableHasPriceCache = MutableStateFlow(false)
    val hasPriceCache: StateFlow<Boolean> = mutableHasPriceCache.asStateFlow()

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

    fun initTrip(tripData: TripData?) {
        loadOccasions()
        this.tripData = tripData

        // A null trip or null r() counts as round trip here, unlike isSelectable and updateHeader,
        // which need an explicit true.
        val returnCache = this.tripData?.r()?.isRoundTrip() != false

        fetchTickets(
            tripData = tripData,
            currentDayType = null,
            returnCache = returnCache,
            priceCacheItem = null
        )

        updateHeader(null)

        val messageBody = tripData?.m()?.f()
        postMessageBody(messageBody)

        // An unset preference means the price-cache help has not been shown yet.
        showPriceCacheHelp = preference.getBoolean("preference_show_price_cache_help") ?: true

    }

    /**
     * Only round trips restrict selection. There, a null G() still counts as selectable.
     */
    fun isSelectable(item: DomesticTicketItem): Boolean {
        val returnBit = (this.tripData?.r()?.isRoundTrip() == true)
        return if (returnBit) {
            item.G() != false
        } else true
    }

    fun nextDay(ctx: Context) {
        AnalyticsTracker.b(
            tripData?.h()?.a().toString(),
            tripData?.h()?.b()?.a(),
            tripData?.h()?.c()?.a(),
            "next"
        )
        // The failure path of fetchTickets calls c() to undo a NEXT_DAY request, so this call and
        // that undo must stay paired.
        if (tripData?.t() == true) {
            fetchTickets(
                tripData = tripData,
                currentDayType = RequestDayType.NEXT_DAY,
                returnCache = false,
                priceCacheItem = null
            )
        } else {
            mutableMessage.postValue(ctx.getString(Strings.ap_tourism_error_date_not_in_allowed_range))
        }
    }

    fun previousDay(ctx: Context) {
        AnalyticsTracker.b(
            tripData?.h()?.a().toString(),
            tripData?.h()?.b()?.a(),
            tripData?.h()?.c()?.a(),
            "prev"
        )
        // Paired with the t() call that undoes a PRE_DAY request when the fetch fails.
        if (tripData?.c() == true) {
            fetchTickets(
                tripData = tripData,
                currentDayType = RequestDayType.PRE_DAY,
                returnCache = false,
                priceCacheItem = null
            )
        } else {
            mutableMessage.postValue(ctx.getString(Strings.ap_tourism_error_move_date_invalid))
        }
    }

    fun reloadTickets() {
        val returnCache = this.tripData?.r()?.isRoundTrip() != false

        fetchTickets(
            tripData = tripData,
            currentDayType = null,
            returnCache = returnCache,
            priceCacheItem = null
        )
    }

    /**
     * The analytics call runs for every tap, including taps on tickets that cannot be selected.
     */
    fun onTicketSelected(domesticTicketItem: DomesticTicketItem) {
        AnalyticsTracker.a(
            true,
            domesticTicketItem.b(),
            domesticTicketItem.B(),
            domesticTicketItem.n(),
            domesticTicketItem.r(),
            domesticTicketItem.l(),
            tripData?.h()?.a(),
            tripData?.g(),
            domesticTicketItem.y(),
            domesticTicketItem.q(),
            domesticTicketItem.k(),
            domesticTicketItem.f()
        )

        if (isSelectable(domesticTicketItem)) {
            // The selection is stored on tripData before the bundle is built, so the parcel
            // carries the chosen ticket.
            tripData?.I(domesticTicketItem)
            viewModelScope.launch(Dispatchers.IO) {
                val navBundle = Bundle()
                navBundle.putParcelable("arg_domestic_trip_data", tripData)
                navBundle.putBoolean("arg_domestic_filter_available_only", filter.n())
                mutableNavigation.emit(navBundle)
            }
        } else {
            mutableDialog.postValue(
                DialogModel(
                    title = Strings.ap_general_error,
                    error = Strings.ap_tourism_error_flight_round_trip_not_allowed,
                    confirmText = Strings.ap_tourism_select_another_flight,
                    cancelText = Strings.ap_tourism_search_again,
                    type = 2,
                    actionName = "action_error_unselected_ticket_list",
                    vertical = true
                )
            )
        }
    }

    /**
     * Fetches for the picked cache date. Whether price caches reload depends on priceCache.d():
     * only an explicit false skips the reload.
     */
    fun onPriceCacheSelected(priceCache: PriceCache) {
        AnalyticsTracker.f(
            priceCache.b(),
            tripData?.h()?.b()?.a(),
            tripData?.h()?.c()?.a()
        )
        fetchTickets(
            tripData = tripData,
            currentDayType = null,
            returnCache = false,
            priceCacheItem = priceCache
        )
    }

    fun onDateSelected(selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        tripData?.Q(persianCalendar)

        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        // The current date is kept so a failed SAME_DAY fetch can restore it.
        selectedDate = tripData?.h()?.a()
        // Throws on an empty list. A null or 0 first value keeps the current date but still
        // fetches.
        val selectedDateLong = selectedDays?.get(0)
        if (selectedDateLong != null && selectedDateLong != 0L) {
            calendar.timeInMillis = selectedDateLong
            tripData?.h()?.d(calendar.time)
        }

        val returnCache = this.tripData?.r()?.isRoundTrip() != false

        fetchTickets(
            tripData = tripData,
            currentDayType = RequestDayType.SAME_DAY,
            returnCache = returnCache,
            priceCacheItem = null
        )
    }

    /**
     * Copies each field into the existing filter instead of replacing the reference. List fields
     * are cleared and then refilled. A null argument changes nothing. It re-filters the cached
     * ticketList and makes no network call.
     */
    fun applyFilter(it: DomesticFilter?) {
        if (it == null)
            return

        this.filter.x(
            it.n()
        )

        filter.c().clear()
        filter.c().addAll(it.c())

        filter.g().clear()
        filter.g().addAll(it.g())

        filter.w(
            it.m()
        )

        filter.t(
            it.l()
        )

        filter.r(
            it.j()
        )

        filter.q(
            it.h()
        )

        filter.f().clear()
        filter.f().addAll(it.f())

        filter.s(
            it.k()
        )

        mutableFilterActive.postValue(!filter.i())

        sortAndPost(ticketList)
    }

    private fun updateHeader(text: String?) {
        // The arrow direction follows languageManager.a().
        val char = if (languageManager.a()) "\u21BC" else "\u21C0"
        val returnCache = (tripData?.r()?.isRoundTrip() == true)
        if (returnCache) {
            viewModelScope.launch(Dispatchers.IO) {
                val headerState = TripHeaderState(
                    title = "${text ?: tripData?.j(languageManager.a())} ",
                    subtitle = tripData?.k(languageManager.a()),
                    leftTitle = tripData?.h()?.b()?.a(),
                    splitter = char,
                    rightTitle = tripData?.h()?.c()?.a()
                )
                mutableHeader.emit(headerState)
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                val headerState = TripHeaderState(
                    title = text ?: tripData?.j(languageManager.a()) ?: "",
                    subtitle = null,
                    leftTitle = tripData?.h()?.b()?.a(),
                    splitter = char,
                    rightTitle = tripData?.h()?.c()?.a()
                )
                mutableHeader.emit(headerState)
            }
        }

    }

    fun setOrderType(orderType: OrderType) {
        this.orderType = orderType
        sortAndPost(ticketList)
    }

    private fun sortTickets(it: ArrayList<DomesticTicketItem>?): List<DomesticTicketItem>? {
        // Default, or any unlisted order, keeps the list in its current order.
        return when (orderType?.name) {
            OrderType.EarlierFlight.name -> it?.sortedWith(EarlierFlightComparator())
            OrderType.LatestFlight.name -> it?.sortedWith(LatestFlightComparator())
            OrderType.TimeDuration.name -> it?.sortedWith(TimeDurationComparator())
            OrderType.LowestPrice.name -> it?.sortedWith(LowestPriceComparator())
            else -> it
        }
    }

    /**
     * A null trip does nothing: no loading state and no request.
     */
    private fun fetchTickets(
        tripData: TripData?,
        currentDayType: RequestDayType?,
        returnCache: Boolean,
        priceCacheItem: PriceCache?
    ) {
        if (tripData == null)
            return


        if (priceJob != null) {
            priceJob?.cancel()
            priceJob = null
        }

        priceJob = viewModelScope.launch(Dispatchers.IO) {
            mutableLoading.postValue(true)

            // True when no cache item was picked or its d() is not false. False means the user
            // picked a specific cache entry, so the cache list is not reloaded.
            val reloadPriceCacheItem = priceCacheItem?.d() != false
            val searchTicketRequest =
                buildRequest(
                    returnCache,
                    reloadPriceCacheItem,
                    priceCacheItem
                )

            when (val result = getTickets.a(searchTicketRequest)) {
                is Result2.Failure -> {
                    mutableLoading.postValue(false)
                    // Undo the date change the failed request was made for
                    when (currentDayType) {
                        RequestDayType.NEXT_DAY -> tripData.c()
                        RequestDayType.PRE_DAY -> tripData.t()
                        // Restores the date captured in onDateSelected, which is null if the trip
                        // had none.
                        RequestDayType.SAME_DAY -> this@DomesticDepartViewModel.tripData?.h()?.d(selectedDate)
                        else -> {}
                    }
                    mutableDialog.postValue(
                        DialogModel(
                            title = Strings.ap_general_error,
                            message = result.f(),
                            confirmText = Strings.ap_general_retry,
                            cancelText = Strings.ap_general_return,
                            type = 2,
                            actionName = "action_retry_on_get_ticket"
                        )
                    )
                }
                is Result2.Success -> {

                    updateHeader(result.f()?.a()?.a(this@DomesticDepartViewModel.tripData?.B()))

                    // A missing price counts as 0. An empty or null list gives a range of 0..0.
                    val minPrice =
                        result.f()?.b()?.minByOrNull { it.t()?.a() ?: 0L }?.t()?.a() ?: 0L
                    val maxPrice =
                        result.f()?.b()?.maxByOrNull { it.t()?.a() ?: 0L }?.t()?.a() ?: 0L
                    filter.p(
                        minPrice,
                        maxPrice
                    )

                    // The same list is kept in ticketList, so later order or filter changes
                    // re-sort it without refetching.
                    sortAndPost(result.f()?.b() ?: ArrayList())

                    ticketList = result.f()?.b() ?: ArrayList()

                    this@DomesticDepartViewModel.tripData?.S(result.f()?.e())
                    this@DomesticDepartViewModel.tripData?.U(result.f()?.f())
                    this@DomesticDepartViewModel.tripData?.G(result.f()?.c()?.a() ?: false)

                    // Only a picked price cache moves the departure date, to that cache's date.
                    setDepartureDate(priceCacheItem?.b())

                    // A search that carries a return cache pushes the full return list. Otherwise
                    // only the return cache prices are refreshed, and only when price caches were
                    // reloaded.
                    if (returnCache) {
                        updateReturnList.a(
                            BitmapConverter(
                                result.f()?.d() ?: ArrayList(),
                                result.f()?.a(),
                                result.f()?.c()?.c() ?: ArrayList()
                            ),
                            false
                        )
                    } else {
                        if (reloadPriceCacheItem) {
                            updateReturnCachePriceData.a(result.f()?.c()?.c())
                        }
                    }

                    if (reloadPriceCacheItem) {
                        if (this@DomesticDepartViewModel.tripData?.x() == true) {
                            if (showPriceCacheHelp) {
                                mutableConfirmDialog.postValue(
                                    DialogModel(
                                        title = Strings.ap_general_attention,
                                        message = "",
                                        error = Strings.ap_tourism_price_cache_help,
                                        confirmText = Strings.ap_general_confirm,
                                        cancelText = null,
                                        type = 1,
                                        actionName = "action_confirm",
                                        vertical = true
                                    )
                                )
                                // Shown once. The stored false makes initTrip skip the help next
                                // time.
                                showPriceCacheHelp = false
                                preference.l("preference_show_price_cache_help", showPriceCacheHelp)
                            }
                            mutablePriceCaches.emit(result.f()?.c()?.b())
                        } else {
                            // hasPriceCache is only ever set false here. True is never emitted by
                            // this class.
                            mutableHasPriceCache.emit(false)
                        }
                    } else {
                        // A picked cache entry emits its id so the matching entry can be marked.
                        mutablePriceCacheId.emit(priceCacheItem?.b())
                    }

                    mutableLoading.postValue(false)
                }
            }
        }

    }

    /**
     * Expects yyyy-MM-dd, e.g. "2024-03-15". A parse failure is logged and the date is left as it
     * was.
     */
    private fun setDepartureDate(dateTime: String?) {
        if (dateTime == null)
            return

        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

        try {
            val date = dateFormat.parse(dateTime)
            tripData?.h()?.d(date)
        } catch (ex: ParseException) {
            AppLogger.logException(ex)
        }

    }

    fun buildState(): DomesticHomeUiState {
        val calendarDays = ArrayList<CalendarDay>()
        val date = tripData?.h()?.a()
        // A date with time 0 is treated as no selection.
        if (date != null && date.time != 0L) {
            val calendarDay = CalendarDay(true)
            calendarDay.u(date.time)
            calendarDays.add(calendarDay)
        }

        // A missing trip defaults to the Persian calendar.
        val persianCalendar = tripData?.B() ?: true
        val daysState = ArrayList<CalendarDay>()
        val occasions = occasionsHolder?.b() ?: ArrayList()
        val title = tripData?.m()?.b()?.a()

        return DomesticHomeUiState(persianCalendar, true, false, occasions, calendarDays, daysState, title)
    }

    /**
     * Uses setValue, so this must run on the main thread, unlike the postValue calls elsewhere.
     */
    fun clearDialogs() {
        mutableDialog.value = null
        mutableConfirmDialog.value = null
    }

    fun clearMessage() {
        mutableMessage.value = null
    }

    /**
     * Only message bodies whose b() is 2 or 4 can be dismissed. Others stay posted.
     */
    fun dismissMessageBody() {
        if (mutableMessageBody.value?.b() == 2 ||
            mutableMessageBody.value?.b() == 4) {
            mutableMessageBody.value = null
        }
    }

    fun clearNavigation() {
        mutableNavigation.value = null
    }

    fun clearReturnList() {
        updateReturnList.a(null, false)
    }

    fun currentMessageBody(): MessageBody? = tripData?.m()?.c()

    fun postMessageBody(messageBody: MessageBody?) {
        messageBody ?: return
        mutableMessageBody.postValue(messageBody)
    }

    /**
     * Works on a copy, so the caller's list keeps its order. The filter runs off the main thread
     * and a null result posts an empty list.
     */
    private fun sortAndPost(it: ArrayList<DomesticTicketItem>?) {
        val copy = ArrayList<DomesticTicketItem>()
        copy.addAll(it ?: ArrayList())

        val pinTop = copy.filter {
            it.A()?.b() == PinTicketType.Top.value
        }

        val pinBot = copy.filter {
            it.A()?.b() == PinTicketType.Bottom.value
        }
        val remainingCopy = copy.filter {
            it.A()?.b() != PinTicketType.Top.value && it.A()?.b() != PinTicketType.Bottom.value
        }
        // Pinned-top tickets first, then the unpinned ones, then pinned-bottom, each group sorted
        val sortedCopy = ArrayList<DomesticTicketItem>()
        sortTickets(ArrayList(pinTop))?.let { sortedCopy.addAll(it) }
        sortTickets(ArrayList(remainingCopy))?.let { sortedCopy.addAll(it) }
        sortTickets(ArrayList(pinBot))?.let { sortedCopy.addAll(it) }

        viewModelScope.launch(Dispatchers.IO) {
            val filteredList = sortedCopy.filterTickets(filter)

            mutableTickets.postValue(filteredList ?: ArrayList())
        }

    }

    private fun buildRequest(
        isReturnCache: Boolean,
        reloadPriceCacheItem: Boolean,
        selectedPriceCache: PriceCache?
    ): TicketSearchRequest {
        val originCode = tripData?.h()?.b()?.c()
        val destCode = tripData?.h()?.c()?.c()

        // A picked price cache date overrides the trip's own departure date.
        val dateCache = selectedPriceCache?.b() ?: tripData?.e()

        // Without a return cache, the cache id is sent empty.
        val selectedCacheId = if (isReturnCache) tripData?.F() else ""

        // Defaults to one adult, no children and no infants.
        val adt = tripData?.o()?.a() ?: 1
        val chd = tripData?.o()?.b() ?: 0
        val inf = tripData?.o()?.c() ?: 0

        val orderType = tripData?.s()

        val airlineIATA = ""

        val isRoundTrip = tripData?.r()?.isRoundTrip()
        val originPortId = tripData?.h()?.b()?.c() ?: ""
        val destPortId = tripData?.h()?.c()?.c() ?: ""
        val departureDate = dateCache ?: ""
        val returnDate = tripData?.F()
        val requestInfo = DomesticSearchRequestInfo(
            originPortId,
            destPortId,
            departureDate,
            returnDate
        )

        val lang = languageManager.f()

        // The constructor order puts infants before children. Keep inf and chd in these positions.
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
     * A failure is ignored, and buildState then falls back to an empty occasion list.
     */
    private fun loadOccasions() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getOccasions.a()
            when (result) {
                is Result2.Failure -> {

                }
                is Result2.Success -> {
                    occasionsHolder = result.f()
                }
            }
        }
    }

}
