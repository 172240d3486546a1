/*
 * Builds a review screen for a chosen move flight and, when one exists, a return flight, just
 * before passenger details are entered. initViews reads both flights, the passenger counts and the
 * totals from the SelectFlightTicketPresenter made in createPresenter. It fills two ticket layouts
 * with the same set of views: airline, times, prices, class and charter label, logo,
 * per-passenger-type prices and refund text. It then writes the combined payable sum. Optional
 * texts come from AppConfig's texts map under the keys "slt" and "rmt". Pressing the add-passenger
 * button collapses any open detail panel and opens PassengerActivity for the flight business type.
 */
package com.cyvirel.app.mvp.flight

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvirel.app.App
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.mvp.busticket.passenger.PassengerActivity
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.cyvirel.app.views.widgets.ExpandableDetailView
import com.cyvirel.app.views.widgets.spinnermenu.ExpandableLinearLayout
import com.dorlerio.aspardproject.app.R

import app.di.AppComponent
import modules.app.core.util.FontManager
import com.cyvirel.app.mvp.flight.FlightSearchState as AppConfig
import ir.welvotra.android.core.currency.CurrencyFormatter
import shared.app.core.ui.click.ButtonClickHandler

/**
 * The fragment is both the MVP view and the click listener for its own add-passenger button, so
 * onClick only has to tell that button apart by id.
 */
