/*
 * Shows a bus seat map, lets the user pick up to four seats, keeps a summary of the chosen seat
 * numbers and total price, and opens the passenger screen. onCreate hands the trip data and seat
 * map from the arguments to the view model. observeViewModel then builds the grid from the view
 * model's seat map. The adapter reports taps through onSeatSelected and onSeatUnselected, which
 * keep selectedSeats and the summary views in step. The proceed button, or a non-null bundle from
 * the view model, starts PassengerActivity with the passenger data the view model builds.
 */
package ir.welvotra.android.bus.presentation.selectseat

import bushome.BaseFragment
import app.dialog2.MessageDialog
import extensions.ViewUtils
import ui.theme.ThemeController as ThemeManager
import app.util2.DimenUtils as DpUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import toolbarutils.ToolbarHelper
import ir.welvotra.android.bus.data.remote.entity.BusSeatResponse
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import ir.welvotra.android.bus.data.remote.entity.SeatStatus
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.bus.presentation.BusActivity
import ir.welvotra.android.common.utils.RtlGridLayoutManager
import ir.welvotra.android.core.currency.CurrencyFormat
import ir.welvotra.android.core.customer.support.base.CustomerSupportMarker
import ir.welvotra.android.core.ui.widgets.APStickyBottomButton
import ir.welvotra.android.passengers.presentation.PassengerActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.dorlerio.aspardproject.app.R.drawable as CommonThemeResources
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.app.R.string as StringResources
import ge.BusAnalytics as Analytics
import busbinding.BusSelectSeatBinding

@CustomerSupportMarker("f56")
internal class BusSelectSeatFragment : BaseFragment(R.layout.fragment_bus_select_seat_map, true), SeatMapAdapter.Listener {

    private val viewModel by viewModels<BusSelectSeatViewModel>()
    private var binding: BusSelectSeatBinding? = null
    /**
     * Throws if called before onViewCreated assigns the binding or after onDestroyView clears it.
     */
    fun requireBinding() = binding!!
    private lateinit var txtSelectedSeat: TextView
    private lateinit var txtSelectedSeatPrice: TextView
    private lateinit var btnProceed: APStickyBottomButton
    private lateinit var mapLayout: LinearLayout
    private lateinit var detailsGroup: Group
    private lateinit var seatViewRV: RecyclerView
    private var toolbar: Toolbar? = null
    lateinit var themeManager: ThemeManager
    /**
     * The one list of chosen seats, shared by both adapter callbacks and the proceed button.
     */
    var selectedSeats = arrayListOf<SeatInfo>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either value is null when the arguments are missing; the view model receives them as
        // they are.
        val tripData = arguments?.getParcelable<TripData>("arg_bus_trip_data")
        val seatMap = arguments?.getParcelable<BusSeatResponse>("arg_bus_seat_map")
        viewModel.setData(tripData, seatMap)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set before the super call so that anything the base class runs from
        // onViewCreated can already use requireBinding.
        binding = BusSelectSeatBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun buildSeatMap(seatResponse: BusSeatResponse) {
        val seatAdapter = SeatMapAdapter(themeManager.isDarkTheme)
        seatAdapter.setListener(this)
        val spaces = seatResponse.spaces
        val column = seatResponse.column ?: 0
        // defaultSpan is the cell index after which the aisle starts; with no spaces given, narrow
        // buses of up to four columns put it after two seats and wider ones after one.
        val defaultSpan = if (spaces == 0 && column <= 4) {
            2
        } else if (spaces == 0 && column > 4) {
            1
        } else {
            spaces
        }
        val spaceHider: Int
        // Narrow maps are padded to six cells per row. Wider maps get one aisle cell, so a row has
        // column + 1 cells.
        val spanCount = if (column <= 4) {
            spaceHider = 6 - column
            6
        } else {
            spaceHider = 1
            column + 1
        }
        val layoutManager =
            activity?.let { RtlGridLayoutManager(it, spanCount, false) }
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        seatViewRV.layoutManager = layoutManager
        val row = seatResponse.row ?: 0
        val param = seatViewRV.layoutParams
        // The list is sized to 50dp per row, so a 10-row bus gets a list 500dp tall.
        param.height = DpUtils.dpToPx(50) * row
        seatViewRV.layoutParams = param
        seatViewRV.hasFixedSize()
        seatViewRV.adapter = seatAdapter
        var index = 0
        val realSeatMap = seatResponse.toSeatRows()
        // Only the first entry returned by toSeatRows feeds the grid.
        val realSeats = realSeatMap?.get(0)
        val seats = realSeats?.seats
        val seatSize = realSeats?.seats?.size ?: 0
        for (i in 0 until seatSize) {
            // Seats numbered 0 are replaced by an Empty placeholder, so they draw as gaps.
            if (seats?.get(i)?.seatNumber == 0) {
                seatAdapter.addSeat(SeatInfo(0, 0, SeatStatus.Empty))
            } else {
                seatAdapter.addSeat(seats?.get(i))
            }
            index += 1
            // The counter wraps at spanCount, so it always holds the position within the current
            // grid row.
            if (index == spanCount)
                index = 0

            // fill the aisle with empty cells once the aisle column is reached
            if (defaultSpan == index) {
                // Example: column 4, spaces 0 gives defaultSpan 2, spanCount 6, spaceHider 2. Each
                // row is two seats, two empty cells and two seats, and the counter wraps to 0
                // after the sixth cell. With column 3 the row is two seats, three blanks and one
                // seat.
                for (j in 0 until spaceHider) {
                    seatAdapter.addSeat(SeatInfo(0, 0, SeatStatus.Empty))
                    index += 1
                }
            }
        }
    }

