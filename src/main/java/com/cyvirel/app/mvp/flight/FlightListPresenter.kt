/*
 * Drives the domestic flight results screen: it holds the current move and return dates, builds
 * search requests from the trip model, and turns server answers into lists on the view. Date
 * handlers check or shift a date, then reloadFlights clears the list and calls loadFlights. The
 * loadFlights callback stores lists, price caches, price ranges and airlines in the shared
 * FlightSearchState instance before calling showTickets. showTickets groups tickets by pin type,
 * sorts each group, and passes the joined list to applyFilters, which keeps the flights that pass
 * every filter. Only the callback stored last in pendingCallback may act on the view, so a newer
 * loadFlights or cancelPendingRequest drops older answers.
 */
package com.cyvirel.app.mvp.flight

import android.content.Context
import com.ibm.icu.text.SimpleDateFormat
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.mvp.flight.internationalflight.model.PinTicketType
import com.cyvirel.app.mvp.flight.model.DomesticFlightLog
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.PriceCache
import com.cyvirel.app.mvp.flight.model.TripType
import com.cyvirel.app.mvp.flight.searchModle.Airline
import com.cyvirel.app.mvp.flight.searchModle.FlightClassType
import com.cyvirel.app.mvp.flight.searchModle.FlightOrderType
import com.cyvirel.app.mvp.flight.searchModle.FlightSystemType
import com.cyvirel.app.mvp.flight.searchModle.FlightTime
import com.cyvirel.app.utils.CalendarDateUtils
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.legacy.network.ApiResponse
import ir.welvotra.android.core.legacy.network.NetworkCallback
import ir.welvotra.android.core.legacy.network.NetworkManager
import ir.welvotra.android.core.legacy.network.OpCode
import ir.welvotra.android.core.legacy.network.RequestObject
import errors.ErrorInfo
import app.logging.AppLogger
import qi.StringProvider
import resources.StringRes
import com.cyvirel.app.mvp.flight.searchModle.FlightFilter
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchResponse
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequest as FlightInfoRequest
import ir.welvotra.android.flight.data.remote.entity.DomesticSearchRequestInfo as FlightRoute
import pricing.PriceRangeCalculator
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * webserviceFactory creates a new call for every loadFlights request; the presenter keeps no
 * reference to earlier calls, only to the latest callback.
 */
class FlightListPresenter(private val webserviceFactory: NetworkManager) : BasePresenter() {

    /**
     * Set only through setDomesticFlightLog and sent to the server as JSON in every request; if
     * serialization throws, an empty string is sent.
     */
    private var domesticFlightLog: DomesticFlightLog? = null
    /**
     * Copied from shared state in initialize only when a depart flight is stored there;
     * getTotalPrice prices this flight and returns 0 while it is null.
     */
    private var selectedFlight: FlightSearchItem? = null
    /**
     * The depart date used for requests. Day stepping, the date picker and a tapped price-cache
     * date change it, and each response that parses without error writes it back into the first
     * trip.
     */
    private var moveDate: Date? = null
    private var searchTripModel: FlightSearchTripModel? = null
    /**
     * May be null for one-way trips; the request then carries an empty return date string and
     * hasDate false.
     */
    private var returnDate: Date? = null
    /**
     * Identity token for the one request whose answer may still reach the view; every callback
     * compares itself to this field by reference.
     */
    private var pendingCallback: NetworkCallback? = null
    /**
     * Records which day-step handler ran last; onPreviousReturnDay and the date pickers leave it
     * as it was.
     */
    private var requestDayType: FlightRequestDayType? = null
    /**
     * When true, applyFilters keeps only flights whose selectable flag is true.
     */
    private var onlyAvailable = false

    /**
     * The three day-step actions that record themselves in requestDayType.
     */
    enum class FlightRequestDayType {
        PRE_MOVE_DAY,
        NEXT_MOVE_DAY,
        NEXT_RETURN_DAY
    }

    /**
     * Takes both dates from the first trip, so a non-null tripList must have at least one entry. A
     * null model leaves both dates null.
     */
    override fun initialize(context: Context,
                            model: FlightSearchTripModel?,
                            onlyAvailable: Boolean) {

        moveDate = model?.tripList?.get(0)?.moveDate
        returnDate = model?.tripList?.get(0)?.returnDate
        searchTripModel = model
        this.onlyAvailable = onlyAvailable

        // Keeps any earlier selectedFlight when shared state holds no depart flight.
        FlightSearchState.appComponent.getInstance().getSelectedDepartFlight()?.also {
            selectedFlight = it
        }

        // Only DomesticOneWay switches the view; other trip types leave the view mode unchanged.
        if (searchTripModel?.tripType == TripType.DomesticOneWay) {
            getView()?.showOneWayMode()
        }
    }

    /**
     * The calendar choice is saved even when the date is rejected. A valid date replaces moveDate
     * and reloads the depart list with a plain (not round-trip) request.
     */
    override fun onMoveDateSelected(date: Date?, isPersianCal: Boolean) {
        searchTripModel?.isPersianCal = isPersianCal

        if (isValidMoveDate(date)) {
            moveDate = date
            reloadFlights(true)
        } else {
            getView()?.showDateError(StringRes.ap_tourism_error_move_date_invalid)
        }
    }

    /**
     * A return date passes when it is inside the two-year cap and on or after the move date
     * instant; it then reloads only the return list.
     */
    override fun onReturnDateSelected(date: Date?, isPersianCal: Boolean) {
        searchTripModel?.isPersianCal = isPersianCal
        if (isValidReturnDate(date)) {
            returnDate = date
            reloadFlights(false)
        } else {
            getView()?.showDateError(StringRes.ap_tourism_error_date_not_in_allowed_range)
        }
    }

    /**
     * Steps back one day only while the current moment is before the move date. If that step
     * fails, the view shows the invalid move date error and no request is sent.
     */
    override fun onPreMoveDay() {
        requestDayType = FlightRequestDayType.PRE_MOVE_DAY

        if (moveBackMoveDate()) {
            reloadFlights(true)
        } else {
            getView()?.showDateError(StringRes.ap_tourism_error_move_date_invalid)
        }
    }

