/*
 * Shows the Raja trip summary (passengers, chosen wagons, total price) and starts ticket payment
 * when the confirm button is pressed. All trip state lives in the RajaDataManager singleton.
 * showPassengerSummery writes the passenger list into it and fills the list and button, and
 * startPayment later reads everything back to build a RajaPurchaseTicketRequest carried in the
 * payment Intent. The host activity becomes the adapter listener in onAttach. The tick callback is
 * registered with the singleton on resume and cleared on pause and in onLeave, so it only reaches
 * a resumed fragment.
 */
package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.app.base.BaseMVPFragment
import com.cyvirel.app.dialogs.common.AnnounceDialog
import app.locator.ServiceLocator
import reflection.ClassResolver
import com.dorlerio.aspardproject.app.R
import modules.app.core.util.FontManager
import callback.Action
import com.dorlerio.aspardproject.app.R.id as ViewIds
import java.util.ArrayList
import java.util.Locale
import unnamed.RetryDialogListener

class RajaSummeryFragment : BaseMVPFragment<RajaSummeryPresenter>(), RajaSummeryView {

    /**
     * Set only in onAttach when the host implements RajaSummeryAdapter.Listener; otherwise it
     * stays null and is handed to the adapter as null.
     */
    var adapterListener: RajaSummeryAdapter.Listener? = null
    /**
     * Built once with this fragment and handed to RajaDataManager as the tick callback while the
     * fragment is resumed.
     */
    var resultCallback: Action = RajaResultCallback(this)
    /**
     * Null until showPassengerSummery runs; each call replaces it with a new adapter.
     */
    var adapter: RajaSummeryAdapter? = null

    override fun createPresenter(): RajaSummeryPresenter {
        return RajaSummeryPresenterImpl()
    }

    /**
     * Needs tripInfo's origin and destination stations and selectedOrigin to be set in
     * RajaDataManager; the !! operators throw NullPointerException otherwise.
     */
    fun startPayment() {
        val tripInfo = RajaDataManager.getInstance().tripInfo
        // The payment screen as the app resolves it (-1000).
        val intent = Intent(context, ServiceLocator.get(requireContext(), ClassResolver::class.java).resolveClass(-1000))
        // The seat count is turned into text and placed into the raja_capacity format string; the
        // same capacity text becomes the ticket description below.
        val capacity = String.format(Locale.US, getString(R.string.raja_capacity), RajaDataManager.getInstance().tripInfo.seatCount.toString())
        var description = String.format(Locale.US, getString(R.string.raja_origin_to_destination), tripInfo.originStation!!.name, tripInfo.destinationStation!!.name)
        // Only for a two-way trip is the return postfix added after a space; this description is
        // later set as the request's direction.
        if (RajaDataManager.getInstance().hasSelectedDestination()) {
            description = "$description " + getString(R.string.txt_two_way_post_fix)
        }
        // The full description puts the route on one line and "label: capacity" on the next; only
        // this combined text goes to the request constructor.
        val fullDescription = description + "\n" + getString(R.string.lbl_raja_ticket_count) + ": " + capacity
        val request = RajaPurchaseTicketRequest(
                RajaDataManager.getInstance().personalInfoList,
                RajaDataManager.getInstance().passengerSummary?.serverData,
                fullDescription
        )
        request.setAmount(RajaDataManager.getInstance().totalPriceValue)
        request.setTicketDescription(capacity)
        request.setDirection(description)
        val departWagon = RajaDataManager.getInstance().selectedOrigin
        request.departWagon = departWagon!!.description
        request.departDate = departWagon.formattedDepartureDate
        // Return wagon name and date are filled only for a two-way trip; a one-way request leaves
        // them at whatever the request starts with.
        if (RajaDataManager.getInstance().hasSelectedDestination()) {
            val returnWagon = RajaDataManager.getInstance().selectedDestination
            request.returnWagon = returnWagon!!.description
            request.returnDate = returnWagon.formattedDepartureDate
        }
        request.setSourceType(RajaDataManager.getInstance().sourceType)
        // The request is copied into the Intent here, so every setter above has to run before this
        // call.
        request.putIntoIntent(intent)
        // putExtra only takes objects that are Parcelable or Serializable, so
        // RajaPaymentProcessCallback must be one of them to travel in the Intent.
        intent.putExtra("paymentTaskKey", RajaPaymentProcessCallback())
        context!!.startActivity(intent)
        // Stays empty for a one-way trip; otherwise it holds the return wagon's fare class as
        // text, e.g. fare class 2 gives "2".
        var returnWagonPrice = ""
        if (RajaDataManager.getInstance().selectedDestination != null) {
            returnWagonPrice += "" + RajaDataManager.getInstance().selectedDestination!!.fareClass
        }
        // After the payment activity is started, the summary is also opened with the total price,
        // two-way flag, station names, both dates and the fare classes turned into strings.
        RajaNavigator.openSummary(requireActivity(), RajaDataManager.getInstance()!!.totalPriceValue,
                RajaDataManager.getInstance().hasSelectedDestination(), RajaDataManager.getInstance().tripInfo!!.originStation?.name,
                RajaDataManager.getInstance().tripInfo!!.destinationStation?.name, RajaDataManager.getInstance().tripInfo!!.moveDate,
                RajaDataManager.getInstance().tripInfo!!.returnDate, "" + RajaDataManager.getInstance().tripInfo!!.seatCount, "" +
                RajaDataManager.getInstance().selectedOrigin!!.fareClass, returnWagonPrice)
    }

