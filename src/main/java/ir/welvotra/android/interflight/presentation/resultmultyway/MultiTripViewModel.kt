/*
 * Drives the result list for a multi-leg flight search. bindTrip reads the compression preference,
 * starts loadConfig, stores the trip, runs searchTickets and posts the route header. searchTickets
 * sends a request built from up to three legs on the IO dispatcher and parses either a plain or a
 * compressed JSON body into a SearchResponse. handleResponse then sets price limits, may post a
 * server message, stores the full list and calls updateProposals. updateProposals groups items by
 * pin type, sorts each group by the current order type and filters the joined list in a background
 * job before posting it. applyFilter and setOrderType rerun that pipeline on the stored list, and
 * failures are posted to errors.
 */
package ir.welvotra.android.interflight.presentation.resultmultyway

import analytics.AnalyticsHub
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.interflight.domain.model.OccasionsSyncData as CalendarData
import nq.DateInfo as HeaderData
import com.google.gson.Gson
import com.ibm.icu.text.UnicodeDecompressor
import ls.DialogModel
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.interflight.data.remote.entity.InterFlightProposalItem
import ir.welvotra.android.interflight.data.remote.entity.PinTicketType
import ir.welvotra.android.interflight.domain.model.InterFlightFilter
import ir.welvotra.android.interflight.domain.model.TripData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.logging.AppLogger as ErrorLogger
import occasions.GetOccasionsUseCase
import pq.GetTicketsUseCase
import di.module.SettingsStore as PreferenceStore
import tq.ProposalSorter
import com.dorlerio.aspardproject.app.R
import result.Result2
import ir.welvotra.android.interflight.data.remote.entity.InterFlightCompressSearchResponse as CompressedPayload
import ir.welvotra.android.interflight.data.remote.entity.InterFlightSearchRequest as SearchRequest
import ir.welvotra.android.interflight.data.remote.entity.InterFlightSearchResponse as SearchResponse