    /**
     * Moves the return date one day forward while it is still before the two-year cap, then
     * reloads the return list.
     */
    override fun onNextReturnDay() {
        requestDayType = FlightRequestDayType.NEXT_RETURN_DAY

        if (moveForwardReturnDate()) {
            reloadFlights(false)
        } else {
            getView()?.showDateError(StringRes.ap_tourism_error_date_not_in_allowed_range)
        }
    }

    /**
     * Leaves requestDayType as it was. Steps back only while isBeforeIgnoringTime(moveDate,
     * returnDate) holds; otherwise the view shows the return-before-move error.
     */
    override fun onPreviousReturnDay() {
        if (moveBackReturnDate()) {
            reloadFlights(false)
        } else {
            getView()?.showDateError(StringRes.ap_tourism_error_return_date_after_move_date)
        }
    }

    /**
     * Same two-year cap as the date picker; on success the depart list is reloaded with a plain
     * request.
     */
    override fun onNextMoveDay() {
        this.requestDayType = FlightRequestDayType.NEXT_MOVE_DAY

        if (moveForwardMoveDate()) {
            reloadFlights(true)
        } else {
            getView()?.showDateError(StringRes.ap_tourism_error_date_not_in_allowed_range)
        }
    }

    /**
     * Changes the flag on the depart flight held in shared state; does nothing when none is
     * stored.
     */
    override fun setSelectedChecked(checked: Boolean) {
        FlightSearchState.appComponent.getInstance().getSelectedDepartFlight()?.also {
            it.setSelected(checked)
        }
    }

    /**
     * Redraws from the lists already held in shared state, with no network call, so the new
     * onlyAvailable value takes effect at once.
     */
    override fun onOnlyAvailableChanged(isChecked: Boolean, isDepart: Boolean) {
        val isDepartFlight = isDepart

        onlyAvailable = isChecked
        if (isDepartFlight) {
            showTickets(
                isDepartFlight, FlightSearchState.appComponent.getInstance().getDepartFlightList()
            )
        } else {
            showTickets(
                isDepartFlight,
                FlightSearchState.appComponent.getInstance().getReturnFlightList()
            )
        }
    }

    /**
     * Depart: sends a new round-trip request; the null cache makes isReloadCache true. Return:
     * redraws price caches, the list and the title from shared state without a network call.
     */
    override fun refreshPrices(isDepart: Boolean, reloadCacheList: Boolean) {
        if (isDepart) {
            loadFlights(isDepart = true, isRoundTrip = true, null)
        } else {
            showPriceCaches(
                FlightSearchState.appComponent.getInstance().getPriceCacheList()
            )

            // The return list is drawn only when the first trip has a return date.
            if (searchTripModel?.tripList?.get(0)?.returnDate != null) {
                showTickets(
                    false, FlightSearchState.appComponent.getInstance().getReturnFlightList()
                )
            }

            // An empty title is shown when no return date object is stored; with no trip model,
            // isPersianCal falls back to true.
            getView()?.showDateTitle(FlightSearchState.appComponent.getInstance().getReturnDateObject()
                ?.getDisplayDate(searchTripModel?.isPersianCal ?: true)
                    ?: "")
        }
    }

    /**
     * The showPriceCache flag written by the last response decides between showing and hiding; the
     * list is passed on as given, null included.
     */
    fun showPriceCaches(mPriceCacheList: ArrayList<PriceCache>?) {

        if (FlightSearchState.appComponent.getInstance().isShowPriceCache()) {
            getView()?.displayPriceCacheList(mPriceCacheList)
        } else {
            getView()?.hidePriceCacheList()
        }
    }

    /**
     * Passes the chosen date as epoch milliseconds, or 0 when it is null, together with the
     * calendar type (Persian by default).
     */
    override fun showDatePicker(isDepart: Boolean, isSingleSelection: Boolean) {

        if (isDepart) {
            getView()?.openDatePicker(isSingleSelection,
                getMoveDate()?.time ?: 0,
                isPersianCal = searchTripModel?.isPersianCal ?: true)
        } else {
            getView()?.openDatePicker(isSingleSelection,
                getReturnDate()?.time ?: 0,
                isPersianCal = searchTripModel?.isPersianCal ?: true)
        }
    }

    /**
     * Sums count times unit price for each passenger kind. Example: 2 adults at 1000, 1 child at
     * 800 and 1 infant at 100 give 2000 + 800 + 100 = 2900. The voucher flag picks the final price
     * over the original price. Without a trip model the count is 1 adult; without selectedFlight
     * the total is 0.
     */
    override fun getTotalPrice(isVoucherSelected: Boolean): Long {
        val adultCount = searchTripModel?.adultCount ?: 1
        val infants = searchTripModel?.infantCount ?: 0
        val childrenCount = searchTripModel?.childCount ?: 0

        val priceDetail = if (isVoucherSelected) selectedFlight?.getFinalPrice() else selectedFlight?.getOriginalPrice()

        return if (priceDetail != null) {
            adultCount * priceDetail.priceAdult +
                    childrenCount * priceDetail.priceChild + infants * priceDetail.priceInfant
        } else {
            0L
        }
    }

    /**
     * Returns false after showing the reason to the user. A depart choice is checked only for
     * selectability; a return choice is also checked against the stored depart flight's time.
     */
    override fun validateSelection(flightSearchItem: FlightSearchItem?,
                                   isRoundTrip: Boolean,
                                   isDepart: Boolean): Boolean {

        if (isDepart) {
            // Only round trips block a non-selectable depart flight; a null selectable flag passes
            // because only an explicit false is refused.
            if (isRoundTrip && flightSearchItem?.getSelectable() == false) {
                getView()?.showErrorDialog(StringRes.ap_tourism_error_flight_round_trip_not_allowed)
                return false
            }
        } else {

            // Falls back to 1 (pass) when no depart flight is stored or either date time is null.
            // Otherwise the return flight must be strictly later: an equal time gives 0 and is
            // refused.
            val diff = FlightSearchState.appComponent.getInstance().getSelectedDepartFlight()
                ?.getFlightDateTime()
                ?.let { flightSearchItem?.getFlightDateTime()?.compareTo(it) } ?: 1

            if (diff <= 0) {
                getView()?.showErrorMessage(StringRes.ap_tourism_error_flight_not_valid_hour)
                return false
            } else if (flightSearchItem?.getSelectable() == false) {
                getView()?.showErrorDialog(StringRes.ap_tourism_error_flight_round_trip_not_allowed)
                return false
            }
        }

        return true
    }

