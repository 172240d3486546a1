/*
 * Shows the saved passengers for a bus, train, domestic flight or international flight booking and
 * lets the user pick them. On the next step it checks the picks against the search before opening
 * that booking's overview or summary screen. The search info comes from the host PassengerActivity
 * and is handed to the presenter in initViews. The presenter loads the passengers and calls back
 * through the PassengerView methods below to fill the list, show dialogs and toggle the loading
 * bar. The current picks are read from PassengerActivity.getSelectedPassengers(), so initViews
 * must run before any click or toggle, because it sets businessType, searchInfo and the
 * presenter's search info.
 */
package com.cyvirel.app.mvp.busticket.passenger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import android.widget.Button
import android.widget.TextView
import android.view.View
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import modules.app.core.util.FontManager
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.mvp.busticket.BusOverviewActivity
import com.cyvirel.app.mvp.flight.internationalflight.InterFlightOverviewActivity
import com.cyvirel.app.mvp.flight.searchModle.FlightPassengerAgeType
import com.cyvirel.app.mvp.raja.RajaDataManager
import com.dorlerio.aspardproject.app.R
import dm.DateUtils2 as AgeTypeResolver
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import flight.SearchTracker

/**
 * Serves as the presenter's view, as the adapter's listener for row toggles, edits and removals,
 * and as the click listener for the add button and the next-step button.
 */
