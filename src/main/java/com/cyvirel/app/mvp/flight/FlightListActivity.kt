/*
 * Hosts one flight search screen, domestic or international, as a fragment in a single container,
 * and chooses which from an intent flag. A deep-link launch first writes its airports, trip type
 * and dates into the first leg of the trip model. Date picking goes through the activity: a
 * fragment calls onMoveDatePick or onReturnDatePick, which records currentState and opens the
 * calendar. onActivityResult then stores the result and dispatchDate forwards it to whatever
 * fragment is in the container. currentState is shared by all these steps and must be set before
 * the calendar opens or its result arrives.
 */
package com.cyvirel.app.mvp.flight

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ibm.icu.text.SimpleDateFormat
import com.cyvirel.app.calendar.CalendarActivity
import com.cyvirel.app.mvp.flight.model.DomesticFlightLog
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripType
import ir.welvotra.android.core.architecturelegacy.widgets.APRootLayout

import f4.AppConfig

import g4.BaseActivity

import ir.welvotra.android.core.dispatcher.domain.model.SourceType

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import l5.BaseSearchFragment

import qi.CalendarUtils

import com.cyvirel.app.models.persistent.flight.Airport

import r7.BackAwareFragment
import r7.RefreshableFragment

import com.dorlerio.aspardproject.app.R.anim as AnimRes
import sr.IdRes
import sr.LayoutRes
import sr.StringRes

/**
 * Receives date-pick requests from its fragments through DatePickListener and returns the chosen
 * dates to them, keeping the last move and return dates so the calendar can show them as
 * preselected.
 */
class FlightListActivity : BaseActivity(), DatePickListener {
    companion object {
        /**
         * onActivityResult acts only on a result with this code and RESULT_OK, so a cancelled
         * calendar leaves every stored date unchanged.
         */
        private const val REQUEST_CODE_CALENDAR = 50
    }

    private var rootLayout: APRootLayout? = null
    private var titleView: TextView? = null
    private var toolbarTitleView: TextView? = null
    private var actionIconView: ImageView? = null
    private var upIconView: ImageView? = null

    /**
     * Read from the launch intent and, for a deep link, changed in place before it is handed to
     * the search fragment.
     */
    private var tripModel: FlightSearchTripModel? = null
    private var domesticFlightLog: DomesticFlightLog? = null
    /**
     * Last known move and return dates, sent back to the calendar as its initial selection; null
     * means nothing is selected.
     */
    private var moveDate: Date? = null
    private var returnDate: Date? = null

    /**
     * Which date a single-selection calendar is picking; reading it before any pick or restore
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentState: State
    /**
     * Set by showDomesticSearch or showInterSearch, or re-bound from the container after a
     * restore.
     */
    private lateinit var mFragment: BaseSearchFragment