    /**
     * Builds the request from presenter dates and the trip model, shows loading, installs a fresh
     * callback as pendingCallback, and runs the call. isDepart and isRoundTrip pick which lists
     * and shared fields the answer replaces. A non-null cache asks for the date of a tapped
     * price-cache entry.
     */
    override fun loadFlights(isDepart: Boolean, isRoundTrip: Boolean, cache: PriceCache?) {
        // Cleared before the new callback exists, so an older answer that arrives now fails its
        // identity check.
        pendingCallback = null
        // A null cache counts as a reload. A cache with reload false keeps the stored price cache
        // list and only highlights its date.
        val isReloadCache = cache?.reload ?: true

        val req = RequestObject<FlightInfoRequest>().apply {
            this.setOpCode(OpCode.GET_FLIGHT_INFO.getCode())
            setExtraData(buildFlightInfoRequest(isRoundTrip, isDepart, isReloadCache, cache?.dateTime))
        }
        val call = webserviceFactory.createCall(getContext(), req)

        // Loading is hidden only by the current callback while the view is attached; a dropped or
        // cancelled answer leaves the indicator as it is.
        getView()?.showLoading()

        pendingCallback = object : NetworkCallback(getContext()) {

            // Only hides the loading indicator; onResponse does the parsing and storing.
            override fun onSuccess(result: ApiResponse?) {
                // A newer request took this one's place (cancelPendingRequest): its answer is dropped.
                if (pendingCallback !== this) {
                    return
                }
                if (!isViewAttached()) {
                    return
                }

                getView()?.hideLoading()
            }

            // Parses the body, logs the search result, fills shared state and redraws the chosen
            // direction. A null parse result skips all of that, but the dates are still written
            // back into the trip model.
            override fun onResponse(message: String?, result: ApiResponse) {
                if (!isViewAttached() || pendingCallback !== this) {
                    return
                }
                getView()?.hideLoading()

                try {
                    result.parseBody(FlightSearchResponse::class.java)?.let {
                        // The search counts as found when the outgoing list is non-empty;
                        // destination name is passed before origin name.
                        val totalFlightNum = it.outgoingFlights?.size ?: 0

                        FlightSearchEvents.logSearchResult(
                            totalFlightNum > 0,
                            BusinessType.Flight.name,
                            searchTripModel?.tripList?.getOrNull(0)?.destinationDomesticFlight?.getName(),
                            searchTripModel?.tripList?.getOrNull(0)?.originDomesticFlight?.getName()
                        )

                        // These shared fields are replaced on every answer, whatever the
                        // direction.
                        FlightSearchState.appComponent.getInstance()
                            .setShowPriceCache(it.priceInfo?.getShowPriceCache() ?: false)
                        FlightSearchState.appComponent.getInstance().setMessages(it.descriptionDetail)
                        FlightSearchState.appComponent.getInstance().setAdditionalData(result.response.adMessage)
                        FlightSearchState.appComponent.getInstance().setDescription(result.getDescription() ?: "")

                        if (isDepart) {
                            // The notice under key "det" is shown unless it equals the empty
                            // string exactly; a missing key yields null, which differs from "", so
                            // showNotice then runs with null.
                            it.descriptionDetail?.let { detailHolderMap ->
                                if (detailHolderMap["det"] != "") getView()?.showNotice(
                                    detailHolderMap["det"])
                            }

                            // A round-trip answer carries both directions, so both filters, both
                            // lists, the return date object and the cache list are replaced at
                            // once.
                            if (isRoundTrip) {
                                updateDepartPriceRange(it.outgoingFlights)
                                updateReturnPriceRange(it.returnFlights)
                                updateAirlines(it.outgoingFlights, isDepart = true)
                                updateAirlines(it.returnFlights, isDepart = false)
                                // The cast to ArrayList throws on a null list; the catch below
                                // then reports a response error.
                                FlightSearchState.appComponent.getInstance()
                                    .setDepartFlightList(it.outgoingFlights as ArrayList)
                                FlightSearchState.appComponent.getInstance()
                                    .setReturnFlightList(it.returnFlights as ArrayList)
                                FlightSearchState.appComponent.getInstance()
                                    .setReturnDateObject(it.domesticDate?.getReturnDate())
                                FlightSearchState.appComponent.getInstance()
                                    .setPriceCacheList(it.priceInfo?.getPriceCaches() as? ArrayList)
                            } else {
                                // A plain depart request replaces the stored cache list only when
                                // reloading, so tapping a cache entry keeps the strip as it was.
                                updateDepartPriceRange(it.outgoingFlights)
                                updateAirlines(it.outgoingFlights, isDepart = true)
                                FlightSearchState.appComponent.getInstance()
                                    .setDepartFlightList(it.outgoingFlights as ArrayList)

                                if (isReloadCache) FlightSearchState.appComponent.getInstance()
                                    .setPriceCacheList(it.priceInfo?.getPriceCaches() as? ArrayList)
                            }

                            // The title comes from the answer's depart date, or is empty when the
                            // answer has none.
                            getView()?.showDateTitle(it.domesticDate?.getDepartDate()?.getDisplayDate(
                                searchTripModel?.isPersianCal ?: true
                            )
                                    ?: "")
                            // When reloading, the display caches are shown or hidden depending on
                            // the answer's flag; otherwise only the tapped cache date is
                            // highlighted.
                            if (isReloadCache) {
                                if (it.priceInfo?.getShowPriceCache() == true)
                                    getView()?.displayPriceCacheList(
                                        it.priceInfo?.getDisplayPriceCaches() as? ArrayList)
                                else
                                    getView()?.hidePriceCacheList()
                            } else
                                getView()?.selectPriceCacheDate(cache?.dateTime)

                            // A tapped cache date becomes the new moveDate; a date that fails to
                            // parse leaves moveDate unchanged.
                            cache?.dateTime?.let { selectedDate ->
                                updateSelectedMoveDate(selectedDate)
                            }

                            showTickets(true, it.outgoingFlights as ArrayList)
                        } else {
                            // Return direction: price range and airlines for the return filter
                            // always come from returnFlights. In the non-round-trip branch below,
                            // outgoingFlights then overwrites both.
                            updateReturnPriceRange(it.returnFlights)
                            updateAirlines(it.returnFlights, isDepart = false)

                            it.descriptionDetail?.let { detailHolderMap ->
                                if (detailHolderMap["ret"] != "") getView()?.showNotice(
                                    detailHolderMap["ret"])
                            }

                            // In the round-trip case the answer's own return list and return date
                            // are stored.
                            if (isRoundTrip) {
                                FlightSearchState.appComponent.getInstance()
                                    .setReturnFlightList(it.returnFlights as ArrayList)
                                FlightSearchState.appComponent.getInstance()
                                    .setReturnDateObject(it.domesticDate?.getReturnDate())

                                if (isReloadCache) {
                                    FlightSearchState.appComponent.getInstance()
                                        .setPriceCacheList(it.priceInfo?.getPriceCaches() as? ArrayList)
                                    showPriceCaches(it.priceInfo?.getPriceCaches() as? ArrayList)
                                } else
                                    getView()?.selectPriceCacheDate(cache?.dateTime)
                            } else {
                                // A plain return request is built with origin and destination
                                // swapped, so the return leg comes back as outgoingFlights and its
                                // depart date serves as the return date object.
                                updateReturnPriceRange(it.outgoingFlights)
                                updateAirlines(it.outgoingFlights, isDepart = false)
                                FlightSearchState.appComponent.getInstance()
                                    .setReturnFlightList(it.outgoingFlights as ArrayList)
                                FlightSearchState.appComponent.getInstance()
                                    .setReturnDateObject(it.domesticDate?.getDepartDate())

                                if (isReloadCache) {
                                    FlightSearchState.appComponent.getInstance()
                                        .setPriceCacheList(it.priceInfo?.getPriceCaches() as? ArrayList)
                                    showPriceCaches(it.priceInfo?.getPriceCaches() as? ArrayList)
                                } else
                                    getView()?.selectPriceCacheDate(cache?.dateTime)
                            }

                            // Title and list are read back from shared state, which both branches
                            // above have just filled.
                            getView()?.showDateTitle(FlightSearchState.appComponent.getInstance()
                                .getReturnDateObject()?.getDisplayDate(
                                    searchTripModel?.isPersianCal ?: true
                                ) ?: "")
                            showTickets(
                                false, FlightSearchState.appComponent.getInstance()
                                    .getReturnFlightList()
                            )
                            cache?.dateTime?.let { selectedDate ->
                                updateSelectedReturnDate(selectedDate)
                            }
                        }
                    }

                    // set selected move/return date
                    searchTripModel?.tripList?.get(0)?.moveDate = moveDate
                    searchTripModel?.tripList?.get(0)?.returnDate = returnDate
                } catch (e: Exception) {
                    // Any exception while parsing or storing, including a cast of a null list,
                    // ends here; the trip model's dates are then not written back.
                    getView()?.showResponseError(StringRes.ap_general_error_retrieve_server_data, isRoundTrip)
                }
            }

            // Reports the server or network error unless the view is detached or a newer request
            // has taken this one's place.
            override fun onFailure(errorMessage: String?,
                                   displayMessage: String?,
                                   response: ApiResponse?,
                                   errorInfo: ErrorInfo?) {
                if (!isViewAttached() || pendingCallback !== this) {
                    return
                }
                getView()?.hideLoading()
                getView()?.showRequestError(errorMessage, isRoundTrip)
            }

            override fun keepAlive(): Boolean = true
        }.also {
            // The callback is attached before execute runs.
            call.setCallback(it)
        }
        call.execute()
    }

