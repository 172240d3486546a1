package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.payment.PaymentActivity
import com.dorlerio.aspardproject.app.R
import d.j.a.l.FontManager
import d.j.a.n.p.RajaDataManager
import d.j.a.n.p.RajaNavigator
import d.j.a.n.p.RajaSummeryAdapter
import d.j.a.n.p.RajaSummeryPresenter
import d.j.a.n.p.RajaSummeryPresenterImpl
import d.j.a.n.p.RajaSummeryView
import d.j.a.r.d.BusFilterView
import d.k.a.b.ViewIds
import java.util.ArrayList
import java.util.Locale
import unnamed.RetryDialogListener
import d.j.a.n.p.ErrorDismissListener
import d.j.a.n.p.RajaResultCallback

/**
 * Shows the trip and passenger summary and starts payment from the confirm button.
 */
class RajaSummeryFragment : BaseMVPFragment<RajaSummeryPresenter>(), RajaSummeryView {

    var adapterListener: RajaSummeryAdapter.Listener? = null
    /**
     * Registered with RajaDataManager in onResume and cleared in onPause, so results reach this
     * fragment only while it is resumed.
     */
    var resultCallback: BusFilterView<String> = RajaResultCallback(this)
    var adapter: RajaSummeryAdapter? = null

    override fun createPresenter(): RajaSummeryPresenter {
        return RajaSummeryPresenterImpl()
    }

    fun startPayment() {
        val tripInfo = RajaDataManager.getInstance().tripInfo
        val intent = Intent(context, PaymentActivity::class.java)
        // Locale.US keeps the formatted ticket count in Latin digits whatever the device locale.
        val capacity = String.format(Locale.US, getString(R.string.raja_capacity), RajaDataManager.getInstance().tripInfo.ticketCount.toString())
        // Throws if no origin or destination station model has been chosen.
        var description = String.format(Locale.US, getString(R.string.raja_origin_to_destination), tripInfo.sourceStationModel!!.name, tripInfo.destinationStationModel!!.name)
        if (RajaDataManager.getInstance().isRoundTrip) {
            description = "$description " + getString(R.string.txt_two_way_post_fix)
        }
        // The full description adds a ticket count line, while setDescriptionText gets the route
        // alone.
        val fullDescription = description + "\n" + getString(R.string.lbl_raja_ticket_count) + ": " + capacity
        val request = RajaPurchaseTicketRequest(
                RajaDataManager.getInstance().personalInfoList,
                RajaDataManager.getInstance().userInfo.userName,
                fullDescription
        )
        request.setAmount(RajaDataManager.getInstance().totalPrice)
        request.setCapacityText(capacity)
        request.setDescriptionText(description)
        val departWagon = RajaDataManager.getInstance().selectedOriginWagon
        // An origin wagon must be selected before payment, otherwise this throws.
        request.departWagonDesc = departWagon!!.description
        request.departDate = departWagon.date
        // The return wagon is read only for round trips, and then it must be non-null.
        if (RajaDataManager.getInstance().isRoundTrip) {
            val returnWagon = RajaDataManager.getInstance().selectedDestinationWagon
            request.returnWagonDesc = returnWagon!!.description
            request.returnDate = returnWagon.date
        }
        request.setSourceType(RajaDataManager.getInstance().sourceType)
        request.injectToIntent(intent)
        intent.putExtra("paymentTaskKey", RajaPaymentProcessCallback())
        // The payment screen starts first, and the summary is opened on top right after.
        context!!.startActivity(intent)
        // Stays empty when no destination wagon is selected. Otherwise it holds that wagon's price
        // as text.
        var returnWagonPrice = ""
        if (RajaDataManager.getInstance().selectedDestinationWagon != null) {
            returnWagonPrice += "" + RajaDataManager.getInstance().selectedDestinationWagon!!.price
        }
        RajaNavigator.openSummary(requireActivity(), RajaDataManager.getInstance()!!.totalPrice,
                RajaDataManager.getInstance().isRoundTrip, RajaDataManager.getInstance().tripInfo!!.sourceStation,
                RajaDataManager.getInstance().tripInfo!!.destinationStation, RajaDataManager.getInstance().tripInfo!!.departDate,
                RajaDataManager.getInstance().tripInfo!!.returnDate, "" + RajaDataManager.getInstance().tripInfo!!.ticketCount, "" +
                RajaDataManager.getInstance().selectedOriginWagon!!.price, returnWagonPrice)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        FontManager.applyFont(view.findViewById(R.id.lyt_raja_summery))
        requireView().findViewById<RecyclerView>(ViewIds.recycler_raja_summery).layoutManager = LinearLayoutManager(activity)
        // The click goes through the companion launchPayment, which only calls startPayment.
        requireView().findViewById<Button>(ViewIds.bt_confirm_raja_summery).setOnClickListener { launchPayment(this) }
        presenter!!.bindActivity(requireActivity())
    }