    private fun setupToolbar(view: View) {
        toolbar =
            ToolbarHelper.setupToolbar(
                this,
                view,
                R.id.toolbar,
                StringResources.ap_tourism_bus_select_seat_label,
                activity = activity as? BusActivity,
                onBackPressed = {
                    this.activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
    }

    /**
     * Returns true only when the seat was added, so the adapter can mark it. Null input and a
     * fifth seat both return false, and the fifth seat also gets a limit dialog.
     */
    override fun onSeatSelected(seatInfo: SeatInfo?): Boolean {
        seatInfo?.let {
            if (selectedSeats.size < 4) {
                selectedSeats.add(it)
                val count = selectedSeats.size
                val price = viewModel.tripData.value?.busTicket?.price ?: 0L
                var text = ""
                // Joins the seat numbers with the localized "and" string, for example "3 and 7 and
                // 12", with no separator after the last one.
                selectedSeats.forEachIndexed { index, seatInfo ->
                    text += if (index + 1 != selectedSeats.size)
                        "${seatInfo.seatNumber} ${getString(StringResources.and)} "
                    else "${seatInfo.seatNumber}"
                }
                txtSelectedSeat.text = "${getString(StringResources.ap_tourism_seat_label)} ${text}"
                // The total is the seat count times one ticket price, for example 3 × 250000 =
                // 750000, then formatted as currency. A missing trip or ticket gives 0.
                val ticketPrice = (count * price).toString()
                txtSelectedSeatPrice.text = CurrencyFormat.instance().formatAmountText(ticketPrice)
                ViewUtils.setVisible(detailsGroup, selectedSeats.size > 0)
                return true
            } else {
                showMessage(
                    getString(StringResources.ap_tourism_bus_seat_select_limit)
                )
                return false
            }
        }
        return false
    }

    override fun onSeatUnselected(seatInfo: SeatInfo?) {
        seatInfo?.let {
            // After the last seat is removed, the label shows no numbers, the total becomes 0 and
            // the details group is hidden.
            selectedSeats.remove(it)
            val count = selectedSeats.size
            val price = viewModel.tripData.value?.busTicket?.price ?: 0L
            var text = ""
            selectedSeats.forEachIndexed { index, seatInfo ->
                text += if (index + 1 != selectedSeats.size) "${seatInfo.seatNumber} ${getString(
                    StringResources.and
                )} "
                else "${seatInfo.seatNumber}"
            }
            txtSelectedSeat.text = "${getString(StringResources.ap_tourism_seat_label)} ${text}"
            val ticketPrice = (count * price).toString()
            txtSelectedSeatPrice.text = CurrencyFormat.instance().formatAmountText(ticketPrice)
            ViewUtils.setVisible(detailsGroup, selectedSeats.size > 0)
        }
    }

    /**
     * Caches the views from the binding into the lateinit fields that the callbacks and
     * buildSeatMap use, so this must run before any of them.
     */
    override fun onViewCreated(view: View) {
        setupToolbar(view)
        seatViewRV = requireBinding().seatViewRV
        mapLayout = requireBinding().mapLayout
        detailsGroup = requireBinding().seatGroup
        txtSelectedSeat = requireBinding().txtSelectedSeat
        txtSelectedSeatPrice = requireBinding().txtSelectedSeatPrice
        btnProceed = requireBinding().btnProceed

        if (!themeManager.isDarkTheme) {
            mapLayout.setBackgroundResource(CommonThemeResources.bg_bus_seat_map_light)
        } else mapLayout.setBackgroundResource(CommonThemeResources.bg_bus_seat_map_dark)

        // The selection summary starts hidden until the first seat is chosen.
        ViewUtils.hide(detailsGroup)
    }

    override fun bindListeners() {
        super.bindListeners()

        ViewUtils.setClickListener(btnProceed) {
            // Proceeding needs between one and four seats; zero seats shows a toast instead.
            if (selectedSeats.size in 1..4) {
                Analytics.logSelectedSeats(selectedSeats.size)
                // The selection is pushed to the view model before buildPassengerData is called
                // for the intent extra.
                viewModel.updateSelectedSeats(selectedSeats)
                startActivity(Intent(activity, PassengerActivity::class.java).apply {
                    putExtra("arg_passenger_data", viewModel.buildPassengerData())
                })
            } else {
                Toast.makeText(activity, getString(StringResources.ap_tourism_bus_seat_select_desc), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and restarts on each
            // return to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bundleFlow.collectLatest {
                    // A null bundle is skipped, so only a non-null value opens the passenger
                    // screen.
                    it ?: return@collectLatest
                    startActivity(Intent(activity, PassengerActivity::class.java).apply {
                        putExtra("arg_passenger_data", viewModel.buildPassengerData())
                    })
                    // The bundle is cleared right after the screen is started.
                    viewModel.clearBundle()
                }
            }
        }
        // The map is rebuilt each time a non-null seat response arrives for the current view
        // lifecycle.
        viewModel.seatMap.observe(viewLifecycleOwner) { seatResponse ->
            seatResponse ?: return@observe
            buildSeatMap(seatResponse)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true reports the back press as handled after popping this destination.
        findNavController().popBackStack()
        return true
    }

    fun showMessage(msg: String) {
        // Shows the message in a dialog with the attention title and a confirm button, added
        // through the parent fragment manager.
        MessageDialog.newInstance(
            3,
            getString(StringResources.ap_general_attention),
            msg,
            getString(StringResources.ap_general_confirm)
        )
            .show(parentFragmentManager, "")
    }
}