    /**
     * Every in-flight callback then fails its identity check and returns before hideLoading or any
     * view update.
     */
    override fun cancelPendingRequest() {
        pendingCallback = null
    }

    /**
     * A null or empty list shows the empty view and skips applyFilters, so showFlights is not
     * called and the view keeps its earlier list.
     */
    override fun showTickets(isDepart: Boolean, ticketList: ArrayList<FlightSearchItem>?) {

        if (ticketList == null || ticketList.isEmpty()) {
            getView()?.showEmptyView(
                showCloseBtn = true
            )
        } else {
            val priceRangeFilterObject = FlightSearchState.appComponent.getInstance().getFilter(
                isDepart
            )
            // Groups by pin type; a null special setting or pin type places a ticket in the normal
            // group.
            val topTickets = sortFlights(
                ticketList.filterTo(ArrayList()) {
                    it.getSpecialSetting()?.getPinType() == PinTicketType.Top.value
                }, priceRangeFilterObject.orderType
            )

            val normalTickets = sortFlights(
                ticketList.filterTo(ArrayList()) {
                    it.getSpecialSetting()?.getPinType() != PinTicketType.Top.value &&
                            it.getSpecialSetting()?.getPinType() != PinTicketType.Bottom.value
                }, priceRangeFilterObject.orderType
            )

            val bottomTickets = sortFlights(
                ticketList.filterTo(ArrayList()) {
                    it.getSpecialSetting()?.getPinType() == PinTicketType.Bottom.value
                }, priceRangeFilterObject.orderType
            )

            // Sorting happens inside each group only, so a cheap bottom-pinned ticket still comes
            // after every normal ticket.
            val ticketResultList = ArrayList<FlightSearchItem>()
            topTickets?.also { ticketResultList.addAll(topTickets) }
            normalTickets?.also { ticketResultList.addAll(normalTickets) }
            bottomTickets?.also { ticketResultList.addAll(bottomTickets) }

            applyFilters(priceRangeFilterObject, ticketResultList)
        }
    }

