/*
 * Hosts a flight search form fragment and lays airport pickers and a date calendar over it,
 * writing each pick back into the form. A callback from the form sets currentState and
 * selectedTripIndex, then opens a picker fragment on the back stack: ResultFragment for a
 * multi-trip leg, or OriginSearchFragment for the main origin/destination pair. When the user
 * picks an airport, the picker is removed and popped, and the airport goes to the form and to the
 * cached name fields. Dates go through CalendarActivity with request code 50, and onActivityResult
 * routes them by currentState. A non-empty pageTitle takes priority over the domestic or
 * international title.
 */
package com.cyvirel.app.mvp.flight

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.cyvirel.app.calendar.CalendarActivity
import com.cyvirel.app.mvp.flight.model.TourismHybridParam
import com.cyvirel.app.mvp.flight.model.TripType

import base.AmountInputView
import g4.BaseActivity

import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import ir.welvotra.android.core.json.Json

import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import com.cyvirel.app.hybrid.HybridParam
import com.cyvirel.app.hybrid.intent.HybridIntentBuilder

import tracking.AnalyticsTracker
import f4.AppConfig
import analytics.Analytics
import qi.CalendarUtils
import qi.StringProvider
import com.cyvirel.app.models.persistent.flight.Airport
import search.ResultFragment
import flight.SearchTracker
import com.dorlerio.aspardproject.app.R

