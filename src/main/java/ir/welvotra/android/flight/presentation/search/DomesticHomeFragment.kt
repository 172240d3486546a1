/*
 * Shows the domestic flight search form and keeps it in step with an activity-scoped
 * DomesticHomeViewModel. Taps on the city, date, passenger and search controls become view-model
 * calls or child dialogs. Dialog results come back through the listener interfaces this fragment
 * implements and are passed on to the view model. The observers in observeViewModel then redraw
 * the form and open dialogs or navigation from the view model's LiveData. Because of this loop,
 * the UI never edits the trip itself: each change goes through the view model and comes back as a
 * new tripData value.
 */
package ir.welvotra.android.flight.presentation.search

import bushome.BaseFragment
import flightsearch.RecentOrdersAdapter
import app.dialog2.MessageDialog
import com.dorlerio.aspardproject.app.R.drawable as Drawables
import com.dorlerio.aspardproject.app.R.id as Ids
import com.dorlerio.aspardproject.app.R.layout as Layouts
import com.dorlerio.aspardproject.app.R.menu as Menus
import com.dorlerio.aspardproject.app.R.string as ResourceIds
import app.base.LanguageManager
import app.base.isPersian
import app.resources14.SafeClickListener
import app.ui.extensions.navigateToDestinationSafely
import extensions.ViewUtils
import databinding.DomesticSearchBinding
import reflection.ClassResolver as AppNavigation
import com.dorlerio.aspardproject.app.R.string as Strings
import passengerselect.PassengerSelectFragment
import hybrid.HybridNavigator
import airportselect.DatePickerFragment
import com.dorlerio.aspardproject.app.R.string as Messages
import appbar.ToolbarHelper
import support.BaseSupportActivity as ToolbarHost
import ir.welvotra.android.common.model.PassengerPack
import ir.welvotra.android.common.toolbar.HybridBusinessType
import ir.welvotra.android.common.widget.CitySelectAction
import ir.welvotra.android.common.widget.SelectCityView
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.loading.LoadingView
import ir.welvotra.android.core.ui.widgets.SelectInputView
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.flight.data.remote.entity.RecentOrder
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import datepicker.FilterDialogFactory
import analytics.Analytics
import textutils.TextHelper
import infodialog.InfoDialog
import android.content.Context
import java.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

