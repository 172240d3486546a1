/*
 * Runs a flight search form for domestic and international trips and turns the user's choices into
 * a presenter search. The flight-type radio group and the trip-way segmented group feed
 * applyTripWay, which maps each choice to a TripType on the presenter and remembers the last
 * choice separately for each mode. Trips are shown in a RecyclerView through TripAdapter. The host
 * activity, when it implements TripSelectionListener, opens the airport and date pickers and
 * passes the results back through setMainOrigin, setTripOrigin, setMoveDate and the other setters.
 * onInitView must bind views before it attaches the group listeners, then start the presenter,
 * restore values from the arguments and the parsed extra bundle, and may submit a search at once.
 * submitSearch validates, logs, saves a recent search and asks the presenter to search, which
 * later reaches openFlightList.
 */
package com.cyvirel.app.mvp.flight

import base.BaseActivity as MenuHostActivity
import adapters.ClassTypeAdapter
import com.cyvirel.app.models.persistent.flight.Airport
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.app.core.view.listener.ClickGuard as ClickListener
import com.cyvirel.app.mvp.flight.model.DomesticFlightLog
import com.cyvirel.app.mvp.flight.model.DomesticFlightPageInfo
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.cyvirel.app.views.widgets.SegmentedGroup
import com.cyvirel.app.views.widgets.edittext.ApIconSpinner
import com.cyvirel.app.views.widgets.edittext.ApLabelWithIcon
import com.cyvirel.app.views.widgets.spinnermenu.ApLabelWithSpinner
import rl.ConfirmDialog
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.dispatcher.domain.model.SourceType
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import com.dorlerio.aspardproject.app.R
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import qi.StringProvider
import listeners.ExpandableListener
import app.logging.AppLogger
import ir.welvotra.android.apdashboard.data.onboarding.local.OnBoardingPreferences
import preferences.PreferenceStore
import session.SessionCache
import textutils.StringUtils
import tracking.SearchTracker
import tripform.TripForm
import viewutils.ViewVisibility

/**
 * Acts as the presenter's view and as the callback target of the trip rows and the trip form, so
 * row taps come back here and are forwarded to the presenter or the host.
 */
