/*
 * Backs the bus ticket results screen. It loads a trip, fetches its tickets on the IO dispatcher,
 * filters and sorts them, and exposes the list, loading, error, message and navigation events
 * through LiveData, with a header state flow alongside. loadTripData must run first: until then
 * tripData is null, so fetches, day changes and reloads do nothing. The unfiltered response is
 * kept in ticketList, so a filter or order change rebuilds the visible list without a new request.
 * Each fetch cancels the one still running, and clearError and clearBundle reset one-shot events
 * once they have been handled.
 */
package ir.welvotra.android.bus.presentation.result

import ge.BusAnalytics
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import x3.CalendarDay
import datepicker.DateFilterState
import ls.DialogModel
import filtering.TicketFilterer
import ir.welvotra.android.bus.data.remote.entity.BusTicket
import ir.welvotra.android.bus.domain.model.BusFilterObject
import ir.welvotra.android.bus.domain.model.OrderType
import ir.welvotra.android.bus.domain.model.RequestDayType
import ir.welvotra.android.bus.domain.model.TripData
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.base.LanguageManager
import app.base.isPersian
import ue.OccasionsHolder
import com.dorlerio.aspardproject.app.R.string as StringResources
import result.Result2
import tickets.TicketRequest
import uistate.BusTicketListState
import ud.SearchUiState
import wd.GetOccasionsUseCase
import usecase.GetTicketsUseCase