    /**
     * Does nothing unless the fragment now in the container implements RefreshableFragment.
     */
    private fun refreshCurrentFragment() {
        val currentFragment = supportFragmentManager.findFragmentById(IdRes.fl_flight_search_activity_container)
        if (currentFragment is RefreshableFragment) {
            (currentFragment as RefreshableFragment).refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_flight_list)

        rootLayout = findViewById(IdRes.flightActivityParentLayout)
        titleView = findViewById(IdRes.txt_title)
        toolbarTitleView = findViewById(IdRes.toolbar_center_title)
        actionIconView = findViewById(IdRes.img_action_icon)
        upIconView = findViewById(IdRes.img_up)

        val isInterReq = intent.getBooleanExtra("is_inter_flight_request", false)
        // Both extras must be present: a plain as-cast of a missing (null) extra to a non-null
        // type throws.
        tripModel = intent.getSerializableExtra("extra_data_inter_flight_trip_model") as FlightSearchTripModel
        domesticFlightLog = intent.getSerializableExtra("extra_data_domestic_flight_log") as DomesticFlightLog
        initLayout()
        title = " "

        // The safe cast gives null for a missing or unexpected value, and the deep-link branch is
        // then skipped.
        val sourceType = intent.getSerializableExtra("source_type") as? SourceType
        if (sourceType == SourceType.DEEP_LINK) {
            val data: DeepLinkData? = DeepLinkData.parse(intent.getStringExtra("bundle_extra_data"))
            val origin: Airport? = buildAirport(data?.originIata())
            val dest: Airport? = buildAirport(data?.destinationIata())

            // buildAirport returns null only for a null code, so this test passes whenever the
            // link carried both codes, even if a lookup found nothing.
            if (origin != null && dest != null) {
                if (data?.isRoundTrip() == true) {
                    this.tripModel?.tripType = TripType.DomesticTwoWay
                } else {
                    this.tripModel?.tripType = TripType.DomesticOneWay
                }
                // Only the first leg is edited; a missing or unreadable date becomes null and
                // overwrites the leg's earlier value.
                this.tripModel?.tripList?.get(0)?.returnDate = parseDate(data?.returnDate())
                this.tripModel?.tripList?.get(0)?.moveDate = parseDate(data?.moveDate())

                this.tripModel?.tripList?.get(0)?.originDomesticFlight = origin
                this.tripModel?.tripList?.get(0)?.destinationDomesticFlight = dest
            }
        }

        // After recreation the saved state is restored if one was saved, the back stack is
        // emptied, and mFragment is re-bound only when the fragment left in the container is a
        // BaseSearchFragment.
        if (savedInstanceState != null) {
            (savedInstanceState.getSerializable("current_state") as? State)?.let { currentState = it }
            while (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
            }
            val currentFragment = supportFragmentManager.findFragmentById(IdRes.fl_flight_search_activity_container)
            if (currentFragment is BaseSearchFragment) {
                mFragment = currentFragment as BaseSearchFragment
            }
        } else {
            // Only a first launch adds a fragment; after a restore the fragment manager has
            // already put one back.
            if (isInterReq) {
                showInterSearch(tripModel)
            } else {
                showDomesticSearch(tripModel)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved before the first date pick, because currentState is still uninitialized
        // until then.
        if (::currentState.isInitialized) {
            outState.putSerializable("current_state", currentState)
        }
    }

    fun onActionIconClicked(v: View) {
        refreshCurrentFragment()
    }

    fun onTitleClicked(v: View) {
        refreshCurrentFragment()
    }

    /**
     * Shows the action icon and the centered title and hides the up icon; tapping either the
     * action icon or the title refreshes the current fragment.
     */
    fun setupToolbar(strTitle: String) {
        actionIconView?.visibility = View.VISIBLE
        upIconView?.visibility = View.GONE
        toolbarTitleView?.visibility = View.VISIBLE

        toolbarTitleView?.text = getString(StringRes.ap_tourism_filter_page_title)
        titleView?.text = strTitle

        actionIconView?.setOnClickListener { v -> onActionIconClicked(v) }
        titleView?.setOnClickListener { v -> onTitleClicked(v) }
    }

    /** The toolbar's title for the page shown (the ticket review page names itself so). */
    fun setToolbarTitle(strTitle: String) {
        titleView?.text = strTitle
    }

    /**
     * The options menu is built only when the framework passes a non-null menu.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            setupOptionsMenu(menu)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Clears the shared flight search state and sets its source back to USER before the base class
     * resets the session.
     */
    override fun resetSession() {
        FlightSearchState.appComponent.component().clearState()
        FlightSearchState.appComponent.component().setSourceType(SourceType.USER)
        super.resetSession()
    }

    /**
     * A null default keeps the previously stored move date, so the calendar opens on it.
     */
    override fun onMoveDatePick(isSingleSelection: Boolean, defaultSelectedDate: Long?, isPersianCal: Boolean) {
        currentState = State.MOVE_DATE
        if (defaultSelectedDate != null) {
            moveDate = Date(defaultSelectedDate)
        }
        openCalendar(isSingleSelection, isPersianCal)
    }

    override fun onReturnDatePick(isSingleSelection: Boolean, defaultSelectedDate: Long?, isPersianCal: Boolean) {
        currentState = State.RETURN_DATE
        if (defaultSelectedDate != null) {
            returnDate = Date(defaultSelectedDate)
        }
        openCalendar(isSingleSelection, isPersianCal)
    }

    /**
     * In single mode one preselected date is sent, chosen by currentState, and a return pick is
     * flagged as well; in range mode both dates are sent and currentState is not read. A null date
     * is written as a null extra.
     */
    fun openCalendar(isSingleSelection: Boolean, isPersianCale: Boolean) {
        val intent = Intent(this, CalendarActivity::class.java)
        intent.putExtra("calendar_selection_mode", isSingleSelection)
        intent.putExtra("calendar_is_persian", isPersianCale)
        if (isSingleSelection) {
            when (currentState) {
                State.MOVE_DATE -> {
                    intent.putExtra("calendar_selected_first_date", moveDate?.time)
                }
                State.RETURN_DATE -> {
                    intent.putExtra("calendar_selected_first_date", returnDate?.time)
                    intent.putExtra("calendar_selection_is_return_date", true)
                }
            }
        } else {
            intent.putExtra("calendar_selected_first_date", moveDate?.time)
            intent.putExtra("calendar_selected_second_date", returnDate?.time)
        }
        startActivityForResult(intent, REQUEST_CODE_CALENDAR)
    }

    /**
     * Accepts only the yyyy-MM-dd pattern in the US locale; a null, blank or unparseable text
     * yields null, and the parse exception is swallowed.
     */
    private fun parseDate(dateText: String?): Date? {
        if (dateText.isNullOrBlank()) {
            return null
        } else {
            try {
                return SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateText)
            } catch (ex: Exception) {
            }
            return null
        }
    }

    /**
     * Stores the date in the field chosen by currentState, then passes it on: a move date goes to
     * the domestic or international search fragment, a return date to ReturnDateFragment or the
     * international fragment. Any other fragment gets nothing, but the field is still updated.
     */
    private fun dispatchDate(result: Date?, isPersianCal: Boolean) {
        val currentFragment = supportFragmentManager.findFragmentById(IdRes.fl_flight_search_activity_container)
        when (currentState) {
            State.MOVE_DATE -> {
                moveDate = result
                when (currentFragment) {
                    is DomesticSearchFragment -> (currentFragment as DomesticSearchFragment).onDateSelected(result, isPersianCal)
                    is InterSearchFragment -> (currentFragment as InterSearchFragment).onMoveDateSelected(result, isPersianCal)
                }
            }
            State.RETURN_DATE -> {
                returnDate = result
                when (currentFragment) {
                    is ReturnDateFragment -> (currentFragment as ReturnDateFragment).onDateSelected(result, isPersianCal)
                    is InterSearchFragment -> (currentFragment as InterSearchFragment).onReturnDateSelected(result, isPersianCal)
                }
            }
        }
    }

    /**
     * An Airport is built for any non-null code; when the lookup finds nothing, its code, name and
     * city are null.
     */
    private fun buildAirport(iata: String?): Airport? {
        var airport: Airport? = null
        if (iata != null) {
            val foundAirport: r6.AirportRecord? = x8.AirportFinder(this).find(iata)

            val code = foundAirport?.code()
            val faName = foundAirport?.persianName()
            val enName = foundAirport?.englishName()
            val faCity = foundAirport?.persianCity()
            val enCity = foundAirport?.englishCity()

            // Persian names and cities are used when the app language is Persian, English ones
            // otherwise.
            val name = if (CalendarUtils.isPersian(AppConfig.component().lang())) faName else enName
            val city = if (CalendarUtils.isPersian(AppConfig.component().lang())) faCity else enCity

            airport = Airport(code, name, city, "", true)
        }
        return airport
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.set(calendar.get(Calendar.YEAR) + 2, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        super.onActivityResult(requestCode, resultCode, data)
        // Dates come back as epoch milliseconds, and 0, also the default for a missing extra,
        // means no day was selected.
        if (requestCode == REQUEST_CODE_CALENDAR && resultCode == Activity.RESULT_OK) {
            val firstSelectedDay = data?.getLongExtra("calendar_selected_first_date", 0L)
            val secondSelectedDay = data?.getLongExtra("calendar_selected_second_date", 0L)
            val calendarSelectionMode = data?.getBooleanExtra("calendar_selection_mode", true)
            // With no data, isPersian falls back to true while calendarSelectionMode becomes null,
            // which takes the range branch below.
            val isPersian = data?.getBooleanExtra("calendar_is_persian", true) ?: true
            // Single mode relies on currentState from the earlier pick to choose the field;
            // dispatchDate then stores the same date again and notifies the fragment.
            if (calendarSelectionMode == true) {
                if (firstSelectedDay != null && firstSelectedDay != 0L) {
                    calendar.timeInMillis = firstSelectedDay
                    when (currentState) {
                        State.MOVE_DATE -> {
                            moveDate = calendar.time
                        }
                        State.RETURN_DATE -> {
                            returnDate = calendar.time
                        }
                    }
                    dispatchDate(calendar.time, isPersian)
                }
            } else {
                // Range mode sets currentState itself so that dispatchDate routes each date. For
                // example, a first day with a second of 0 dispatches the move date, clears
                // returnDate without telling any fragment, and leaves the state at MOVE_DATE.
                if (firstSelectedDay != null && firstSelectedDay != 0L) {
                    currentState = State.MOVE_DATE
                    calendar.timeInMillis = firstSelectedDay
                    moveDate = calendar.time
                    dispatchDate(calendar.time, isPersian)
                } else {
                    moveDate = null
                }
                if (secondSelectedDay != null && secondSelectedDay != 0L) {
                    calendar.timeInMillis = secondSelectedDay
                    currentState = State.RETURN_DATE
                    returnDate = calendar.time
                    dispatchDate(calendar.time, isPersian)
                } else {
                    returnDate = null
                }
            }
        }
    }

    /**
     * Sets the flight progress style and replaces the container without a back stack entry,
     * passing both the trip model and the domestic log as arguments.
     */
    fun showDomesticSearch(tripModel: FlightSearchTripModel?) {
        rootLayout?.progressTypeCode = APRootLayout.progressType.flightProgress.code
        val bundle = Bundle()
        bundle.putSerializable("extra_data_inter_flight_trip_model", tripModel)
        bundle.putSerializable("extra_data_domestic_flight_log", domesticFlightLog)
        mFragment = DomesticSearchFragment.newInstance()
        mFragment.arguments = bundle
        val trans = supportFragmentManager.beginTransaction()
        trans.setCustomAnimations(AnimRes.push_right_in, AnimRes.push_right_out)
        trans.replace(IdRes.fl_flight_search_activity_container, mFragment)
        trans.commit()
    }

    /**
     * Same as the domestic case but with the international progress style, and only the trip model
     * is passed.
     */
    fun showInterSearch(tripModel: FlightSearchTripModel?) {
        rootLayout?.progressTypeCode = APRootLayout.progressType.interFlightProgress.code
        val bundle = Bundle()
        bundle.putSerializable("extra_data_inter_flight_trip_model", tripModel)
        mFragment = InterSearchFragment.newInstance()
        mFragment.arguments = bundle
        val trans = supportFragmentManager.beginTransaction()
        trans.setCustomAnimations(AnimRes.push_right_in, AnimRes.push_right_out)
        trans.replace(IdRes.fl_flight_search_activity_container, mFragment)
        trans.commit()
    }

    /**
     * Before the base handling, a domestic fragment prepares for going back and the shared search
     * state is cleared, while a return-date fragment only prepares. After super pops the back
     * stack or finishes, the fragment now in the container is told it resumed.
     */
    override fun onBackPressed() {
        var currentFragment = supportFragmentManager.findFragmentById(IdRes.fl_flight_search_activity_container)
        when (currentFragment) {
            is DomesticSearchFragment -> {
                (currentFragment as DomesticSearchFragment).prepareBack()
                FlightSearchState.appComponent.component().clearState()
            }
            is ReturnDateFragment -> {
                (currentFragment as ReturnDateFragment).prepareBack()
            }
        }
        super.onBackPressed()
        currentFragment = supportFragmentManager.findFragmentById(IdRes.fl_flight_search_activity_container)
        // The concrete types are tested before BackAwareFragment, so a fragment matching several
        // branches gets only the first matching call.
        when (currentFragment) {
            is DomesticSearchFragment -> {
                (currentFragment as DomesticSearchFragment).onResumeAfterBack()
            }
            is ReturnDateFragment -> {
                (currentFragment as ReturnDateFragment).onResumeAfterBack()
            }
            is InterSearchFragment -> {
                (currentFragment as InterSearchFragment).onResumeAfterBack()
            }
            is BackAwareFragment -> {
                (currentFragment as BackAwareFragment).onResumeAfterBack()
            }
        }
    }

    /**
     * Chooses which stored date, and which fragment callback, a single-selection calendar result
     * is meant for.
     */
    enum class State {
        MOVE_DATE, RETURN_DATE
    }
}
