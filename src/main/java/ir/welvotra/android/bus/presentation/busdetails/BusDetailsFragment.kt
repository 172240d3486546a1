/*
 * Shows a bus trip's details screen: route, date, price, operator logo, refund policies and a
 * horizontal seat-map preview, all driven by the view model. onViewCreated(view,
 * savedInstanceState) creates the view binding and hands the trip argument to the view model, and
 * onViewCreated(view) caches the individual views. The observers then fill the screen from
 * tripData, policies and seatResponse. Tapping proceed passes the trip data and seat map to the
 * seat-selection destination. A non-null savedState opens the passenger screen, and error messages
 * appear as dialogs whose button choices come back through onActionSelected.
 */
package ir.welvotra.android.bus.presentation.busdetails

import bushome.BaseFragment as BusSelectSeatBinding
import ir.welvotra.android.bus.presentation.busdetails.BusDetailsViewModel as PageNavigator
import busui.RefundAdapter
import busui.SeatAdapter
import app.base.LanguageManager
import app.dialog2.MessageDialog
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.navigateToDestinationSafely as navigate
import app.ui.extensions.setClickAction as onClick
import extensions.setVisible
import app.ui.extensions.show as visible
import datetime.DateFormatHolder as DateFormatterHolder
import ir.welvotra.android.bus.data.remote.entity.BusSeatResponse
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import ir.welvotra.android.bus.data.remote.entity.SeatStatus
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.bus.presentation.BusActivity
import ir.welvotra.android.core.currency.CurrencyFormat
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.passengers.presentation.PassengerActivity
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import com.dorlerio.aspardproject.app.R
import ge.BusAnalytics as ProceedTracker
import toolbarutils.ToolbarHelper
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import databinding.BusDetailsBinding
import javax.inject.Inject

/**
 * Also serves as the action listener for the message dialogs it shows, so retry and cancel choices
 * on the error dialog reach the view model.
 */