class BusTicketListViewModel(
    private val getOccasions: GetOccasionsUseCase,
    private val getTickets: GetTicketsUseCase,
    private val languageManager: LanguageManager
) : ViewModel() {

    /**
     * A copy of the trip passed to loadTripData, later changed by ticket selection, day changes
     * and fetch results.
     */
    var tripData: TripData? = null
        private set

    /**
     * The departure day as it was before the last onDaySelected; it is put back when that SAME_DAY
     * fetch fails.
     */
    var departureDate: Date? = null
        private set

    /**
     * Stays null until changeOrderType is called, and sortTickets leaves the list unsorted while
     * it is null.
     */
    var orderType: OrderType? = null
        private set

    /**
     * Filled in the background by loadOccasions, so buildListContent reports no occasions until
     * that call succeeds.
     */
    private var occasions: OccasionsHolder? = null
        set

    private var fetchJob: Job? = null

    /**
     * The full, unfiltered ticket list from the last successful fetch, which applyFilter filters
     * again on each change.
     */
    var ticketList: ArrayList<BusTicket> = ArrayList()

    private val ticketsLiveData = MutableLiveData<List<BusTicket>>(ArrayList())
    val ticketsReadOnly: LiveData<List<BusTicket>> = ticketsLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingLiveData
    private val errorLiveData = MutableLiveData<DialogModel>()
    val error: LiveData<DialogModel> = errorLiveData
    private val messageLiveData = MutableLiveData<String>()
    val message: LiveData<String> = messageLiveData
    private val uiStateFlow = MutableStateFlow(BusTicketListState())
    val uiState: StateFlow<BusTicketListState> = uiStateFlow.asStateFlow()
    private val bundleLiveData = MutableLiveData<Bundle>()
    val bundle: LiveData<Bundle> = bundleLiveData

    /**
     * True when the applied filter differs from the default.
     */
    private val filterActiveLiveData = MutableLiveData(false)
    val filterActive: LiveData<Boolean> = filterActiveLiveData

    /**
     * A single instance that is changed in place. Each successful fetch resets its price range to
     * the bounds of the response.
     */
    val filter = BusFilterObject()

    /**
     * Origin and destination use the Persian or English city name to match the app language, or an
     * empty string when it is missing. The first fetch passes no day type, so a failure does not
     * roll back any date.
     */
    fun loadTripData(data: TripData?) {
        tripData = data?.copy()
        filter.apply {
            origin = if (languageManager.isPersian()) tripData?.dataPack?.from?.cityFa ?: "" else tripData?.dataPack?.from?.cityEn ?: ""
            destination = if (languageManager.isPersian()) tripData?.dataPack?.to?.cityFa ?: "" else tripData?.dataPack?.to?.cityEn ?: ""
        }
        loadOccasions()
        fetchTickets(tripData, null)
        updateState()
    }

    /**
     * Records the ticket in the trip and posts a Bundle carrying the whole trip for navigation.
     */
    fun onTicketSelected(ticket: BusTicket) {
        tripData?.selectTicket(ticket)
        val bundle = Bundle().apply {
            putParcelable("arg_bus_trip_data", tripData)
        }
        bundleLiveData.postValue(bundle)

    }

    /**
     * Fetches only when checkNextRange returns true, and otherwise posts the out-of-range message.
     */
    fun onNextDayClicked(ctx: Context) {
        BusAnalytics.tracker.trackDayChange(true)
        if (tripData?.checkNextRange() == true){
            fetchTickets(tripData, RequestDayType.NEXT_DAY)
        }
        else {
            messageLiveData.postValue(ctx.getString(StringResources.ap_tourism_error_date_not_in_allowed_range))
        }
    }

    fun onPreDayClicked(ctx: Context) {
        BusAnalytics.tracker.trackDayChange(false)
        if (tripData?.checkPreRange() == true) {
            fetchTickets(tripData, RequestDayType.PRE_DAY)
        }
        else {
            messageLiveData.postValue(ctx.getString(StringResources.ap_tourism_error_move_date_invalid))
        }
    }

    /**
     * Saves the current day before overwriting it and reads only the first selected value. A null
     * or zero value keeps the current day but still triggers a SAME_DAY fetch.
     */
    fun onDaySelected(selectedDays: ArrayList<Long>?, persianCalendar: Boolean) {
        tripData?.isPersianCalendar = persianCalendar
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        departureDate = tripData?.dataPack?.departureDay
        val d = selectedDays?.get(0)

        if (d != null && d != 0L) {
            calendar.timeInMillis = d
            tripData?.dataPack?.departureDay = calendar.time
        }

        fetchTickets(tripData, RequestDayType.SAME_DAY)
    }

    /**
     * Copies each field into the existing filter, so holders of filter see the change, and a null
     * argument is ignored. Clearing and refilling the lists means later edits to newFilter's lists
     * do not reach this one.
     */
    fun applyFilterObject(newFilter: BusFilterObject?) {
        if (newFilter == null)
            return
        filter.companyFilters.clear()
        filter.companyFilters.addAll(newFilter.companyFilters)
        filter.departureTerminals.clear()
        filter.departureTerminals.addAll(newFilter.departureTerminals)
        filter.arrivalTerminals.clear()
        filter.arrivalTerminals.addAll(newFilter.arrivalTerminals)
        filter.selectedMin = newFilter.selectedMin
        filter.selectedMax = newFilter.selectedMax
        filter.timeRanges = ArrayList(newFilter.timeRanges)
        filter.priceFilterEnabled = newFilter.priceFilterEnabled
        filterActiveLiveData.postValue(!filter.isDefaultFilter())
        applyFilter()
    }

    fun reloadTickets() {
        fetchTickets(tripData, null)
    }

    fun applyFilter() {
        // The list is snapshotted before launching, so the background filter works on a fixed copy
        // even if a fetch replaces ticketList meanwhile.
        val list = ArrayList<BusTicket>(ticketList)
        viewModelScope.launch(Dispatchers.IO) {
            val filtered = TicketFilterer.filterTickets(list, filter)
            ticketsLiveData.postValue(sortTickets(filtered))
        }
    }

    fun changeOrderType(type: OrderType) {
        this.orderType = type
        applyFilter()
    }

    /**
     * Matches on the enum name and uses stable sorts, so tickets with equal keys keep their
     * filtered order. A null list stays null.
     */
    private fun sortTickets(items: ArrayList<BusTicket>?): List<BusTicket>? {
        return when (orderType?.name) {
            OrderType.LowestPrice.name -> items?.sortedBy { it.price }
            OrderType.EarlierTime.name -> items?.sortedBy { it.departureTime }
            OrderType.LatestTime.name -> items?.sortedByDescending { it.departureTime }
            else -> items
        }
    }

    private fun fetchTickets(trip: TripData?, dayType: RequestDayType?) {
        if (trip == null)
            return

        fetchJob?.cancel() // cancel the previous job
        fetchJob = viewModelScope.launch(Dispatchers.IO) {

            loadingLiveData.postValue(true)

            // The city codes are parsed from the IATA fields, and the date is sent as the trip's
            // departure text.
            val result = getTickets.execute(
                TicketRequest(
                    version = "v2",
                    sourceCity = tripData?.dataPack?.from?.iata?.toInt()!!,
                    destCity = tripData?.dataPack?.to?.iata?.toInt()!!,
                    departDate = tripData?.departureDateText.orEmpty(),
                    cancelable = true
                )
            )
            if (result is Result2.Success) {
                loadingLiveData.postValue(false)
                val response = result.value
                // A null price counts as 0 in the comparison. For prices 120, null and 90, min
                // picks the null-price ticket and falls back to 0, while max gives 120. An empty
                // response gives 0 for both.
                val minPrice = response.OutgoingBusItems.minByOrNull { it.price ?: 0L }?.price ?: 0L
                val maxPrice = response.OutgoingBusItems.maxByOrNull { it.price ?: 0L }?.price ?: 0L

                filter.setPriceRange(minPrice, maxPrice)

                tripData?.tripId = response.tripId
                tripData?.serverData = response.ServerData
                tripData?.messages = response.DescriptionDetail

                // The header refreshes here because the trip now holds the new tripId, server data
                // and messages.
                this@BusTicketListViewModel.updateState()
                ticketList = response.OutgoingBusItems as ArrayList<BusTicket>? ?: ArrayList()
                val filtered = (response.OutgoingBusItems as? ArrayList<BusTicket>)?.let { TicketFilterer.filterTickets(it, filter) }
                ticketsLiveData.postValue(sortTickets(filtered))
            } else if (result is Result2.Failure<*>) {
                loadingLiveData.postValue(false)

                // Only SAME_DAY restores the saved departure day. A null day type, from the first
                // load or a reload, leaves the trip unchanged.
                when (dayType) {
                    RequestDayType.SAME_DAY -> tripData?.dataPack?.departureDay = departureDate
                    RequestDayType.PRE_DAY -> trip.checkNextRange()
                    RequestDayType.NEXT_DAY -> trip.checkPreRange()
                    else -> {
                    }
                }

                // A null failure value becomes an empty message, and the dialog offers retry and
                // return buttons under the given action name.
                val errorMessage = result.value as String? ?: ""
                val errorDialog = DialogModel(
                    title = StringResources.ap_general_error,
                    message = errorMessage,
                    positiveBtnTextRes = StringResources.ap_general_retry,
                    negativeBtnTextRes = StringResources.ap_general_return,
                    actionName = "action_retry_on_get_ticket",
                    id = 2
                )
                errorLiveData.postValue(errorDialog)
            }

        }
    }

    /**
     * The departure list holds one CalendarDay only when a day is set and is not epoch zero.
     * Return dates are always empty, and a missing trip defaults to the Persian calendar and one
     * way.
     */
    fun buildListContent(): SearchUiState {
        val list = ArrayList<CalendarDay>()
        if (tripData?.dataPack?.departureDay != null && tripData?.dataPack?.departureDay?.time != 0L) {
            val calendar = CalendarDay(true)
            calendar.setTime(tripData?.dataPack?.departureDay?.time ?: 0)
            list.add(calendar)
        }
        return SearchUiState(
            persianCalendar = tripData?.isPersianCalendar ?: true,
            roundTrip = !(tripData?.isOneWay ?: true),
            haveOccasion = occasions != null,
            occasions = occasions?.occasions() ?: arrayListOf(),
            depDate = list,
            retDate = arrayListOf(),
            message = tripData?.messageModel?.calender?.txt
        )
    }

    /**
     * Where the departure-day picker opens: the trip's day, from this year on up to the same month
     * a year ahead (as on the search page).
     */
    val dateSelection: DateFilterState
        get() {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))
            // The year and month bounds come from the current time before the calendar is moved to
            // the trip's day. If today is in March of year Y, minYear is Y, maxYear is Y+1 and
            // maxMonth is 2, since Calendar months count from zero.
            val thisYear = calendar.get(Calendar.YEAR)
            val maxMonth = calendar.get(Calendar.MONTH)
            tripData?.dataPack?.departureDay?.let { calendar.time = it }
            return DateFilterState(
                year = calendar.get(Calendar.YEAR),
                month = calendar.get(Calendar.MONTH),
                day = calendar.get(Calendar.DAY_OF_MONTH),
                minYear = thisYear,
                maxYear = thisYear + 1,
                maxMonth = maxMonth
            )
        }

    /**
     * This sets the value directly rather than posting it, so it must be called on the main
     * thread. The same holds for clearBundle.
     */
    fun clearError() {
        errorLiveData.value = null
    }

    fun clearBundle() {
        bundleLiveData.value = null
    }

    /**
     * On failure, occasions keeps its previous value, which is null on the first load.
     */
    private fun loadOccasions() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getOccasions.execute()
            if (result is Result2.Success) {
                occasions = result.value
            }
        }
    }

    /**
     * A given text replaces the trip's subtitle, which otherwise falls back to an empty string.
     * The time marker is one of two arrows chosen by whether the language is Persian, and each
     * call emits a fresh state with no description.
     */
    fun updateState(text: String? = null) {
        val locale = if (languageManager.isPersian()) "↼" else "⇀"
        viewModelScope.launch(Dispatchers.IO) {
            uiStateFlow.emit(BusTicketListState(
                sourceName = tripData?.dataPack?.from?.getCity(languageManager.isPersian()),
                destName = tripData?.dataPack?.to?.getCity(languageManager.isPersian()),
                subtitle = text ?: tripData?.subtitle(languageManager.isPersian()) ?: "",
                description = null,
                timeLocale = locale)
            )
        }
    }
}
