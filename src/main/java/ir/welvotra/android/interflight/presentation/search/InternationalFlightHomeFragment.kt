/*
 * Runs the international flight search screen, where the user picks a ticket type through tabs,
 * edits the trip legs, passengers and cabin class, browses recent searches and starts a search.
 * State lives in an activity-scoped view model. The fragment pushes user input into it and redraws
 * from its LiveData streams. Child dialogs report back through listener interfaces that this
 * fragment implements, and those listeners are wired whenever a dialog attaches, so dialogs
 * restored after recreation stay connected. The fragment registers that wiring in onAttach, reads
 * its arguments and syncs data in onCreate, inflates its views and loads recent orders in
 * onCreateView, and unregisters in onDetach.
 */
package ir.welvotra.android.interflight.presentation.search

import app.dialog2.MessageDialog
import app.ui.extensions.navigateToDestinationSafely
import app.ui.extensions.gone as hide
import app.ui.extensions.setClickAction as setClick
import app.resources14.SafeClickListener
import extensions.setVisible
import app.ui.extensions.show
import com.dorlerio.aspardproject.app.R.drawable as DrawableRes
import com.dorlerio.aspardproject.app.R.id as IdRes
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.string as StringRes
import analytics.Analytics
import databinding.BusSelectSeatBinding
import sheets.BottomSheetFactory
import passengerselect.PassengerSelectFragment as PassengerSelectDialog
import navigator.PageNavigator
import app.base.LanguageManager
import app.base.isPersian
import home.BaseFragment
import home.RecentOrdersAdapter
import com.google.android.material.tabs.TabLayout
import app.resources3.StringResourceIds as GeneralStrings
import ir.welvotra.android.common.model.PassengerPack
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.SelectInputView
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
import ir.welvotra.android.interflight.data.remote.entity.InternationalRecentOrder
import ir.welvotra.android.interflight.domain.model.InterFlightClass
import ir.welvotra.android.interflight.domain.model.TicketType
import datepicker.FilterDialogFactory
import java.util.Calendar
import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Acts as the listener for the trip-leg adapter, the message dialog, the airport picker, the
 * passenger and class dialogs and the date picker, so every child's callback lands here and is
 * forwarded to the view model.
 */