    /**
     * Removes the filter named by the tapped tag label, stores the filter, and redraws the list
     * for that direction from shared state.
     */
    override fun applyFilter(isDepart: Boolean, ctx: Context, strTagName: String?) {
        val priceRangeFilterObject = FlightSearchState.appComponent.getInstance().getFilter(isDepart)

        // Airline names are checked separately from the when below, so a tag that equals an
        // airline name only unselects that airline.
        for (airline in priceRangeFilterObject.getAirlines()) {
            if (strTagName.equals(airline.name)) {
                airline.isSelected = false
            }
        }

        // Labels are compared with localized strings from ctx; a tag that matches no branch
        // changes nothing, but the list is still redrawn.
        when (strTagName) {
            ctx.getString(StringRes.ap_tourism_price_filter_label) -> {
                priceRangeFilterObject.resetPriceRange()
            }
            // Every sort label sets the order type back to LowestPrice, which is also sortFlights'
            // default.
            ctx.getString(StringRes.ap_tourism_price_filter_min),
            ctx.getString(StringRes.ap_tourism_price_filter_max),
            ctx.getString(StringRes.ap_tourism_highest_capacity_filter),
            ctx.getString(StringRes.ap_tourism_lowest_capacity_filter),
            ctx.getString(StringRes.ap_tourism_flight_filter_last),
            ctx.getString(StringRes.ap_tourism_flight_filter_first)
                -> {
                priceRangeFilterObject.orderType = FlightOrderType.LowestPrice
            }
            ctx.getString(StringRes.ap_tourism_flight_type_charter) -> {
                priceRangeFilterObject.getSystemTypes()?.remove(FlightSystemType.CHARTER)
            }
            ctx.getString(StringRes.ap_tourism_flight_type_system) -> {
                priceRangeFilterObject.getSystemTypes()?.remove(FlightSystemType.SYSTEM)
            }
            ctx.getString(StringRes.ap_tourism_flight_class_business) -> {
                priceRangeFilterObject.getClassTypes()?.remove(FlightClassType.BUSINESS)
            }
            ctx.getString(StringRes.ap_tourism_flight_class_economy) -> {
                priceRangeFilterObject.getClassTypes()?.remove(FlightClassType.ECONOMIC)
            }
            "از6تا12", "from6to12" -> {
                // Each time tag has a Persian and an English spelling, and both map to the same
                // part: PART1 06–12, PART2 12–18, PART3 18–24, PART4 00–06, the windows used by
                // matchesTimeRange.
                priceRangeFilterObject.getFlightTimes()?.remove(FlightTime.PART1)
            }
            "از12تا18", "from12to18" -> {
                priceRangeFilterObject.getFlightTimes()?.remove(FlightTime.PART2)
            }
            "از18تا24", "from18to24" -> {
                priceRangeFilterObject.getFlightTimes()?.remove(FlightTime.PART3)
            }
            "از24تا6", "from24to6" -> {
                priceRangeFilterObject.getFlightTimes()?.remove(FlightTime.PART4)
            }
            // The general airlines label unselects every airline, so matchesAirline then passes
            // all flights.
            ctx.getString(StringRes.ap_tourism_airlines_filter_label) -> {
                for (i in priceRangeFilterObject.getAirlines().indices) {
                    priceRangeFilterObject.getAirlines()[i].isSelected = false
                }
            }
        }

        //update filter in data object
        if (isDepart) {
            FlightSearchState.appComponent.getInstance().setDepartFilter(
                priceRangeFilterObject
            )
            showTickets(
                isDepart,
                FlightSearchState.appComponent.getInstance().getDepartFlightList()
            )
        } else {
            FlightSearchState.appComponent.getInstance().setReturnFilter(
                priceRangeFilterObject
            )
            showTickets(
                isDepart,
                FlightSearchState.appComponent.getInstance().getReturnFlightList()
            )
        }
    }

    /**
     * Rebuilds the airline list with one entry per distinct airlineCode, taking the name of the
     * first such flight. Every entry starts unselected, so each new answer clears the user's
     * airline choices. Null flights leave the list empty.
     */
    private fun updateAirlines(flights: List<FlightSearchItem>?, isDepart: Boolean) {
        val filterClassObject = FlightSearchState.appComponent.getInstance().getFilter(isDepart)

        filterClassObject.getAirlines().clear()

        flights?.let { list ->
            list.distinctBy {
                it.airlineCode
            }.forEach {
                filterClassObject.getAirlines().add(
                    Airline(
                        it.airlineCode,
                        it.airlineName,
                        null,
                        false
                    )
                )
            }
        }

        if (isDepart) {
            FlightSearchState.appComponent.getInstance().setDepartFilter(
                filterClassObject
            )
        } else {
            FlightSearchState.appComponent.getInstance().setReturnFilter(
                filterClassObject
            )
        }
    }

    /**
     * Sets the depart filter's price bounds from the pair's first and second values, which
     * replaces any range the user had chosen.
     */
    private fun updateDepartPriceRange(flights: List<FlightSearchItem>?) {
        val priceRangeFilterObject = FlightSearchState.appComponent.getInstance().getFilter(true)
        val minMax = PriceRangeCalculator.getMinMaxPrice(flights)

        priceRangeFilterObject.setPriceRange(
            minMax.first,
            minMax.second
        )

        FlightSearchState.appComponent.getInstance().setDepartFilter(
            priceRangeFilterObject
        )
    }

    /**
     * Same as the depart version, but applied to the return filter.
     */
    private fun updateReturnPriceRange(flights: List<FlightSearchItem>?) {
        val priceRangeFilterObject = FlightSearchState.appComponent.getInstance().getFilter(false)
        val minMax = PriceRangeCalculator.getMinMaxPrice(flights)

        priceRangeFilterObject.setPriceRange(
            minMax.first,
            minMax.second
        )

        FlightSearchState.appComponent.getInstance().setReturnFilter(
            priceRangeFilterObject
        )
    }

    /**
     * The return-path title is built only for DomesticTwoWay, with the names in reverse order;
     * otherwise it is empty. A null airport prints as "null" through the string template.
     */
    override fun getRouteTitle(isMovePath: Boolean): String {
        var title = ""

        val originAirport = searchTripModel?.tripList?.get(0)?.originDomesticFlight
        val destinationAirport = searchTripModel?.tripList?.get(0)?.destinationDomesticFlight

        if (isMovePath) {
            title = StringProvider.get(StringRes.ap_tourism_flight_route_label) + ": " +
                    "${originAirport?.getName()} - ${destinationAirport?.getName()}"
        } else if (searchTripModel?.tripType == TripType.DomesticTwoWay) {
            title = StringProvider.get(StringRes.ap_tourism_flight_route_label) + ": " +
                    "${destinationAirport?.getName()} - ${originAirport?.getName()}"
        }
        return title
    }

