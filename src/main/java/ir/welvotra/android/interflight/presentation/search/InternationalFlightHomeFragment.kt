package ir.welvotra.android.interflight.presentation.search

import app.dialog2.MessageDialog
import extensions.NavigationUtils
import extensions.hide
import extensions.setClick
import extensions.setDebouncedClick
import extensions.setVisible
import app.ui.extensions.show
import resources.DrawableRes
import resources.IdRes
import resources.LayoutRes
import resources.StringRes
import analytics.Analytics
import databinding.BusSelectSeatBinding
import sheets.BottomSheetFactory
import sheets.PassengerSelectDialog
import navigator.PageNavigator
import app.base.LanguageManager
import home.BaseFragment
import home.InternationalFlightViewModel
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
import calendar.FilterDialogFactory
import java.util.Date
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

class InternationalFlightHomeFragment : BaseFragment(fragmentLayout = LayoutRes.fragment_inter_flight_home, hasToolbar = true),
    BusSelectSeatViewModel.Listener,
    MessageDialog.Listener,
    PageNavigator.Listener,
    PassengerSelectDialog.Listener,
    ClassSelectDialog.Listener,
    FilterDialogFactory.Listener {

    /**
     * Scoped to the activity, so trip state is shared with the other fragments of that activity
     * and outlives this view.
     */
    private val viewModel: InternationalFlightViewModel by activityViewModels()

    /**
     * Every child fragment attached to childFragmentManager passes through here. This includes
     * dialogs the system restores after recreation, so they get this fragment as their listener
     * again without being created anew.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { fm, f -> onChildFragmentAttached(fm, f) }

    private fun onChildFragmentAttached(fm: FragmentManager, childFragment: Fragment) {
        when (childFragment) {
            is MessageDialog -> childFragment.attachListener(this)
            is PassengerSelectDialog -> childFragment.attachListener(this)
            is PageNavigator -> childFragment.attachListener(this)
            is ClassSelectDialog -> childFragment.attachListener(this)
        }
    }

    private var _binding: BusSelectSeatBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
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
    private lateinit var tripAdapter: BusSelectSeatViewModel

    @Inject
    lateinit var languageManager: LanguageManager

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
                viewModel.onRecentOrderSelected(order, position)
                Analytics.logRecentOrder(order.routeCode, order.dataPacks.size)
            }

        recentOrderRV.adapter = ordersAdapter

        ordersAdapter.submitList(list)
    }


    private fun setupTabs() {
        tabLayout.addTab(
            tabLayout.newTab().setText(getString(StringRes.ap_tourism_one_way_label)),
            true
        )
        tabLayout.addTab(tabLayout.newTab().setText(getString(StringRes.ap_tourism_two_way_label)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(StringRes.ap_tourism_multiple_way)))

        // The listener is added after the tabs exist, so the initial selection of the first tab
        // does not call into the view model.
        tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Positions follow the order the tabs were added in setupTabs: 0 one-way, 1
                    // round trip, 2 multi-trip.
                    when (tab?.position) {
                        0 -> {
                            viewModel.selectOneWay()
                        }

                        1 -> {
                            viewModel.selectRoundTrip()
                        }

                        2 -> {
                            // The third leg can only be added while the list holds fewer than
                            // three trips.
                            if (tripAdapter.itemCount < 3)
                                addThirdTrip.show()
                            else
                                addThirdTrip.hide()
                            viewModel.selectMultiTrip()
                        }
                    }
                }

                // Reselection is a no-op, so when the tripData observer selects the tab that is
                // already current, no selection method runs again.
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            }
        )
    }

    override fun onPassengerPackChanged(passengerPack: PassengerPack) {
        viewModel.updatePassengers(passengerPack)
    }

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
        // tripAdapter.update runs on every tripData emission. Without an animator, rebound rows
        // change in place with no animation.
        tripListRV.itemAnimator = null

        // The trip list sits inside the NestedScrollView, which does the scrolling.
        tripListRV.isNestedScrollingEnabled = false

        btnMenu.show()
        setupTabs()
    }

    override fun setupListeners() {
        super.setupListeners()

        // The 1000 ms debounce keeps a double tap from opening two sheets.
        btnMenu.setDebouncedClick(1000) {
            val bottomDialog = BottomSheetFactory.create("InterFlight")
            bottomDialog.show(childFragmentManager, null)
        }

        btnDeleteRecent.setClick {
            // The activity is null once the fragment is detached. The tap is then ignored.
            val context = activity ?: return@setClick
            viewModel.deleteRecentOrders(context)
        }

        passengerSelectView.setDebouncedClick(1000) {
            val selectPassengerDialog = PassengerSelectDialog.create(
                viewModel.tripData().value?.passengerPack
            )
            selectPassengerDialog.show(childFragmentManager, null)
        }

        addThirdTrip.setClick {
            // Acts only at exactly two trips and hides the button first, so repeated taps add at
            // most one third leg.
            if (tripAdapter.itemCount == 2) {
                addThirdTrip.hide()
                viewModel.addThirdTrip()
            }
        }

        classSelectView.setDebouncedClick(1000) {
            // Without a loaded class list, no dialog is shown.
            val classes = viewModel.classList().value ?: return@setDebouncedClick
            val dialog = ClassSelectDialog.create(
                classes,
                viewModel.tripData().value?.flightClass?.flightClassId.orEmpty()
            )
            dialog.show(childFragmentManager, null)
        }

        btnSearch.setDebouncedClick(1000) {
            // Only the first leg is logged. Missing passenger counts are logged as 1 adult, 0
            // children and 0 infants.
            Analytics.logSearch(
                viewModel.tripData().value?.ticketType,
                viewModel.tripData().value?.dataPacks?.get(0)?.origin?.code,
                viewModel.tripData().value?.dataPacks?.get(0)?.destination?.code,
                viewModel.tripData().value?.dataPacks?.get(0)?.departureDate,
                viewModel.tripData().value?.dataPacks?.get(0)?.arrivalDate,
                (viewModel.tripData().value?.passengerPack?.adultCount ?: 1).toString(),
                (viewModel.tripData().value?.passengerPack?.childCount ?: 0).toString(),
                (viewModel.tripData().value?.passengerPack?.infantCount ?: 0).toString(),
                viewModel.tripData().value?.dataPacks?.get(0)?.destination?.cityCode,
                viewModel.tripData().value?.dataPacks?.get(0)?.origin?.name,
                viewModel.tripData().value?.dataPacks?.get(0)?.destination?.name,
                viewModel.tripData().value?.dataPacks?.get(0)?.origin?.cityCode,
                viewModel.tripData().value?.flightClass?.shortName,
            )

            // onSearch runs even when the context is gone. The search itself needs a context.
            viewModel.onSearch()

            val context = context ?: return@setDebouncedClick
            viewModel.search(context)
        }

        btnBack.setClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.pageTitle().observe(viewLifecycleOwner) { title ->
            pageTitle.text = if (title.isNullOrEmpty()) {
                getString(StringRes.ap_tourism_inter_flight_title)
            } else {
                title
            }
        }

        viewModel.dialogModel().observe(viewLifecycleOwner) { dialogModel ->
            dialogModel?.let {
                // An empty message is replaced by the general error text.
                val dialog = MessageDialog.create(
                    4,
                    getString(it.titleRes),
                    it.message.ifEmpty { getString(GeneralStrings.ap_general_error) },
                    getString(it.buttonRes),
                    it.secondaryButtonRes?.let { res -> getString(res) },
                    isCancelable = true
                )
                // The dialog's tag is kept so onDialogAction can recognise
                // "action_delete_recent_items".
                dialog.show(childFragmentManager, it.tag)
                // Reported after show so the view model can treat the pending dialog as handled.
                viewModel.onDialogShown()
            }
        }

        viewModel.tripData().observe(viewLifecycleOwner) { tripData ->
            tripData?.let {
                when (tripData.ticketType) {
                    TicketType.OneWay -> {
                        addThirdTrip.hide()
                        tabLayout.getTabAt(0)?.select()
                    }

                    TicketType.RoundTrip -> {
                        addThirdTrip.hide()
                        tabLayout.getTabAt(1)?.select()
                    }

                    // The tab is selected before the add button's visibility is set, because
                    // selecting it fires onTabSelected, which sets the same button from the
                    // adapter's current count.
                    TicketType.MultiTrip -> {
                        tabLayout.getTabAt(2)?.select()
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

                // Enablement and background change together, so a grey button is always disabled.
                if (tripData.isComplete) {
                    btnSearch.isEnabled = true
                    btnSearch.setBackgroundResource(DrawableRes.fill_red_bg)
                } else {
                    btnSearch.isEnabled = false
                    btnSearch.setBackgroundResource(DrawableRes.fill_gray_bg)
                }

                context?.let { context ->
                    passengerSelectView.showValue(tripData.passengerPack.toDisplayString(context))
                }

                classSelectView.showValue(tripData.flightClass?.shortName.orEmpty())

                // Runs on every emission, so each trip change scrolls the trip list back into
                // view.
                scrollView.scrollTo(
                    tripListRV.top,
                    tripListRV.top
                )
            }
        }

        viewModel.recentOrders().observe(viewLifecycleOwner) { list ->
            txtRecentOrderTitle.setVisible(!list.isNullOrEmpty())
            btnDeleteRecent.setVisible(!list.isNullOrEmpty())

            txtRecentOrderTitle.text =
                getString(StringRes.ap_tourism_recent_search) + " (" + list.size + ")"
            // Every emission replaces the layout manager and the adapter with new instances.
            bindRecentOrders(list)
        }

        viewModel.isLoading().observe(viewLifecycleOwner) { isVisible ->
            isVisible?.let {
                loadingView.setVisible(it)
            }
        }

        viewModel.navigation().observe(viewLifecycleOwner) { shouldNavigate ->
            if (shouldNavigate == true) {
                // The destination is chosen from the ticket type at this moment. Anything other
                // than OneWay or RoundTrip, including null, goes to the multi-trip screen.
                when (viewModel.tripData().value?.ticketType) {
                    TicketType.OneWay -> {
                        NavigationUtils.navigate(
                            this@InternationalFlightHomeFragment,
                            IdRes.action_homeSearchFragment_to_internationalOneWayFragment,
                            Bundle().apply {
                                putParcelable("arg_international_trip_data", viewModel.tripData().value)
                            }
                        )
                    }

                    TicketType.RoundTrip -> {
                        NavigationUtils.navigate(
                            this@InternationalFlightHomeFragment,
                            IdRes.action_homeSearchFragment_to_roundTripFragment,
                            Bundle().apply {
                                putParcelable("arg_international_trip_data", viewModel.tripData().value)
                            }
                        )
                    }

                    else -> {
                        NavigationUtils.navigate(
                            this@InternationalFlightHomeFragment,
                            IdRes.action_homeSearchFragment_to_multiTripFragment,
                            Bundle().apply {
                                putParcelable("arg_international_trip_data", viewModel.tripData().value)
                            }
                        )
                    }
                }
                // Lets the view model clear the flag. LiveData replays its last value to a new
                // observer, so a flag left true would navigate again when the view is recreated.
                viewModel.onNavigated()
            }
        }

    }

    /**
     * Back closes the whole activity instead of popping this screen, and the event is reported as
     * consumed.
     */
    override fun handleBackPress(): Boolean {
        if (activity != null) {
            requireActivity().finish()
        }
        return true
    }

    override fun onAirportSelected(
        airportModel: AirportServerModel,
        isOrigin: Boolean,
        tripNumber: Int
    ) {
        viewModel.updateAirport(
            airportModel,
            isOrigin,
            tripNumber
        )
    }

    override fun showFlightDetails(tripNumber: Int) {
        val filterData = viewModel.getFilterState(tripNumber)

        val dialog = FilterDialogFactory.create(
            this,
            originCode = filterData.origin,
            destCode = filterData.destination,
            locale = languageManager.currentLanguage,
            departureDate = filterData.departureDate,
            calendarType = languageManager.currentLanguage,
            returnDate = filterData.returnDate,
            adultCount = filterData.adultCount,
            childCount = filterData.childCount,
            canEditPageType = false
        )
        dialog.show(childFragmentManager, "")
    }

    override fun showOriginPicker(tripNumber: Int) {
        // true opens the picker for the origin. showDestinationPicker passes false.
        val dialog = PageNavigator.create(
            viewModel.getOriginTitle(tripNumber),
            viewModel.getDestinationTitle(tripNumber),
            true,
            viewModel.isPersianCalendar(),
            null,
            origin = viewModel.tripData().value?.dataPacks?.get(tripNumber)?.origin,
            destination = viewModel.tripData().value?.dataPacks?.get(tripNumber)?.destination,
            tripNumber = tripNumber
        )
        dialog.show(childFragmentManager, null)
    }

    override fun showDestinationPicker(tripNumber: Int) {
        val dialog = PageNavigator.create(
            viewModel.getOriginTitle(tripNumber),
            viewModel.getDestinationTitle(tripNumber),
            false,
            viewModel.isPersianCalendar(),
            null,
            origin = viewModel.tripData().value?.dataPacks?.get(tripNumber)?.origin,
            destination = viewModel.tripData().value?.dataPacks?.get(tripNumber)?.destination,
            tripNumber = tripNumber
        )
        dialog.show(childFragmentManager, null)
    }

    override fun onDaysSelected(selectedDays: ArrayList<Date>, isPersianCalendar: Boolean) {
        viewModel.selectDays(selectedDays, isPersianCalendar)
    }

    override fun onClassSelected(item: InterFlightClass) {
        viewModel.selectClass(item)
    }

    override fun onDialogAction(dialog: MessageDialog, actionId: Int): Boolean {
        // Recent orders are cleared only for the delete-recent dialog, and only on its first
        // action button.
        if (dialog.tag == "action_delete_recent_items" && actionId == IdRes.dialogAction1Btn) {
            viewModel.clearRecentOrders()
        }

        return false
    }

    override fun onRemoveTrip(tripNumber: Int) {
        viewModel.removeTrip(tripNumber)
    }

    override fun onPassengerSelectionDone() {
        viewModel.onPassengerSelectionDone()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach and removed in onDetach, so restored child dialogs attach while
        // the listener is in place.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs once per fragment instance. initState in onCreateView runs again each time the view
        // is recreated.
        viewModel.loadArguments(arguments)

        context?.let {
            viewModel.initServices(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BusSelectSeatBinding.inflate(inflater, container, false)
        viewModel.initState()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }
}
