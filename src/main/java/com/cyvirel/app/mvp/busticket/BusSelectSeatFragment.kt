/*
 * Shows one bus's seat map and trip details, and keeps a running count and total price of the
 * seats the user picks. initViews wires the buttons and one SeatAdapter per floor, hides the seat
 * area, reads busId from the host BusSelectSeatActivity and asks the presenter for seats. The
 * BusSelectSeatView overrides display what the presenter loads: setupFloors and setupFirstFloor
 * lay each floor's seats into a grid with blank aisle cells, and bindBusInfo fills the header. The
 * adapters call onSeatSelected and onSeatDeselected, which update selectedSeats and the totals,
 * while errors hide the seat area again and offer retry or leaving.
 */
package com.cyvirel.app.mvp.busticket

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvirel.app.App
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.models.busticket.BusInfoItem
import com.cyvirel.app.models.busticket.SeatInfo
import com.cyvirel.app.models.busticket.SeatStatus
import com.cyvirel.app.views.RtlGridLayoutManager
import com.dorlerio.aspardproject.app.R
import app.base.isPersian

import modules.app.core.util.FontManager
import core.app.base.mvp.busticket.AppState
import core.app.base.mvp.busticket.BusSelectSeatPresenter
import core.app.base.mvp.busticket.BusSelectSeatPresenterImpl
import core.app.base.mvp.busticket.BusSelectSeatView
import core.app.base.mvp.busticket.FloorSelectionListener
import core.app.base.mvp.busticket.SeatAdapter
import core.app.base.utils.CurrencyFormatter
import shared.utils.common.android.ui.ImageHelper

/**
 * The host activity must be BusSelectSeatActivity, because several methods cast activity to it and
 * would throw ClassCastException under any other host.
 */
class BusSelectSeatFragment : BaseMVPFragment<BusSelectSeatPresenter>(), BusSelectSeatView, SeatAdapter.SeatListener {

    override fun createPresenter(): BusSelectSeatPresenter {
        return BusSelectSeatPresenterImpl()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bus_select_seat
    }