@CustomerSupportMarker("f4")
class DomesticHomeFragment :
    BaseFragment(Layouts.fragment_domestic_flight_search_pager,true),
    PassengerSelectFragment.Listener,
    FilterDialogFactory.Listener,
    DatePickerFragment.Listener,
    MessageDialog.ActionListener{

    /**
     * Scoped to the host activity, so the trip state outlives this fragment's views and is shared
     * with anything else in the activity that asks for the same view model.
     */
    private val viewModel by activityViewModels<DomesticHomeViewModel>()
    /**
     * Set only between onCreateView and onDestroyView; viewBinding's non-null assertion throws if
     * it is read outside that window.
     */
    private var binding: DomesticSearchBinding? = null
    private val viewBinding
        get() = binding!!
    /**
     * These lateinit views are assigned in onViewCreated and must be set before bindListeners or
     * observeViewModel touch them.
     */
    private lateinit var txtDescription: TextView
    private lateinit var topDescription: View
    private lateinit var txtToast: TextView
    private lateinit var recentOrderDelete: TextView
    private lateinit var txtRecentOrderTitle: TextView
    private lateinit var toolbar: androidx.appcompat.widget.Toolbar
    private lateinit var selectPassengerView: SelectInputView
    private lateinit var recentOrderRecycle: RecyclerView
    private lateinit var selectCityView: SelectCityView
    private lateinit var departDayView: SelectInputView
    private lateinit var btnSearch: Button
    private lateinit var loadingView: LoadingView
    private lateinit var tabLayout: TabLayout
    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var navigation: AppNavigation

    // Registers this fragment as the listener of child dialogs as they attach
    private val fragmentAttachListener =
        FragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is PassengerSelectFragment -> fragment.setPassengerListener(this)
                is DatePickerFragment -> fragment.setDatePickerListener(this)
                is MessageDialog -> fragment.setActionListener(this)
            }
        }

    // Event Handlers

    private fun onCitySelectAction(action: CitySelectAction) {
        when (action) {
            is CitySelectAction.Swap -> viewModel.swapAirports()
            is CitySelectAction.Origin -> showAirportDialog(true)
            is CitySelectAction.Destination -> showAirportDialog(false)
        }
    }

    /**
     * Creates a DatePickerFragment with both current airport codes, which side is being picked,
     * the trip type, the view model's message body and the current from and to packs. Only the
     * packs are read null-safely.
     */
    private fun showAirportDialog(isOrigin: Boolean) {
        val tripModel = viewModel.tripData.value

        val fragment = DatePickerFragment.create(
            viewModel.getOriginCode(),
            viewModel.getDestinationCode(),
            isOrigin,
            viewModel.isRoundTrip(),
            viewModel.getMessageBody(),
            tripModel?.dataPacks?.from,
            tripModel?.dataPacks?.to,
        )
        fragment.show(childFragmentManager, null)
    }

    /**
     * Builds a new horizontal layout manager and adapter on every emission, so the list always
     * shows exactly the latest recentOrders value. Tapping an order restores it into the trip and
     * logs its route name.
     */
    private fun showRecentOrders(recentOrders: ArrayList<RecentOrder>) {
        recentOrderRecycle.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val isPersianLanguage = languageManager.isPersian()
        val adapter = RecentOrdersAdapter(isPersianLanguage, onItemClick = { recentOrder: RecentOrder ->
            viewModel.restoreRecentOrder(recentOrder)
            Analytics.trackRouteSelected(recentOrder.getRouteName())
        })
        recentOrderRecycle.adapter = adapter
        adapter.setItems(recentOrders)
    }

    /**
     * Callbacks from the menu click lambda reach two hybrid pages under category "Flight": the
     * ticket list, or the rules page, which also passes action "rules". Other item ids do nothing.
     */
    private fun setupToolbar(view: View) {
        val hostActivity =
            activity as? DomesticFlightActivity

        toolbar = ToolbarHelper(
            view = view,
            toolbarViewId = Ids.toolbar_flight_home,
            title = ResourceIds.ap_tourism_domestic_flight_title,
            activity = hostActivity,
            onBack = { activity?.onBackPressedDispatcher?.onBackPressed() },
            menuRes = Menus.menu_tourism,
            needUpdateImageButtonTint = true
        ) { itemId ->
            if (itemId == Ids.menu_item_my_ticket) {
                HybridNavigator.openPage(
                    context = requireContext(),
                    navigation = navigation,
                    category = "Flight",
                    page = getString(Strings.ap_tourism_ticket_list_page_title),
                    businessType = HybridBusinessType.TICKET
                )
            } else if (itemId == Ids.menu_item_rules) {
                HybridNavigator.openPage(
                    context = requireContext(),
                    navigation = navigation,
                    category = "Flight",
                    page = getString(Strings.ap_tourism_fair_rules_fragment_title),
                    businessType = HybridBusinessType.RULES,
                    action = "rules"
                )
            }
        }

        (activity as? ToolbarHost)?.let { host ->
            toolbar.menu.findItem(Ids.menu_item_rules).title = host.buildMenuTitle(
                title = getString(ResourceIds.ap_tourism_fair_rules_fragment_title),
                icon = Drawables.ic_tourism_rules
            )
            toolbar.menu.findItem(Ids.menu_item_my_ticket).title = host.buildMenuTitle(
                title = getString(ResourceIds.ap_tourism_my_tickets_label),
                icon = Drawables.ic_tourism_my_ticket
            )
        }
    }

    /**
     * A null message shows nothing; otherwise a type 4 dialog with a single confirm button is
     * shown.
     */
    private fun showMessageDialog(message: String?) {
        if(message!=null) {
            MessageDialog.build(
                type = 4,
                message = message,
                action1 = getString(ResourceIds.ap_general_confirm),
            ).also {
                it.show(childFragmentManager, "")
            }
        }
    }

    override fun onPassengerPackSelected(passengerPack: PassengerPack) {
        viewModel.setPassengers(passengerPack)
    }

    /**
     * The toolbar is set up first, then the binding views are copied into fields, and the tabs are
     * added last because setupTabs uses tabLayout.
     */
    override fun onViewCreated(view: View) {
        setupToolbar(view)
        selectPassengerView = viewBinding.passengerSelectView
        selectCityView = viewBinding.selectCityView
        tabLayout = viewBinding.tabLayout
        btnSearch = viewBinding.btnSearch
        departDayView = viewBinding.departDateSelectView
        loadingView = viewBinding.loadingView
        recentOrderRecycle = viewBinding.recentOrderRecycle
        topDescription = viewBinding.infoLayout.root
        txtDescription = viewBinding.infoLayout.txtDescription
        txtToast = viewBinding.txtMessage
        txtRecentOrderTitle = viewBinding.txtRecentOrderTitle
        recentOrderDelete = viewBinding.txtRecentOrderDelete

        setupTabs()
    }

    private fun setupTabs() {
        // Passing true selects the one-way tab while it is added, before the selection listener
        // exists, so no setOneWay call is made here.
        tabLayout.addTab(
            tabLayout.newTab().setText(getString(ResourceIds.ap_tourism_one_way_label)),
            true
        )
        tabLayout.addTab(
            tabLayout.newTab().setText(getString(ResourceIds.ap_tourism_two_way_label))
        )
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab position 0 maps to one way and 1 to round trip. The tripData observer also
                // selects these tabs; selecting the tab that is already selected reaches
                // onTabReselected, which does nothing.
                when (tab?.position) {
                    0 -> viewModel.setOneWay()
                    1 -> viewModel.setRoundTrip()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun bindListeners() {
        selectCityView.clickFunction = { action -> onCitySelectAction(action) }
        ViewUtils.onClick(recentOrderDelete) {
            activity?.let { viewModel.showDeleteRecentDialog(it) }
        }
        // A missing passenger pack is logged as one adult, zero children and zero infants. This
        // handler does not navigate; the screen moves on only when isProcessing emits true.
        btnSearch.setOnClickListener(SafeClickListener(1000) {
            val tripData = viewModel.tripData.value
            Analytics.trackSearch(
                ticketType = tripData?.ticketType,
                from = tripData?.dataPacks?.from?.iata,
                to = tripData?.dataPacks?.to?.iata,
                departureDay = tripData?.dataPacks?.departureDay,
                arrivalDay = tripData?.arrivalDay,
                adultCount = (tripData?.passengerPack?.adultCount ?: 1).toString(),
                childCount = (tripData?.passengerPack?.childCount ?: 0).toString(),
                infantCount = (tripData?.passengerPack?.infantCount ?: 0).toString(),
                fromCity = tripData?.dataPacks?.from?.city,
                toCity = tripData?.dataPacks?.to?.city
            )
            viewModel.trackSearch()
            viewModel.resetPrefilled()
        })
        selectPassengerView.setOnClickListener(SafeClickListener(1000) {
            val fragment = PassengerSelectFragment.create(viewModel.tripData.value?.passengerPack)
            fragment.show(childFragmentManager, null)
        })
        departDayView.setOnClickListener(SafeClickListener(1000) {
            showDayPicker()
        })
    }

    // The app's day picker, opened on the picked departure day (else today), from today up to a
    // year ahead, in the calendar of the trip.
    private fun showDayPicker() {
        // Worked case: today is 10 May of year Y and the state holds a departure day of 2 June.
        // The picker opens on 2 June, with minYear Y, maxYear Y+1 and maxMonth 4, which is May in
        // zero-based Calendar months. thisYear and maxMonth are read before the calendar is moved
        // to the picked day.
        viewModel.buildUiState().apply {
            val calendar = Calendar.getInstance()
            val thisYear = calendar.get(Calendar.YEAR)
            val maxMonth = calendar.get(Calendar.MONTH)
            // During the second pick of a round trip this still reads the view model's days, not
            // pickedDepartDay, because the view model has not been given the new day yet.
            selectedDepartureDays.firstOrNull()?.let { calendar.timeInMillis = it.time }
            val dialog =
                FilterDialogFactory.create(
                    listener = this@DomesticHomeFragment,
                    year = calendar.get(Calendar.YEAR),
                    month = calendar.get(Calendar.MONTH),
                    isPersianCalendar = isPersianCalendar,
                    day = calendar.get(Calendar.DAY_OF_MONTH),
                    isPersianLanguage = languageManager.isPersian(),
                    minYear = thisYear,
                    maxYear = thisYear + 1,
                    maxMonth = maxMonth,
                    shouldShowPopup = false
                )
            dialog.show(childFragmentManager, "")
        }
    }

    override fun observeViewModel() {
        // A null trip is ignored, so the form keeps its last drawn state.
        viewModel.tripData.observe(viewLifecycleOwner) { tripModel ->
            tripModel ?: return@observe

            val isRoundTrip = tripModel.ticketType.isRoundTrip
            val isPersian = languageManager.isPersian()

            if (isRoundTrip) {
                tabLayout.getTabAt(1)?.select()
                // The separator is added when either date text is non-empty. For example, "3 Mar"
                // with no return day gives "3 Mar - ", and with both days gives "3 Mar - 7 Mar".
                val dateSeparator =
                    if (tripModel.getDataPackDisplayDate(isPersian).isNotEmpty() || 
                        tripModel.getArrivalDayDisplayDate(isPersian).isNotEmpty()) " - " else ""
                departDayView.showValue(
                    tripModel.getDataPackDisplayDate(isPersian) +
                            dateSeparator +
                            tripModel.getArrivalDayDisplayDate(isPersian),
                    getString(ResourceIds.mdtp_select_move_return_date)
                )

            } else {
                tabLayout.getTabAt(0)?.select()
                departDayView.showValue(
                    tripModel.getDataPackDisplayDate(isPersian),
                    getString(ResourceIds.ap_tourism_departure_date_label)
                )

            }

            // The search button's enabled state and background both follow isSearchReady: red fill
            // when enabled, gray when disabled.
            if (tripModel.isSearchReady()) {
                btnSearch.isEnabled = true
                btnSearch.setBackgroundResource(Drawables.bg_tourism_fill_red)
            } else {
                btnSearch.isEnabled = false
                btnSearch.setBackgroundResource(Drawables.fill_gray_bg)
            }
            context?.let {
                selectPassengerView.showValue(tripModel.passengerPack.toDisplayString(it))
            }
            selectCityView.updateOrigin(
                tripModel.dataPacks?.from?.name,
                tripModel.dataPacks?.from?.city + " (" + tripModel.dataPacks?.from?.iata + ")"
            )
            selectCityView.updateDestination(
                tripModel.dataPacks?.to?.name,
                tripModel.dataPacks?.to?.city + " (" + tripModel.dataPacks?.to?.iata + ")"
            )
        }

        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            ViewUtils.setVisible(loadingView, isLoading == true)
        }

        viewModel.pageTitle.observe(viewLifecycleOwner) { title ->
            toolbar.title = if (title.isNullOrEmpty()) getString(ResourceIds.ap_tourism_domestic_flight_title) else title
        }
        // After navigating with the current trip under "arg_domestic_trip_data", resetProcessing
        // clears the flag. Without it, a re-observed LiveData would hand back true and navigate
        // again.
        viewModel.isProcessing.observe(viewLifecycleOwner) { navigate ->
            if (navigate) {
                val bundle = Bundle()
                bundle.putParcelable("arg_domestic_trip_data", viewModel.tripData.value)
                navigateToDestinationSafely(
                    Ids.action_domesticFlightSearchFragment_to_domesticDepartFragment,
                    bundle
                )
                viewModel.resetProcessing()
            }
        }
        viewModel.dialogData.observe(viewLifecycleOwner) { model ->
            model ?: return@observe
            // Missing dialog ids fall back to type 5, and an empty message falls back to the
            // general error text. The dialog's tag is model.actionName, which onActionSelected
            // matches on.
            val dialogType = model.id ?: 5
            val title = getString(model.title)
            val message = model.message.ifEmpty {
                getString(Messages.ap_general_error)
            }
            val positive = getString(model.positiveBtnTextRes)
            val negative = model.negativeBtnTextRes?.let { getString(it) }
            MessageDialog.build(
                type = dialogType,
                title = title,
                message = message,
                action1 = positive,
                action2 = negative
            ).also {
                it.show(childFragmentManager, model.actionName)
                // Cleared right after showing so that observing again, for example after the view
                // is recreated, does not open the same dialog twice.
                viewModel.clearDialog()
            }
        }
        viewModel.recentOrders.observe(viewLifecycleOwner) { recentOrders ->
            ViewUtils.setVisible(txtRecentOrderTitle, !recentOrders.isNullOrEmpty())
            ViewUtils.setVisible(recentOrderDelete, !recentOrders.isNullOrEmpty())
            // The count in the title is the number of orders received, for example "(3)" for three
            // orders.
            txtRecentOrderTitle.text = "${getString(ResourceIds.ap_tourism_recent_search)} (${recentOrders.size})"
            showRecentOrders(recentOrders)
        }
        viewModel.messageData.observe(
            viewLifecycleOwner
        ) {
            // Message types: 1 shows text in the inline message view, 2 opens a message dialog, 3
            // reveals the top description panel with the text, and 4 opens an info dialog. Other
            // types show nothing, but the message is still cleared. Messages with empty text are
            // neither shown nor cleared.
            if (!it?.txt.isNullOrEmpty()) {
                when (it?.typ) {
                    1 -> it.txt?.let { it1 -> TextHelper.showMessage(txtToast, it1) }
                    2 -> it.txt?.let { it1 -> showMessageDialog(it1) }
                    3 -> {
                        ViewUtils.show(topDescription)
                        txtDescription.text = it?.txt
                    }

                    4 -> {
                        val dialog = it?.txt?.let { it1 -> InfoDialog.Factory.create(it1) }
                        dialog?.show(childFragmentManager, "")
                    }
                }
                viewModel.clearMessage()
            }
        }
    }


    /**
     * Finishes the whole activity and reports back as handled, so back never returns to an earlier
     * screen inside this activity.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    // The day picker picks one day: a round trip takes its departure day, then its return day.
    private var pickedDepartDay: Long? = null

    /**
     * Round-trip example: the first callback brings [d1], so d1 is stored and the picker reopens.
     * The next callback brings [d2], so the view model gets [d1, d2] and the stored day is
     * cleared. One-way picks, and round-trip results that do not hold exactly one day, go straight
     * to the view model.
     */
    override fun onDaysSelected(selectedDays: ArrayList<*>?, isPersianCalendar: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val days = selectedDays as ArrayList<Long>?
        if (viewModel.isRoundTrip() && days?.size == 1) {
            val departDay = pickedDepartDay
            if (departDay == null) {
                pickedDepartDay = days[0]
                showDayPicker()
                return
            }
            pickedDepartDay = null
            viewModel.setSelectedDays(arrayListOf(departDay, days[0]), isPersianCalendar)
            return
        }
        viewModel.setSelectedDays(days, isPersianCalendar)
    }

    /**
     * Only a tap on the first button of the dialog tagged "action_delete_recent_items" clears the
     * recent orders. The delete dialog gets this tag through the dialogData observer's actionName.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        if (dialog.tag == "action_delete_recent_items") {
            if (actionId == Ids.dialogAction1Btn) {
                viewModel.clearRecentOrders()
            }
        }
        return false
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Added here and removed in onDetach. The listener then covers every child dialog attached
        // in between, including ones the framework restores after recreation.
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so the fragment arguments are loaded into the shared
        // view model before any view exists.
        viewModel.loadArguments(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DomesticSearchBinding.inflate(inflater, container, false)
        // Called each time the view is created, so returning to this screen reloads the recent
        // orders.
        viewModel.loadRecentOrders()
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views while its view is gone.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    /**
     * The picked airport goes to the view model as origin or destination, depending on the flag;
     * the form then updates through tripData.
     */
    override fun onAirportSelected(airportModel: DomesticAirportServerModel, isOrigin: Boolean) {
        viewModel.setAirport(airportModel, isOrigin)
    }

}