class SelectFlightTicketFragment : BaseMVPFragment<FlightTicketPresenter>(), SelectFlightTicketView, View.OnClickListener {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_select_flight_ticket
    }

    override fun createPresenter(): FlightTicketPresenter {
        // initViews casts the presenter back to SelectFlightTicketPresenter to read returnFlight
        // and moveFlight. Returning any other FlightTicketPresenter here would make those casts
        // throw a ClassCastException.
        return SelectFlightTicketPresenter(FlightListModel(this))
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        // With a null view nothing is bound. Every lookup below goes through requireView() rather
        // than the parameter, so it depends on the fragment's view already being set when
        // initViews runs.
        if (view != null) {
            FontManager.applyFont(requireView().findViewById(R.id.selectFragmentRootView))

            // The host activity is handed to the presenter before any flight, count or total is
            // read from it below.
            getPresenter().bindActivity(requireActivity())
            // The title is set only when the host is a FlightListActivity. For any other host the
            // cast throws, the exception is swallowed, and the toolbar keeps its current title.
            try {
                (requireActivity() as FlightListActivity).setToolbarTitle(resources.getString(R.string.flight_review_ticket))

            } catch (e: Exception) {
            }
            // The description shows only for a non-empty "slt" text. A null texts map, a missing
            // key or an empty string all hide the TextView.
            val description = AppConfig.getInstance().texts?.get("slt")
            description?.let {
                if (it != "") {
                    requireView().findViewById<TextView>(R.id.txtSelectFragmentDescription).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txtSelectFragmentDescription).text = it
                } else
                    requireView().findViewById<TextView>(R.id.txtSelectFragmentDescription).visibility = View.GONE

            } ?: run {
                requireView().findViewById<TextView>(R.id.txtSelectFragmentDescription).visibility = View.GONE
            }


            // With no return flight (a one-way search) this whole block is skipped.
            // return_ticket_lay then keeps whatever visibility the layout gives it, because it is
            // only set to VISIBLE here.
            val returnTicket: FlightSearchItem? = (getPresenter() as SelectFlightTicketPresenter).returnFlight
            returnTicket?.let {
                requireView().findViewById<View>(R.id.return_ticket_lay).visibility = View.VISIBLE
                // A status name such as "X" is shown as "( X )". A null or empty status clears the
                // text.
                requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<TextView>(R.id.tvRemainPassengerCount).text = if (returnTicket.statusName.isNullOrEmpty()) "" else ReportTextBuilder.builderOf("( ").append(returnTicket.statusName).append(" )").toString()
                // The title joins the comeback label and the presenter's trip label for the return
                // leg (false), separated by " - ".
                requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<TextView>(R.id.tvItemFlightTitle).let { title ->
                    title.text = ReportTextBuilder
                            .builderFor(title, "return_ticket_lay.tvItemFlightTitle")
                            .append(resources.getString(R.string.comeback))
                            .append(" - ")
                            .append(presenter.getTripLabel(false))
                            .toString()
                }

                requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<TextView>(R.id.tvAirlineName).text = returnTicket.airlineName

                (App.component() as AppComponent)
                        .getTypefaceManager()
                        .applyTypeface(
                                requireView().findViewById<View>(R.id.return_ticket_lay).findViewById(R.id.tvAirplaneModel),
                                (App.component() as AppComponent).getTypefaceManager().getCurrentTypeface()
                        )
                requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<TextView>(R.id.tvAirplaneModel).text = returnTicket.aircraftName
                requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<TextView>(R.id.tvLandingTime).text = returnTicket.landingTime
                requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<TextView>(R.id.tvTakeOffTime).text = returnTicket.takeoffTime

                // The prices are compared with equals. When they differ, the original adult price
                // is struck through in tvCostWithDiscount and the payable adult price becomes the
                // final cost. When they are equal, only tvFinalCost is set, to the original adult
                // price, and tvCostWithDiscount is left as the layout gives it.
                if (returnTicket.payablePrice != returnTicket.originPrice) {
                    ReportTextBuilder.setPriceText(
                            returnTicket.originPrice?.priceAdult
                            , requireView().findViewById<View>(R.id.return_ticket_lay).findViewById(R.id.tvCostWithDiscount)
                    )
                    // Strike-through is added to the view's existing paint flags.
                    requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<TextView>(R.id.tvCostWithDiscount).let { tv ->
                        tv.paintFlags = tv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    ReportTextBuilder.setPriceText(
                            returnTicket.payablePrice?.priceAdult
                            , requireView().findViewById<View>(R.id.return_ticket_lay).findViewById(R.id.tvFinalCost)
                    )
                } else {
                    ReportTextBuilder.setPriceText(
                            returnTicket.originPrice?.priceAdult
                            , requireView().findViewById<View>(R.id.return_ticket_lay).findViewById(R.id.tvFinalCost)
                    )
                }
                // Only a class id equal to "b" in any case gets the business label. Any other or
                // null id leaves type empty, so the flight-type text then starts with two spaces.
                // For example, classId "B" on a charter gives business + "  " + charter.
                var type = ""
                returnTicket.classId?.lowercase()?.let {
                    if (it == "b")
                        type = requireContext().resources.getString(R.string.business)
                }
                if (returnTicket.isCharter) {
                    requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<TextView>(R.id.tvFlightType).text =
                            type + "  " + requireContext().resources.getString(R.string.charter)
                } else
                    requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<TextView>(R.id.tvFlightType).text =
                            type + "  " + requireContext().resources.getString(R.string.system_type)


                // The logo is chosen from the airline code. A null code is passed as an empty
                // string instead of null.
                requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<ImageView>(R.id.ivLogo).setBackgroundResource(AirlineLogoMapper.logoResFor(returnTicket.airlineCode ?: ""))


                // Inside the price section, each passenger-type row is made visible and filled
                // only when its count is non-zero. It shows that type's payable unit price and the
                // count. Rows for zero counts keep the layout's own visibility.
                requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<ExpandableDetailView>(R.id.selectedTicketExpandableLayout).findSectionView(R.id.price_lay)?.run {
                    if (presenter.adultCount() != 0) {
                        this@run.findViewById<LinearLayout>(R.id.llGrownup)?.visibility = View.VISIBLE
                        ReportTextBuilder.setPriceText(returnTicket.payablePrice?.priceAdult, this@run.findViewById<TextView>(R.id.tvGrownupPrice))
                        this@run.findViewById<TextView>(R.id.tvGrownupCount).text = resources.getString(R.string.count_format, presenter.adultCount().toString())
                    }
                    if (presenter.childCount() != 0) {
                        this@run.findViewById<LinearLayout>(R.id.llChild)?.visibility = View.VISIBLE
                        ReportTextBuilder.setPriceText(returnTicket.payablePrice?.priceChild, this@run.findViewById<TextView>(R.id.tvChildPrice))
                        this@run.findViewById<TextView>(R.id.tvChildCount).text = resources.getString(R.string.count_format, presenter.childCount().toString())
                    }
                    if (presenter.infantCount() != 0) {
                        this@run.findViewById<LinearLayout>(R.id.llBabyPrice)?.visibility = View.VISIBLE
                        ReportTextBuilder.setPriceText(returnTicket.payablePrice?.priceInfant, this@run.findViewById<TextView>(R.id.tvBabyPrice))
                        this@run.findViewById<TextView>(R.id.tvBabyCount).text = resources.getString(R.string.count_format, presenter.infantCount().toString())
                    }

                    // The section total comes from presenter.returnTotal(), not from summing the
                    // rows shown above, and is formatted with CurrencyFormatter's digit
                    // formatting.
                    findViewById<TextView>(R.id.tvTotalPrice)?.let { ttl ->
                        ttl.text = CurrencyFormatter.getInstance().formatDigits(presenter.returnTotal().toString())
                    }
                    findViewById<TextView>(R.id.tvPayablePriceLbl)?.let { pp ->
                        pp.text = resources.getString(R.string.return_total_price)
                    }

                }

                requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<ExpandableDetailView>(R.id.selectedTicketExpandableLayout).findSectionView(R.id.refund_lay)?.run {

                    // The refund line uses getRefundText, so a refundable flight shows its own
                    // policy text and any other flight shows the configured or default text.
                    findViewById<TextView>(R.id.txtRefundRole1)?.let { refundRole ->
                        refundRole.text = getRefundText(returnTicket.flightPolicy, returnTicket.isRefundable)
                    }
                }
            }
            // The move flight is filled the same way as the return flight, with these differences:
            // the trip label uses true, the totals come from moveTotal() with the move-total
            // label, and move_ticket_lay is never made visible here.
            val moveTicket = (presenter as SelectFlightTicketPresenter).moveFlight
            moveTicket?.let {
                requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<TextView>(R.id.tvRemainPassengerCount).text = if (moveTicket.statusName.isNullOrEmpty()) "" else ReportTextBuilder.builderOf("( ").append(moveTicket.statusName).append(" )").toString()
                requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<TextView>(R.id.tvItemFlightTitle).let { title ->
                    title.text = ReportTextBuilder
                            .builderFor(title, "move_ticket_lay.tvItemFlightTitle")
                            .append(resources.getString(R.string.move))
                            .append(" - ")
                            .append(presenter.getTripLabel(true))
                            .toString()
                }

                requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<TextView>(R.id.tvAirlineName).text = moveTicket.airlineName

                (App.component() as AppComponent)
                        .getTypefaceManager()
                        .applyTypeface(
                                requireView().findViewById<View>(R.id.move_ticket_lay).findViewById(R.id.tvAirplaneModel),
                                (App.component() as AppComponent).getTypefaceManager().getCurrentTypeface()
                        )
                requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<TextView>(R.id.tvAirplaneModel).text = moveTicket.aircraftName
                requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<TextView>(R.id.tvLandingTime).text = moveTicket.landingTime
                requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<TextView>(R.id.tvTakeOffTime).text = moveTicket.takeoffTime

                // Same rule as for the return flight: the original adult price is struck through
                // only when the payable and original prices differ by equals.
                if (moveTicket.payablePrice != moveTicket.originPrice) {
                    ReportTextBuilder.setPriceText(
                            moveTicket.originPrice?.priceAdult
                            , requireView().findViewById<View>(R.id.move_ticket_lay).findViewById(R.id.tvCostWithDiscount)
                    )
                    requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<TextView>(R.id.tvCostWithDiscount).let { tv ->
                        tv.paintFlags = tv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    ReportTextBuilder.setPriceText(
                            moveTicket.payablePrice?.priceAdult
                            , requireView().findViewById<View>(R.id.move_ticket_lay).findViewById(R.id.tvFinalCost)
                    )
                } else {
                    ReportTextBuilder.setPriceText(
                            moveTicket.originPrice?.priceAdult
                            , requireView().findViewById<View>(R.id.move_ticket_lay).findViewById(R.id.tvFinalCost)
                    )
                }
                // A class id of "b" in any case adds the business label; otherwise the text begins
                // with two spaces before the charter or system label.
                var type = ""
                moveTicket.classId?.lowercase()?.let {
                    if (it == "b")
                        type = requireContext().resources.getString(R.string.business)
                }
                if (moveTicket.isCharter) {
                    requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<TextView>(R.id.tvFlightType).text =
                            type + "  " + requireContext().resources.getString(R.string.charter)
                } else
                    requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<TextView>(R.id.tvFlightType).text =
                            type + "  " + requireContext().resources.getString(R.string.system_type)


                requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<ImageView>(R.id.ivLogo).setBackgroundResource(AirlineLogoMapper.logoResFor(moveTicket.airlineCode ?: ""))



                // Rows appear only for passenger types with a non-zero count. Each row shows the
                // move flight's payable unit price for that type.
                requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<ExpandableDetailView>(R.id.selectedTicketExpandableLayout).findSectionView(R.id.price_lay)?.run {
                    if (presenter.adultCount() != 0) {
                        this@run.findViewById<LinearLayout>(R.id.llGrownup)?.visibility = View.VISIBLE
                        ReportTextBuilder.setPriceText(moveTicket.payablePrice?.priceAdult, this@run.findViewById<TextView>(R.id.tvGrownupPrice))
                        this@run.findViewById<TextView>(R.id.tvGrownupCount).text = resources.getString(R.string.count_format, presenter.adultCount().toString())
                    }
                    if (presenter.childCount() != 0) {
                        this@run.findViewById<LinearLayout>(R.id.llChild)?.visibility = View.VISIBLE
                        ReportTextBuilder.setPriceText(moveTicket.payablePrice?.priceChild, this@run.findViewById<TextView>(R.id.tvChildPrice))
                        this@run.findViewById<TextView>(R.id.tvChildCount).text = resources.getString(R.string.count_format, presenter.childCount().toString())
                    }
                    if (presenter.infantCount() != 0) {
                        this@run.findViewById<LinearLayout>(R.id.llBabyPrice)?.visibility = View.VISIBLE
                        ReportTextBuilder.setPriceText(moveTicket.payablePrice?.priceInfant, this@run.findViewById<TextView>(R.id.tvBabyPrice))
                        this@run.findViewById<TextView>(R.id.tvBabyCount).text = resources.getString(R.string.count_format, presenter.infantCount().toString())
                    }

                    // The section total is presenter.moveTotal(), which is also the first term of
                    // the grand total computed below.
                    findViewById<TextView>(R.id.tvTotalPrice)?.let { ttl ->
                        ttl.text = CurrencyFormatter.getInstance().formatDigits(presenter.moveTotal().toString())
                    }
                    findViewById<TextView>(R.id.tvPayablePriceLbl)?.let { pp ->
                        pp.text = resources.getString(R.string.move_total_price)
                    }

                }

                requireView().findViewById<View>(R.id.move_ticket_lay).findViewById<ExpandableDetailView>(R.id.selectedTicketExpandableLayout).findSectionView(R.id.refund_lay)?.run {

                    findViewById<TextView>(R.id.txtRefundRole1)?.let { refundRole ->
                        refundRole.text = getRefundText(moveTicket.flightPolicy, moveTicket.isRefundable)
                    }
                }

            }
            val selectPresenter = getPresenter() as SelectFlightTicketPresenter
            // With no return flight the sum is moveTotal() alone; otherwise it is both totals
            // added before formatting. For example, a moveTotal of 1200000 and a returnTotal of
            // 900000 give "2100000", which is then digit-formatted and followed by the rial label.
            val sumPrice = if (selectPresenter.returnFlight == null) selectPresenter.moveTotal().toString() else (selectPresenter.moveTotal() + selectPresenter.returnTotal()).toString()

            requireView().findViewById<TextView>(R.id.txtTotalPayablePrice).let { total ->
                total.text = ReportTextBuilder.builderFor(total, "txtTotalPayablePrice")
                        .append(CurrencyFormatter.getInstance().formatDigits(sumPrice))
                        .append("  ")
                        .append(resources.getString(R.string.rial))
                        .toString()
            }

            // An ExpandListener bound to this fragment is attached only to the return layout's
            // expandable section; the move layout gets no listener here.
            requireView().findViewById<View>(R.id.return_ticket_lay).findViewById<ExpandableLinearLayout>(R.id.expandableLayout)?.run {
                setListener(ExpandListener(this@SelectFlightTicketFragment))
            }
            // The click listener is passed through ButtonClickHandler.wrap before being set, so
            // clicks reach onClick only by way of that wrapper.
            requireView().findViewById<Button>(R.id.btFlightListAddPassenger).setOnClickListener(ButtonClickHandler.wrap(this))

        }
    }

    /**
     * Any click whose view id is not the add-passenger button, including a null view, does
     * nothing.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.btFlightListAddPassenger) {
            // Before leaving the screen, an expanded return panel has its arrow reset to
            // arrow_down and is collapsed. A panel that is already collapsed is left alone, and a
            // missing layout is skipped through the safe calls.
            requireView().findViewById<View>(R.id.return_ticket_lay)?.run {
                findViewById<ExpandableLinearLayout>(R.id.expandableLayout)?.run {
                    if (isExpanded) {
                        requireView().findViewById<View>(R.id.return_ticket_lay)?.let {
                            it.findViewById<ImageView>(R.id.ivItemFlightDetailArrow).setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.arrow_down))
                            requireView().findViewById<View>(R.id.return_ticket_lay)?.run {
                                findViewById<ExpandableLinearLayout>(R.id.expandableLayout)?.run {
                                    collapse()
                                }
                            }
                        }
                    }
                }
            }
            // The move panel is collapsed in the same way. Both checks run on every click, so at
            // most both panels are collapsed before navigation.
            requireView().findViewById<View>(R.id.move_ticket_lay)?.run {
                findViewById<ExpandableLinearLayout>(R.id.expandableLayout)?.run {
                    if (isExpanded) {
                        requireView().findViewById<View>(R.id.move_ticket_lay)?.let {
                            it.findViewById<ImageView>(R.id.ivItemFlightDetailArrow).setImageDrawable(ContextCompat.getDrawable(it.context, R.drawable.arrow_down))
                            requireView().findViewById<View>(R.id.move_ticket_lay)?.run {
                                findViewById<ExpandableLinearLayout>(R.id.expandableLayout)?.run {
                                    collapse()
                                }
                            }
                        }
                    }
                }
            }

            // PassengerActivity receives the flight business type under the
            // "passenger_business_type" extra, telling it which kind of booking the passengers
            // belong to.
            startActivity(Intent(activity, PassengerActivity::class.java).apply {
                putExtra("passenger_business_type", BusinessType.Flight)
            })

            // The slide transition is set right after startActivity, the point at which
            // overridePendingTransition applies to the activity being opened.
            requireActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)

        }
    }

    // The flight's own policy is shown only for refundable flights; otherwise the configured or default text.
    fun getRefundText(flightPolicy: String?, isRefundable: Boolean): String {
        // A null texts map or a missing "rmt" key falls back to the default refund string. Unlike
        // the "slt" description, a configured empty string is returned as is. Example: refundable
        // with a null policy gives this fallback text, while non-refundable always gives it,
        // whatever the policy holds.
        val str = AppConfig.getInstance().texts?.get("rmt")
                ?: resources.getString(R.string.refund_default_text)
        return if (isRefundable) {
            flightPolicy ?: str
        } else {
            str
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SelectFlightTicketFragment {
            return SelectFlightTicketFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