class InternationalFlightHomeFragment : BaseFragment(fragmentLayout = LayoutRes.fragment_inter_flight_home, hasToolbar = true),
    BusSelectSeatViewModel.Listener,
    MessageDialog.ActionListener,
    PageNavigator.Listener,
    PassengerSelectDialog.Listener,
    ClassSelectDialog.Listener,
    FilterDialogFactory.Listener {

    /**
     * Scoped to the host activity, so trip data, classes and recent orders outlive this fragment's
     * view and are shared with any other fragment of the same activity.
     */
    private val viewModel: IFlightHomeViewModel by activityViewModels()

    private val fragmentAttachListener = FragmentOnAttachListener { fm, f -> onChildFragmentAttached(fm, f) }

    /**
     * Called for every child fragment the child manager attaches, including dialogs recreated
     * after a configuration change, so each one gets its listener again. Children of other types
     * are ignored.
     */
    private fun onChildFragmentAttached(fm: FragmentManager, childFragment: Fragment) {
        when (childFragment) {
            is MessageDialog -> childFragment.setActionListener(this)
            is PassengerSelectDialog -> childFragment.setPassengerListener(this)
            is PageNavigator -> childFragment.attachListener(this)
            is ClassSelectDialog -> childFragment.attachListener(this)
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws from the non-null assertion.
     */
    private var _binding: BusSelectSeatBinding? = null
    private val binding: BusSelectSeatBinding
        get() = _binding!!
    private lateinit var tripListRV: RecyclerView
    private lateinit var btnBack: AppCompatImageView
    private lateinit var btnMenu: AppCompatImageView
    private lateinit var btnDeleteRecent: TextView
    private lateinit var pageTitle: TextView
    private lateinit var tabLayout: TabLayout
    private lateinit var btnSearch: Button
    private lateinit var recentOrderRV: RecyclerView
    private lateinit var passengerSelectView: SelectInputView
    private lateinit var classSelectView: SelectInputView
    private lateinit var scrollView: NestedScrollView
    private lateinit var addThirdTrip: TextView
    private lateinit var txtRecentOrderTitle: TextView
    private lateinit var recentOrderList: RecyclerView
    private lateinit var loadingView: LoadingView
    /**
     * The adapter for the trip-leg rows. Its itemCount is the number of legs shown and decides
     * whether a third leg may be added.
     */
    private lateinit var tripAdapter: BusSelectSeatViewModel

    /** A round trip's departure day, kept while its return day is picked. */
    private var pickedDepartDay: Long? = null

    @Inject
    lateinit var languageManager: LanguageManager

    /**
     * Builds a new horizontal layout manager and adapter on each call, which happens on every
     * recentOrders emission. A tap forwards the order and its position to the view model and logs
     * the route code.
     */
    private fun bindRecentOrders(list: ArrayList<InternationalRecentOrder>?) {
        recentOrderRV.layoutManager =
            LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )

        val ordersAdapter =
            RecentOrdersAdapter(
                languageManager.currentLanguage
            ) { order, position ->
                viewModel.onRecentOrderClick(order, position)
                Analytics.trackRouteSelected(order.getRouteCode())
            }

        recentOrderRV.adapter = ordersAdapter

        ordersAdapter.submitList(list)
    }


    /**
     * The first tab is added already selected, and the listener is attached only after all three
     * tabs exist, so building the tabs does not call setOneWayType. Tab positions 0, 1 and 2 map
     * to one-way, round trip and multi-trip.
     */
    private fun setupTabs() {
        tabLayout.addTab(
            tabLayout.newTab().setText(getString(StringRes.ap_tourism_one_way_label)),
            true
        )
        tabLayout.addTab(tabLayout.newTab().setText(getString(StringRes.ap_tourism_two_way_label)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(StringRes.ap_tourism_multiple_way)))

        tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (tab?.position) {
                        0 -> {
                            viewModel.setOneWayType()
                        }

                        1 -> {
                            viewModel.setRoundTripType()
                        }

                        2 -> {
                            // With two legs, itemCount is 2 and the add-leg link is shown. With
                            // three legs it is hidden, which caps a multi-trip at three legs.
                            if (tripAdapter.itemCount < 3)
                                addThirdTrip.show()
                            else
                                addThirdTrip.hide()
                            viewModel.setMultiTripType()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            }
        )
    }

    override fun onPassengerPackSelected(passengerPack: PassengerPack) {
        viewModel.setPassengers(passengerPack)
    }

    /**
     * Must run before setupListeners and observeViewModel, because both use these lateinit views
     * and the adapter created here.
     */
    override fun initViews(rootView: View) {
        tripListRV = binding.tripList
        btnBack = binding.toolbar.imageStart
        btnMenu = binding.toolbar.imageEnd
        btnDeleteRecent = binding.txtRecentOrderDelete
        pageTitle = binding.toolbar.menueTitle
        tabLayout = binding.tabLayout
        btnSearch = binding.btnSearch
        recentOrderRV = binding.recentOrderRecycle
        passengerSelectView = binding.passengerSelectView
        classSelectView = binding.classSelectView
        scrollView = binding.scrollView
        addThirdTrip = binding.addThirdTrip
        txtRecentOrderTitle = binding.txtRecentOrderTitle
        recentOrderList = binding.recentOrderRecycle
        loadingView = binding.loadingView

        tripAdapter = BusSelectSeatViewModel()
        tripAdapter.setListener(this)
        tripListRV.adapter = tripAdapter

        tripListRV.itemAnimator?.changeDuration = 0
        // Removing the item animator stops rows from animating when tripAdapter.update redraws the
        // legs.
        tripListRV.itemAnimator = null

        // The leg list sits inside a NestedScrollView, so it passes no nested scroll and scrolls
        // along with the page.
        tripListRV.isNestedScrollingEnabled = false

        btnMenu.show()
        setupTabs()
    }

    override fun setupListeners() {
        super.setupListeners()

        // The click is wrapped in SafeClickListener(1000), as are the passenger, class and search
        // buttons, and it opens a bottom sheet created with the key "InterFlight".
        btnMenu.setOnClickListener(SafeClickListener(1000) setDebouncedClick@{
            val bottomDialog = BottomSheetFactory.create("InterFlight")
            bottomDialog.show(childFragmentManager, null)
        })

        btnDeleteRecent.setClick {
            // The delete alert needs a Context. When the fragment has no activity, the tap does
            // nothing.
            val context = activity ?: return@setClick
            viewModel.showDeleteRecentAlert(context)
        }

        passengerSelectView.setOnClickListener(SafeClickListener(1000) setDebouncedClick@{
            // The dialog opens on the current passenger pack, which is null before trip data
            // exists.
            val selectPassengerDialog = PassengerSelectDialog.create(
                viewModel.tripData.value?.passengerPack
            )
            selectPassengerDialog.show(childFragmentManager, null)
        })

        addThirdTrip.setClick {
            // A third leg is added only when exactly two legs exist, and the link is hidden first
            // so it cannot be tapped again for the same leg.
            if (tripAdapter.itemCount == 2) {
                addThirdTrip.hide()
                viewModel.addTrip()
            }
        }

        classSelectView.setOnClickListener(SafeClickListener(1000) setDebouncedClick@{
            // The class list comes from the view model. Until it has a value, the tap opens
            // nothing.
            val classes = viewModel.classes.value ?: return@setDebouncedClick
            val dialog = ClassSelectDialog.create(
                classes,
                viewModel.tripData.value?.flightClass?.flightClassId.orEmpty()
            )
            dialog.show(childFragmentManager, null)
        })

        btnSearch.setOnClickListener(SafeClickListener(1000) setDebouncedClick@{
            // The search is logged by the view model when it is stored as a recent search.
            // onSearch runs even when the context is gone. The search itself needs a context.
            viewModel.submitSearch(context)

            val context = context ?: return@setDebouncedClick
            // Validation runs only when a Context is available. A successful search is expected to
            // come back through the navigate stream.
            viewModel.validateTrips(context)
        })

        btnBack.setClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // An empty or null title from the view model falls back to the default international
        // flight title.
        viewModel.pageTitle.observe(viewLifecycleOwner) { title ->
            pageTitle.text = if (title.isNullOrEmpty()) {
                getString(StringRes.ap_tourism_inter_flight_title)
            } else {
                title
            }
        }

        // The dialog is shown with the model's actionName as its tag, which onActionSelected later
        // matches. An empty message is replaced by the general error text.
        viewModel.dialog.observe(viewLifecycleOwner) { dialogModel ->
            dialogModel?.let {
                val dialog = MessageDialog.build(
                    4,
                    getString(it.title),
                    it.message.ifEmpty { getString(GeneralStrings.ap_general_error) },
                    getString(it.positiveBtnTextRes),
                    it.negativeBtnTextRes?.let { res -> getString(res) }
                ).apply { isCancelable = true }
                dialog.show(childFragmentManager, it.actionName)
                // LiveData hands its last value to each new observer. Clearing the model right
                // after showing it keeps the dialog from reappearing when the view is recreated.
                viewModel.clearDialog()
            }
        }

        viewModel.tripData.observe(viewLifecycleOwner) { tripData ->
            tripData?.let {
                // Keeps the tabs in step with the ticket type. Selecting a tab that is already
                // selected only triggers the empty onTabReselected. Selecting a different tab runs
                // onTabSelected, which calls the matching set…Type on the view model again.
                when (tripData.ticketType) {
                    TicketType.OneWay -> {
                        addThirdTrip.hide()
                        tabLayout.getTabAt(0)?.select()
                    }

                    TicketType.RoundTrip -> {
                        addThirdTrip.hide()
                        tabLayout.getTabAt(1)?.select()
                    }

                    TicketType.MultiTrip -> {
                        tabLayout.getTabAt(2)?.select()
                        // For example, a multi-trip with two data packs shows the add-leg link,
                        // and one with three hides it, matching the check in the tab listener.
                        if (tripData.dataPacks.size < 3)
                            addThirdTrip.show()
                        else
                            addThirdTrip.hide()
                    }

                    else -> {}
                }

                tripAdapter.update(
                    tripData.dataPacks,
                    tripData.ticketType,
                    tripData.isPersianCalendar
                )

                // Search can be tapped only while isComplete holds. The red and gray backgrounds
                // mirror that state.
                if (tripData.isComplete()) {
                    btnSearch.isEnabled = true
                    btnSearch.setBackgroundResource(DrawableRes.fill_red_bg)
                } else {
                    btnSearch.isEnabled = false
                    btnSearch.setBackgroundResource(DrawableRes.fill_gray_bg)
                }

                // The passenger summary needs a Context to build its text, so it is skipped while
                // the fragment is detached.
                context?.let { context ->
                    passengerSelectView.showValue(tripData.passengerPack.toDisplayString(context))
                }

                classSelectView.showValue(tripData.flightClass?.shortName.orEmpty())

                scrollView.scrollTo(
                    tripListRV.top,
                    tripListRV.top
                )
            }
        }

        // The title and delete link are visible only when the list has entries. The title shows
        // the count in parentheses, for example "(3)" for three orders.
        viewModel.recentOrders.observe(viewLifecycleOwner) { list ->
            txtRecentOrderTitle.setVisible(!list.isNullOrEmpty())
            btnDeleteRecent.setVisible(!list.isNullOrEmpty())

            txtRecentOrderTitle.text =
                getString(StringRes.ap_tourism_recent_search) + " (" + list.size + ")"
            bindRecentOrders(list)
        }

        // A null value leaves the loading view as it is.
        viewModel.loading.observe(viewLifecycleOwner) { isVisible ->
            isVisible?.let {
                loadingView.setVisible(it)
            }
        }

        viewModel.navigate.observe(viewLifecycleOwner) { shouldNavigate ->
            if (shouldNavigate == true) {
                // The route depends on the ticket type. Every type other than OneWay and
                // RoundTrip, including a null trip, goes to the multi-trip screen. Each route
                // passes the whole trip data under the same argument key.
                when (viewModel.tripData.value?.ticketType) {
                    TicketType.OneWay -> {
                        navigateToDestinationSafely(
                            IdRes.action_homeSearchFragment_to_internationalOneWayFragment,
                            Bundle().apply {
                                putParcelable("arg_international_trip_data", viewModel.tripData.value)
                            }
                        )
                    }

                    TicketType.RoundTrip -> {
                        navigateToDestinationSafely(
                            IdRes.action_homeSearchFragment_to_roundTripFragment,
                            Bundle().apply {
                                putParcelable("arg_international_trip_data", viewModel.tripData.value)
                            }
                        )
                    }

                    else -> {
                        navigateToDestinationSafely(
                            IdRes.action_homeSearchFragment_to_multiTripFragment,
                            Bundle().apply {
                                putParcelable("arg_international_trip_data", viewModel.tripData.value)
                            }
                        )
                    }
                }
                // Resetting the flag keeps a re-delivered true value from navigating a second
                // time.
                viewModel.resetNavigate()
            }
        }

    }

    /**
     * Back finishes the whole host activity instead of popping this fragment, and returns true
     * whether or not an activity was present.
     */
    override fun handleBackPress(): Boolean {
        if (activity != null) {
            requireActivity().finish()
        }
        return true
    }

    /**
     * The airport picker reports the chosen airport, whether it was the origin or the destination,
     * and the leg index, and all three are forwarded unchanged.
     */
    override fun onAirportSelected(
        airportModel: AirportServerModel,
        isOrigin: Boolean,
        tripNumber: Int
    ) {
        viewModel.setTripAirport(
            airportModel,
            isOrigin,
            tripNumber
        )
    }

    override fun showFlightDetails(tripNumber: Int) {
        // The search params for the leg supply the picked days and the calendar type that the
        // picker opens with.
        val filterData = viewModel.createSearchParams(tripNumber)

        // The app's day picker (the tree has no range picker), opened on the leg's picked
        // departure day (else today), from today up to two years ahead, in the trip's calendar.
        val calendar = Calendar.getInstance()
        val thisYear = calendar.get(Calendar.YEAR)
        // The year and month are read before the calendar is moved to the picked day, so the
        // limits count from today. For example, if today is in month index 4 of year Y, the range
        // runs from year Y up to month index 4 of year Y + 2.
        val maxMonth = calendar.get(Calendar.MONTH)
        filterData.selectedDays.firstOrNull()?.let { calendar.timeInMillis = it.time }
        val dialog = FilterDialogFactory.create(
            this,
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH),
            isPersianCalendar = filterData.isPersianCalendar,
            day = calendar.get(Calendar.DAY_OF_MONTH),
            isPersianLanguage = languageManager.isPersian(),
            minYear = thisYear,
            maxYear = thisYear + 2,
            maxMonth = maxMonth,
            shouldShowPopup = false
        )
        dialog.show(childFragmentManager, "")
    }

    override fun showOriginPicker(tripNumber: Int) {
        // Opens the airport picker for the leg's origin, marked by the third argument being true,
        // and prefilled with the leg's current codes and airports.
        val dialog = PageNavigator.create(
            viewModel.getOriginCode(tripNumber),
            viewModel.getDestinationCode(tripNumber),
            true,
            viewModel.isRoundTrip(),
            null,
            origin = viewModel.tripData.value?.dataPacks?.get(tripNumber)?.origin,
            destination = viewModel.tripData.value?.dataPacks?.get(tripNumber)?.destination,
            tripNumber = tripNumber
        )
        dialog.show(childFragmentManager, null)
    }

    override fun showDestinationPicker(tripNumber: Int) {
        // Same as the origin picker, except the third argument is false, which marks a destination
        // pick.
        val dialog = PageNavigator.create(
            viewModel.getOriginCode(tripNumber),
            viewModel.getDestinationCode(tripNumber),
            false,
            viewModel.isRoundTrip(),
            null,
            origin = viewModel.tripData.value?.dataPacks?.get(tripNumber)?.origin,
            destination = viewModel.tripData.value?.dataPacks?.get(tripNumber)?.destination,
            tripNumber = tripNumber
        )
        dialog.show(childFragmentManager, null)
    }

    /**
     * A round trip picks its two days one at a time. For example, a first pick of day D1 is stored
     * in pickedDepartDay and the picker reopens for leg 0. A second pick of D2 then sends [D1, D2]
     * and clears the stored day. Any other trip type, or a result that does not hold exactly one
     * day, goes straight to the view model.
     */
    override fun onDaysSelected(selectedDays: ArrayList<*>?, isPersianCalendar: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val days = selectedDays as ArrayList<Long>?
        // A round trip takes its return day from a second picker.
        if (viewModel.isRoundTrip() && days?.size == 1) {
            val departDay = pickedDepartDay
            if (departDay == null) {
                pickedDepartDay = days[0]
                showFlightDetails(0)
                return
            }
            pickedDepartDay = null
            viewModel.setSelectedDates(arrayListOf(departDay, days[0]), isPersianCalendar)
            return
        }
        viewModel.setSelectedDates(days, isPersianCalendar)
    }

    override fun onClassSelected(item: InterFlightClass) {
        viewModel.setFlightClass(item)
    }

    /**
     * Only the first action button of the dialog tagged for deleting recent items clears them.
     * Every action on every dialog returns false.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        if (dialog.tag == "action_delete_recent_items" && actionId == IdRes.dialogAction1Btn) {
            viewModel.clearRecentOrders()
        }

        return false
    }

    /**
     * The view model always drops the last leg, whatever tripNumber the adapter passes.
     */
    override fun onRemoveTrip(tripNumber: Int) {
        viewModel.removeLastTrip()
    }

    /**
     * The child manager restores saved dialogs during onCreate. Registering here, before that,
     * lets restored dialogs get their listeners too.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read before syncData, so the sync sees any trip passed in. Context is
        // non-null after onAttach, so the sync normally runs.
        viewModel.readArguments(arguments)

        context?.let {
            viewModel.syncData(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BusSelectSeatBinding.inflate(inflater, container, false)
        // Recent orders reload on every view creation, for example when returning from the results
        // screen.
        viewModel.loadRecentOrders()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not kept alive while the fragment itself
        // remains.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Matches the registration in onAttach, so the listener is added once per attach and
        // removed once per detach.
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }
}
