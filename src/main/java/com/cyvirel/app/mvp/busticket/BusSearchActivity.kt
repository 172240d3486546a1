/*
 * Runs the bus search flow in one fragment container. A BusTicketSearchFragment sits at the base,
 * and a BusTerminalListFragment is pushed on the back stack to pick the origin or the destination.
 * currentState records which end is being picked: showOriginSelection or showDestinationSelection
 * sets it before showTerminalList, and onTerminalSelected reads it to route the chosen terminal
 * into the stored fields and the search fragment. Dates come from CalendarActivity under request
 * code 50; the returned timestamp is kept in selectedDate and pushed to whichever fragment is
 * current. A back-stack listener keeps the title in step with the top fragment, and the shared
 * SourceTypeHolder value goes back to USER on leaving or resetting.
 */
package com.cyvirel.app.mvp.busticket

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import analytics.tracking.AnalyticsDispatcher as AnalyticsTracker
import ga.Analytics
import app.base.isPersian
import app.di.AppComponent
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.calendar.CalendarActivity
import com.cyvirel.app.models.persistent.busticket.Terminal
import d.j.a.n.c.BusSearchInteraction
import d.j.a.n.c.BusTerminalInteraction
import g4.BaseActivity
import hybrid.HybridNavigator
import ir.welvotra.android.common.toolbar.HybridBusinessType
import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import app.logging.AppLogger
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import app.resources3.ResourceIds as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import dj.DateFormatter as DateUtils2
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class BusSearchActivity : BaseActivity(), TerminalSelectionListener, DateSelectionListener, BusSearchInteraction,
    BusTerminalInteraction {

    /**
     * Null when the container holds no fragment.
     */
    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(IdRes.fragmentContainer)

    /**
     * Not saved across recreation; it must be set by a selection call before
     * updateTitleForFragment or onTerminalSelected reads it, or the lateinit access throws.
     */
    lateinit var currentState: State
    /**
     * Set in onCreate: either newly created, or on restore only when the container's fragment is a
     * BusTicketSearchFragment; onTerminalSelected needs it set.
     */
    lateinit var mBusTicketSearchFragment: BusTicketSearchFragment
    /**
     * Overwritten from the intent extra and forwarded unchanged into the search fragment's
     * arguments.
     */
    var bundleExtraData: String? = ""
    /**
     * Null when the calendar returned no date; otherwise sent back to the calendar as the
     * preselected first date.
     */
    private var selectedDate: Date? = null

    enum class State {
        ORIGIN,
        DESTINATION
    }

    /**
     * Stays USER unless the intent carries a source_type, which is also copied into
     * SourceTypeHolder.
     */
    var sourceType: SourceType = SourceType.USER
    /**
     * Both terminals are kept so the terminal list receives the current origin and destination as
     * arguments.
     */
    var originTerminal: Terminal? = null
    var destinationTerminal: Terminal? = null

    /**
     * Keeps the title in sync with the fragment on top of the back stack
     */
    fun updateTitleForFragment() {
        // Assumes at least one fragment is attached: on an empty list lastIndex is -1 and the
        // index throws.
        val frgList = supportFragmentManager.fragments
        val lastFragment = frgList[frgList.lastIndex]
        // Any other fragment type leaves the title unchanged.
        when (lastFragment) {
            is BusTicketSearchFragment -> {
                setTitle(getString(StringRes.ap_tourism_bus_ticket_label))
            }
            is BusTerminalListFragment -> {
                if (currentState == State.ORIGIN) {
                    setTitle(getString(StringRes.ap_tourism_select_origin_label))
                } else {
                    setTitle(getString(StringRes.ap_tourism_select_destination_label))
                }
            }
        }

    }


    /**
     * Calling when user selects a terminal
     *
     * @param terminal selected Terminal from user
     */
    override fun onTerminalSelected(terminal: Terminal?) {

        Analytics.trackSelection(this)

        // Removes the terminal list pushed by showTerminalList, so the search fragment is back on
        // top and the back-stack listener restores its title.
        supportFragmentManager.popBackStack()

        // A null terminal is still stored and passed on, clearing that end of the route.
        if (currentState == State.ORIGIN) {
            originTerminal = terminal
            mBusTicketSearchFragment.setOrigin(terminal)
        } else if (currentState == State.DESTINATION) {
            destinationTerminal = terminal
            mBusTicketSearchFragment.setDestination(terminal)
        }
    }

    /**
     * The non-null path goes through the same routing as onTerminalSelected.
     */
    override fun onTerminalPicked(terminal: Terminal) {
        onTerminalSelected(terminal)
    }

    override fun onLoadingStarted() {
        showLoading()
    }

    override fun onLoadingFinished() {
        hideLoading()
    }

    override fun showOriginSelection() {
        currentState = State.ORIGIN
        showTerminalList()
    }

    override fun showDestinationSelection() {
        currentState = State.DESTINATION
        showTerminalList()
    }


    fun openTicketList() {
        HybridNavigator.openPage(this, EasyPaymentApp.getInstance().generatedComponent() as AppComponent, "bus",
            getString(StringRes.ap_tourism_ticket_list_page_title), HybridBusinessType.TICKET)
    }


    fun openFairRules() {
        val title = getString(StringRes.ap_tourism_fair_rules_fragment_title)
        openHybridPage("rules", title)
    }

    /**
     * Both this and openFairRules open a hybrid "bus" page of type RULES, with page choosing the
     * content.
     */
    fun openHybridPage(page: String, activityTitle: String) {
        HybridNavigator.openPage(this, EasyPaymentApp.getInstance().generatedComponent() as AppComponent, "bus",
            activityTitle, HybridBusinessType.RULES, page)
    }


    fun setActivityTitle(strTitle: String) {
        setTitle(strTitle)
    }


    fun updateDateInFragment(date: Date) {

        val curr = supportFragmentManager.findFragmentById(IdRes.fragmentContainer)

        // The result fragment takes the raw Date, while the search fragment takes text formatted
        // for Persian when the app language is Persian; other fragments are ignored.
        when (curr) {
            is BusSearchResultFragment -> {
                curr.updateDate(date)
            }
            is BusTicketSearchFragment -> {
                val result: String = DateUtils2.format(
                    date,
                    App.lang().isPersian()
                )
                curr.setDateText(result)

            }
        }
    }


    fun showTerminalList() {
        val terminalFragment = BusTerminalListFragment.newInstance()
        // extra_is_origin tells the list which end is being chosen, and both current terminals go
        // along so it can show them.
        terminalFragment.arguments = Bundle().apply {
            putBoolean("extra_is_origin", currentState == State.ORIGIN)
            putParcelable("extra_origin_object_model", originTerminal)
            putParcelable("extra_destination_object_model", destinationTerminal)
        }
        // add rather than replace keeps the search fragment beneath, and the named back-stack
        // entry lets Back or a selection pop the list.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                AnimRes.dialog_activity_anim_in,
                AnimRes.dialog_activity_anim_out,
                AnimRes.dialog_activity_anim_in,
                AnimRes.dialog_activity_anim_out
            )
            .add(IdRes.fragmentContainer, terminalFragment)
            .addToBackStack("getTerminalList")
            .commit()

    }

    override fun onSelectionModeRequested(isSingleSelectionMode: Boolean) {
        openCalendar(isSingleSelectionMode)
    }

    /**
     * Opens the calendar for date selection
     */
    fun openCalendar(isSingleSelectionMode: Boolean) {
        val intent = Intent(this, CalendarActivity::class.java)
        // The mode flag and the previous date in epoch millis are sent; request code 50 is matched
        // again in onActivityResult.
        intent.putExtra("calendar_selection_mode", isSingleSelectionMode)
        intent.putExtra("calendar_selected_first_date", selectedDate?.time)
        startActivityForResult(intent, 50)
    }

    override fun getSelectedDate(): Date? {
        return selectedDate
    }

    override fun setSelectedDate(date: Date?) {
        this.selectedDate = date
    }


    /**
     * Calling when date selected
     *
     * @param requestCode request code of the calendar
     * @param resultCode  result of the calendar
     * @param data        result holding the selected date
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        val globalCal: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        globalCal.timeInMillis = System.currentTimeMillis()
        globalCal.set(
            globalCal.get(Calendar.YEAR) + 2,
            globalCal.get(Calendar.MONTH),
            globalCal.get(Calendar.DAY_OF_MONTH)
        )

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 50) {
            if (resultCode == RESULT_OK) {
                // getLongExtra returns 0 when the extra is missing and data may be null, so both
                // cases, like an explicit 0, clear selectedDate without touching the fragment. A
                // cancelled result keeps the previous date.
                val firstTimeInMillis: Long? =
                    data?.getLongExtra("calendar_selected_first_date", 0L)
                if (firstTimeInMillis != null && firstTimeInMillis != 0L) {
                    // Millis to Date is independent of the calendar's time zone; formatting
                    // happens in the fragment.
                    globalCal.timeInMillis = firstTimeInMillis
                    selectedDate = globalCal.time
                    updateDateInFragment(globalCal.time)
                } else {
                    selectedDate = null
                }
            }
        }


    }


    override fun onBackPressed() {

        // Checked before super, so it sees the fragment being left: leaving the search fragment
        // resets the shared source type.
        if (currentFragment is BusTicketSearchFragment) {
            SourceTypeHolder.instance.sourceType = SourceType.USER
        }

        super.onBackPressed()

        // Read after super has popped, so it reflects the fragment now on top; a result fragment
        // that comes back this way has its filter cleared.
        val fragCurr = currentFragment

        if (fragCurr is BusSearchResultFragment) {
            fragCurr.setFilter(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_bus_ticket_list)
        initToolbar()
        setTitle(getString(StringRes.ap_tourism_bus_ticket_label))

        // A missing or mistyped source_type fails at the cast; the exception is logged and
        // sourceType stays USER.
        try {
            if (intent.extras != null) {
                if (intent.hasExtra("source_type")) {
                    sourceType =
                        intent?.extras?.getSerializable("source_type") as SourceType
                    SourceTypeHolder.instance.sourceType = sourceType
                }
                if (intent.hasExtra("bundle_extra_data")) {
                    bundleExtraData =
                        intent?.extras?.getString("bundle_extra_data")
                }
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        // On recreation the manager restores fragments itself. Popping the whole back stack drops
        // any terminal list, whose currentState was not saved, and leaves the base search
        // fragment.
        if (savedInstanceState != null) {
            while (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
            }

            val ticketListFragment =
                supportFragmentManager.findFragmentById(IdRes.fragmentContainer)
            if (ticketListFragment is BusTicketSearchFragment) {
                mBusTicketSearchFragment = ticketListFragment
            }
        } else {
            // On a fresh start the intent's extras are forwarded as the search fragment's
            // arguments.
            val bundle = Bundle()
            bundle.putString("bundle_extra_data", bundleExtraData)
            bundle.putSerializable("source_type", sourceType)
            mBusTicketSearchFragment = BusTicketSearchFragment()
            mBusTicketSearchFragment.arguments = bundle
            val ft = supportFragmentManager.beginTransaction()
            ft.add(IdRes.fragmentContainer, mBusTicketSearchFragment)
            ft.commit()
        }


        // Fires on every push and pop, including the pop in onTerminalSelected.
        supportFragmentManager.addOnBackStackChangedListener { updateTitleForFragment() }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the screen view and the last-seen service are recorded each time
        // the activity becomes visible.
        AnalyticsTracker.trackScreen("SN_SBP")

        AnalyticsTracker.setUserProperty(
            "servicelastseenname",
            getString(StringRes.ap_tourism_bus_ticket_label)
        )
        AnalyticsTracker.syncUserProfiles()
    }

    /**
     * The shared source type is reset before the base reset runs.
     */
    override fun onReset() {
        SourceTypeHolder.instance.sourceType = SourceType.USER
        super.onReset()
    }


    fun setTitleText(strTitle: String) {
        setTitle(strTitle)
    }


}