@CustomerSupportMarker("f51")
class BusDetailsFragment :
    BusSelectSeatBinding(R.layout.fragment_bus_details, true),
    MessageDialog.ActionListener {

    /**
     * These views are filled once from the binding in onViewCreated(view); as lateinit fields,
     * reading any of them earlier throws.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var finalDestGroup: Group
    private lateinit var txtOriginName: TextView
    private lateinit var txtOriginDate: TextView
    private lateinit var txtOriginTime: TextView
    private lateinit var txtDestinationName: TextView
    private lateinit var txtFinalName: TextView
    private lateinit var txtBusPriceValue: TextView
    private lateinit var airlineName: TextView
    private lateinit var txtBusTypeValue: TextView
    private lateinit var btnRefundExpand: CardView
    private lateinit var companyLogo: ImageView
    private lateinit var imgRefundArrow: ImageView
    private lateinit var refundList: RecyclerView
    private lateinit var seatViewRV: RecyclerView
    private lateinit var btnProceed: APStickyBottomButton
    private lateinit var progressView: View
    private lateinit var refundLayout: View
    private lateinit var scrollView: ScrollView

    /**
     * Tracks whether the refund list is currently shown and decides which way the expand button
     * toggles. The policies observer resets it on every emission.
     */
    private var isRefundExpanded = true

    private val viewModel: PageNavigator by viewModels()
    /**
     * Nullable so that onDestroyView can drop it; requireBinding asserts it is non-null.
     */
    private var binding: BusDetailsBinding? = null
    /**
     * Kept at fragment level, so it outlives the view and is attached to the list again each time
     * showRefundList runs.
     */
    private val refundAdapter = RefundAdapter()

    /**
     * Only used to pick the text gravity of the bus type label for right-to-left languages.
     */
    @Inject
    lateinit var languageManager: LanguageManager

    override fun onViewCreated(view: View) {
        setupToolbar(view)
        requireBinding().also { views ->
            finalDestGroup = views.finalDestGroup
            txtOriginName = views.txtOriginName
            txtOriginDate = views.txtOriginDate
            txtOriginTime = views.txtOriginTime
            txtDestinationName = views.txtDestinationName
            txtFinalName = views.txtFinalName
            txtBusPriceValue = views.txtBusPriceValue
            airlineName = views.airlineName
            txtBusTypeValue = views.txtBusTypeValue
            btnRefundExpand = views.btnRefundExpand
            refundList = views.refundList
            companyLogo = views.logoView
            imgRefundArrow = views.imgRefundArrow
            scrollView = views.scrollView
            btnProceed = views.btnProceed
            progressView = views.layoutProgress.root
            refundLayout = views.refundLayout
            seatViewRV = views.seatViewRV
        }

    }

    override fun bindListeners() {
        super.bindListeners()
        childFragmentManager.addFragmentOnAttachListener(::onFragmentAttached)

        // Collapsing turns the arrow from 180 back to 0 degrees; expanding turns it from 0 to 180
        // and scrolls so the newly shown list comes into view. The flag flips only after the
        // branch that ran.
        btnRefundExpand.onClick {

            if (isRefundExpanded) {
                hideRefundList()
                createRotationAnimator(imgRefundArrow, 180f, 0f).start()
            } else {
                // Posted, so the scroll runs after the current frame's layout rather than against
                // stale bounds.
                scrollView.post {
                    scrollView.scrollTo(0, scrollView.bottom)
                }
                createRotationAnimator(imgRefundArrow, 0f, 180f).start()
                showRefundList()
            }
            isRefundExpanded = !isRefundExpanded
        }

        btnProceed.onClick {
            trackProceed()
            // The keys must match what the seat-selection screen reads; both values are the view
            // model's current snapshots and may be null if nothing has loaded yet.
            val arguments = Bundle().apply {
                putParcelable("arg_bus_trip_data", viewModel.tripData.value)
                putParcelable("arg_bus_seat_map", viewModel.seatResponse.value)
            }
            navigate(R.id.action_busDetailsFragment_to_busSelectSeatFragment, arguments)

        }
    }

    private fun setupToolbar(view: View) {
        toolbar = ToolbarHelper.setupToolbar(
            this,
            view,
            R.id.toolbar,
            R.string.ap_tourism_bus_title,
            (activity as? BusActivity),
            {
                // The toolbar back arrow goes through the activity's back dispatcher rather than
                // popping the nav stack directly.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.tripData.observe(viewLifecycleOwner) { tripData ->
            bindTripData(tripData)
        }
        // A non-empty list shows the section expanded. A null or empty list hides it with
        // invisible rather than gone, so the layout keeps its space.
        viewModel.policies.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                showRefundList()
                refundLayout.visible()
                isRefundExpanded = true
            } else {
                hideRefundList()
                refundLayout.invisible()
                isRefundExpanded = false
            }
        }

        // Collection only runs while the view is at least STARTED and restarts on each return
        // there, so the passenger screen is not launched while the fragment is in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.savedState.collectLatest { combinedData ->
                    if (combinedData == null) return@collectLatest
                    Intent(activity, PassengerActivity::class.java).also { intent ->
                        intent.putExtra(
                            "arg_passenger_data",
                            viewModel.buildPassengerData()
                        )
                        startActivity(intent)
                    }
                    // Reset after launching so the same state does not start the passenger screen
                    // a second time.
                    viewModel.clearSavedState()
                }
            }
        }
        // The progress view and the proceed button are shown in opposite states, so the user
        // cannot proceed while loading.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            progressView.setVisible(isLoading)
            btnProceed.setVisible(isLoading.not())
        }
        // Type falls back to 5 when the message has no id, and an empty message falls back to the
        // generic server error text. The dialog tag is the message's action name, which
        // onActionSelected matches on later.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            MessageDialog.build(
                type = it.id ?: 5,
                title = getString(it.title),
                message = it.message.ifEmpty {
                        getString(R.string.ap_general_error_retrieve_server_data)
                    },
                action1 = getString(it.positiveBtnTextRes),
                action2 = it.negativeBtnTextRes?.let { stringRes ->
                    getString(
                        stringRes
                    )
                },
                hideCloseButton = false
            ).show(childFragmentManager, it.actionName)

            // Cleared after showing so that re-observing, for example after a view recreation,
            // does not show the same dialog again.
            viewModel.clearErrorMessage()
        }

        viewModel.seatResponse.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            populateSeatMap(it)
        }
    }


    private fun bindTripData(tripData: TripData) {
        txtOriginName.text =
            "${tripData.busTicket?.originCity} ${tripData.busTicket?.originTerminal}"
        txtOriginDate.text =
            DateFormatterHolder.formatWithLikelyRtl(
                tripData.busTicket?.departureDate,
                tripData.isPersianCalendar
            )
        txtOriginTime.text = tripData.busTicket?.departureTime
        txtDestinationName.text =
            "${tripData.busTicket?.destinationCity} ${tripData.busTicket?.destinationTerminal}"
        // The final destination row appears only when the ticket has a non-empty final
        // destination; otherwise the whole group is gone.
        val finalDestination = tripData.busTicket?.finalDestination.orEmpty()
        if (finalDestination.isNotEmpty()) {
            finalDestGroup.visible()
            txtFinalName.text = finalDestination
        } else {
            finalDestGroup.gone()
        }
        txtBusPriceValue.text = CurrencyFormat.get().format(tripData.busTicket?.price)
        // The bus drawable serves as both placeholder and error image, so the logo slot always
        // shows something, and the loaded logo is cropped to a circle.
        val logoUrl = tripData.busTicket?.companyLogoUrl.orEmpty()
        val imageLoader = Coil.imageLoader(companyLogo.context)
        val request = ImageRequest.Builder(companyLogo.context).data(logoUrl).target(companyLogo)
        request.error(R.drawable._1300_bus)
        request.placeholder(R.drawable._1300_bus)
        request.transformations(CircleCropTransformation())
        imageLoader.enqueue(request.build())
        txtBusTypeValue.gravity = when {
            languageManager.isRtl -> Gravity.RIGHT
            else -> Gravity.LEFT
        }
        txtBusTypeValue.text = tripData.busTicket?.busType
        airlineName.text = tripData.busTicket?.airlineName
    }


    /**
     * Lays the seats of the first seat row out in a horizontal, reverse-ordered grid with one span
     * per cell and pads the aisle with empty cells. With spaces 0 and column 2: listerCount is 2,
     * size is 4 and skippedRows is 6. After the second seat, four empty cells are added.
     */
    private fun populateSeatMap(seatResponse: BusSeatResponse) {
        val seatAdapter = SeatAdapter()
        val spaces = seatResponse.spaces
        // A missing column count is treated as 0, which takes the four-or-fewer branch and gives
        // size 6.
        val column = seatResponse.column ?: 0
        // A spaces value other than 0 is used as the aisle position as it is. With spaces 0, the
        // aisle goes after 2 seats for narrow layouts and after 1 seat for wider ones.
        val listerCount: Int? = when {
            spaces == 0 && column <= 4 -> 2
            spaces == 0 && column > 4 -> 1
            else -> spaces
        }
        val skippedRows: Int
        val size: Int
        if (column <= 4) {
            size = 6 - column
            skippedRows = 6
        } else {
            // For wide layouts such as column 6, the grid gets 7 spans and the aisle gets a single
            // empty cell.
            skippedRows = column + 1
            size = 1
        }

        val lm = activity?.let {
            GridLayoutManager(
                it,
                skippedRows,
                RecyclerView.HORIZONTAL,
                true
            )
        }
        lm?.orientation = LinearLayoutManager.HORIZONTAL
        seatViewRV.layoutManager = lm
        seatViewRV.hasFixedSize()
        seatViewRV.adapter = seatAdapter
        val rows = seatResponse.toSeatRows()?.get(0)
        var skipCount = 0
        for (index in 0..<(rows?.seats?.size ?: 0)) {
            // A seat number of 0 is drawn as an empty placeholder cell instead of the seat object
            // itself.
            if (rows?.seats?.get(index)?.seatNumber == 0) {
                seatAdapter.addSeat(SeatInfo(0, 0, SeatStatus.Empty))
            } else {
                seatAdapter.addSeat(rows?.seats?.get(index))
            }
            // Counts cells within the current span line and wraps back to 0 once it reaches the
            // span count.
            skipCount++
            if (skipCount == skippedRows) skipCount = 0
            // Fill the aisle position of the row with empty cells
            if (listerCount == skipCount) {
                for (skip in (0..<size)) {
                    seatAdapter.addSeat(SeatInfo(0, 0, SeatStatus.Empty))
                    // The padding cells also advance the counter, so they take up positions in the
                    // span line.
                    skipCount++
                }
            }
        }

    }

    /**
     * The binding is created before super is called because requireBinding fails on a null
     * binding. The trip data arrives as a parcelable argument under the same key that proceed
     * later uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = BusDetailsBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION") viewModel.setTripData(arguments?.getParcelable("arg_bus_trip_data"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun requireBinding(): BusDetailsBinding = binding!!


    private fun hideRefundList() {
        // Clears the adapter as well as hiding the list, so showRefundList always submits fresh
        // policy data.
        refundAdapter.clearAdapter()
        refundList.gone()
    }

    /**
     * Only the retry-on-ticket dialog is handled here. Its first button reloads the seats, and any
     * other action leaves the screen through back navigation. The method always returns false.
     */
    override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
        when (dialog.tag) {
            "action_retry_on_get_ticket" -> {
                if (actionId == R.id.dialogAction1Btn) {
                    viewModel.retrySeatLoad()
                } else {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
        return false
    }

    /**
     * Pops this destination itself and returns true to report the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        findNavController().popBackStack()
        return true
    }

    private fun showRefundList() {
        refundList.visible()
        refundList.adapter = refundAdapter
        // Submits nothing when the policies have not loaded yet.
        viewModel.policies.value?.let { refundAdapter.submit(it) }
    }

    /**
     * Reads the current trip snapshot; every field can be null when no trip data is set, and the
     * order number is the text form of the trip id.
     */
    private fun trackProceed() {
        val data = viewModel.tripData.value
        val originCity = data?.busTicket?.originCity
        val destinationCity = data?.busTicket?.destinationCity
        val price = data?.busTicket?.price
        val travelDay = data?.busTicket?.departureDate
        val originIata = data?.dataPack?.from?.iata
        val destinationIata = data?.dataPack?.to?.iata
        val orderNumber = data?.tripId.toString()
        ProceedTracker.track(
            price = price,
            travelDay = travelDay,
            orderNumber = orderNumber,
            originIata = originIata,
            destinationIata = destinationIata,
            originCity = originCity,
            destinationCity = destinationCity
        )
    }

    /**
     * Registered for the child fragment manager, so every message dialog attached there gets this
     * fragment as its listener, including dialogs restored after recreation.
     */
    private fun onFragmentAttached(fragmentManager: FragmentManager, fragment: Fragment) {
        when (fragment) {
            is MessageDialog -> fragment.setActionListener(this)
        }
    }

    /**
     * Builds, but does not start, a 300 ms linear animation of the view's rotation property
     * between the two angles.
     */
    fun createRotationAnimator(
        target: View,
        fromRotation: Float,
        toRotation: Float
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(target, "rotation", fromRotation, toRotation).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
    }
}