    override fun getMoveDate() = moveDate

    override fun getReturnDate() = returnDate

    override fun getDomesticFlightLog() = domesticFlightLog

    override fun getSearchTripModel() = searchTripModel

    override fun setDomesticFlightLog(model: DomesticFlightLog?) {
        domesticFlightLog = model
    }

    /**
     * A flight passes when it is selectable where required and its final adult price lies within
     * the inclusive bounds; a missing price counts as 0. Example: bounds 500–900 keep 900 and drop
     * 901, and an unpriced flight passes only when minPrice ≤ 0. A null list reaches showFlights
     * as null.
     */
    private fun applyFilters(filterObject: FlightFilter, searchItems: ArrayList<FlightSearchItem>?) {
        val result = searchItems?.filterTo(ArrayList()) {
            (
                    if (isSelectable(it.getSelectable() ?: false))
                        (it.getFinalPrice()?.priceAdult ?: 0L) <= filterObject.maxPrice &&
                                (it.getFinalPrice()?.priceAdult
                                    ?: 0L) >= filterObject.minPrice &&

                                matchesFlightClass(it, filterObject.getClassTypes()) &&
                                matchesSystemType(it, filterObject.getSystemTypes()) &&
                                matchesTimeRange(it, filterObject.getFlightTimes()) &&
                                matchesAirline(it, filterObject.getAirlines())
                    else false
                    )
        }
        getView()?.showFlights(result)
    }

    // With "only available" on, only selectable flights pass
    private fun isSelectable(selectable: Boolean): Boolean {
        if (!onlyAvailable) {
            return true
        }
        return selectable == onlyAvailable
    }

    /**
     * An empty or null class list passes all flights. Otherwise a flight matches when any listed
     * class fits its class code, compared without case against "b" or "e". A null class code never
     * matches.
     */
    private fun matchesFlightClass(mFlightSearchItem: FlightSearchItem,
                                   mFlightClassTypeList: List<FlightClassType>?): Boolean {
        if ((mFlightClassTypeList?.size ?: 0) < 1) {
            return true
        }
        var mMatches = false

        mFlightClassTypeList?.also {
            for (classType in mFlightClassTypeList) {
                when {
                    classType.name == FlightClassType.BUSINESS.name -> {
                        if (mFlightSearchItem.getClassCode()?.lowercase(Locale.ROOT) == "b") {
                            mMatches = true
                        }
                    }
                    classType.name == FlightClassType.ECONOMIC.name -> {
                        if (mFlightSearchItem.getClassCode()?.lowercase(Locale.ROOT) == "e") {
                            mMatches = true
                        }
                    }
                }
            }
        }

        return mMatches
    }

    /**
     * An empty or null list passes all flights; otherwise isCharter decides which listed type, if
     * any, matches.
     */
    private fun matchesSystemType(mFlightSearchItem: FlightSearchItem,
                                  mFlightClassTypeList: List<FlightSystemType>?): Boolean {
        /*
        چارتر فقط در مواقع زیر باید نمایش داده شود
        -	فقط چارتر: فقط چارتر را نمایش دهد
        -	فقط سیستمی: فقط سیستمی را نمایش دهد
        -	-	چارتر و سیستمی: همه را نمایش دهد
         */
        if ((mFlightClassTypeList?.size ?: 0) < 1) {
            return true
        }
        var mMatches = false

        mFlightClassTypeList?.also {
            for (systemType in it) {
                when {
                    systemType.name == FlightSystemType.CHARTER.name -> {
                        if (mFlightSearchItem.isCharter)
                            mMatches = true
                    }
                    systemType.name == FlightSystemType.SYSTEM.name -> {
                        if (!mFlightSearchItem.isCharter)
                            mMatches = true
                    }
                }
            }
        }

        return mMatches
    }

    /**
     * A flight passes when its departure time falls in any listed window. Both window ends are
     * inclusive, so "12:00" matches PART1 and PART2. Times are compared as strings and must be
     * zero-padded: "9:30" lies outside every window. A missing time passes.
     */
    private fun matchesTimeRange(mFlightSearchItem: FlightSearchItem,
                                 mFlightListTimes: List<FlightTime>?): Boolean {
        if ((mFlightListTimes?.size ?: 0) < 1) {
            return true
        }
        var mMatches = false

        mFlightListTimes?.also {
            for (time in it) {
                when (time) {
                    FlightTime.PART1 -> {
                        if (isTimeInRange(
                                mFlightSearchItem.getDepartureTime() ?: "",
                                "06:00",
                                "12:00")
                        ) {
                            mMatches = true
                        }
                    }
                    FlightTime.PART2 -> {
                        if (isTimeInRange(
                                mFlightSearchItem.getDepartureTime() ?: "",
                                "12:00",
                                "18:00")
                        ) {
                            mMatches = true
                        }
                    }
                    FlightTime.PART3 -> {
                        if (isTimeInRange(
                                mFlightSearchItem.getDepartureTime() ?: "",
                                "18:00",
                                "24:00")
                        ) {
                            mMatches = true
                        }
                    }
                    FlightTime.PART4 -> {
                        if (isTimeInRange(
                                mFlightSearchItem.getDepartureTime() ?: "",
                                "00:00",
                                "06:00")
                        ) {
                            mMatches = true
                        }
                    }
                }
            }
        }

        return mMatches
    }

    /**
     * Only selected airlines count. With none selected every flight passes; otherwise the flight's
     * airlineCode must equal the code of a selected airline.
     */
    private fun matchesAirline(mFlightSearchItem: FlightSearchItem,
                               mFlightAirlineList: ArrayList<Airline>?): Boolean {
        val temp = ArrayList<Airline>().apply {
            mFlightAirlineList?.filter {
                it.isSelected == true
            }?.toList()?.let { addAll(it) }
        }

        if ((temp.size) < 1) {
            return true
        }
        var mMatches = false

        for (airline in temp) {
            if (mFlightSearchItem.airlineCode == airline.code) {
                if (airline.isSelected == true)
                    mMatches = true
            }
        }

        return mMatches
    }