    /**
     * The presenter is bound to the activity last, after the list and button exist; presenter!!
     * throws if the base class has not created it yet.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        FontManager.applyFont(view.findViewById(R.id.lyt_raja_summery))
        requireView().findViewById<RecyclerView>(ViewIds.recycler_raja_summery).layoutManager = LinearLayoutManager(activity)
        // Inside this lambda, this is the fragment, so the click calls startPayment through the
        // companion function.
        requireView().findViewById<Button>(ViewIds.bt_confirm_raja_summery).setOnClickListener { launchPayment(this) }
        presenter!!.bindActivity(requireActivity())
    }

    companion object {

        fun launchPayment(summeryFragment: RajaSummeryFragment) {
            summeryFragment.startPayment()
        }
    }

    /**
     * The page is left (back or exit): the countdown no longer reaches it and the passengers the
     * summary filled in are dropped, so a later summary starts from the picked passengers again.
     */
    fun onLeave() {
        RajaDataManager.getInstance().setTickCallback(null)
        RajaDataManager.getInstance().clearPersonalInfo()
    }

    /**
     * Called from onResume; onPause undoes it by setting the tick callback to null.
     */
    fun registerResultCallback() {
        RajaDataManager.getInstance().setTickCallback(resultCallback)
    }

    /**
     * One-button global error dialog; a null message falls back to the unknown-error text, and
     * dismissal goes to ErrorDismissListener bound to this fragment.
     */
    override fun showError(message: String?) {
        val builder = AnnounceDialog.builder()
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        builder.setMessage(message ?: getString(R.string.error_unknown_error))
        builder.confirmCallback = ErrorDismissListener(this)
        builder.confirmText = getString(R.string.confirm)
        builder.show(parentFragmentManager, "")
    }


    /**
     * Cancelable error dialog with two buttons: the ignore button reads "return" and the confirm
     * button reads "retry". Both use RetryDialogListener with this fragment, the ignore one given
     * 0 and the confirm one given 1.
     */
    override fun showRetryError(message: String?) {
        val builder = AnnounceDialog.builder()
        builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        builder.setMessage(message ?: getString(R.string.error_unknown_error))
        builder.cancelable = true
        builder.showIgnore = true
        builder.ignoreCallback = RetryDialogListener(0, this)
        builder.ignoreText = getString(R.string.return_)
        builder.confirmCallback = RetryDialogListener(1, this)
        builder.confirmText = getString(R.string.retry)
        builder.show(parentFragmentManager, "")
    }

    /**
     * A resource message always ends in the retry dialog, never the one-button error.
     */
    override fun showErrorResource(resId: Int) {
        showRetryError(resources.getString(resId))
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_raja_summery
    }

    /**
     * Passengers without personalInfo are skipped. A null passengerOverview leaves the list empty,
     * and that empty list still replaces the stored one.
     */
    override fun showPassengerSummery(responseModel: SummeryPassengerResponceModel) {
        val personalInfos = ArrayList<RajaPersonalInfoModel>()
        // Copy the passenger details onto each personal info model before storing it
        responseModel.passengerOverview?.forEach { passenger ->
            passenger.personalInfo?.let { model ->
                model.ssn = passenger.ssn.toString()
                model.serialNo = passenger.serialNo.toString()
                model.isMale = passenger.isMale
                model.passportNo = passenger.passportNo
                personalInfos.add(model)
            }
        }
        // startPayment reads this list back when it builds the purchase request.
        RajaDataManager.getInstance().personalInfoList = personalInfos
        // The confirm button shows the total price text put into the raja_final_price format.
        requireView().findViewById<Button>(ViewIds.bt_confirm_raja_summery).text =
                String.format(Locale.US, getString(R.string.raja_final_price),
                        RajaDataManager.getInstance().totalPriceText)
        adapter = RajaSummeryAdapter(activity,
                RajaDataManager.getInstance().selectedOrigin,
                RajaDataManager.getInstance().selectedDestination,
                adapterListener)
        requireView().findViewById<RecyclerView>(ViewIds.recycler_raja_summery).adapter = adapter
    }

    /**
     * The adapter listener is only taken from the hosting Context, so this must run before
     * showPassengerSummery builds the adapter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RajaSummeryAdapter.Listener) {
            adapterListener = context
        }
    }

    override fun onResume() {
        super.onResume()
        registerResultCallback()
    }

    /**
     * Clearing here keeps countdown ticks from reaching a paused fragment; onResume registers the
     * callback again.
     */
    override fun onPause() {
        super.onPause()
        RajaDataManager.getInstance().setTickCallback(null)
    }

}