class FlightSearchActivity : BaseActivity(), TripSelectionListener, SearchListener, DestinationListener,
    AmountInputView {
    private var isDomestic = true
    // Airport names of the one-way / two-way search
    private var originName = ""
    private var destinationName = ""
    // Airport names of each leg of a multi-trip search
    private var firstTripOrigin = ""
    private var firstTripDestination = ""
    private var secondTripOrigin = ""
    private var secondTripDestination = ""
    private var thirdTripOrigin = ""
    private var thirdTripDestination = ""
    /**
     * Leg (0 to 2) that the next picker or calendar result applies to; any other value matches no
     * branch in the when blocks below, so no name is cached or passed.
     */
    private var selectedTripIndex = 0
    /**
     * Set by the show* methods and onActivityResult before it is read; onSaveInstanceState checks
     * isInitialized because reading an unset lateinit throws.
     */
    private lateinit var currentState: State
    /**
     * Assigned in onCreate, either as a new fragment or as the one the fragment manager restored;
     * every date and search-model access goes through it.
     */
    private lateinit var flightSearchFragment: FlightSearchFragment
    private var sourceType: SourceType = SourceType.USER
    /**
     * Once non-empty, it overrides the mode-based title in both setDomesticMode and refreshTitle.
     */
    private var pageTitle: String? = null
    /**
     * ORIGIN and DESTINATION pick which airport a picker fills; MOVE_DATE and ARRIVAL_DATE pick
     * which date dispatchCalendarDate writes.
     */
    enum class State {
        ORIGIN,
        DESTINATION,
        MOVE_DATE,
        ARRIVAL_DATE
    }

    /**
     * Handles picks from the leg picker and uses the currentState parameter, not the field. It
     * acts only when ResultFragment is on top of the container. It removes that fragment, pops its
     * back-stack entry, then sets the airport on leg selectedTripIndex. The name is cached so the
     * next picker for that leg can show it, and a null airport caches "".
     */
    override fun onAirportSelected(airport: Airport?, currentState: State) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container)
        if (fragment is ResultFragment) {
            transaction.remove(fragment)
            transaction.commit()
            fm.popBackStack()

            Analytics.trackBack(this@FlightSearchActivity)
            // For example, with selectedTripIndex 1 and ORIGIN, the form gets
            // setTripOrigin(airport, 1) and secondTripOrigin takes the airport name.
            if (currentState == State.ORIGIN) {
                flightSearchFragment.setTripOrigin(airport, selectedTripIndex)
                when (selectedTripIndex) {
                    0 -> firstTripOrigin = airport?.getName() ?: ""
                    1 -> secondTripOrigin = airport?.getName() ?: ""
                    2 -> thirdTripOrigin = airport?.getName() ?: ""
                }
            } else if (currentState == State.DESTINATION) {
                flightSearchFragment.setTripDestination(airport, selectedTripIndex)
                when (selectedTripIndex) {
                    0 -> firstTripDestination = airport?.getName() ?: ""
                    1 -> secondTripDestination = airport?.getName() ?: ""
                    2 -> thirdTripDestination = airport?.getName() ?: ""
                }
            }
        }
    }

    /**
     * Same flow for the main pair, but the guard is OriginSearchFragment and the branch uses the
     * field currentState, which showOriginSearch or showDestinationSearch set before opening the
     * picker.
     */
    override fun onOriginAirportPicked(airport: Airport) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val fragment =
            supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container)
        if (fragment is OriginSearchFragment) {
            transaction.remove(fragment)
            transaction.commit()
            fm.popBackStack()

            Analytics.trackBack(this@FlightSearchActivity)
            if (currentState == State.ORIGIN) {
                flightSearchFragment.setMainOrigin(airport)
                originName = airport.getName() ?: ""
            } else if (currentState == State.DESTINATION) {
                flightSearchFragment.setMainDestination(airport)
                destinationName = airport.getName() ?: ""
            }
        }
    }

    /**
     * Whatever the trip type, goes back to the first leg and opens the calendar in range mode.
     */
    override fun onTripTypeSelected(tripType: TripType?, isInterFlight: Boolean) {
        selectedTripIndex = 0
        openCalendar(false)
    }

    /**
     * Keeps the cached names in line with a swap made in the form, so the next picker shows them
     * swapped. The international path swaps only leg tripNumber, and an index outside 0 to 2 swaps
     * nothing; the domestic path swaps the main pair.
     */
    override fun swapAirports(isInterNationalFlight: Boolean, tripNumber: Int) {
        if (isInterNationalFlight) {
            when (tripNumber) {
                0 -> {
                    val temp: String = firstTripOrigin
                    firstTripOrigin = firstTripDestination
                    firstTripDestination = temp
                }
                1 -> {
                    val temp: String = secondTripOrigin
                    secondTripOrigin = secondTripDestination
                    secondTripDestination = temp
                }
                2 -> {
                    val temp: String = thirdTripOrigin
                    thirdTripOrigin = thirdTripDestination
                    thirdTripDestination = temp
                }
            }
        } else {
            val temp: String = originName
            originName = destinationName
            destinationName = temp
        }
    }

    /**
     * Two-way types open a range calendar, and every other type opens a single-date one. For
     * example, tripNumber 2 with a one-way type sets selectedTripIndex to 2 and calls
     * openCalendar(true).
     */
    override fun onTripTypeChangedAt(tripType: TripType?, isInterFlight: Boolean, tripNumber: Int) {
        selectedTripIndex = tripNumber
        if (tripType == TripType.DomesticTwoWay || tripType == TripType.InterFlightTwoWay) {
            openCalendar(false)
        } else {
            openCalendar(true)
        }
    }

    /**
     * Writes only when tripList has more than tripNumber entries; a null list counts as size 0, so
     * nothing is written.
     */
    override fun setMoveDateAt(tripNumber: Int, moveDate: Date?) {
        if ((flightSearchFragment.getSearchModel().tripList?.size ?: 0) > tripNumber) {
            flightSearchFragment.getSearchModel().tripList?.get(tripNumber)?.moveDate = moveDate
        }
    }

    override fun setReturnDateAt(tripNumber: Int, returnDate: Date?) {
        if ((flightSearchFragment.getSearchModel().tripList?.size ?: 0) > tripNumber) {
            flightSearchFragment.getSearchModel().tripList?.get(tripNumber)?.returnDate = returnDate
        }
    }

    /**
     * A negative index returns null before any lookup; an index at or past the list size, or a
     * null list, also returns null.
     */
    override fun getMoveDateAt(tripNumber: Int): Date? {
        if (tripNumber < 0) return null
        return if ((flightSearchFragment.getSearchModel().tripList?.size ?: 0) > tripNumber) {
            flightSearchFragment.getSearchModel().tripList?.get(tripNumber)?.moveDate
        } else null
    }

    /**
     * Returns the leg's return date only when tripList is long enough, and null otherwise or when
     * the list is null.
     */
    override fun getReturnDateAt(tripNumber: Int): Date? {
        return if ((flightSearchFragment.getSearchModel().tripList?.size ?: 0) > tripNumber) {
            flightSearchFragment.getSearchModel().tripList?.get(tripNumber)?.returnDate
        } else null
    }

    /**
     * Leg pickers go through showResultScreen, which reads the cached names of this leg.
     */
    override fun showOriginSearchForTrip(tripNumber: Int) {
        currentState = State.ORIGIN
        selectedTripIndex = tripNumber
        showResultScreen()
    }

    override fun showDestinationSearchForTrip(tripNumber: Int) {
        currentState = State.DESTINATION
        selectedTripIndex = tripNumber
        showResultScreen()
    }

    /**
     * Main-pair pickers reset the leg index to 0 so later calendar lookups use the first leg.
     */
    override fun showOriginSearch() {
        currentState = State.ORIGIN
        selectedTripIndex = 0
        showSearchScreen()
    }

    override fun showDestinationSearch() {
        currentState = State.DESTINATION
        selectedTripIndex = 0
        showSearchScreen()
    }

    /**
     * A pageTitle that is already set wins. Otherwise the mode title is stored in pageTitle, so a
     * later call with a different mode keeps that first title.
     */
    override fun setDomesticMode(isDomestic: Boolean, sourceType: SourceType?) {
        this.isDomestic = isDomestic
        if (pageTitle.isNullOrEmpty().not()) {
            title = pageTitle
        } else if (isDomestic) {
            pageTitle = StringProvider.get(R.string.ap_tourism_domestic_flight_title)
            title = pageTitle
        } else {
            pageTitle = StringProvider.get(R.string.ap_tourism_inter_flight_title)
            title = pageTitle
        }
    }

    /**
     * The picker gets the search model, the leg index, whether it picks an origin, and both cached
     * names of that leg. It is added over the form rather than replacing it, and it is put on the
     * back stack so popBackStack or the back button returns to the form. Its enter and exit
     * animations are 0, and anim_in/anim_out play only on pop.
     */
    fun showResultScreen() {
        if (currentState == State.ORIGIN) this.title =
            StringProvider.get(R.string.ap_tourism_select_origin_label) else title =
            StringProvider.get(R.string.ap_tourism_select_destination_label)
        var origin = ""
        var destination = ""
        when (selectedTripIndex) {
            0 -> {
                origin = firstTripOrigin
                destination = firstTripDestination
            }
            1 -> {
                origin = secondTripOrigin
                destination = secondTripDestination
            }
            2 -> {
                origin = thirdTripOrigin
                destination = thirdTripDestination
            }
        }
        val fragment = ResultFragment.newInstance(
            flightSearchFragment.getSearchModel(), selectedTripIndex,
            currentState == State.ORIGIN, origin, destination
        )
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(0, 0, R.anim.anim_in, R.anim.anim_out)
            .add(R.id.fl_flight_search_activity_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Same as showResultScreen but for the main pair, using the airport list from
     * FlightSearchState. commitAllowingStateLoss lets the transaction run even after state is
     * saved, though it may then be lost if the activity is recreated.
     */
    fun showSearchScreen() {
        if (currentState == State.ORIGIN) this.title =
            StringProvider.get(R.string.ap_tourism_select_origin_label) else title =
            StringProvider.get(R.string.ap_tourism_select_destination_label)

        val fragmentTrans = supportFragmentManager.beginTransaction()
        fragmentTrans.setCustomAnimations(
            R.anim.dialog_activity_anim_in,
            R.anim.dialog_activity_anim_out,
            R.anim.dialog_activity_anim_in,
            R.anim.dialog_activity_anim_out
        )
        val orgSearchFrg = OriginSearchFragment.newInstance(
            flightSearchFragment.getSearchModel(),
            currentState == State.ORIGIN,
            FlightSearchState.appComponent.getInstance().getAirports(),
            originName,
            destinationName
        )
        fragmentTrans.add(R.id.fl_flight_search_activity_container, orgSearchFrg)
        fragmentTrans.addToBackStack(null)
        fragmentTrans.commitAllowingStateLoss()
    }

    /**
     * Sends CalendarActivity the other legs' move dates, a Persian-calendar flag from the app
     * language, the selection mode, and the current leg's dates as epoch millis or null.
     * onActivityResult matches request code 50.
     */
    fun openCalendar(isSingleSelection: Boolean) {
        val intent = Intent(this, CalendarActivity::class.java)
        // The previously selected dates are sent only when the list is non-empty.
        if (getSelectedMoveDates().size > 0) intent.putExtra(
            "calendar_last_selected_date",
            getSelectedMoveDates() as Serializable?
        )
        intent.putExtra(
            "calendar_is_persian",
            CalendarUtils.isPersian(AppConfig.component().lang())
        )
        intent.putExtra("calendar_selection_mode", isSingleSelection)
        val moveDate = getMoveDateAt(selectedTripIndex)
        intent.putExtra("calendar_selected_first_date",
            if (moveDate != null) moveDate.time else null)
        val returnDate = getReturnDateAt(selectedTripIndex)
        intent.putExtra("calendar_selected_second_date",
            if (returnDate != null) returnDate.time else null)
        startActivityForResult(intent, 50)
        overridePendingTransition(R.anim.dialog_activity_anim_in, R.anim.dialog_activity_anim_out)
    }

    /**
     * Collects, in millis, the move date of each leg except those equal to the current leg's move
     * date. For example, legs dated A, B, A with selectedTripIndex 0 give [B], because both A
     * entries match. Legs without a move date are skipped, and a null tripList gives an empty
     * list.
     */
    fun getSelectedMoveDates(): ArrayList<Long> {
        val dateList = ArrayList<Long>()
        if (flightSearchFragment.getSearchModel().tripList != null) {
            for (item in flightSearchFragment.getSearchModel().tripList!!) {
                if (item.moveDate != null) {
                    val selectedDate = item.moveDate!!.time
                    if (!(getMoveDateAt(selectedTripIndex) != null
                                && selectedDate == getMoveDateAt(selectedTripIndex)!!.time)
                    ) dateList.add(selectedDate)
                }
            }
        }
        return dateList
    }

    /**
     * Reads the launch extras and sets the source type on FlightSearchState and SearchTracker
     * before the form is built, falling back to USER when the extra is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flight_search)

        setupToolbar()
        val moveDate = intent.getSerializableExtra("move_date_obj") as Date?
        val returnDate = intent.getSerializableExtra("return_date_obj") as Date?
        val origin = intent.getSerializableExtra("origin_object") as Airport?
        val destination = intent.getSerializableExtra("destination_obj") as Airport?
        val originInter = intent.getSerializableExtra("inter_origin_object") as Airport?
        val destinationInter = intent.getSerializableExtra("inter_destination_object") as Airport?
        sourceType =
            (intent?.getSerializableExtra("source_type") as? SourceType)
                ?: SourceType.USER
        FlightSearchState.appComponent.getInstance().setSourceType(sourceType)
        SearchTracker.tracker.setSourceType(sourceType)
        // On recreation the fragment manager has already restored the form, so the saved state and
        // that fragment are reused instead of adding a second form.
        if (savedInstanceState != null) {
            (savedInstanceState.getSerializable("current_state") as? State)?.let { currentState = it }
            val fragment =
                supportFragmentManager.fragments.firstOrNull { it is FlightSearchFragment }
            if (fragment is FlightSearchFragment) {
                flightSearchFragment = fragment
            }
        } else {
            // On a fresh start, the launch extras are copied into the form's arguments so the form
            // can prefill dates and airports.
            val bundle = Bundle().apply {
                putSerializable("source_type", sourceType)
                putString(
                    "bundle_extra_data",
                    intent.getStringExtra("bundle_extra_data")
                )
                putSerializable("move_date_obj", moveDate)
                putSerializable("return_date_obj", returnDate)
                putSerializable("origin_object", origin)
                putSerializable("destination_obj", destination)
                putSerializable("inter_origin_object", originInter)
                putSerializable("inter_destination_object", destinationInter)
            }
            flightSearchFragment = FlightSearchFragment.newInstance()
            flightSearchFragment.arguments = bundle
            val ft = supportFragmentManager.beginTransaction()
            ft.add(R.id.fl_flight_search_activity_container, flightSearchFragment)
            ft.commit()
        }
        // When the form is the last fragment again after a picker is popped, the picker's "select
        // origin/destination" title is replaced.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.fragments[supportFragmentManager.fragments.lastIndex] is FlightSearchFragment) {
                refreshTitle()
            }
        }
        refreshTitle()
    }

    /**
     * Only currentState is saved; leg index and cached names are not part of the saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::currentState.isInitialized) {
            outState.putSerializable("current_state", currentState)
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.logEvent("SN_IFPS")
        FlightAnalytics.SessionManager.startSession()
    }

    override fun onExit() {
        SearchTracker.tracker.setSourceType(SourceType.USER)
        super.onExit()
    }

    /**
     * Back from the form resets the tracker's source type to USER, as onExit does; back from a
     * picker leaves it, and super pops the picker.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container)
            is FlightSearchFragment
        ) {
            SearchTracker.tracker.setSourceType(SourceType.USER)
        }
        super.onBackPressed()
    }

    /**
     * Only the date states do anything here; the return date takes no leg index, while the move
     * date goes to selectedTripIndex.
     */
    fun dispatchCalendarDate(date: Date?, isPersian: Boolean) {
        when (currentState) {
            State.MOVE_DATE -> flightSearchFragment.setMoveDate(date, selectedTripIndex, isPersian)
            State.ARRIVAL_DATE -> flightSearchFragment.setReturnDate(date, isPersian)
            else -> {}
        }
    }

    /**
     * maxCalendar, in GMT, is reused to turn the returned millis into a Date.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val maxCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        maxCalendar.timeInMillis = System.currentTimeMillis()
        maxCalendar[maxCalendar[Calendar.YEAR] + 2, maxCalendar[Calendar.MONTH]] =
            maxCalendar[Calendar.DAY_OF_MONTH]
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            val firstDate =
                data
                    ?.getLongExtra("calendar_selected_first_date", 0)
            val secondDate =
                data
                    ?.getLongExtra("calendar_selected_second_date", 0)
            val isPersian =
                data
                    ?.getBooleanExtra("calendar_is_persian", true) ?: true
            // A value of 0 means the extra is absent. The move date is dispatched before the
            // return date, and currentState is set right before each dispatch so
            // dispatchCalendarDate picks the right setter. When both are present, ARRIVAL_DATE is
            // left in currentState.
            if (firstDate != null && firstDate != 0L) {
                currentState = State.MOVE_DATE
                maxCalendar.timeInMillis = firstDate
                dispatchCalendarDate(maxCalendar.time, isPersian)
            }
            if (secondDate != null && secondDate != 0L) {
                maxCalendar.timeInMillis = secondDate
                currentState = State.ARRIVAL_DATE
                dispatchCalendarDate(maxCalendar.time, isPersian)
            }
        }
    }

    /**
     * The title is built in three steps: the mode title, then a non-empty key_page_title extra
     * copied into pageTitle, then pageTitle overriding it.
     */
    fun refreshTitle() {
        if (isDomestic.not()) {
            title = StringProvider.get(R.string.ap_tourism_inter_flight_title)
        } else {
            title = StringProvider.get(R.string.ap_tourism_domestic_flight_title)
        }
        if (intent.hasExtra("key_page_title") && intent.getStringExtra("key_page_title")
                .isNullOrEmpty().not()
        ) {
            pageTitle = intent.getStringExtra("key_page_title").toString()
        }
        if (pageTitle.isNullOrEmpty().not()) {
            title = pageTitle
        }
    }

    /**
     * Opens the rules page, with the context chosen by the domestic or international mode.
     */
    fun openFairRules() {
        val context = if (isDomestic) "internalFlight" else "externalFlight"
        val activity = getString(R.string.ap_tourism_fair_rules_fragment_title)
        openHybridPage("rules", context, activity)
    }

    /**
     * The page and context are sent only as JSON in the "add" extra; the hybrid page itself is
     * ap_tourismfaq, and putExtra is skipped if build returns null.
     */
    fun openHybridPage(page: String, context: String, activityTitle: String) {
        val json = Json.toJson(TourismHybridParam(page, context))
        val intent = HybridIntentBuilder()
            .setType(0)
            .setTitle(activityTitle)
            .setPage("ap_tourismfaq")
            .setFullScreen(java.lang.Boolean.FALSE).build(this)
        intent?.putExtra("add", json)
        startActivity(intent)
    }

    /**
     * Opens the ticket list hybrid page, passing "domestic" in the JSON parameter for domestic
     * mode and an empty value otherwise.
     */
    fun openTicketList() {
        val intent = HybridIntentBuilder()
            .setType(0)
            .setTitle(getString(R.string.ap_tourism_ticket_list_page_title))
            .setFullScreen(java.lang.Boolean.FALSE)
            .setPage("ap_mytickets").build(this)
        val json = Json.toJson(HybridParam(if (isDomestic) "domestic" else ""))
        intent?.putExtra("add", json)
        startActivity(intent)
    }

    companion object
}