    /**
     * An empty value counts as in range. Otherwise the check is a lexicographic string comparison,
     * which orders times correctly only for zero-padded HH:mm values.
     */
    private fun isTimeInRange(valueToCheck: String,
                              startTime: String,
                              endTime: String): Boolean {
        if (valueToCheck == "") return true
        try {
            return valueToCheck >= startTime && valueToCheck <= endTime
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * The variable named tomorrow holds the current moment, including the time. Example: at 09:00
     * with a move date of tomorrow 08:00, the move date becomes today 08:00; since that is now
     * before the current moment, the next press returns false.
     */
    private fun moveBackMoveDate(): Boolean {
        val temp = Calendar.getInstance()
        temp.time = getMoveDate()
        val tomorrow: Calendar = Calendar.getInstance()

        if (tomorrow.before(temp)) {
            temp.add(Calendar.DAY_OF_YEAR, -1)
            try {
                moveDate = temp.time
            } catch (e: ParseException) {
                AppLogger.logException(e)
            }
            return true
        }

        return false
    }

    /**
     * The return date steps back only while isBeforeIgnoringTime(moveDate, returnDate) holds,
     * which keeps it from going below the move date as that helper defines it.
     */
    private fun moveBackReturnDate(): Boolean {
        //در این تابع تاریخ رفت چک میشه
        if (CalendarDateUtils.isBeforeIgnoringTime(getMoveDate(), getReturnDate())) {
            val c: Calendar = Calendar.getInstance()
            c.time = getReturnDate()
            c.add(Calendar.DAY_OF_YEAR, -1)
            try {
                returnDate = c.time
            } catch (e: ParseException) {
                AppLogger.logException(e)
            }
            return true
        }
        return false
    }

    /**
     * The cap is two years from the current moment; the date moves one calendar day forward while
     * it is before that cap.
     */
    private fun moveForwardMoveDate(): Boolean {
        val maxMoveDate = Calendar.getInstance()
        maxMoveDate.add(Calendar.YEAR, 2)

        if (CalendarDateUtils.isBeforeIgnoringTime(getMoveDate(), maxMoveDate.time)) {
            val moveDate = Calendar.getInstance()
            moveDate.time = getMoveDate()
            moveDate.add(Calendar.DAY_OF_YEAR, 1)

            try {
                this.moveDate = moveDate.time
            } catch (e: ParseException) {
                AppLogger.logException(e)
            }

            return true
        }

        return false
    }

    /**
     * Same two-year cap as moveForwardMoveDate, applied to the return date.
     */
    private fun moveForwardReturnDate(): Boolean {
        val maxReturnDate = Calendar.getInstance()
        maxReturnDate.add(Calendar.YEAR, 2)

        if (CalendarDateUtils.isBeforeIgnoringTime(getReturnDate(), maxReturnDate.time)) {
            val returnDate = Calendar.getInstance()
            returnDate.time = getReturnDate()
            returnDate.add(Calendar.DAY_OF_YEAR, 1)

            try {
                this.returnDate = returnDate.time
            } catch (e: ParseException) {
                AppLogger.logException(e)
            }

            return true
        }
        return false
    }

    /**
     * Always sends a plain request with a null cache, so the answer takes the non-round-trip
     * branches and reloads the price caches.
     */
    fun reloadFlights(isDepart: Boolean) {
        getView()?.clearFlightList()
        loadFlights(isDepart, isRoundTrip = false, null)
    }

    /**
     * Example: at 15:00 a date of today 10:00 passes, because its year and day match today;
     * yesterday 23:00 fails; any date at or beyond two years from now fails first.
     */
    fun isValidMoveDate(selectedMoveDay: Date?): Boolean {
        val maxMoveDate: Calendar = Calendar.getInstance()
        maxMoveDate.add(Calendar.YEAR, 2)
        if (!CalendarDateUtils.isBeforeIgnoringTime(selectedMoveDay, maxMoveDate.time)) {
            return false
        }
        val cCurrent: Calendar = Calendar.getInstance()
        val cMoveDate: Calendar = Calendar.getInstance()
        cMoveDate.time = selectedMoveDay
        // A date not after the current moment passes only if its YEAR and DAY_OF_YEAR equal
        // today's. This keeps a date earlier today valid.
        if (!cCurrent.time.before(selectedMoveDay) && (cCurrent.get(Calendar.DAY_OF_YEAR) != cMoveDate.get(
                Calendar.DAY_OF_YEAR) || cCurrent.get(Calendar.YEAR) != cMoveDate.get(Calendar.YEAR))
        ) {
            return false
        }
        return true
    }

    /**
     * The return date must pass the two-year cap and be after the move date, or equal to it to the
     * millisecond. Example: move 14:00 and return 09:00 on the same day fails.
     */
    fun isValidReturnDate(selectedReturnDay: Date?): Boolean {
        val maxReturnDate: Calendar = Calendar.getInstance()
        maxReturnDate.add(Calendar.YEAR, 2)

        if (!CalendarDateUtils.isBeforeIgnoringTime(selectedReturnDay, maxReturnDate.time)) {
            return false
        }
        if (selectedReturnDay?.after(getMoveDate()) == true || getMoveDate()?.time == selectedReturnDay?.time) {
            return true
        }
        return false
    }

    /**
     * Matches order types by name; a null or unknown type sorts by lowest price. sortedWith is
     * stable, so ties keep the server's order.
     */
    private fun sortFlights(items: ArrayList<FlightSearchItem>?,
                            sortType: FlightOrderType?): List<FlightSearchItem>? {

        return when {
            sortType?.name == FlightOrderType.HighestPrice.name -> {
                items?.sortedWith(HighestPriceComparator())
            }
            sortType?.name == FlightOrderType.LowestCapacity.name -> {
                items?.sortedWith(LowestCapacityComparator())
            }
            sortType?.name == FlightOrderType.HighestCapacity.name -> {
                items?.sortedWith(HighestCapacityComparator())
            }
            sortType?.name == FlightOrderType.EarlierFlight.name -> {
                items?.sortedWith(EarlierFlightComparator())
            }
            sortType?.name == FlightOrderType.LatestFlight.name -> {
                items?.sortedWith(LatestFlightComparator())
            }
            else -> {
                items?.sortedWith(LowestPriceComparator())
            }
        }
    }

    /**
     * Builds the search body. Depart and round-trip requests go from origin to destination; a
     * plain return request swaps the two codes and uses the return date. The route info always
     * lists origin before destination.
     */
    private fun buildFlightInfoRequest(isRoundTrip: Boolean,
                                       isDepart: Boolean,
                                       reloadPriceCacheList: Boolean,
                                       priceCacheDate: String?): FlightInfoRequest {
        // The English locale keeps digits and the yyyy-MM-dd pattern the same on every device
        // locale.
        val formatter = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.ENGLISH)

        val originAirport =
            searchTripModel?.tripList?.get(0)?.originDomesticFlight
        val destinationAirport =
            searchTripModel?.tripList?.get(0)?.destinationDomesticFlight

        val adultNum = searchTripModel?.adultCount ?: 1
        val childNum = searchTripModel?.childCount ?: 0
        val babyNum = searchTripModel?.infantCount ?: 0

        val moveDate = formatter.format(getMoveDate())
        val returnDate = if (getReturnDate() != null) formatter.format(getReturnDate()) else ""

        // The shared search id is passed in the recalculateSeats position.
        val recalculateSeats =
            FlightSearchState.appComponent.getInstance().getSearchId()

        val flightLogJson = try {
            Json.toJson(domesticFlightLog)
        } catch (e: Exception) {
            AppLogger.logException(e)
            ""
        }

        val hasDate = getReturnDate() != null
        // Only an explicit false selects "en"; a missing trip model or a null flag gives "fa".
        val language = if (searchTripModel?.isPersianCal == false) "en" else "fa"

        // The tapped cache date, when given, replaces the move date; the return date goes in the
        // main fields only for round trips.
        if (isRoundTrip || isDepart) {
            val selectedKey = priceCacheDate ?: moveDate

            return FlightInfoRequest(
                "v1", originAirport?.getCode() ?: "",
                destinationAirport?.getCode() ?: "", selectedKey,
                if (isRoundTrip) returnDate else "", adultNum, babyNum, childNum,
                recalculateSeats, flightLogJson, hasDate, reloadPriceCacheList,
                FlightRoute(
                    originAirport?.getCode() ?: "", destinationAirport?.getCode() ?: "",
                    selectedKey, returnDate
                ),
                language, false
            )
        } else {
            //select/reselect return date
            val selectedKey = priceCacheDate ?: returnDate

            // Codes are swapped so the server searches the return leg, and the chosen date goes in
            // the main date field.
            return FlightInfoRequest("v1", destinationAirport?.getCode() ?: "",
                originAirport?.getCode() ?: "", selectedKey,
                "", adultNum, babyNum, childNum,
                recalculateSeats, flightLogJson, hasDate, reloadPriceCacheList,
                FlightRoute(originAirport?.getCode() ?: "",
                    destinationAirport?.getCode() ?: "",
                    moveDate, selectedKey
                ),
                language, false)
        }
    }

    /**
     * Parses with the same pattern used for requests; on a parse error the old moveDate stays and
     * the error is logged.
     */
    fun updateSelectedMoveDate(selectedDate: String?) {
        selectedDate?.also {
            val formatter = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.ENGLISH)

            try {
                val date = formatter.parse(selectedDate)
                moveDate = date
            } catch (e: ParseException) {
                AppLogger.logException(e)
            }
        }
    }