    companion object {

        fun launchPayment(summeryFragment: RajaSummeryFragment) {
            summeryFragment.startPayment()
        }
    }

    fun registerResultCallback() {
        RajaDataManager.getInstance().addCallback(resultCallback)
    }

    override fun showError(message: String?) {
        val builder = AnnounceDialog.builder()
        builder.type = AnnounceDialog.Type.GLOBAL_ERROR
        builder.message = message ?: getString(R.string.error_unknown_error)
        builder.onPositive = ErrorDismissListener(this)
        builder.positiveText = getString(R.string.confirm)
        builder.show(fragmentManager, "")
    }


    override fun showRetryError(message: String?) {
        val builder = AnnounceDialog.builder()
        builder.type = AnnounceDialog.Type.GLOBAL_ERROR
        builder.message = message ?: getString(R.string.error_unknown_error)
        builder.dismissOnBack = true
        // Listener code 0 is the return button and 1 is retry.
        builder.onNegative = RetryDialogListener(0, this)
        builder.negativeText = getString(R.string.return_)
        builder.onPositive = RetryDialogListener(1, this)
        builder.positiveText = getString(R.string.retry)
        builder.show(fragmentManager, "")
    }

    override fun showErrorResource(resId: Int) {
        // Resource errors always get the retry dialog, not the plain error dialog.
        showRetryError(resources.getString(resId))
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_raja_summery
    }

    override fun showPassengerSummery(responseModel: SummeryPassengerResponceModel) {
        // A null passenger list stores an empty list, and passengers without personalInfo are
        // skipped.
        val personalInfos = ArrayList<RajaPersonalInfoModel>()
        // Copy the passenger details onto each personal info model before storing it
        responseModel.passengers?.forEach { passenger ->
            passenger.personalInfo?.let { model ->
                model.ssn = passenger.ssn.toString()
                model.serialNo = passenger.serialNo.toString()
                model.isMale = passenger.isMale
                model.passportNo = passenger.passportNo
                personalInfos.add(model)
            }
        }
        // Replaces the stored list that startPayment later sends in the purchase request.
        RajaDataManager.getInstance().personalInfoList = personalInfos
        requireView().findViewById<Button>(ViewIds.bt_confirm_raja_summery).text =
                String.format(Locale.US, getString(R.string.raja_final_price),
                        RajaDataManager.getInstance().totalPrice)
        // The destination wagon may be null on a one-way trip.
        adapter = RajaSummeryAdapter(activity,
                RajaDataManager.getInstance().selectedOriginWagon,
                RajaDataManager.getInstance().selectedDestinationWagon,
                adapterListener)
        requireView().findViewById<RecyclerView>(ViewIds.recycler_raja_summery).adapter = adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // adapterListener stays null unless the host activity implements the listener.
        if (context is RajaSummeryAdapter.Listener) {
            adapterListener = context
        }
    }

    override fun onResume() {
        super.onResume()
        registerResultCallback()
    }

    override fun onPause() {
        super.onPause()
        // Passing null clears the callback while paused, so no result reaches a paused fragment.
        RajaDataManager.getInstance().addCallback(null)
    }

}