    /**
     * Copied from the host activity in initViews, and reused by the retry button of the error
     * dialog.
     */
    var busId: String? = null
    /**
     * Grows on each selection and shrinks on each deselection, and its size drives both the
     * passenger count and the total. Nothing checks for duplicates, so selecting the same seat
     * twice adds it twice.
     */
    var selectedSeats: ArrayList<SeatInfo> = arrayListOf()
    /**
     * Each floor has its own adapter, and both report taps back to this fragment through
     * SeatListener.
     */
    var adapterFirstFloor: SeatAdapter? = null
    var adapterSecondFloor: SeatAdapter? = null

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // When no view is passed, nothing is wired and the presenter is never asked for seats.
        if (view != null) {
            FontManager.applyFont(view)
            btnAddPassenger.setOnClickListener {
                (activity as BusSelectSeatActivity).addNewPassengerFragment()
            }
            btnUnPinTicket.setOnClickListener {
                activity?.finish()
            }
            adapterFirstFloor = SeatAdapter()
            adapterFirstFloor?.listener = this
            adapterSecondFloor = SeatAdapter()
            adapterSecondFloor?.listener = this
            busId = (activity as BusSelectSeatActivity).busId
            // Hides the seat area until setupFloors shows it again with setScrollVisible(false).
            setScrollVisible(true)
            // The total starts at a formatted zero followed by the rial label, and attachActivity
            // runs before requestSeats.
            tvInsuranceAmount.text = StringBuilder().append(CurrencyFormatter.format("0")).append(" ").append(getString(R.string.rial)).toString()
            (presenter).attachActivity(activity!!)
            (presenter).requestSeats(busId)
        }
    }

    /**
     * Only a floorCount of exactly 2 builds the upper deck, and any other value takes the
     * single-floor branch. The upper deck starts INVISIBLE rather than GONE, so it keeps its space
     * in the layout while the first floor shows, and the floorNumber radio group switches between
     * them.
     */
    override fun setupFloors() {
        setScrollVisible(false)
        val presenter = presenter as BusSelectSeatPresenterImpl
        if (presenter.floorCount == 2) {
            floorSelectionLayout.visibility = View.VISIBLE
            secondFloorLayout.visibility = View.INVISIBLE
            firstFloorLayout.visibility = View.VISIBLE
            setupFirstFloor()
            // An aisle position of 0 falls back to column 2 for rows of four or fewer seats and to
            // column 1 for wider rows. Any other value is used as given.
            val x = presenter.getSecondFloorAislePosition()
            var aislePosition = if (x==0 && presenter.seatsPerRow<=4) {
                2
            } else if(x==0 && presenter.seatsPerRow>4) {
                1
            } else {
                x
            }
            // Rows of up to four seats are padded to six columns, so 4 seats get 2 blank aisle
            // cells and 3 seats get 3. Wider rows get one extra column holding a single blank.
            var blankCount = 1
            var columnCount = presenter.seatsPerRow+1
            if (presenter.seatsPerRow<=4) {
                blankCount = 6-presenter.seatsPerRow
                columnCount = 6
            }
            val failureLayoutManager = RtlGridLayoutManager(activity!!, columnCount)
            failureLayoutManager.orientation = LinearLayoutManager.VERTICAL
            failureLayoutManager.isAutoMeasureEnabled = false
            RvSeatsSecFloor.layoutManager = failureLayoutManager
            // Capacity counts only numbered seats. A null seat list counts as 30, which falls in
            // the 570dp band.
            val capacity = if (presenter.secondFloor?.SeatItems == null) 30
            else presenter.secondFloor?.SeatItems?.filter { it.seatNumber != 0 }?.size!!

            // seatCount covers every item, zero-numbered ones included, and those become empty
            // placeholder cells below.
            val seatCount = presenter.secondFloor?.SeatItems?.size ?: 0

            val layoutParams = RvSeatsSecFloor.layoutParams
            // Heights come in bands by numbered-seat count, so 44 seats give 620dp. A list with no
            // numbered seats gives 0, which lands in the else band at 690dp.
            when (capacity) {
                in 1..25 -> layoutParams.height = ImageHelper.dpToPx(480f, requireContext().resources)
                in 26..36 -> layoutParams.height = ImageHelper.dpToPx(570f, requireContext().resources)
                in 37..42 -> layoutParams.height = ImageHelper.dpToPx(590f, requireContext().resources)
                in 43..50 -> layoutParams.height = ImageHelper.dpToPx(620f, requireContext().resources)
                else -> layoutParams.height = ImageHelper.dpToPx(690f, requireContext().resources)
            }
            RvSeatsSecFloor.layoutParams = layoutParams

            // k is the current column within a row of columnCount cells.
            var k = 0
            RvSeatsSecFloor.adapter = adapterSecondFloor
            val seats = presenter.secondFloor?.SeatItems
            for (item in 0 until seatCount) {
                if (seats?.get(item)?.seatNumber != 0) {
                    adapterSecondFloor?.addItem(seats?.get(item))
                } else {
                    adapterSecondFloor?.addItem(SeatInfo(0, 0, SeatStatus.Empty))
                }
                // Empty cells fill the aisle once the row reaches the aisle position
                k += 1
                if (k == columnCount)
                    k = 0
                // For 4 seats per row (six columns, aisle 2, two blanks): seat, seat, then k hits
                // 2 and two blanks push it to 4. The next seat makes 5, the next makes 6 and
                // resets to 0, giving seat-seat-blank-blank-seat-seat. For 5 seats per row (aisle
                // 1): seat, blank, then four seats finish the six columns.
                if (k == aislePosition) {
                    for (i in 0 until blankCount) {
                        k += 1
                        adapterSecondFloor?.addItem(SeatInfo(0, 0, SeatStatus.Empty))
                    }
                }
            }
            // The listener is registered only after both grids are filled, and it receives this
            // fragment so floor switching can reach it.
            floorNumber?.setOnCheckedChangeListener(FloorSelectionListener(this))

        } else {
            // With a single floor, the selector and the upper deck are GONE, so they take no
            // space.
            floorSelectionLayout.visibility = View.GONE
            firstFloorLayout.visibility = View.VISIBLE
            secondFloorLayout.visibility = View.GONE
            setupFirstFloor()
        }
    }

    /**
     * Follows the same grid-building steps as the upper deck in setupFloors, but reads
     * firstFloorAislePosition and the first floor's seats and fills adapterFirstFloor.
     */
    fun setupFirstFloor() {
        val presenter = presenter as BusSelectSeatPresenterImpl
        var aislePosition = presenter.firstFloorAislePosition
        if (presenter.firstFloorAislePosition==0 && presenter.seatsPerRow<=4) {
            aislePosition=2
        } else if(presenter.firstFloorAislePosition==0 && presenter.seatsPerRow>4) {
            aislePosition=1
        }
        var blankCount = 1
        var columnCount = presenter.seatsPerRow+1
        if (presenter.seatsPerRow<=4) {
            blankCount = 6-presenter.seatsPerRow
            columnCount = 6
        }
        val failureLayoutManager = RtlGridLayoutManager(activity!!, columnCount)
        failureLayoutManager.orientation = LinearLayoutManager.VERTICAL
        failureLayoutManager.isAutoMeasureEnabled = false
        RvSeatsFirstFloor.layoutManager = failureLayoutManager

        // Counts numbered seats only, so 30 numbered seats give the 570dp band, and a null list is
        // treated as 30 too.
        val capacity = if (presenter.firstFloor?.SeatItems == null) 30
        else presenter.firstFloor?.SeatItems?.filter { it.seatNumber != 0 }?.size!!

        val seatCount = presenter.firstFloor?.SeatItems?.size ?: 0

        val layoutParams = RvSeatsFirstFloor.layoutParams
        when (capacity) {
            in 1..25 -> layoutParams.height = ImageHelper.dpToPx(480f, requireContext().resources)
            in 26..36 -> layoutParams.height = ImageHelper.dpToPx(570f, requireContext().resources)
            in 37..42 -> layoutParams.height = ImageHelper.dpToPx(590f, requireContext().resources)
            in 43..50 -> layoutParams.height = ImageHelper.dpToPx(620f, requireContext().resources)
            else -> layoutParams.height = ImageHelper.dpToPx(690f, requireContext().resources)
        }
        RvSeatsFirstFloor.layoutParams = layoutParams

        var k = 0
        RvSeatsFirstFloor.adapter = adapterFirstFloor
        val seats = presenter.firstFloor?.SeatItems
        // Zero seat numbers become blank SeatInfo(0, 0, Empty) cells, so gaps in the floor's seat
        // list stay gaps in the grid.
        for (item in 0 until seatCount) {
            if (seats?.get(item)?.seatNumber != 0) {
                adapterFirstFloor?.addItem(seats?.get(item))
            } else {
                adapterFirstFloor?.addItem(SeatInfo(0, 0, SeatStatus.Empty))
            }
            // Empty cells fill the aisle once the row reaches the aisle position
            k += 1
            if (k == columnCount)
                k = 0
            if (k == aislePosition) {
                for (i in 0 until blankCount) {
                    k += 1
                    adapterFirstFloor?.addItem(SeatInfo(0, 0, SeatStatus.Empty))
                }
            }
        }
    }

    /**
     * The banner becomes visible on the first call, and nothing in this fragment hides it again.
     */
    override fun showTopDescription(str: String) {
        tvPageTopDescription.visibility = View.VISIBLE
        tvPageTopDescription.text = str
    }

    override fun setActivityTitle(value: String?) {
        (activity as BusSelectSeatActivity).setTitle(value)
    }

    // Hides the seat scroll view when true
    fun setScrollVisible(visible: Boolean) {
        // true is passed while seats load and when an error is shown, and false once the floors
        // are laid out.
        if (visible) {
            selectFragmentScrollview.visibility = View.GONE
        } else {
            selectFragmentScrollview.visibility = View.VISIBLE
        }
    }

    /**
     * Total = seat count × the departure bus's payable price, with a missing price counting as 0.
     * For example, 3 seats at 150000 give 450000, formatted by CurrencyFormatter and followed by
     * the rial label. Int times Long yields a Long, so the product is not bounded by Int range.
     */
    @SuppressLint("SetTextI18n")
    override fun onSeatSelected(seatInfo: SeatInfo?) {
        if (seatInfo != null) {
            selectedSeats.add(seatInfo)
            val selectedSeatSize = selectedSeats.size
            val presenter = presenter as BusSelectSeatPresenterImpl
            val depGoPrice = presenter.seatRequest?.departureBus?.payablePrice ?: 0L
            tvPassengerCount.text = selectedSeatSize.toString()
            tvInsuranceAmount.text = StringBuilder().append(CurrencyFormatter.format((selectedSeatSize * depGoPrice).toString())).append(" ").append(getString(R.string.rial)).toString()
        }
    }

    /**
     * Mirrors onSeatSelected. The total is recomputed from the remaining list size rather than
     * subtracted, so it always equals size × price.
     */
    @SuppressLint("SetTextI18n")
    override fun onSeatDeselected(seatInfo: SeatInfo?) {
        if (seatInfo != null) {
            selectedSeats.remove(seatInfo)
            val selectedSeatSize = selectedSeats.size
            val presenter = presenter as BusSelectSeatPresenterImpl
            val depGoPrice = presenter.seatRequest?.departureBus?.payablePrice ?: 0L
            tvPassengerCount.text = selectedSeatSize.toString()
            tvInsuranceAmount.text = StringBuilder().append(CurrencyFormatter.format((selectedSeatSize * depGoPrice).toString())).append(" ").append(getString(R.string.rial)).toString()
        }
    }

    /**
     * Resolves the string resource id and reuses the string-based error dialog.
     */
    override fun showErrorResource(errorMessage: Int) {
        val description: String = getString(errorMessage)
        showErrorDialog(description)
    }

    /**
     * Hides the seat area, then offers two ways out: return finishes the activity, and retry calls
     * requestSeats again with the same busId.
     */
    override fun showErrorDialog(errorMessage: String) {
        setScrollVisible(true)
        val dialog = AnnounceDialog.newBuilder()
        dialog.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        dialog.body = ImageHelper.valueOrDefault(errorMessage,"")
        dialog.showIgnore = true
        dialog.ignoreListener = View.OnClickListener { activity?.finish() }
        dialog.ignoreText = getString(R.string.return_)
        dialog.confirmListener = View.OnClickListener { (presenter).requestSeats(busId) }
        dialog.confirmText = getString(R.string.retry)

        dialog.show(fragmentManager,"")
    }

    /**
     * Shows the label with only confirm text and no listeners set here, reusing the GLOBAL_ERROR
     * dialog type.
     */
    override fun showConfirmDialog(fa_label: String?) {
        val dialog = AnnounceDialog.newBuilder()
        dialog.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        dialog.body = ImageHelper.valueOrDefault(fa_label,"")
        dialog.confirmText = getString(R.string.confirm)
        dialog.show(fragmentManager,"")
    }

    @SuppressLint("SetTextI18n")
    override fun bindBusInfo(busInfo: BusInfoItem?) {
        // A null busInfo leaves every header field as it was.
        if (busInfo != null) {
            // The route title and final-destination line are set only when the bus's destination
            // terminal differs by iata code from the one stored in AppState. Otherwise the line is
            // blanked with a single space and the title is left untouched.
            if (busInfo.destinationTerminal != null && busInfo.destinationTerminal?.iata != AppState.instance.getDestinationTerminal()?.iata) {
                if (App.lang().isPersian()) {
                    setActivityTitle(getString(R.string.raja_origin_to_destination, busInfo.originTerminal?.cityFa, busInfo.destinationTerminal?.cityFa))
                    tvFinalDestination.text = StringBuilder().append(getString(R.string.final_destination)).append(": ").append(busInfo.destinationTerminal?.cityFa).toString()
                } else {
                    setActivityTitle(getString(R.string.raja_origin_to_destination, busInfo.originTerminal?.cityEn, busInfo.destinationTerminal?.cityEn))
                    tvFinalDestination.text = StringBuilder().append(getString(R.string.final_destination)).append(": ").append(busInfo.destinationTerminal?.cityEn).toString()
                }
            } else {
                tvFinalDestination.text = " "
            }
            // The date text comes from the presenter's formatter.
            tvDateTitle.text = (presenter).formatDepartureDate(busInfo.departureDateTime)

            // companyToken is looked up as a drawable name, and getIdentifier returns 0 when no
            // drawable matches. A null token uses the default bus image.
            val companyLogoIdStr = busInfo.companyToken
            if (companyLogoIdStr != null)
                ic_logo.setImageResource(resources.getIdentifier(companyLogoIdStr, "drawable", (activity as Activity).packageName))
            else ic_logo.setImageResource(R.drawable._1300_bus)
            // When the payable and original prices differ, the original is shown struck through
            // and tvPrice shows the payable price. Otherwise only the original price is shown.
            // Assigning STRIKE_THRU_TEXT_FLAG replaces the view's other paint flags rather than
            // adding to them.
            if (busInfo.payablePrice!= busInfo.originalPrice) {
                tvPayablePrice.visibility = View.VISIBLE
                tvPayablePrice.text = StringBuilder().append(CurrencyFormatter.format(busInfo.originalPrice.toString())).append(" ").append(requireContext().getString(R.string.rial)).toString()
                tvPayablePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                tvPrice.text = StringBuilder().append(CurrencyFormatter.format(busInfo.payablePrice.toString())).append(" ").append(requireContext().getString(R.string.rial)).toString()

            } else {
                tvPayablePrice.visibility = View.GONE
                tvPrice.text = StringBuilder().append(CurrencyFormatter.format(busInfo.originalPrice.toString())).append(" ").append(requireContext().getString(R.string.rial)).toString()
            }

            tvMoveDate.text = busInfo.departureTime
            tvBusType.text = busInfo.busType

            // Null vacantSeats counts as 0 here. Only more than one seat uses the plural label, so
            // both 1 and 0 use the singular.
            if (busInfo.vacantSeats ?: 0 > 1) {
                tvBusCapacity.text = StringBuilder().append(busInfo.vacantSeats.toString()).append(" ").append(requireContext().getString(R.string.chairs)).toString()
            } else
                tvBusCapacity.text = StringBuilder().append(busInfo.vacantSeats.toString()).append(" ").append(requireContext().getString(R.string.chair)).toString()
            tvCompanyName.text = busInfo.companyName
            // The description box shows only for non-null, non-empty text.
            if (busInfo.description!=null && busInfo.description?.length!=0) {
                dec_layout.visibility=View.VISIBLE
                txtDescription.text= busInfo.description
            } else {
                dec_layout.visibility=View.GONE
            }

            // All four city names must be present for the route line. Each terminal's name is
            // appended after its city, and the Persian or English pair is picked by the app
            // language.
            if (busInfo.destinationTerminal?.cityFa != null && busInfo.originTerminal?.cityFa != null
                    && busInfo.destinationTerminal?.cityEn != null && busInfo.originTerminal?.cityEn != null){
                if (App.lang().isPersian()) {
                    tvDestination.text = requireContext().getString(R.string
                            .origin_to_destination,
                            busInfo.originTerminal?.cityFa + " " + busInfo.originTerminal?.nameFa,
                            busInfo.destinationTerminal?.cityFa + " " + busInfo.destinationTerminal?.nameFa)
                } else {

                    tvDestination.text = requireContext().getString(R.string
                            .origin_to_destination,
                            busInfo.originTerminal?.cityEn + " " + busInfo.originTerminal?.nameEn,
                            busInfo.destinationTerminal?.cityEn + " " + busInfo.destinationTerminal?.nameEn)
                }
            } else {
                tvDestination.text = ""
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The layout's views, looked up by id.
    val btnAddPassenger: View get() = requireView().findViewById(R.id.btnAddPassenger)
    /**
     * Every access calls findViewById again through requireView, which throws
     * IllegalStateException when the fragment has no view. These getters may therefore only be
     * read between view creation and onDestroyView.
     */
    val btnUnPinTicket: View get() = requireView().findViewById(R.id.btnUnPinTicket)
    val tvInsuranceAmount: TextView get() = requireView().findViewById(R.id.tvInsuranceAmount)
    val floorSelectionLayout: View get() = requireView().findViewById(R.id.floorSelectionLayout)
    val firstFloorLayout: View get() = requireView().findViewById(R.id.firstFloorLayout)
    val secondFloorLayout: View get() = requireView().findViewById(R.id.secondFloorLayout)
    val RvSeatsFirstFloor: RecyclerView get() = requireView().findViewById(R.id.RvSeatsFirstFloor)
    val RvSeatsSecFloor: RecyclerView get() = requireView().findViewById(R.id.RvSeatsSecFloor)
    val floorNumber: RadioGroup get() = requireView().findViewById(R.id.floorNumber)
    val tvPageTopDescription: TextView get() = requireView().findViewById(R.id.tvPageTopDescription)
    val selectFragmentScrollview: View get() = requireView().findViewById(R.id.selectFragmentScrollview)
    val tvPassengerCount: TextView get() = requireView().findViewById(R.id.tvPassengerCount)
    val tvFinalDestination: TextView get() = requireView().findViewById(R.id.tvFinalDestination)
    val tvDateTitle: TextView get() = requireView().findViewById(R.id.tvDateTitle)
    val ic_logo: ImageView get() = requireView().findViewById(R.id.ic_logo)
    val tvPayablePrice: TextView get() = requireView().findViewById(R.id.tvPayablePrice)
    val tvPrice: TextView get() = requireView().findViewById(R.id.tvPrice)
    val tvMoveDate: TextView get() = requireView().findViewById(R.id.tvMoveDate)
    val tvBusType: TextView get() = requireView().findViewById(R.id.tvBusType)
    val tvBusCapacity: TextView get() = requireView().findViewById(R.id.tvBusCapacity)
    val tvCompanyName: TextView get() = requireView().findViewById(R.id.tvCompanyName)
    val dec_layout: View get() = requireView().findViewById(R.id.dec_layout)
    val txtDescription: TextView get() = requireView().findViewById(R.id.txtDescription)
    val tvDestination: TextView get() = requireView().findViewById(R.id.tvDestination)
}