    /**
     * Same as updateSelectedMoveDate, but for returnDate; a null input does nothing.
     */
    fun updateSelectedReturnDate(selectedDate: String?) {
        selectedDate?.also {
            val formatter = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.ENGLISH)

            try {
                val date = formatter.parse(selectedDate)
                returnDate = date
            } catch (e: ParseException) {
                AppLogger.logException(e)
            }
        }
    }

    /**
     * Flight Item Comparator
     */
    class LowestCapacityComparator<T> : Comparator<T> {
        /**
         * Items are cast to FlightSearchItem; compareValues puts a null capacity first in
         * ascending order.
         */
        override fun compare(o1: T, o2: T): Int =
            compareValues(
                (o1 as FlightSearchItem).getCapacity(),
                (o2 as FlightSearchItem).getCapacity()
            )
    }

    class HighestCapacityComparator<T> : Comparator<T> {
        /**
         * The arguments are swapped, so higher capacity comes first and a null capacity comes
         * last.
         */
        override fun compare(o1: T, o2: T): Int = compareValues(
            (o2 as FlightSearchItem).getCapacity(),
            (o1 as FlightSearchItem).getCapacity()
        )
    }

    class LowestPriceComparator<T> : Comparator<T> {
        /**
         * Orders by final adult price, ascending; flights without a final price come first.
         */
        override fun compare(o1: T, o2: T): Int =
            compareValues(
                (o1 as FlightSearchItem).getFinalPrice()?.priceAdult,
                (o2 as FlightSearchItem).getFinalPrice()?.priceAdult
            )
    }

    class HighestPriceComparator<T> : Comparator<T> {
        /**
         * Descending by final adult price; flights without a final price come last.
         */
        override fun compare(o1: T, o2: T): Int = compareValues(
            (o2 as FlightSearchItem).getFinalPrice()?.priceAdult,
            (o1 as FlightSearchItem).getFinalPrice()?.priceAdult
        )
    }

    class EarlierFlightComparator<T> : Comparator<T> {
        /**
         * Compares departure times as strings, so the order is chronological only for zero-padded
         * times; null times come first.
         */
        override fun compare(o1: T, o2: T): Int = compareValues(
            (o1 as FlightSearchItem).getDepartureTime(),
            (o2 as FlightSearchItem).getDepartureTime()
        )
    }

    class LatestFlightComparator<T> : Comparator<T> {
        /**
         * The reversed argument order gives the latest departure first, with null times last.
         */
        override fun compare(o1: T, o2: T): Int = compareValues(
            (o2 as FlightSearchItem).getDepartureTime(),
            (o1 as FlightSearchItem).getDepartureTime()
        )
    }
}