class MultiTripViewModel(
    private val tickets: GetTicketsUseCase,
    private val occasions: GetOccasionsUseCase,
    private val preferences: PreferenceStore,
) : ViewModel() {
    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = _loading

    /**
     * At most one search and one filter pass are tracked: each new call cancels the previous job
     * of its kind before launching another.
     */
    private var fetchJob: Job? = null
    private var filterJob: Job? = null

    /**
     * Holds the full, unfiltered list from the last response, so filter and sort changes can be
     * recomputed without a new search. handleResponse replaces it.
     */
    var proposalItems: ArrayList<InterFlightProposalItem> = arrayListOf()
        private set

    /**
     * Starts as null, but updateProposals only ever posts a list, which is empty when there is
     * nothing to show.
     */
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

    /**
     * Set from the stored preference in bindTrip, with true when none is stored. It is cleared
     * when a compressed response cannot be decoded.
     */
    private var compressEnabled = false

    /**
     * A single instance that is mutated in place and never reassigned. applyFilter writes it and
     * the filter job reads it, each inside synchronized(filter).
     */
    val filter = InterFlightFilter()
    private var orderType = OrderType.Default

    val selectedOrderType: OrderType
        get() = orderType


    /**
     * Copies each field into the existing filter instead of swapping the reference, so holders of
     * filter see the new values. A null argument changes nothing and triggers no refresh.
     * Afterwards the stored full list is regrouped, resorted and refiltered.
     */
    fun applyFilter(newFilter: InterFlightFilter?) {
        if (newFilter == null) {
            return
        }

        synchronized(filter) {
            filter.airlines.clear()
            filter.airlines.addAll(newFilter.airlines)

            filter.systemTypes.clear()
            filter.systemTypes.addAll(newFilter.systemTypes)

            val arrivalRange = newFilter.timeFilters
            filter.timeFilters.clear()
            filter.timeFilters.addAll(arrivalRange)

            filter.minPrice = newFilter.minPrice
            filter.maxPrice = newFilter.maxPrice
            filter.priceFilterEnabled = newFilter.priceFilterEnabled

            filter.stops = newFilter.stops
        }

        updateProposals(proposalItems)
    }

    /**
     * Only the first leg is used. The origin city gets a trailing space that trim removes, and a
     * missing origin yields an empty string.
     */
    fun updateRouteHeader() {
        // --- Route
        _header.postValue(
            HeaderData(
                fromCities = ("" +
                        "${tripData?.dataPacks?.getOrNull(0)?.origin?.city ?: ""} " +
                        "").trim(),
                toCities = "${tripData?.dataPacks?.getOrNull(0)?.destination?.city}",
                departDate = "",
                flag = ""
            )
        )
    }

    /**
     * Re-sorting works from proposalItems, so it also applies the current filter again.
     */
    fun setOrderType(orderType: OrderType) {
        this.orderType = orderType
        updateProposals(proposalItems)
    }

    /**
     * Matches on the enum name. Default, or any other type not listed, returns the input in its
     * original order. A null input returns null, and sortedWith returns a new list and leaves the
     * argument unchanged.
     */
    private fun sortProposals(proposalItems: ArrayList<InterFlightProposalItem>?): List<InterFlightProposalItem>? {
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
     * compareValues ranks null below any value. Items with no trip groups or no duration therefore
     * come first in ascending order.
     */
    class TimeDurationComparator : Comparator<InterFlightProposalItem> {
        override fun compare(o1: InterFlightProposalItem, o2: InterFlightProposalItem): Int {
            return compareValues(o1.tripGroups?.firstOrNull()?.durationTime, o2.tripGroups?.firstOrNull()?.durationTime)
        }
    }

    /**
     * Departure times are compared as text, character by character, not parsed as dates. A missing
     * time sorts first.
     */
    class EarlierFlightComparator : Comparator<InterFlightProposalItem> {
        override fun compare(o1: InterFlightProposalItem, o2: InterFlightProposalItem): Int {
            val leftDate: String? = o1.tripGroups?.firstOrNull()?.departureDateTime
            val rightDate: String? = o2.tripGroups?.firstOrNull()?.departureDateTime
            return compareValues(leftDate, rightDate)
        }
    }

    /**
     * A missing price counts as smaller than any price, so those items lead the list.
     */
    class LowestPriceComparator : Comparator<InterFlightProposalItem> {
        override fun compare(o1: InterFlightProposalItem, o2: InterFlightProposalItem): Int {
            return compareValues(o1.payableTotalPrice, o2.payableTotalPrice)
        }
    }

    /**
     * The arguments are swapped compared with EarlierFlightComparator, so the order is descending
     * and items with a missing departure time move to the end.
     */
    class LatestFlightComparator : Comparator<InterFlightProposalItem> {
        override fun compare(o1: InterFlightProposalItem, o2: InterFlightProposalItem): Int {
            val leftDate: String? = o1.tripGroups?.firstOrNull()?.departureDateTime
            val rightDate: String? = o2.tripGroups?.firstOrNull()?.departureDateTime
            return compareValues(rightDate, leftDate)
        }
    }

    /**
     * Does nothing until bindTrip has set tripData. Legs 2 and 3 are filled only when dataPacks
     * has more than one or two entries. With two legs, for example, origin3, destination3 and
     * departureDate3 are empty strings. returnDate is always empty, and passenger counts default
     * to 1 adult, 0 children and 0 infants.
     */
    fun searchTickets() {
        val trip = tripData ?: return
        val gson = Gson()

        val request = SearchRequest(
            version = "v1",
            tripId = trip.tripId,

            origin = "${trip.dataPacks?.getOrNull(0)?.origin?.code}",
            destination = "${trip.dataPacks?.getOrNull(0)?.destination?.code}",
            departureDate = trip.dataPacks?.getOrNull(0)?.formatDepartureDay(),
            returnDate = "",

            origin2 = if ((trip.dataPacks?.size ?: 0) > 1) "${trip.dataPacks?.getOrNull(1)?.origin?.code}" else "",
            destination2 = if((trip.dataPacks?.size ?: 0) > 1) "${trip.dataPacks?.getOrNull(1)?.destination?.code}" else "",
            departureDate2 = if((trip.dataPacks?.size ?: 0) > 1) trip.dataPacks?.getOrNull(1)?.formatDepartureDay() else "",

            origin3 = if ((trip.dataPacks?.size ?: 0) > 2) "${trip.dataPacks?.getOrNull(2)?.origin?.code}" else "",
            destination3 = if((trip.dataPacks?.size ?: 0) > 2) "${trip.dataPacks?.getOrNull(2)?.destination?.code}" else "",
            departureDate3 = if((trip.dataPacks?.size ?: 0) > 2) trip.dataPacks?.getOrNull(2)?.formatDepartureDay()  else "",

            adult = trip.passengerPack?.adultCount ?: 1,
            child = trip.passengerPack?.childCount ?: 0,
            infant = trip.passengerPack?.infantCount ?: 0,
            classId = trip.flightClass?.flightClassId,

            enableCompress = compressEnabled,
            priceCacheReload = true,
            language = if (trip.isPersianCalendar) "fa" else "en",
        )
        // Cancelling first means a slow older search cannot post its results after a newer one has
        // started.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            _loading.postValue(true)
            when (val result = tickets.execute(request)) {
                is Result2.Success<*> -> {
                    // A compressed body is parsed first as a wrapper. Its compressData is then
                    // Base64-decoded with the URL-safe alphabet and decompressed before the second
                    // JSON parse.
                    if (compressEnabled) {
                        try {
                            val compressData = gson.fromJson(
                                result.value as String,
                                CompressedPayload::class.java
                            ).compressData
                            // The payload is URL-safe Base64 of a compressed Unicode JSON text
                            val decompressedData = UnicodeDecompressor.decompress(Base64.decode(compressData, Base64.URL_SAFE))
                            // A null result shows the error dialog but, unlike an exception,
                            // leaves compression enabled.
                            if (decompressedData != null) {
                                handleResponse(gson.fromJson(decompressedData.toString(), SearchResponse::class.java))
                            } else {
                                showError()
                            }
                        } catch (e: Exception) {
                            // Any failure decoding a compressed response turns compression off in
                            // preferences and in this instance, so later searches here ask for
                            // uncompressed data.
                            compressEnabled = false
                            preferences.putBoolean2("flight_compress_is_enable", false)
                            showError()
                        }
                    } else {
                        // Parse or cast failures on the plain path are logged and shown as an
                        // error, and the compression setting is not changed.
                        try {
                            val response = gson.fromJson(
                                result.value as String,
                                SearchResponse::class.java
                            )
                            handleResponse(response)
                        } catch (e: Exception) {
                            ErrorLogger.logException(e)
                            showError()
                        }
                    }
                    // Reached after either branch, because their exceptions are caught inside.
                    // This keeps the loading indicator from staying on after a bad body.
                    _loading.postValue(false)
                }

                is Result2.Failure<*> -> {
                    // The failure value is used as the dialog text, and showError falls back to an
                    // empty message when it is null.
                    showError(result.value as String?)
                    _loading.postValue(false)
                }
            }
        }
    }

    /**
     * Uses setValue, which LiveData only allows on the main thread. Resetting to null stops an
     * observer from showing the same dialog again when it re-subscribes.
     */
    fun clearDialogs() {
        _dialogs.value = null
        _errors.value = null
    }

    /**
     * Null or empty input posts an empty list at once and returns without starting a filter job.
     */
    fun updateProposals(proposals: ArrayList<InterFlightProposalItem>?) {
        if (proposals.isNullOrEmpty()) {
            _proposals.postValue(arrayListOf())
            return
        }
        // Works on a copy, so the caller's list is never reordered or changed here.
        val data = ArrayList(proposals)

        val finalListTop = sortProposals(
            ArrayList(
                data.filter { it.specialSetting?.pinType == PinTicketType.Top.value }
            )
        )
        val finalListBottom = sortProposals(
            ArrayList(
                data.filter { it.specialSetting?.pinType == PinTicketType.Bottom.value }
            )
        )

        val finalListCommonTemp: ArrayList<InterFlightProposalItem> = arrayListOf()

        // The middle section depends on whether filters are active. With no active filter, pin
        // types Bottom, null, Top and None come out as Top, None, null, Bottom. With an active
        // filter, the None and null items are sorted together between Top and Bottom.
        if (filter.hasActiveFilters()) {
            val finalListCommon = sortProposals(
                ArrayList(
                    data.filter {
                        it.specialSetting?.pinType != PinTicketType.Top.value && it.specialSetting?.pinType != PinTicketType.Bottom.value
                    }
                )
            )
            finalListTop?.let { finalListCommonTemp.addAll(it) }
            finalListCommon?.let { finalListCommonTemp.addAll(it) }
            finalListBottom?.let { finalListCommonTemp.addAll(it) }
        } else {
            val finalListNone = sortProposals(
                ArrayList(
                    data.filter { it.specialSetting?.pinType == PinTicketType.None.value }
                )
            )

            val finalListCommon = sortProposals(
                ArrayList(
                    data.filter {
                        it.specialSetting?.pinType != PinTicketType.Top.value && it.specialSetting?.pinType != PinTicketType.Bottom.value &&
                                it.specialSetting?.pinType != PinTicketType.None.value
                    }
                )
            )

            finalListTop?.let { finalListCommonTemp.addAll(it) }
            finalListNone?.let { finalListCommonTemp.addAll(it) }
            finalListCommon?.let { finalListCommonTemp.addAll(it) }
            finalListBottom?.let { finalListCommonTemp.addAll(it) }
        }

        // Filtering runs under the same lock applyFilter uses, so it never sees a half-copied
        // filter. The isActive check stops a cancelled pass from posting a stale list after a
        // newer one was started.
        filterJob?.cancel()
        filterJob = viewModelScope.launch(Dispatchers.IO) {
            synchronized(filter) {
                val filterProposals = ProposalSorter.applyFilter(finalListCommonTemp, filter)
                if (isActive) _proposals.postValue(filterProposals ?: arrayListOf())
            }
        }
    }

    /**
     * Uses postValue, so it can be called from the IO coroutines. The fixed title, message and
     * button resources are the same for every error; only the free-text message changes.
     */
    fun showError(message: String? = null) {
        _errors.postValue(
            DialogModel(
                message = message ?: "",
                title = R.string.ap_general_error,
                messageRes = R.string.ap_general_error_retrieve_server_data,
                positiveBtnTextRes = R.string.ap_general_retry,
                negativeBtnTextRes = R.string.ap_general_return,
                actionName = ""
            )
        )
    }

    /**
     * Copies the trip id, server data and description map onto tripData so later steps can read
     * them.
     */
    private fun handleResponse(response: SearchResponse) {
        try {
            tripData?.tripId = response.tripId
            tripData?.serverData = response.serverData ?: ""
            tripData?.mapDescription = response.descriptionDetail

            // A null price counts as 0 when choosing the min and max items, but the value read
            // back from the chosen item is the item's own price. For prices 500, null and 300, the
            // null item is picked as the minimum, so low becomes 0 and high becomes 500. A null or
            // empty proposal list gives 0 for both.
            val lowPrice = response.proposals?.minByOrNull { it.payableTotalPrice ?: 0L }?.payableTotalPrice ?: 0L
            val highPrice = response.proposals?.maxByOrNull { it.payableTotalPrice ?: 0L }?.payableTotalPrice ?: 0L

            filter.setPriceLimits(
                lowPrice, highPrice
            )
            val airlineLog = response.descriptionDetail

            // --- Server Message
            val message = airlineLog?.get("LFT")
            if (!message.isNullOrEmpty()) {
                _dialogs.postValue(
                    DialogModel(
                        message = message,
                        title = R.string.ap_general_attention,
                        messageRes = R.string.ap_general_error_retrieve_server_data,
                        positiveBtnTextRes = R.string.ap_general_confirm,
                        negativeBtnTextRes = null,
                        actionName = ""
                    )
                )
            }
            // Stored before updateProposals so later filter and sort changes start from this list.
            // A null list is stored as empty, and updateProposals posts an empty result for it.
            proposalItems = response.proposals ?: arrayListOf()
            updateProposals(response.proposals)
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }

    /**
     * Order matters here. compressEnabled must be read before searchTickets builds its request,
     * and tripData must be set before searchTickets and updateRouteHeader, which both do nothing
     * useful without it. loadConfig is launched but not awaited.
     */
    fun bindTrip(data: TripData?) {
        compressEnabled = preferences.getBoolean("flight_compress_is_enable") ?: true
        loadConfig()
        tripData = data
        searchTickets()
        updateRouteHeader()
    }

    /**
     * Records the choice on tripData and logs an analytics event with first-leg cities, codes and
     * dates, the first flight's number and carrier, the price and the passenger counts.
     */
    fun onTicketSelected(ticket: InterFlightProposalItem) {
        tripData?.selectedProposal = ticket
        val fromCityData = tripData?.dataPacks?.get(0)?.origin
        val toCityData = tripData?.dataPacks?.get(0)?.destination
        AnalyticsHub.logTicketSelected(
            ticket.flightProposalId,
            flights = ticket.tripGroups,
            status = tripData?.ticketType,
            flightNumber = ticket.tripGroups?.get(0)?.details?.firstOrNull()?.flightNumber,
            carrier = ticket.tripGroups?.get(0)?.details?.firstOrNull()?.airlineCode,
            departureDateTime = tripData?.dataPacks?.get(0)?.departureDate,
            returnTime = tripData?.dataPacks?.get(0)?.arrivalDate,
            fromAirport = fromCityData?.city,
            destinationAirport = toCityData?.city,
            price = ticket.payableTotalPrice,
            fromTitle = fromCityData?.code,
            destinationTitle = toCityData?.code,
            numberAdults = tripData?.passengerPack?.adultCount ?: 1,
            numberChildren = tripData?.passengerPack?.childCount ?: 0,
            numberInfants = tripData?.passengerPack?.infantCount ?: 0,
        )
    }

    /**
     * Runs in the background. On failure, config keeps whatever value it had before.
     */
    private fun loadConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = occasions.invoke()) {
                is Result2.Success<*> -> {
                    config = result.value as CalendarData?
                }

                is Result2.Failure<*> -> {
                }
            }
        }
    }
}