@CustomerSupportMarker("f15")
class FlightSearchFragment : BaseFragment<FlightSearchPresenter>(), FlightSearchView,
    TripAdapter.Listener, TripForm.TripFormListener {

    /**
     * The trip RecyclerView and buildDomesticFlightLog share this manager; the log reads the first
     * trip row's views through it.
     */
    private val layoutManager = LinearLayoutManager(activity)

    private var tripWayGroup: SegmentedGroup? = null
    private var flightTypeGroup: RadioGroup? = null
    private var searchButton: APStickyBottomButton? = null
    /**
     * Set in onAttach only when the host implements TripSelectionListener; otherwise every
     * listener call below is skipped by the safe call.
     */
    private var listener: TripSelectionListener? = null
    /**
     * These six values are read from the fragment arguments in onInitView and pushed into the
     * presenter and host there.
     */
    private var moveDate: Date? = null
    private var returnDate: Date? = null
    private var originObject: Airport? = null
    private var destinationObject: Airport? = null
    private var interOriginObject: Airport? = null
    private var interDestinationObject: Airport? = null
    /**
     * Controls analytics on the first switch to international: that first switch is logged only
     * when SearchTracker has no active session, and every later switch is always logged.
     */
    private var initialized = false
    /**
     * Updated by setMoveDate and setReturnDate; the starting true is what a restored move or
     * return date uses in onInitView.
     */
    private var isPersianCalendar = true

    private fun showDescription() {
        descriptionText?.visibility = View.VISIBLE
    }

    /**
     * A third multi-way leg is added only when exactly two trips exist, so this path never makes
     * more than three trips; the button is hidden before the presenter adds the trip.
     */
    private fun onAddTripClicked(view: View) {
        if (tripAdapter.itemCount == 2) {
            addTripLayout?.visibility = View.GONE
            presenter().onTripAdded(TripModel(TripType.InterFlightMultiWay))
        }
    }

    private fun onSearchClicked(view: View) {
        submitSearch()
    }

    /**
     * The i argument is ignored and the group's checked id decides the mode. Domestic removes the
     * extra trip-way button and restores the domestic trip way; international adds that button and
     * restores lastTripWayStatus.
     */
    private fun onTripTypeChanged(group: RadioGroup, i: Int) {
        when (group.checkedRadioButtonId) {
            R.id.rdInnerFlight -> {
                listener?.setDomesticMode(true)
                removeTripWayButton(tripWayGroup)
                applyTripWay(false, tripWayStatus)
                FlightAnalytics.logFlightType(false)
            }

            R.id.rdInterFlight -> {
                listener?.setDomesticMode(false)
                addTripWayButton(tripWayGroup)
                applyTripWay(true, lastTripWayStatus)
                showInterFlightNotice()
            }
        }
    }

    /**
     * Despite its name, this only logs the international flight type, following the rule described
     * for initialized.
     */
    private fun showInterFlightNotice() {
        if (!initialized) {
            if (SearchTracker.activeSession() == null) {
                FlightAnalytics.logFlightType(true)
            }
            initialized = true
        } else {
            FlightAnalytics.logFlightType(true)
        }
    }

    /**
     * Each branch applies the trip way with the current international flag, then logs the same
     * pair; a checked id outside these three changes nothing.
     */
    private fun onTripWayChanged(group: RadioGroup, i: Int) {
        when (group.checkedRadioButtonId) {
            R.id.rdOneWay -> {
                applyTripWay(
                    interFlightRadio?.isChecked == true,
                    TripWayStatus.OneWay
                )
                FlightAnalytics.logTripWay(
                    interFlightRadio?.isChecked == true,
                    TripWayStatus.OneWay
                )
            }

            R.id.rdTwoWay -> {
                applyTripWay(
                    interFlightRadio?.isChecked == true,
                    TripWayStatus.TwoWay
                )
                FlightAnalytics.logTripWay(
                    interFlightRadio?.isChecked == true,
                    TripWayStatus.TwoWay
                )
            }

            R.id.rdMultiWay -> {
                applyTripWay(
                    interFlightRadio?.isChecked == true,
                    TripWayStatus.MultiWay
                )
                FlightAnalytics.logTripWay(
                    interFlightRadio?.isChecked == true,
                    TripWayStatus.MultiWay
                )
            }
        }
    }

    /**
     * The add-trip layout is hidden first, so only the international multi-way branch can show it
     * again, and only while fewer than three trips exist. International choices are stored in
     * lastTripWayStatus and domestic ones in tripWayStatus. Any domestic status other than OneWay,
     * MultiWay included, becomes DomesticTwoWay. If updateTripWaySelection clicks a radio that is
     * not yet checked, the group listener runs this method once more with the same values.
     * Clicking a radio that is already checked does not fire the listener again, so the repeat
     * stops there.
     */
    private fun applyTripWay(isInterFlight: Boolean, tripWayStatus: TripWayStatus) {
        addTripLayout?.visibility = View.GONE
        if (isInterFlight) {
            lastTripWayStatus = tripWayStatus
            when (tripWayStatus) {
                TripWayStatus.OneWay -> {
                    // One-way and multi-way searches carry no return date, so trip 0's return date
                    // is cleared in the host.
                    listener?.setReturnDateAt(0, null)
                    presenter().setTripType(TripType.InterFlightOneWay)
                }

                TripWayStatus.TwoWay -> {
                    presenter().setTripType(TripType.InterFlightTwoWay)
                }

                TripWayStatus.MultiWay -> {
                    listener?.setReturnDateAt(0, null)
                    if (tripAdapter.itemCount < 3)
                        addTripLayout?.visibility = View.VISIBLE
                    else
                        addTripLayout?.visibility = View.GONE
                    presenter().setTripType(TripType.InterFlightMultiWay)
                }
            }
        } else {
            this.tripWayStatus = tripWayStatus
            when ((tripWayStatus)) {
                TripWayStatus.OneWay -> {
                    presenter().setTripType(TripType.DomesticOneWay)
                }

                else -> {
                    presenter().setTripType(TripType.DomesticTwoWay)
                }
            }
        }
        updateTripWaySelection()
        presenter().setInterFlight(isInterFlight)
    }

    /**
     * A trip row asked for an airport; the origin flag picks which of the host's pickers opens for
     * that trip index.
     */
    override fun onAirportSelected(
        origin: Boolean,
        tripNumber: Int
    ) {
        if (origin)
            listener?.showOriginSearchForTrip(tripNumber)
        else
            listener?.showDestinationSearchForTrip(tripNumber)
    }

    /**
     * Errors are cleared before the presenter handles the tap, so a stale field error does not
     * stay visible while a new value is picked.
     */
    override fun onTripOriginRequested(tripNumber: Int) {
        presenter().clearErrors()
        presenter().onOriginClicked(
            interFlightRadio?.isChecked == true,
            tripNumber
        )
    }

    override fun onTripDestinationRequested(tripNumber: Int) {
        presenter().clearErrors()
        presenter().onDestinationClicked(
            interFlightRadio?.isChecked == true,
            tripNumber
        )
    }

    /**
     * Gives the host the presenter's current trip type and mode so it can open the right date
     * picker for this trip.
     */
    override fun onTripDateRequested(tripNumber: Int) {
        presenter().clearErrors()
        listener?.onTripTypeChangedAt(
            presenter().searchModel().tripType,
            interFlightRadio?.isChecked == true,
            tripNumber
        ) ?: return
    }

    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var sessionStore: SessionCache

    @Inject
    lateinit var analyticsTracker: OnBoardingPreferences

    private var interFlightRadio: AppCompatRadioButton? = null

    private var innerFlightRadio: AppCompatRadioButton? = null

    private var oneWayRadio: RadioButton? = null

    private var twoWayRadio: RadioButton? = null

    private var passengerCountSpinner: ApLabelWithSpinner? = null

    private var flightTypeTitle: TextView? = null

    /**
     * The host is captured here and reached only through the safe-called listener afterwards.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TripSelectionListener) {
            listener = context
        }
    }

    /**
     * Clears errors and tells the host the presenter's current trip type and whether international
     * is selected.
     */
    override fun onSearchTypeChanged() {
        presenter().clearErrors()
        listener?.onTripTypeSelected(
            presenter().searchModel().tripType,
            interFlightRadio?.isChecked == true
        )
    }

    /**
     * Swaps origin and destination of the given trip, first in the host and then in the presenter,
     * both using the current international flag.
     */
    override fun onPassengerChanged(tripNumber: Int) {
        presenter().clearErrors()
        listener?.swapAirports(
            interFlightRadio?.isChecked == true,
            tripNumber
        )
        presenter().swapAirports(
            interFlightRadio?.isChecked == true,
            tripNumber
        )
    }

    private var addTripLayout: LinearLayout? = null

    private var sponsorLogo: ImageView? = null

    private var scrollView: NestedScrollView? = null

    private var descriptionText: TextView? = null

    private var classTypeSpinner: ApIconSpinner? = null

    private var sponsorVisible = false

    /**
     * The "main" setters write the domestic airports and the "trip" setters write an international
     * trip by index; the host calls them after a picker returns.
     */
    fun setMainOrigin(model: Airport?) {
        presenter().setDomesticOrigin(model)
    }

    fun setTripOrigin(
        model: Airport?,
        tripNumber: Int
    ) {
        presenter().setInterOrigin(model, tripNumber)
    }

    fun setTripDestination(
        model: Airport?,
        tripNumber: Int
    ) {
        presenter().setInterDestination(model, tripNumber)
    }

    fun setMainDestination(model: Airport?) {
        presenter().setDomesticDestination(model)
    }

    /**
     * Reloads the presenter data; when the fragment is detached there is no activity and nothing
     * happens.
     */
    override fun navigateBack() {
        presenter().loadData(activity ?: return)
    }

    override fun hideAddTripButton() {
        ViewVisibility.hideView(addTripLayout)
    }

    /**
     * A null list is ignored, so the adapter keeps showing its previous trips.
     */
    override fun setTripList(
        tripList: ArrayList<TripModel>?,
        isPersianCalendar: Boolean
    ) {
        if (tripList != null) {
            tripAdapter.setTrips(tripList, isPersianCalendar)
        }
    }

    /**
     * Stores the flag because the passenger panel listener uses it to decide whether to show the
     * logo again after collapsing.
     */
    override fun setSponsorVisible(state: Boolean) {
        sponsorVisible = state
        if (sponsorVisible)
            sponsorLogo?.visibility = View.VISIBLE
        else
            sponsorLogo?.visibility = View.GONE
    }

    /**
     * Behaves the same as setSponsorVisible.
     */
    override fun updateSponsorVisible(state: Boolean) {
        sponsorVisible = state
        if (sponsorVisible)
            sponsorLogo?.visibility = View.VISIBLE
        else
            sponsorLogo?.visibility = View.GONE
    }

    /**
     * Turns off the stored default-international-airport flag and shows the loading state.
     */
    override fun clearInternationalAirportDefault() {
        preference.putBoolean("isInternationalAirportNeedDefault", false)
        showLoading()
    }

    /**
     * Validation messages from the presenter appear on the passenger spinner.
     */
    override fun showValidationError(res: Int) {
        passengerCountSpinner?.setError(getString(res))
    }

    override fun refreshSearch() {
        presenter().refresh()
    }

    override fun showErrorResId(errorMessage: Int) {
        showErrorDialog(resources.getString(errorMessage))
    }

    /**
     * The retry button reloads data only while an activity is attached, and dismissing the dialog
     * finishes the activity.
     */
    override fun showErrorWithRetry(errorMessage: String?) {
        ConfirmDialog
            .newInstance(
                2, StringProvider.get(R.string.ap_general_error),
                StringUtils.orDefault(errorMessage, ""),
                getString(R.string.ap_general_retry), getString(R.string.ap_general_return)
            )
            .apply {
                onPositive { _, _ ->
                    activity?.let {
                        presenter().loadData(it)
                    }
                }
                onDismiss {
                    activity?.finish()
                }
            }
            .apply { show(this@FlightSearchFragment.parentFragmentManager, "") }
    }

    /**
     * The calendar flag is kept so that later date restores use the same calendar.
     */
    fun setMoveDate(
        moveDate: Date?,
        tripNumber: Int,
        isPersianCalendar: Boolean
    ) {
        this.isPersianCalendar = isPersianCalendar
        presenter().setMoveDate(moveDate, tripNumber, isPersianCalendar)
    }

    fun setReturnDate(
        returnDate: Date?,
        isPersianCalendar: Boolean
    ) {
        this.isPersianCalendar = isPersianCalendar
        presenter().setReturnDate(returnDate, isPersianCalendar)
    }

    /**
     * A non-null date switches to two-way and gives the date to the host as trip 0's return; null
     * switches to one-way. Both use the current international radio state.
     */
    fun applyReturnDate(returnDate: Date?) {
        if (returnDate != null) {
            applyTripWay(interFlightRadio?.isChecked == true, TripWayStatus.TwoWay)
            listener?.setReturnDateAt(0, returnDate)
        } else
            applyTripWay(interFlightRadio?.isChecked == true, TripWayStatus.OneWay)
    }

    /**
     * This dialog has only a return button, which finishes the activity.
     */
    override fun showErrorDialog(errorMessage: String?) {
        ConfirmDialog
            .newInstance(
                2, StringProvider.get(R.string.ap_general_error),
                StringUtils.orDefault(errorMessage, ""),
                getString(R.string.ap_general_return)
            )
            .apply { onPositive { _, _ -> activity?.finish() } }
            .apply { show(this@FlightSearchFragment.parentFragmentManager, "") }
    }

    override fun openAirportPicker(origin: Boolean) {
        if (origin)
            listener?.showOriginSearch()
        else
            listener?.showDestinationSearch()
    }

    /**
     * The list screen receives the mode flag, the search model and the page log built from the
     * current trip row.
     */
    override fun openFlightList(flightTripModel: FlightSearchTripModel) {
        val intent = Intent(activity, FlightListActivity::class.java)
        intent.putExtra(
            "is_inter_flight_request",
            interFlightRadio?.isChecked == true
        )
        intent.putExtra("extra_data_inter_flight_trip_model", flightTripModel)
        intent.putExtra("extra_data_domestic_flight_log", buildDomesticFlightLog())
        startActivity(intent)
    }

    private var tripRecyclerView: RecyclerView? = null

    /**
     * Null or empty text hides the description; showWarningMessage handles text the same way.
     */
    override fun showInfoMessage(msg: String?) {
        if (msg.isNullOrEmpty()) {
            descriptionText?.visibility = View.GONE
        } else {
            descriptionText?.visibility = View.VISIBLE
            descriptionText?.text = msg
        }
    }

    override fun showWarningMessage(msg: String?) {
        if (msg.isNullOrEmpty()) {
            descriptionText?.visibility = View.GONE
        } else {
            descriptionText?.visibility = View.VISIBLE
            descriptionText?.text = msg
        }
    }

    /**
     * passengerCountSpinner and passengerSpinner are bound to the same view id, so validation and
     * search read the same widget. The domestic radio is checked here, before onInitView attaches
     * the group listeners, so this default does not run onTripTypeChanged.
     */
    private fun bindViews(view: View) {
        interFlightRadio = view.findViewById(R.id.rdInterFlight)
        innerFlightRadio = view.findViewById(R.id.rdInnerFlight)
        oneWayRadio = view.findViewById(R.id.rdOneWay)
        twoWayRadio = view.findViewById(R.id.rdTwoWay)
        passengerCountSpinner = view.findViewById(R.id.apc_count_search_flight)
        flightTypeTitle = view.findViewById(R.id.txtFlightType)
        addTripLayout = view.findViewById(R.id.addTripLayout)
        sponsorLogo = view.findViewById(R.id.sponsorLogo)
        scrollView = view.findViewById(R.id.fight_search_scroll_view)
        descriptionText = view.findViewById(R.id.flightSearchFragmentDescriptionText)
        classTypeSpinner = view.findViewById(R.id.flightClassTypeSpinner)
        flightTypeGroup = view.findViewById(R.id.rgFlightType)
        tripWayGroup = view.findViewById(R.id.sgm_trip_type_search_flight)
        searchButton = view.findViewById(R.id.bt_search_search_flight)
        tripRecyclerView = view.findViewById(R.id.rvTrips)
        passengerSpinner = view.findViewById(R.id.apc_count_search_flight)
        innerFlightRadio?.isChecked = true
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        tripAdapter.setListener(this)
        tripRecyclerView?.adapter = tripAdapter
        tripRecyclerView?.layoutManager = layoutManager
        tripRecyclerView?.itemAnimator?.changeDuration = 0
        // With the item animator removed, trip rows change without animation when setTrips updates
        // them.
        tripRecyclerView?.itemAnimator = null
        // Nested scrolling is turned off so the surrounding NestedScrollView scrolls the whole
        // form, trip list included.
        tripRecyclerView?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
        addTripLayout?.setOnClickListener { onAddTripClicked(it) }
        searchButton?.setOnClickListener(ClickListener.wrap { onSearchClicked(it) })
        // Expanding the passenger panel hides the sponsor logo and scrolls to the bottom over 1.5
        // s. Collapsing scrolls back to the top and shows the logo again only when sponsorVisible
        // is set.
        passengerSpinner?.expandableLayout?.setListener(
            object : ExpandableListener() {
                override fun onCollapsed() {
                    super.onCollapsed()
                    scrollToTop()
                    if (sponsorVisible)
                        sponsorLogo?.visibility = View.VISIBLE
                }

                override fun onExpanded() {
                    sponsorLogo?.visibility = View.GONE
                    scrollView?.let {
                        ObjectAnimator.ofInt(it, "scrollY", it.bottom).setDuration(1500).start()
                    }
                }
            }
        )
    }

    /**
     * Order matters here. Views are bound first. The presenter starts before any setter uses it.
     * The group listeners are attached before the radios are changed, so later check changes go
     * through onTripTypeChanged and onTripWayChanged. Everything runs only when both the view and
     * the activity are present.
     */
    override fun onInitView(
        view: View?,
        savedInstanceState: Bundle?
    ) {
        if (view != null) {
            bindViews(view)
            FlightSession.getInstance().markDefault()
            moveDate = arguments?.getSerializable("move_date_obj") as? Date
            returnDate = arguments?.getSerializable("return_date_obj") as? Date
            originObject = arguments?.getSerializable("origin_object") as? Airport
            destinationObject =
                arguments?.getSerializable("destination_obj") as? Airport
            interOriginObject =
                arguments?.getSerializable("inter_origin_object") as? Airport
            interDestinationObject =
                arguments?.getSerializable("inter_destination_object") as? Airport
            activity?.let {
                presenter().start(it, this)
                setupFlightTypeListener()
                setupTripWayListener()
                updateTripWaySelection()
                presenter().setInterFlight(false)
                // Uses the catalog's default class code, or "0" when there is no catalog or code;
                // the extras may replace it further down.
                val defaultPresetClass = SearchTracker.catalog()?.defaultClassCode() ?: "0"
                setupClassTypeSpinner(defaultPresetClass)

                // Because the listener is already attached, checking the international radio
                // switches the whole form into international mode.
                if (interOriginObject != null) {
                    interFlightRadio?.isChecked = true
                }

                originObject?.let {
                    setMainOrigin(it)
                }
                destinationObject?.let {
                    setMainDestination(it)
                }
                interOriginObject?.let {
                    setTripOrigin(it, 0)
                }
                interDestinationObject?.let {
                    setTripDestination(it, 0)
                }
                moveDate?.let {
                    setMoveDate(it, 0, isPersianCalendar)
                    listener?.setMoveDateAt(0, moveDate)
                }
                // Checking the two-way radio fires the trip-way listener, which applies TwoWay for
                // the current mode.
                returnDate?.let {
                    setReturnDate(it, isPersianCalendar)
                    listener?.setReturnDateAt(0, returnDate)
                    twoWayRadio?.isChecked = true
                }
                // as? yields null when the argument is missing or of another type, which replaces
                // the USER default with null.
                sourceType =
                    arguments?.getSerializable("source_type") as? SourceType

                val extraArgs =
                    SearchArgs.parse(arguments?.getString("bundle_extra_data"))

                val fOriginAir = presenter()
                    .findAirport(
                        airportCode = extraArgs?.originCode(),
                        airportName = extraArgs?.originName()
                    )
                val fDestAir = presenter()
                    .findAirport(
                        airportCode = extraArgs?.destinationCode(),
                        airportName = extraArgs?.destinationName()
                    )

                // This local moveDate hides the field of the same name; only the parsed extras
                // date is sent to the host here.
                val moveDate = presenter().parseDate(extraArgs?.moveDate())
                val retDate = presenter().parseDate(extraArgs?.returnDate())
                moveDate?.let { listener?.setMoveDateAt(0, it) }
                // A missing count becomes 0. Only counts up to 9 apply the extras' per-type
                // counts; for example, 12 skips this block and the spinner keeps its own counts.
                val pC = extraArgs?.passengerCount() ?: 0
                setTripList(presenter().searchModel().tripList, true)
                if (pC <= 9) {
                    // With the increment, setPassengerCounts raises each count by one, so one less
                    // is passed. A zero child or infant count becomes -1 and leaves that counter as
                    // it is.
                    passengerCountSpinner?.setPassengerCounts(
                        (extraArgs?.adultCount() ?: 1) - 1,
                        (extraArgs?.childCount() ?: 0) - 1,
                        (extraArgs?.infantCount() ?: 0) - 1,
                        true
                    )
                    // If the applied counts fail validation, the spinner is reset to one adult and
                    // automatic search is turned off.
                    val passengerValidationResult =
                        passengerCountSpinner?.validateAll()
                    if (passengerValidationResult == false) {
                        passengerCountSpinner?.setPassengerCounts(1, 0, 0, false)
                        extraArgs?.setAutoSearch(false)
                    }
                }

                // A three-way choice: true locks the form to domestic, false locks it to
                // international, and null (no extras or no flag) leaves the mode decided by the
                // arguments.
                val isDomestic = extraArgs?.isDomestic()
                SearchTracker.setDomestic(isDomestic)
                when {
                    isDomestic == true -> {
                        // Both type radios are made invisible, so the user cannot switch away from
                        // the mode the extras chose.
                        flightTypeTitle?.text =
                            getString(R.string.ap_tourism_domestic_flight_title)
                        ViewVisibility.makeInvisible(interFlightRadio)
                        ViewVisibility.makeInvisible(innerFlightRadio)
                        innerFlightRadio?.isChecked = true
                        applyReturnDate(retDate)
                        listener?.setDomesticMode(true, sourceType)

                        presenter().setDomesticOrigin(
                            fOriginAir
                        )

                        presenter().setDomesticDestination(
                            fDestAir
                        )
                    }

                    isDomestic == false -> {
                        flightTypeTitle?.text =
                            getString(R.string.ap_tourism_inter_flight_title)
                        ViewVisibility.makeInvisible(interFlightRadio)
                        ViewVisibility.makeInvisible(innerFlightRadio)
                        listener?.setDomesticMode(false, sourceType)
                        interFlightRadio?.isChecked = true
                        applyReturnDate(retDate)
                        // This branch runs only when isDomestic is false, which needs a non-null
                        // extraArgs, so the !! cannot fail here.
                        setupClassTypeSpinner(extraArgs!!.classType().toString())

                        presenter().setInterOrigin(
                            fOriginAir,
                            0
                        )
                        presenter().setInterDestination(
                            fDestAir, 0
                        )
                    }

                    else -> {
                        flightTypeTitle?.apply {
                            ViewVisibility.showView(this)
                        }
                        ViewVisibility.hideView(interFlightRadio)
                        ViewVisibility.hideView(innerFlightRadio)

                        // Without an international origin argument the form stays domestic, and
                        // the host is told the same.
                        if (interOriginObject == null)
                            innerFlightRadio?.isChecked = true

                        listener?.setDomesticMode(interOriginObject == null, sourceType)
                        // The extras' return date is applied unless it is null while a return date
                        // came from the arguments. This keeps a restored return date, and its
                        // two-way state, from being replaced by one-way.
                        if (retDate != null || returnDate == null)
                            applyReturnDate(retDate)

                        // With no extras this passes the string "null".
                        setupClassTypeSpinner(extraArgs?.classType().toString())

                        presenter().setInterOrigin(
                            fOriginAir,
                            0
                        )
                        presenter().setInterDestination(
                            fDestAir, 0
                        )
                    }
                }

                // Runs last, after the airports, dates, counts and class are all set.
                if (extraArgs?.autoSearch() == true)
                    submitSearch()
            }
        }
    }

    /**
     * Returns early when detached or when presenter validation fails, with a passenger count of 0
     * when the spinner is absent. The airports logged are those of trip 0, taken from the domestic
     * or international fields to match the selected mode.
     */
    fun submitSearch() {
        val activity = activity ?: return
        if (!presenter().validate(activity, passengerCountSpinner?.passengerCount ?: 0))
            return

        val isInterFlight = interFlightRadio?.isChecked == true

        val originAirportCode: String?
        val destinationAirportCode: String?
        val originAirportName: String?
        val destinationAirportName: String?
        if (isInterFlight) {
            originAirportCode = getSearchModel().tripList?.get(0)?.originInterFlight?.getCode()
            originAirportName = getSearchModel().tripList?.get(0)?.originInterFlight?.getName()
            destinationAirportCode =
                getSearchModel().tripList?.get(0)?.destinationInterFlight?.getCode()
            destinationAirportName =
                getSearchModel().tripList?.get(0)?.destinationInterFlight?.getName()
        } else {
            originAirportCode = getSearchModel().tripList?.get(0)?.originDomesticFlight?.getCode()
            originAirportName = getSearchModel().tripList?.get(0)?.originDomesticFlight?.getName()
            destinationAirportCode =
                getSearchModel().tripList?.get(0)?.destinationDomesticFlight?.getCode()
            destinationAirportName =
                getSearchModel().tripList?.get(0)?.destinationDomesticFlight?.getName()
        }

        // The first flag is true for domestic searches. Missing passenger counts are logged as the
        // text "null".
        FlightAnalytics.logSearch(
            interFlightRadio?.isChecked == false,
            this.oneWayRadio?.isChecked == true,
            originAirportCode,
            destinationAirportCode,
            listener?.getMoveDateAt(0),
            listener?.getReturnDateAt(0),
            passengerCountSpinner?.adultCount?.toString() ?: "null",
            passengerCountSpinner?.childrenCount?.toString() ?: "null",
            passengerCountSpinner?.infantsCount?.toString() ?: "null",
            destinationAirportName,
            originAirportName
        )

        // Deep-link searches are not stored as recent searches; a null sourceType is still stored.
        if (sourceType != SourceType.DEEP_LINK)
            presenter().saveRecentSearch(interFlightRadio?.isChecked == true)
        // When the spinner is absent the counts fall back to one adult, no children and no
        // infants.
        presenter().search(
            adultCount = passengerSpinner?.adultCount ?: 1,
            childCount = passengerSpinner?.childrenCount ?: 0,
            infantCount = passengerSpinner?.infantsCount ?: 0,
            isInterFlight = interFlightRadio?.isChecked == true
        )
    }

    /**
     * Attached only after bindViews has set the default check, so the default does not trigger a
     * mode change.
     */
    private fun setupFlightTypeListener() {
        flightTypeGroup?.setOnCheckedChangeListener { group, i ->
            onTripTypeChanged(
                group,
                i
            )
        }
    }

    private fun setupTripWayListener() {
        tripWayGroup?.setOnCheckedChangeListener { group, i ->
            onTripWayChanged(
                group,
                i
            )
        }
    }

    /**
     * International shows the class spinner and hides the description, then shows it again after
     * 1200 ms on the main thread. It re-selects the trip way from lastTripWayStatus, and MultiWay
     * clicks child 0, the button addTripWayButton inserts. Domestic hides the class spinner, and
     * any status other than OneWay selects two-way.
     */
    private fun updateTripWaySelection() {
        if (interFlightRadio?.isChecked == true) {
            descriptionText?.visibility = View.GONE
            classTypeSpinner?.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                showDescription()
            }, 1200)

            when (lastTripWayStatus) {
                TripWayStatus.OneWay ->
                    oneWayRadio?.performClick()

                TripWayStatus.TwoWay ->
                    twoWayRadio?.performClick()

                else -> {
                    (tripWayGroup?.getChildAt(0) as RadioButton).performClick()
                }
            }
        } else {
            classTypeSpinner?.visibility = View.GONE
            if (tripWayStatus == TripWayStatus.OneWay)
                oneWayRadio?.performClick()
            else
                twoWayRadio?.performClick()
        }
    }

    /**
     * A zero width with weight 1 gives the new button an equal share of the row. It is inserted at
     * index 0 only while the group has fewer than three children, so repeated switches to
     * international do not stack buttons.
     */
    private fun addTripWayButton(group: SegmentedGroup?) {
        val button = activity!!.layoutInflater.inflate(R.layout.radio_button, null) as RadioButton
        button.layoutParams = RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1f)
        if ((group?.childCount ?: 0) < 3) {
            group?.addView(button, 0)
            group?.updateChildren()
        }

    }

    /**
     * This mirrors addTripWayButton: index 0 is removed only when three or more children are
     * present.
     */
    private fun removeTripWayButton(group: SegmentedGroup?) {
        if ((group?.childCount ?: 0) < 3)
            return
        group?.removeViewAt(0)
        group?.updateChildren()
    }

    override val layoutResId: Int
        get() = R.layout.fragment_flight_search

    /**
     * My-ticket and fare-rules items are handled by the host activity; any other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_my_ticket) {
            (activity as FlightSearchActivity).openTicketList()
            return true
        } else if (item.itemId == R.id.menu_item_rules) {
            (activity as FlightSearchActivity?)?.openFairRules()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.menu_tourism, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        presenter().onStop()
        super.onDestroyView()
    }

    /**
     * The question and info items are always pushed into the overflow, and the two tourism items
     * get icon titles built by the host activity.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        for (id in intArrayOf(
            R.id.item_question,
            R.id.item_info
        )
        ) {
            menu.findItem(id).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
        menu.findItem(R.id.menu_item_rules)
            .setTitle(
                (activity as MenuHostActivity).createMenuTitle(
                    getString(R.string.ap_tourism_fair_rules_fragment_title),
                    R.drawable.ic_tourism_rules
                )
            )
        menu.findItem(R.id.menu_item_my_ticket)
            .setTitle(
                (activity as MenuHostActivity).createMenuTitle(
                    getString(R.string.ap_tourism_my_tickets_label),
                    R.drawable.ic_tourism_my_ticket
                )
            )
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Collects the labels of the trip row at position 0 along with the presenter's domestic
     * airport codes and the session's server data, keyed under "FlightSearchFragment". If that row
     * is not laid out, the view lookups give null and the labels become empty strings. Any
     * exception is logged and the log is returned without this entry.
     */
    private fun buildDomesticFlightLog(): DomesticFlightLog {
        val serverData: String
        val moveDate: String
        val returnDate: String
        val modelOrig: String
        val modelDes: String
        val des: String
        val org: String
        val log = DomesticFlightLog()
        try {
            val info = DomesticFlightPageInfo()
            val page = HashMap<String, String>()
            val fVisibleView = layoutManager.findViewByPosition(
                0
            )
            val apwOrigin: ApLabelWithIcon? = fVisibleView?.findViewById(R.id.apl_origin_search_flight)
            val apwDes: ApLabelWithIcon? = fVisibleView?.findViewById(R.id.apl_destination_search_flight)
            val apwMoveDate: ApLabelWithIcon? =
                fVisibleView?.findViewById(R.id.apl_move_date_search_flight)
            val apwRetDate: ApLabelWithIcon? =
                fVisibleView?.findViewById(R.id.apl_arrival_date_search_flight)
            org = apwOrigin?.text ?: ""
            page["org"] = org
            des = apwDes?.text ?: ""
            page["des"] = des
            modelOrig = presenter().searchModel().domesticOrigin?.getCode() ?: ""
            page["model_org"] = modelOrig
            modelDes = presenter().searchModel().domesticDestination?.getCode() ?: ""
            page["model_des"] = modelDes
            moveDate = apwMoveDate?.text ?: ""
            page["moveDate"] = moveDate
            returnDate = apwRetDate?.text ?: ""
            page["returnDate"] = returnDate
            serverData = FlightSession.getInstance().serverData()
            page["serverData"] = serverData
            info.pageValue = page
            log.tripLog["FlightSearchFragment"] =
                info
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        return log
    }

    /**
     * Reads the injected preference store, a lateinit field that throws if it is not yet set.
     */
    override fun createPresenter(): FlightSearchPresenter {
        return FlightSearchPresenterImpl(preference)
    }

    private fun scrollToTop() {
        scrollView?.let {
            ObjectAnimator.ofInt(it, "scrollY", it.top).setDuration(1000).start()
        }
    }

    override fun onLoadingFinished() {
        hideLoading()
    }

    /**
     * Does nothing when the catalog has no class list or the spinner is absent. The default index
     * comes from the presenter and falls back to 0. Each selection writes the class code to
     * SearchTracker, using an empty string for a null code, and updates the title. onInitView may
     * call this twice; the second call replaces the adapter and the listener.
     */
    override fun setupClassTypeSpinner(defaultPresetClass: String) {
        val catalog = SearchTracker.catalog()
        val classes = catalog?.classTypes()
        val classBlock = classes ?: return
        val dropdown = classTypeSpinner ?: return

        val titleView = dropdown.findViewById<TextView>(R.id.txtSelectedItemSpinner)
        val adapter =
            ClassTypeAdapter(activity, classBlock)

        val defaultIndex = presenter()
            .classIndexOf(
                classCode = defaultPresetClass
            ) ?: 0
        titleView.text = classBlock[defaultIndex].title()
        dropdown.spinner?.adapter = adapter
        dropdown.spinner?.setSelection(
            defaultIndex
        )
        dropdown.spinner?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    SearchTracker.setClassCode(
                        classBlock[position].code() ?: ""
                    )
                    titleView.text = classBlock[position].title()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
    }

    enum class TripWayStatus {
        OneWay, TwoWay, MultiWay
    }

    fun getSearchModel(): FlightSearchTripModel {
        return presenter().searchModel()
    }

    // Last selected trip way for domestic and for international searches
    private var tripWayStatus = TripWayStatus.OneWay
    private var lastTripWayStatus = TripWayStatus.OneWay

    companion object {
        /**
         * Creates the fragment without setting arguments.
         */
        fun newInstance(): FlightSearchFragment {
            return FlightSearchFragment()
        }
    }

    /**
     * Its item count decides whether the add-trip button may show and whether a third trip can be
     * added.
     */
    private val tripAdapter = TripAdapter()
    private var passengerSpinner: ApLabelWithSpinner? = null
    /**
     * Only DEEP_LINK changes behaviour, by skipping the recent-search save in submitSearch.
     */
    private var sourceType: SourceType? = SourceType.USER
}
