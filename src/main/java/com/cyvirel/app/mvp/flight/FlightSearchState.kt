package com.cyvirel.app.mvp.flight

import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.model.PriceCache
import com.cyvirel.app.mvp.flight.searchModle.FlightFilter
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.cyvirel.app.mvp.flight.searchModle.IDateObject
import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import java.util.ArrayList
import java.util.Date

/**
 * The older domestic flight search's shared state, kept for one search session: the search, the
 * move and return lists and their filters, the picked flights, the back end's texts and server
 * data, and the purchase's passengers and last payment data.
 *
 * The activities, the list presenter and the payment callback reach it as
 * `FlightSearchState.appComponent.getInstance()` (or `.component` / `.component()`); the list
 * fragments and the airport page name the same state `AppConfig.getInstance()`, with their own
 * member names (`selectedFlight`/`moveFlight`, `returnFlight`, `texts`/`descriptions`,
 * `departureFilterJson`/`returnFilterJson`, `originAirport`/`destinationAirport`).
 */
class FlightSearchState private constructor() {

    /** Access as the activities, presenter and payment callback name it. */
    class Access internal constructor(private val state: FlightSearchState) {
        fun getInstance(): FlightSearchState = state
        val component: FlightSearchState get() = state
        fun component(): FlightSearchState = state
    }

    companion object {
        private val instance = FlightSearchState()

        @JvmField
        val appComponent = Access(instance)

        @JvmStatic
        fun getInstance(): FlightSearchState = instance
    }

    // The search
    private var searchId: Long? = null
    private var sourceType: SourceType = SourceType.USER
    private var airports: ArrayList<Airport>? = null
    var originAirport: Airport? = null
    var destinationAirport: Airport? = null
    var isRoundTrip: Boolean = false
    var returnDate: Date? = null

    // The lists the back end gave for the move and return days
    private var departFlightList: ArrayList<FlightSearchItem>? = null
    private var returnFlightList: ArrayList<FlightSearchItem>? = null
    private var returnDateObject: IDateObject? = null
    private var priceCacheList: ArrayList<PriceCache>? = null
    private var showPriceCache: Boolean = false
    private var additionalData: Any? = null
    private var description: String = ""

    /** The back end's texts by key ("det", "ret", "slt", "rmt", ...). */
    var texts: Map<String, String>? = null
    var descriptions: Map<String, String>?
        get() = texts
        set(value) {
            texts = value
        }

    // The filters, kept as JSON as the filter page writes them
    var departureFilterJson: String? = null
    var returnFilterJson: String? = null

    // The picked flights
    var moveFlightData: FlightSearchItem? = null
    var returnFlightData: FlightSearchItem? = null
    var selectedFlight: FlightSearchItem?
        get() = moveFlightData
        set(value) {
            moveFlightData = value
        }
    var moveFlight: FlightSearchItem?
        get() = moveFlightData
        set(value) {
            moveFlightData = value
        }
    var returnFlight: FlightSearchItem?
        get() = returnFlightData
        set(value) {
            returnFlightData = value
        }

    // The purchase
    var passengers: ArrayList<PassengerInfo> = ArrayList()
    private var serverData: String = ""
    private var paymentData: String = ""

    /** The route as the list pages title it: "origin - destination" (the way back: reversed). */
    fun getTitle(isMove: Boolean): String {
        val persian = com.cyvirel.app.App.lang().currentLanguage == "fa"
        val origin = FlightListModel.cityName(originAirport, persian)
        val destination = FlightListModel.cityName(destinationAirport, persian)
        return if (isMove) "$origin - $destination" else "$destination - $origin"
    }

    fun getSearchId(): Long? = searchId
    fun setSearchId(id: Long?) {
        searchId = id
    }

    fun getSourceType(): SourceType = sourceType
    fun setSourceType(type: SourceType) {
        sourceType = type
    }

    fun getAirports(): ArrayList<Airport>? = airports
    fun setAirports(list: ArrayList<Airport>?) {
        airports = list
    }

    fun getDepartFlightList(): ArrayList<FlightSearchItem>? = departFlightList
    fun setDepartFlightList(list: ArrayList<FlightSearchItem>?) {
        departFlightList = list
    }

    fun getReturnFlightList(): ArrayList<FlightSearchItem>? = returnFlightList
    fun setReturnFlightList(list: ArrayList<FlightSearchItem>?) {
        returnFlightList = list
    }

    fun getReturnDateObject(): IDateObject? = returnDateObject
    fun setReturnDateObject(date: IDateObject?) {
        returnDateObject = date
    }

    fun getPriceCacheList(): ArrayList<PriceCache>? = priceCacheList
    fun setPriceCacheList(list: ArrayList<PriceCache>?) {
        priceCacheList = list
    }

    fun isShowPriceCache(): Boolean = showPriceCache
    fun setShowPriceCache(show: Boolean) {
        showPriceCache = show
    }

    fun getMessages(): Map<String, String>? = texts
    fun setMessages(messages: Map<String, String>?) {
        texts = messages
    }

    fun getAdditionalData(): Any? = additionalData
    fun setAdditionalData(data: Any?) {
        additionalData = data
    }

    fun getDescription(): String = description
    fun setDescription(text: String) {
        description = text
    }

    fun getSelectedDepartFlight(): FlightSearchItem? = moveFlightData
    fun getSelectedReturnFlight(): FlightSearchItem? = returnFlightData

    /** The move or return list's filter; a new, empty filter when none was kept. */
    fun getFilter(isDepart: Boolean): FlightFilter {
        val json = if (isDepart) departureFilterJson else returnFilterJson
        return (if (json.isNullOrEmpty()) null else Json.fromJson(json, FlightFilter::class.java)) ?: FlightFilter()
    }

    fun setDepartFilter(filter: FlightFilter?) {
        departureFilterJson = if (filter == null) null else Json.toJson(filter)
    }

    fun setReturnFilter(filter: FlightFilter?) {
        returnFilterJson = if (filter == null) null else Json.toJson(filter)
    }

    fun getServerData(): String = serverData
    fun setServerData(data: String?) {
        serverData = data ?: ""
    }

    /** The last payment's data as JSON; "" before the first attempt. */
    fun getPaymentData(): String = paymentData
    fun setPaymentData(data: String?) {
        paymentData = data ?: ""
    }

    /**
     * The picked flights' price for the passengers, each at their age group on the given day
     * (adult, child or infant; one with no birth date counts as an adult).
     */
    fun getPriceForDate(date: Date): Long {
        var total = 0L
        for (flight in listOfNotNull(moveFlightData, if (isRoundTrip) returnFlightData else null)) {
            val price = flight.payablePrice ?: continue
            for (passenger in passengers) {
                total += when (dm.DateUtils2.ageCategory(passenger.birthDate(), date.time)) {
                    1 -> price.priceChild
                    2 -> price.priceInfant
                    else -> price.priceAdult
                }
            }
        }
        return total
    }

    /** Forgets the purchase: picked flights, passengers, server and payment data. */
    fun reset() {
        moveFlightData = null
        returnFlightData = null
        passengers = ArrayList()
        serverData = ""
        paymentData = ""
    }

    /** Forgets the whole search session (the source type stays until set again). */
    fun clearState() {
        reset()
        searchId = null
        airports = null
        originAirport = null
        destinationAirport = null
        isRoundTrip = false
        returnDate = null
        departFlightList = null
        returnFlightList = null
        returnDateObject = null
        priceCacheList = null
        showPriceCache = false
        additionalData = null
        description = ""
        texts = null
        departureFilterJson = null
        returnFilterJson = null
    }
}
