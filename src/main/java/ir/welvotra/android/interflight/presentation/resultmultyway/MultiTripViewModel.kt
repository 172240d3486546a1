package ir.welvotra.android.interflight.presentation.resultmultyway

import analytics.AnalyticsHub
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import calendar.CalendarData
import calendar.HeaderData
import com.google.gson.Gson
import com.ibm.icu.text.UnicodeDecompressor
import dialog.DialogModel
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.interflight.data.remote.entity.PinTicketType
import ir.welvotra.android.interflight.domain.model.InterFlightFilter
import ir.welvotra.android.interflight.domain.model.TripData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.AppLogger as ErrorLogger
import occasions.GetOccasionsUseCase
import occasions.GetTicketsUseCase
import di.module.SettingsStore as PreferenceStore
import ranking.ProposalSorter
import com.dorlerio.aspardproject.app.R
import result.Result2
import search.CompressedPayload
import search.SearchRequest
import search.SearchResponse

class MultiTripViewModel(
    private val tickets: GetTicketsUseCase,
    private val occasions: GetOccasionsUseCase,
    private val preferences: PreferenceStore,
) : ViewModel() {
    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = _loading

    private var fetchJob: Job? = null

    var proposalItems: ArrayList<InterFlightProposalItem> = arrayListOf()
        private set

    private val _proposals: MutableLiveData<ArrayList<InterFlightProposalItem>> = MutableLiveData(null)
    val proposals: LiveData<ArrayList<InterFlightProposalItem>> = _proposals

    private val _header: MutableLiveData<HeaderData> = MutableLiveData()
    val header: LiveData<HeaderData> = _header

    private val _dialogs: MutableLiveData<DialogModel?> = MutableLiveData()
    val dialogs: LiveData<DialogModel?> = _dialogs

    private val _errors: MutableLiveData<DialogModel?> = MutableLiveData()
    val errors: LiveData<DialogModel?> = _errors

    private var config: CalendarData? = null
    var tripData: TripData? = null
        private set

    private var compressEnabled = false

    val filter = InterFlightFilter()
    private var orderType = OrderType.Default

    val selectedOrderType: OrderType
        get() = orderType


    /**
     * A null filter is ignored. Values are copied into the existing filter instance because filter
     * is a val that callers read. The list is then re-derived from the full proposalItems.
     */
    fun applyFilter(newFilter: InterFlightFilter?) {
        if (newFilter == null) {
            return
        }

        filter.airlines.clear()
        filter.airlines.addAll(newFilter.airlines)

        filter.airlineAlliances.clear()
        filter.airlineAlliances.addAll(newFilter.airlineAlliances)

        // Copied so later edits to newFilter's range do not change this filter.
        filter.departureTimeRange = newFilter.departureTimeRange.copy()

        val arrivalRange = newFilter.arrivalTimes
        filter.arrivalTimes.clear()
        filter.arrivalTimes.addAll(arrivalRange)

        filter.priceRange = newFilter.priceRange

        filter.stops = newFilter.stops

        filter.hideFull = newFilter.hideFull

        updateProposals(proposalItems)
    }

    /**
     * The header shows only the first leg's origin and destination.
     */
    fun updateRouteHeader() {
        // --- Route
        _header.postValue(
            HeaderData(
                title = "" +
                        "${tripData?.dataPacks?.getOrNull(0)?.origin?.title} " +
                        "".trim(),
                subTitle = "${tripData?.dataPacks?.getOrNull(0)?.destination?.title}"
            )
        )
    }

    fun setOrderType(orderType: OrderType) {
        this.orderType = orderType
        updateProposals(proposalItems)
    }

    private fun sortProposals(proposalItems: ArrayList<InterFlightProposalItem>?): List<InterFlightProposalItem>? {
        // Matches on the enum name. Default and any other value keep the order the server sent.
        return when (orderType.name) {
            OrderType.TimeDuration.name -> {
                proposalItems?.sortedWith(TimeDurationComparator())
            }

            OrderType.EarlierFlight.name -> {
                proposalItems?.sortedWith(EarlierFlightComparator())
            }

            OrderType.LatestFlight.name -> {
                proposalItems?.sortedWith(LatestFlightComparator())
            }

            OrderType.LowestPrice.name -> {
                proposalItems?.sortedWith(LowestPriceComparator())
            }

            else -> proposalItems
        }
    }

    /**
     * compareValues puts null durations before all others.
     */
    class TimeDurationComparator : Comparator<InterFlightProposalItem> {
        override fun compare(o1: InterFlightProposalItem, o2: InterFlightProposalItem): Int {
            return compareValues(o1.duration, o2.duration)
        }
    }

    class EarlierFlightComparator : Comparator<InterFlightProposalItem> {
        override fun compare(o1: InterFlightProposalItem, o2: InterFlightProposalItem): Int {
            // Departure times are compared as strings, so the order is lexicographic. A missing
            // first flight group gives null, which sorts first.
            val leftDate: String? = o1.flightGroups?.firstOrNull()?.departureDateTime
            val rightDate: String? = o2.flightGroups?.firstOrNull()?.departureDateTime
            return compareValues(leftDate, rightDate)
        }
    }

    class LowestPriceComparator : Comparator<InterFlightProposalItem> {
        override fun compare(o1: InterFlightProposalItem, o2: InterFlightProposalItem): Int {
            return compareValues(o1.price, o2.price)
        }
    }

    class LatestFlightComparator : Comparator<InterFlightProposalItem> {
        override fun compare(o1: InterFlightProposalItem, o2: InterFlightProposalItem): Int {
            val leftDate: String? = o1.flightGroups?.firstOrNull()?.departureDateTime
            val rightDate: String? = o2.flightGroups?.firstOrNull()?.departureDateTime
            // The arguments are swapped to sort in descending order, which puts null departure
            // times last.
            return compareValues(rightDate, leftDate)
        }
    }

    fun searchTickets() {
        val trip = tripData ?: return
        val gson = Gson()

        // The second and third legs are filled only when there are at least two or three data
        // packs. Otherwise they are sent as empty strings.
        val request = SearchRequest(
            service = "v1",
            movement = trip.movement,

            firstOrigin = "${trip.dataPacks?.getOrNull(0)?.origin?.code}",
            firstDestination = "${trip.dataPacks?.getOrNull(0)?.destination?.code}",
            firstDepartureDate = trip.dataPacks?.getOrNull(0)?.formattedDate,
            firstReturnDate = "",

            secondOrigin = if ((trip.dataPacks?.size ?: 0) > 1) "${trip.dataPacks?.getOrNull(1)?.origin?.code}" else "",
            secondDestination = if((trip.dataPacks?.size ?: 0) > 1) "${trip.dataPacks?.getOrNull(1)?.destination?.code}" else "",
            secondDepartureDate = if((trip.dataPacks?.size ?: 0) > 1) trip.dataPacks?.getOrNull(1)?.formattedDate else "",

            thirdOrigin = if ((trip.dataPacks?.size ?: 0) > 2) "${trip.dataPacks?.getOrNull(2)?.origin?.code}" else "",
            thirdDestination = if((trip.dataPacks?.size ?: 0) > 2) "${trip.dataPacks?.getOrNull(2)?.destination?.code}" else "",
            thirdDepartureDate = if((trip.dataPacks?.size ?: 0) > 2) trip.dataPacks?.getOrNull(2)?.formattedDate  else "",

            adt = trip.passengerPack?.adultCount ?: 1,
            chd = trip.passengerPack?.childCount ?: 0,
            inf = trip.passengerPack?.infantCount ?: 0,
            cls = trip.flightClass?.code,

            compressResponse = compressEnabled,
            isMultiTrip = false,
            language = if (trip.isPersian) "fa" else "en",
        )
        // The previous search job is cancelled first, so only one search job is tracked at a time.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            when (val result = tickets.execute(request)) {
                is Result2.Success -> {
                    if (compressEnabled) {
                        try {
                            val compressData = gson.fromJson(
                                result.data as String,
                                CompressedPayload::class.java
                            ).data
                            // The payload is URL-safe Base64 of a compressed Unicode JSON text
                            val decompressedData = UnicodeDecompressor.decompress(Base64.decode(compressData, Base64.URL_SAFE))
                            if (decompressedData != null) {
                                handleResponse(gson.fromJson(decompressedData.toString(), SearchResponse::class.java))
                            } else {
                                showError()
                            }
                        } catch (e: Exception) {
                            // Any failure decoding a compressed response turns compression off for
                            // later binds. compressEnabled is read only in bindTrip, so this
                            // instance keeps asking for compressed data until it is bound again.
                            preferences.put("flight_compress_is_enable", false)
                            showError()
                        }
                    } else {
                        val response = gson.fromJson(
                            result.data as String,
                            SearchResponse::class.java
                        )
                        handleResponse(response)
                    }
                    // Posted after every success path, including a decode that ended in showError.
                    _loading.postValue(false)
                }

                is Result2.Failure -> {
                    showError(result.message)
                    _loading.postValue(false)
                }
            }
        }
    }

    fun clearDialogs() {
        // Uses value rather than postValue, so this must be called on the main thread.
        _dialogs.value = null
        _errors.value = null
    }

    /**
     * Builds the display order: Top-pinned items first, then the rest, with Bottom-pinned items
     * last. Each group is sorted on its own, so a sort order never moves a pinned item out of its
     * group. A null or empty input posts an empty list and skips filtering.
     */
    fun updateProposals(proposals: ArrayList<InterFlightProposalItem>?) {
        if (proposals.isNullOrEmpty()) {
            _proposals.postValue(arrayListOf())
            return
        }
        // Works on a snapshot, so changes to the passed list during this call do not affect the
        // result.
        val data = ArrayList(proposals)

        val finalListTop = sortProposals(
            ArrayList(
                data.filter { it.specialSetting?.pinType == PinTicketType.Top.getValue() }
            )
        )
        val finalListBottom = sortProposals(
            ArrayList(
                data.filter { it.specialSetting?.pinType == PinTicketType.Bottom.getValue() }
            )
        )

        val finalListCommonTemp: ArrayList<InterFlightProposalItem> = arrayListOf()

        if (filter.isActive) {
            val finalListCommon = sortProposals(
                ArrayList(
                    data.filter {
                        it.specialSetting?.pinType != PinTicketType.Top.getValue() && it.specialSetting?.pinType != PinTicketType.Bottom.getValue()
                    }
                )
            )
            finalListTop?.let { finalListCommonTemp.addAll(it) }
            finalListCommon?.let { finalListCommonTemp.addAll(it) }
            finalListBottom?.let { finalListCommonTemp.addAll(it) }
        } else {
            // With no active filter, items pinned None come before items whose pin type matches
            // none of the three values.
            val finalListNone = sortProposals(
                ArrayList(
                    data.filter { it.specialSetting?.pinType == PinTicketType.None.getValue() }
                )
            )

            val finalListCommon = sortProposals(
                ArrayList(
                    data.filter {
                        it.specialSetting?.pinType != PinTicketType.Top.getValue() && it.specialSetting?.pinType != PinTicketType.Bottom.getValue() &&
                                it.specialSetting?.pinType != PinTicketType.None.getValue()
                    }
                )
            )

            finalListTop?.let { finalListCommonTemp.addAll(it) }
            finalListNone?.let { finalListCommonTemp.addAll(it) }
            finalListCommon?.let { finalListCommonTemp.addAll(it) }
            finalListBottom?.let { finalListCommonTemp.addAll(it) }
        }

        // Filtering runs on the IO dispatcher. A null result from the filter is posted as an empty
        // list.
        viewModelScope.launch(Dispatchers.IO) {
            val filterProposals = ProposalSorter.filterProposals(finalListCommonTemp, filter)
            _proposals.postValue(filterProposals ?: arrayListOf())
        }
    }

    /**
     * The dialog is cancellable only when no server message is given.
     */
    fun showError(message: String? = null) {
        _errors.postValue(
            DialogModel(
                message = message ?: "",
                title = R.string.ap_general_error,
                subtitle = R.string.ap_general_error_retrieve_server_data,
                positiveButtonTitle = R.string.ap_general_retry,
                negativeButtonTitle = R.string.ap_general_return,
                tag = "",
                cancellable = message == null
            )
        )
    }

    private fun handleResponse(response: SearchResponse) {
        try {
            tripData?.tripInfo = response.tripInfo
            tripData?.referenceCode = response.referenceCode ?: ""
            tripData?.airlineLog = response.airlineLog

            // A proposal with no amount counts as 0, so one missing price drops the low bound to
            // 0. For example, amounts 500, null and 900 give 0 and 900. With no proposals, both
            // bounds are 0.
            val lowPrice = response.proposals?.minByOrNull { it.priceDetails?.amount ?: 0L }?.priceDetails?.amount ?: 0L
            val highPrice = response.proposals?.maxByOrNull { it.priceDetails?.amount ?: 0L }?.priceDetails?.amount ?: 0L

            filter.setPriceBounds(
                lowPrice = lowPrice, highPrice = highPrice
            )
            val airlineLog = response.airlineLog

            // --- Server Message
            val message = airlineLog?.get("LFT")
            if (!message.isNullOrEmpty()) {
                _dialogs.postValue(
                    DialogModel(
                        message = message,
                        title = R.string.ap_general_attention,
                        subtitle = R.string.ap_general_error_retrieve_server_data,
                        positiveButtonTitle = R.string.ap_general_confirm,
                        negativeButtonTitle = null,
                        tag = "",
                        cancellable = false
                    )
                )
            }
            // Keeps the full, unsorted and unfiltered list so applyFilter and setOrderType can
            // always rebuild the view from it.
            proposalItems = response.proposals ?: arrayListOf()
            updateProposals(response.proposals)
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }

    fun bindTrip(data: TripData?) {
        // Compression defaults to on when the preference has never been written. It is read before
        // searchTickets so the request's compressResponse flag matches it.
        compressEnabled = preferences.getBoolean("flight_compress_is_enable") ?: true
        // The config loads in the background and may arrive after the search has started. A
        // failure leaves config unchanged.
        loadConfig()
        tripData = data
        searchTickets()
        updateRouteHeader()
    }

    fun onTicketSelected(ticket: InterFlightProposalItem) {
        tripData?.selectedTicket = ticket
        val fromCityData = tripData?.dataPacks?.get(0)?.origin
        val toCityData = tripData?.dataPacks?.get(0)?.destination
        AnalyticsHub.catalog.trackTicketSelected(
            ticketBrand = ticket.ticketBrand,
            airlineCode = ticket.flightGroups,
            flightType = tripData?.ticketType?.toTripWayStatus(),
            flightTypeCode = ticket.flightGroups?.get(0)?.flightTypeCode,
            flightClassCode = ticket.flightGroups?.get(0)?.flightClassCode,
            departureDate = tripData?.dataPacks?.get(0)?.departureDate,
            departureTime = tripData?.dataPacks?.get(0)?.departureTime,
            fromCity = fromCityData?.cityName,
            toCity = toCityData?.cityName,
            totalPrice = ticket.totalPrice,
            fromCode = fromCityData?.code,
            toCode = toCityData?.code,
            adultCount = tripData?.passengerPack?.adultCount ?: 1,
            childCount = tripData?.passengerPack?.childCount ?: 0,
            infantCount = tripData?.passengerPack?.infantCount ?: 0,
        )
    }

    private fun loadConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = occasions.execute()) {
                is Result2.Success -> {
                    config = result.data
                }

                is Result2.Failure -> {
                }
            }
        }
    }
}