class SelectPassengerFragment : BaseMVPFragment<PassengerPresenter>(), PassengerView,
        PassengerAdapter.Listener, View.OnClickListener {
    /**
     * Looked up inside nullViewStub once, on first use, and cached after that, so the first read
     * needs the view to exist.
     */
    val emptyView: View by lazy { nullViewStub.findViewById<View>(R.id.emptyView) }

    // The page's views.
    private val nullViewStub: View get() = requireView().findViewById(R.id.nullViewStub)
    /**
     * Each getter calls findViewById through requireView() on every read, so reading one before
     * the view exists or after it is destroyed throws IllegalStateException.
     */
    private val RvSelectPassengerList: RecyclerView get() = requireView().findViewById(R.id.RvSelectPassengerList)
    private val tvPageTitle: TextView get() = requireView().findViewById(R.id.tvPageTitle)
    private val fabAddPassenger: View get() = requireView().findViewById(R.id.fabAddPassenger)
    private val btnNextStep: Button get() = requireView().findViewById(R.id.btnNextStep)
    private val dataLoadingProgressView: View get() = requireView().findViewById(R.id.dataLoadingProgressView)
    private val txtTopLoading: TextView get() = requireView().findViewById(R.id.txtTopLoading)
    private val loadingView: View get() = requireView().findViewById(R.id.loadingView)
    private val retryBtn: View get() = requireView().findViewById(R.id.retryBtn)

    /**
     * Receives navigate() calls and does nothing with them while it is null; it is set by
     * newInstance or, failing that, taken from the host in onAttach when the host implements
     * PassengerInquiryListener.
     */
    private var interaction: PassengerInquiryListener? = null

    /**
     * Created in initViews, so removePassenger and updateView return early and
     * displayPassengerList skips filling while it is still null.
     */
    private var adapter: PassengerAdapter? = null
    /**
     * Passenger parcelled under "passenger_item" in the arguments; it is handed to the presenter
     * as its starting passenger before the first load.
     */
    private var selectedPassenger: PassengerInfo? = null

    /**
     * Picks the header text in initViews and the select and validate rules in onPassengerToggled,
     * and is copied to the adapter when the list is filled.
     */
    private var businessType: BusinessType? = null
    private var searchInfo: PassengerSearchInfo? = null

    companion object Factory {
        /**
         * The listener is a plain field and is not kept in the arguments, so a fragment rebuilt
         * without this factory relies on onAttach to find it.
         */
        fun newInstance(interaction: PassengerInquiryListener, bundle: Bundle?): SelectPassengerFragment {
            return SelectPassengerFragment().apply {
                this.interaction = interaction
                arguments = bundle
            }
        }
    }

    /**
     * Several methods cast presenter to PassengerPresenterImpl, so returning any other presenter
     * type would make those casts throw.
     */
    override fun createPresenter(): PassengerPresenter = PassengerPresenterImpl()

    override fun getLayoutResId(): Int = R.layout.fragment_flight_select_passanger
    /**
     * The order matters: read the search info, build the adapter, give the presenter the search
     * info, set the title, set the starting passenger, and only then load the passengers, so the
     * load sees all of these.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // With no view, nothing is set up and the adapter stays null.
        if (view == null) return
        FontManager.applyFont(view)
        val linearLayoutManager = LinearLayoutManager(activity)
        // Change animations are then turned off, so a row whose data changes redraws in place
        // without a cross-fade.
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        (RvSelectPassengerList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        RvSelectPassengerList.layoutManager = linearLayoutManager
        // Nested scrolling is off so the list does not scroll on its own inside the page's
        // scrolling parent.
        RvSelectPassengerList.isNestedScrollingEnabled = false

        initToolbarTitle()
        btnNextStep.setOnClickListener(this)
        fabAddPassenger.setOnClickListener(this)

        // Casts the host to PassengerActivity, so any other host throws ClassCastException here.
        businessType = (activity as PassengerActivity).getPassengerSearchInfo().type
        searchInfo = (activity as PassengerActivity).getPassengerSearchInfo()

        // The departure date may be null when the search info or its date is missing.
        adapter = PassengerAdapter(activity, this, searchInfo?.departureDate)

        // The adapter is attached before presenter.loadPassengers(), so the first
        // displayPassengerList call finds it in place.
        RvSelectPassengerList.adapter = adapter

        (presenter as PassengerPresenterImpl).passengerSearchInfo = searchInfo

        // Stays the empty string for a null or unlisted type; bus uses its own text, and the other
        // three types share the flight text.
        var headerTitle: String? = ""
        when (businessType) {
            BusinessType.Bus -> {
                headerTitle = getString(R.string.bus_select_passenger_description)
            }
            BusinessType.Flight -> {
                headerTitle = getString(R.string.flight_select_passenger_description)
            }
            BusinessType.InterFlight -> {
                headerTitle = getString(R.string.flight_select_passenger_description)
            }
            BusinessType.Train -> {
                headerTitle = getString(R.string.flight_select_passenger_description)
            }
            else -> {}
        }

        // Reads from the same search info that was just given to the presenter.
        val extras = (presenter as PassengerPresenterImpl).passengerSearchInfo?.extraData
        val type = (presenter as PassengerPresenterImpl).passengerSearchInfo?.type

        // The key depends on the type: "DPS" for InterFlight, "slt" for Train, and "cht" for any
        // other type or a null type; no extras gives null.
        val selectedPassengerCount: String? =
                if (extras != null) {
                    if (type != null) {
                        when (type) {
                            BusinessType.InterFlight -> {
                                extras["DPS"]
                            }
                            BusinessType.Train -> {
                                extras["slt"]
                            }
                            else -> {
                                extras["cht"]
                            }
                        }
                    } else {
                        extras["cht"]
                    }
                } else {
                    null
                }

        // Null falls back to the header; a blank value also falls back, except for Train, which
        // shows the blank value. For example, a bus search whose "cht" is "  " shows the bus
        // header, while a train search with "slt" as "" shows an empty title.
        if (selectedPassengerCount != null) {
            if (selectedPassengerCount.isBlank() && businessType != BusinessType.Train) {
                tvPageTitle.text = headerTitle
            } else {
                tvPageTitle.text = selectedPassengerCount
            }
        } else {
            tvPageTitle.text = headerTitle
        }

        // The arguments may be absent; then no starting passenger is set and the load runs alone.
        val args = arguments
        if (args != null) {
            selectedPassenger = args.getParcelable("passenger_item")
            selectedPassenger?.let { presenter.setInitialPassenger(it) }
        }
        // Runs last, so the presenter already holds the search info and any starting passenger.
        presenter.loadPassengers()
    }

    /**
     * Any exception, such as a null or non-PassengerActivity host, is swallowed, and the toolbar
     * title is then left as it was.
     */
    fun initToolbarTitle() {
        try {
            (activity as PassengerActivity).setPageTitle(resources.getString(R.string.flight_passengers_title))
        } catch (ignored: Exception) {
        }

    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        if (v == null) return

        when (v.id) {
            // Opens the add-passenger page with no bundle through the presenter's view reference;
            // nothing happens if that reference is null.
            R.id.fabAddPassenger -> (presenter as PassengerPresenterImpl).view
                    ?.navigate(PassengerActivity.PageType.INQUIRY_PASSENGER, null)
            // Checks the current picks against the search for the booking type and, if they fit,
            // copies them into the search info and opens the next screen.
            R.id.btnNextStep -> {
                val presenterImpl = presenter as PassengerPresenterImpl
                val hostActivity: Activity = requireActivity()
                // Copied before any check; the bus branch uses it to work out the head passenger's
                // age.
                presenterImpl.travelDate = presenterImpl.passengerSearchInfo?.departureDate
                // A null or unlisted type does nothing.
                when (presenterImpl.passengerSearchInfo?.type) {
                    // Only the first picked passenger's age is checked; an empty list shows the
                    // at-least-one warning, and a null list does nothing.
                    BusinessType.Bus -> {
                        val list = PassengerActivity.getSelectedPassengers()
                        if (list != null) {
                            if (list.size > 0) {
                                if (PassengerActivity.getSelectedPassengers() != null) {
                                    // The first passenger heads the group and has to be an adult
                                    val headPassenger = PassengerActivity.getSelectedPassengers()?.get(0)
                                    // Gets an age category code from the birth date and the travel
                                    // time in milliseconds, which is then compared with the
                                    // FlightPassengerAgeType codes.
                                    val ageType = AgeTypeResolver.ageCategory(headPassenger?.birthDate(),
                                            presenterImpl.travelDate?.time)
                                    // Any non-adult blocks the step: child and baby share one
                                    // message, and any other code gives an unknown-age message
                                    // chosen by isIranian.
                                    if (ageType != FlightPassengerAgeType.ADULT.code) {
                                        when {
                                            ageType == FlightPassengerAgeType.CHILD.code ->
                                                presenterImpl.view?.displayWarningMessage(R.string.bus_passenger_head_warning)
                                            ageType == FlightPassengerAgeType.BABY.code ->
                                                presenterImpl.view?.displayWarningMessage(R.string.bus_passenger_head_warning)
                                            headPassenger?.isIranian == true ->
                                                presenterImpl.view?.displayWarningMessage(R.string.unKnown_iranian_passenger_age_type_warning_)
                                            else ->
                                                presenterImpl.view?.displayWarningMessage(R.string.unKnown_foreign_passenger_age_type_warning_)
                                        }
                                        // Returns before the search info is touched or any screen
                                        // is opened.
                                        return
                                    }
                                    // Clears first, so the search info holds exactly the current
                                    // picks and not older ones plus new ones.
                                    presenterImpl.passengerSearchInfo?.clearPassengers()
                                    presenterImpl.passengerSearchInfo?.addPassengers(PassengerActivity.getSelectedPassengers())
                                }
                                val intent = Intent(hostActivity, BusOverviewActivity::class.java)
                                presenterImpl.view?.startActivity(intent)
                                // Called after startActivity so the push animation applies to this
                                // change of screen.
                                hostActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                            } else {
                                presenterImpl.view?.displayMessageDialog(presenterImpl.applicationContext.resources
                                        .getString(R.string.bus_ticket_please_enter_atleast_one_passenger), R.string.warning)
                            }
                        }
                    }
                    // The pick count must equal passengerCount from the search. For example, a
                    // search for 3 with 2 picked shows the contradiction dialog quoting 3 and 2.
                    BusinessType.Train -> {
                        val list = PassengerActivity.getSelectedPassengers()
                        val size = list?.size ?: 0
                        if (list != null && size > 0) {
                            val info = presenterImpl.passengerSearchInfo
                            if (info != null && info.passengerCount == size) {
                                // Clears only when something is stored, then adds the picks.
                                if ((info.passengers?.size ?: 0) > 0) {
                                    presenterImpl.passengerSearchInfo?.clearPassengers()
                                }
                                val selected = PassengerActivity.getSelectedPassengers()
                                if (selected != null) {
                                    presenterImpl.passengerSearchInfo?.addPassengers(selected)
                                }
                                // If neither the departure nor the return lock response has food
                                // data, which includes a null lock response, the summary opens;
                                // otherwise the services page opens first.
                                if (RajaDataManager.getInstance().lockResponse?.departure?.foods == null &&
                                        RajaDataManager.getInstance().lockResponse?.returnInfo?.foods == null) {
                                    // The train summary page is named by class name: it is built in the raja part.
                                    val intent = Intent().setClassName(hostActivity, "com.cyvirel.app.mvp.raja.RajaSummeryActivity")
                                    presenterImpl.view?.startActivity(intent)
                                    hostActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                                } else {
                                    // The train services page is named by class name: it is built in the raja part.
                                    val intent = Intent().setClassName(hostActivity, "com.cyvirel.app.mvp.raja.RajaSelectServicesActivity")
                                    presenterImpl.view?.startActivity(intent)
                                    hostActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                                }
                            } else {
                                // The dialog lists the count from the search page and then the
                                // current count, each followed by the passenger label.
                                val resources = presenterImpl.applicationContext.resources
                                val message = "${resources.getString(R.string.passenger_select_is_different)}\n\n" +
                                        "${resources.getString(R.string.selection_in_search_page)}\n" +
                                        "${presenterImpl.passengerSearchInfo?.passengerCount} " +
                                        "${resources.getString(R.string.passenger)}\n" +
                                        "${resources.getString(R.string.selection_current)}\n" +
                                        "$size  ${resources.getString(R.string.passenger)}"
                                presenterImpl.view?.displayMessageDialog(message, R.string.passengers_contradiction)
                            }
                        } else {
                            presenterImpl.view?.displayMessageDialog(presenterImpl.applicationContext.resources
                                    .getString(R.string.please_enter_atleast_one_passenger), R.string.warning)
                        }
                    }
                    // Each pick is sorted into adult, child or infant by age at the departure
                    // date, and all three counts must equal the search's counts.
                    BusinessType.Flight -> {
                        val list = PassengerActivity.getSelectedPassengers()
                        if (list != null && list.size > 0) {
                            var adultCount = 0
                            var childCount = 0
                            var infantCount = 0
                            // A passenger whose code matches none of the three is counted nowhere,
                            // so any such pick makes the totals differ from the search.
                            PassengerActivity.getSelectedPassengers()?.forEach { passenger ->
                                val ageType = AgeTypeResolver.ageCategory(passenger.birthDate(),
                                        presenterImpl.passengerSearchInfo?.departureDate?.time)
                                when (ageType) {
                                    FlightPassengerAgeType.ADULT.code -> adultCount++
                                    FlightPassengerAgeType.CHILD.code -> childCount++
                                    FlightPassengerAgeType.BABY.code -> infantCount++
                                }
                            }
                            val info = presenterImpl.passengerSearchInfo
                            // For example, a search for 2 adults and 1 child with 2 adults and 1
                            // infant picked fails here and shows both sets of counts.
                            if (info != null && info.adultCount == adultCount && info.childCount == childCount &&
                                    info.infantCount == infantCount) {
                                // Clears only when something is stored, then adds the picks.
                                if ((info.passengers?.size ?: 0) > 0) {
                                    presenterImpl.passengerSearchInfo?.clearPassengers()
                                }
                                val selected = PassengerActivity.getSelectedPassengers()
                                if (selected != null) {
                                    presenterImpl.passengerSearchInfo?.addPassengers(selected)
                                }
                                // The domestic flight overview is named by class name: it is built in the flight part.
                                val intent = Intent().setClassName(hostActivity, "com.cyvirel.app.mvp.flight.FlightOverviewActivity")
                                presenterImpl.view?.startActivity(intent)
                                hostActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                            } else {
                                val resources = presenterImpl.applicationContext.resources
                                // The labels are joined with the Arabic comma U+060C in the
                                // message below.
                                val adult = resources.getString(R.string.lbl_flight_adult)
                                val child = resources.getString(R.string.lbl_flight_child)
                                val baby = resources.getString(R.string.lbl_flight_baby)
                                val message = "${resources.getString(R.string.passenger_select_is_different)}\n\n" +
                                        "${resources.getString(R.string.selection_in_search_page)}\n" +
                                        "${presenterImpl.passengerSearchInfo?.adultCount} $adult\u060c " +
                                        "${presenterImpl.passengerSearchInfo?.childCount} $child \u060c " +
                                        "${presenterImpl.passengerSearchInfo?.infantCount} $baby\n\n" +
                                        "${resources.getString(R.string.selection_current)}\n" +
                                        "$adultCount $adult\u060c $childCount $child \u060c $infantCount $baby"
                                presenterImpl.view?.displayMessageDialog(message, R.string.passengers_contradiction)
                            }
                        } else {
                            presenterImpl.view?.displayMessageDialog(presenterImpl.applicationContext.resources
                                    .getString(R.string.please_enter_atleast_one_passenger), R.string.warning)
                        }
                    }
                    // Same count check as the domestic flight branch; on a match it also passes
                    // the picks to SearchTracker before opening the overview.
                    BusinessType.InterFlight -> {
                        val list = PassengerActivity.getSelectedPassengers()
                        if (list != null && list.size > 0) {
                            var adultCount = 0
                            var childCount = 0
                            var infantCount = 0
                            PassengerActivity.getSelectedPassengers()?.forEach { passenger ->
                                val ageType = AgeTypeResolver.ageCategory(passenger.birthDate(),
                                        presenterImpl.passengerSearchInfo?.departureDate?.time)
                                when (ageType) {
                                    FlightPassengerAgeType.ADULT.code -> adultCount++
                                    FlightPassengerAgeType.CHILD.code -> childCount++
                                    FlightPassengerAgeType.BABY.code -> infantCount++
                                }
                            }
                            // All three counts must match the search; a null search info always
                            // shows the contradiction dialog.
                            val info = presenterImpl.passengerSearchInfo
                            if (info != null && info.adultCount == adultCount && info.childCount == childCount &&
                                    info.infantCount == infantCount) {
                                if ((info.passengers?.size ?: 0) > 0) {
                                    presenterImpl.passengerSearchInfo?.clearPassengers()
                                }
                                val selected = PassengerActivity.getSelectedPassengers()
                                if (selected != null) {
                                    presenterImpl.passengerSearchInfo?.addPassengers(selected)
                                }
                                // The built international overview reads the picked passengers from the search tracker.
                                SearchTracker.tracker.selectPassengers(PassengerActivity.getSelectedPassengers())
                                // The overview opens only after SearchTracker has the picks.
                                val intent = Intent(hostActivity, InterFlightOverviewActivity::class.java)
                                presenterImpl.view?.startActivity(intent)
                                hostActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                            } else {
                                // Builds the same two-part count message as the domestic flight
                                // branch.
                                val resources = presenterImpl.applicationContext.resources
                                val adult = resources.getString(R.string.lbl_flight_adult)
                                val child = resources.getString(R.string.lbl_flight_child)
                                val baby = resources.getString(R.string.lbl_flight_baby)
                                val message = "${resources.getString(R.string.passenger_select_is_different)}\n\n" +
                                        "${resources.getString(R.string.selection_in_search_page)}\n" +
                                        "${presenterImpl.passengerSearchInfo?.adultCount} $adult\u060c " +
                                        "${presenterImpl.passengerSearchInfo?.childCount} $child \u060c " +
                                        "${presenterImpl.passengerSearchInfo?.infantCount} $baby\n\n" +
                                        "${resources.getString(R.string.selection_current)}\n" +
                                        "$adultCount $adult\u060c $childCount $child \u060c $infantCount $baby"
                                presenterImpl.view?.displayMessageDialog(message, R.string.passengers_contradiction)
                            }
                        } else {
                            presenterImpl.view?.displayMessageDialog(presenterImpl.applicationContext.resources
                                    .getString(R.string.please_enter_atleast_one_passenger), R.string.warning)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Shows a warning dialog with the given string resource; every dialog here uses the empty tag.
     */
    override fun displayWarningMessage(stringResId: Int) {
        val dialog = AnnounceDialog.builder().apply {
            title = getString(R.string.warning)
            body = getString(stringResId)
        }
        dialog.show(parentFragmentManager, "")
    }

    /**
     * The title is a string resource id, while the body is already a finished string.
     */
    override fun displayMessageDialog(body: String, title: Int) {
        val dialog = AnnounceDialog.builder().apply {
            this.title = getString(title)
            this.body = body
        }
        dialog.show(parentFragmentManager, "")
    }

    /**
     * Retry calls presenter.retrySync with the same isSync flag, and cancel only hides the loading
     * bar; a null body uses the default sync error text.
     */
    override fun displayErrorMessage(body: String?, isSync: Boolean) {
        val dialog = AnnounceDialog.builder().apply {
            type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
            this.body = body ?: getString(R.string.trade_sync_error_default_message)
            showIgnore = true
            ignoreListener = View.OnClickListener {
                hideLoading()
            }
            confirmListener = View.OnClickListener {
                presenter.retrySync(isSync)
            }
            confirmText = getString(R.string.retry)
            ignoreText = getString(R.string.cancel)
        }
        dialog.show(parentFragmentManager, "")
    }

    /**
     * confirm runs only from the confirm button; dismissing the dialog runs nothing.
     */
    override fun displayConfirmRemove(confirm: () -> Unit) {
        val dialog = AnnounceDialog.builder().apply {
            title = getString(R.string.action_remove)
            body = getString(R.string.are_you_sure_to_remove_passenger)
            showIgnore = true
            confirmListener = View.OnClickListener { confirm() }

        }
        dialog.show(parentFragmentManager, "")
    }

    /**
     * Cancel calls onPassengerToggled with selected as true, which deselects this passenger (or
     * clears the whole bus selection), and confirm opens it for editing.
     */
    fun displayIncompleteDialog(passenger: PassengerInfo) {
        val dialog = AnnounceDialog.builder().apply {
            type = AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING
            body = getString(R.string.choosePassengerVC_incompleteError)
            showIgnore = true
            ignoreText = getString(R.string.select_another_passenger)
            ignoreListener = View.OnClickListener {
                onPassengerToggled(passenger, true)
            }
            confirmListener = View.OnClickListener {
                editPassenger(passenger)
            }
            confirmText = getString(R.string.flight_passengers_compelete)
        }
        dialog.show(parentFragmentManager, "")
    }

    /**
     * selected is the row's state before the tap: true removes it, and false validates it and then
     * adds it or shows the incomplete dialog. InterFlight and Flight use their own validators,
     * while Bus and Train share isPassengerValid.
     */
    override fun onPassengerToggled(item: PassengerInfo, selected: Boolean) {
        when (businessType) {
            BusinessType.InterFlight -> {
                if (selected) {
                    presenter.deselectPassenger(item)
                } else {
                    val isValid = presenter.isInterFlightPassengerValid(item)
                    if (isValid) {
                        presenter.addToSelected(item)
                    } else {
                        displayIncompleteDialog(item)
                    }
                }

            }
            BusinessType.Flight -> {
                if (selected) {
                    presenter.deselectPassenger(item)
                } else {
                    val isValid = presenter.isFlightPassengerValid(item)
                    if (isValid) {
                        presenter.addToSelected(item)
                    } else {
                        displayIncompleteDialog(item)
                    }
                }
            }
            BusinessType.Bus -> {
                if (selected) {
                    // Bus deselection clears the whole selection, not just this passenger.
                    presenter.clearSelection()
                } else {
                    val isValid = presenter.isPassengerValid(item)
                    if (isValid) {
                        presenter.addToSelected(item)
                    } else {
                        displayIncompleteDialog(item)
                    }
                }
            }
            BusinessType.Train -> {
                if (selected) {
                    presenter.deselectPassenger(item)
                } else {
                    val isValid = presenter.isPassengerValid(item)
                    if (isValid) {
                        presenter.addToSelected(item)
                    } else {
                        displayIncompleteDialog(item)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * A null or empty list shows the empty view; otherwise the adapter takes this list object
     * itself as its items and redraws everything.
     */
    override fun displayPassengerList(passengers: ArrayList<PassengerInfo>?) {
        if (passengers?.size ?: 0 > 0) {
            emptyView.visibility = View.GONE
            RvSelectPassengerList.visibility = View.VISIBLE

            adapter?.apply {
                if (passengers != null) {
                    this.businessType = this@SelectPassengerFragment.businessType
                    if (passengers.size > 0) {
                        items = passengers
                        notifyDataSetChanged()
                    }
                }
            }
        } else {
            emptyView.visibility = View.VISIBLE
            // The font is applied again each time the empty view is shown.
            FontManager.applyFont(emptyView)
            RvSelectPassengerList.visibility = View.GONE
        }
    }

    override fun setNextButtonText(text: String) {
        btnNextStep.text = text
    }

    /**
     * Turns the loading bar into an error bar with a retry button, which reloads the passengers;
     * each call sets the retry listener again.
     */
    override fun displaySyncError() {
        dataLoadingProgressView.visibility = View.VISIBLE
        txtTopLoading.text = getString(R.string.passenger_loading_sync_fail_msg)
        loadingView.visibility = View.GONE
        retryBtn.visibility = View.VISIBLE
        retryBtn.setOnClickListener {
            presenter.loadPassengers()
        }
    }

    /**
     * Shows the spinner and hides the retry button that displaySyncError may have left showing.
     */
    override fun displaySyncLoading() {
        txtTopLoading.text = getString(R.string.passenger_loading_sync_list_msg)
        dataLoadingProgressView.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
        retryBtn.visibility = View.GONE
    }

    /**
     * The index is taken before removing, because it is gone afterwards; a passenger not in the
     * list (by equals) makes remove return false, so no change is announced.
     */
    override fun removePassenger(passenger: PassengerInfo) {
        val adapter = this.adapter ?: return
        val indexofitem = adapter.items.indexOf(passenger)
        if (adapter.items.remove(passenger)) {
            adapter.notifyItemRemoved(indexofitem)
        }
    }

    /**
     * With no items the page title and the add button are hidden along with the list, and the
     * empty view takes their place.
     */
    override fun updateView() {
        val adapter = this.adapter ?: return

        if (adapter.items.size > 0) {
            tvPageTitle.visibility = View.VISIBLE
            RvSelectPassengerList.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            fabAddPassenger.visibility = View.VISIBLE
        } else {
            RvSelectPassengerList.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            FontManager.applyFont(emptyView)
            tvPageTitle.visibility = View.GONE
            fabAddPassenger.visibility = View.GONE
        }
    }

    /**
     * Does nothing while no listener is set.
     */
    override fun navigate(type: PassengerActivity.PageType, bundle: Bundle?) {
        interaction?.navigateTo(type, bundle)
    }

    /**
     * Hides the whole loading bar, whether it showed the spinner or the retry button.
     */
    override fun hideLoading() {
        dataLoadingProgressView.visibility = View.GONE
    }

    /**
     * The presenter decides how the edit is opened.
     */
    override fun editPassenger(item: PassengerInfo) {
        presenter.requestEdit(item)
    }

    /**
     * Asks for confirmation through the presenter's view and, on confirm, has that view remove the
     * item from the list.
     */
    override fun selectPassenger(item: PassengerInfo) {
        val presenterImpl = presenter as PassengerPresenterImpl
        presenterImpl.view?.displayConfirmRemove {
            presenterImpl.view?.removePassenger(item)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener already set by newInstance is kept; the host is used only when none is set.
        if (interaction == null && context is PassengerInquiryListener) {
            interaction = context
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Same rule as the Context overload, so whichever runs first sets the listener and the
        // other leaves it alone.
        if (interaction == null && activity is PassengerInquiryListener) {
            interaction = activity
        }
    }

    /** The page is on top again (its host refreshed it): its title, and the saved passengers again. */
    fun refreshList() {
        initToolbarTitle()
        // The reload reaches the list through the same presenter callbacks as the first load, so
        // the adapter's items are replaced.
        presenter.loadPassengers()
    }
}
