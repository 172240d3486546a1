/*
 * Acts as the payment-process hook for an international flight purchase, keeping the shared
 * SearchTracker state and the outgoing request in step. Before a request goes out, onEvent copies
 * into it the amount, the server data and a JSON snapshot of the chosen proposal, dates and
 * passengers. onProcess then reads the business status of the InterFlightPurchaseResponse and
 * answers a price change or a lost fare with a dialog. Buyer email and mobile are saved to the
 * settings store on prepare and onFinish. The tracker's search and purchase data are cleared when
 * the report finishes or a new search starts, and only searchModel travels through the Parcel.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.dorlerio.aspardproject.app.R
import app.di.PaymentApplication
import app.locator.ServiceLocator
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback
import app.payment.rows.PaymentView
import api.request.RequestData
import api.request.TransactionRequest
import api.request.ResultCode as TranStatus
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.json.Json
import app.logging.AppLogger
import app.text.StringUtils as TextUtils
import app.dialog2.MessageDialog
import di.module.SettingsStore as PreferenceStore
import ir.welvotra.android.tourism.internationalflight.IFlightPaymentProcessCallback
import com.cyvirel.app.models.persistent.flight.Airport
import flight.SearchTracker
import java.util.Date

class InterFlightPaymentProcessCallback : PaymentProcessCallback {

    /**
     * The storage is looked up through the ServiceLocator on first access of service, not at
     * construction, so a callback restored from a Parcel does no lookup until buyer info is saved.
     */
    val serviceLazy = lazy {
        ServiceLocator.get(PaymentApplication.getContext(),
            IFlightPaymentProcessCallback.ServiceProvider::class.java).storage
    }
    val service: PreferenceStore by serviceLazy
    var searchModel: FlightSearchTripModel? = null

    constructor() : super()

    /**
     * Reads back the single value written by writeToParcel; anything that is not a
     * FlightSearchTripModel leaves searchModel null.
     */
    constructor(parcel: Parcel) : this() {
        val input = parcel.readSerializable()
        searchModel = input as? FlightSearchTripModel
    }

    override fun onEvent(request: RequestData?) {
        try {
            if (request is TransactionRequest) {
                // Forces a transaction request's amount to match the amount held by getRequest(),
                // which onProcess raises when the user accepts a new price.
                if (request.amount != getRequest().amount.toLong()) {
                    request
                        .amount = getRequest().amount.toLong()
                }
            }
            // Copies the server data that onProcess last stored in the tracker, or an empty string
            // if there is none.
            if (request != null) {
                (request.extraJson as? InterFlightPurchaseRequest.FlightRequestExtraData)?.serverData =
                    SearchTracker.tracker.serverData().orEmpty()
            }
            var moveDate: Date? = null
            var moveDate2: Date? = null
            var moveDate3: Date? = null
            var returnDate: Date? = null
            // Only the dates the trip type uses are filled. A missing or other trip type leaves
            // moveDate null, so the non-null assertion below throws and the catch logs it,
            // skipping the snapshot steps.
            when (searchModel?.tripType) {
                TripType.InterFlightOneWay -> {
                    moveDate = searchModel?.tripList?.get(0)?.moveDate
                }
                TripType.InterFlightTwoWay -> {
                    moveDate = searchModel?.tripList?.get(0)?.moveDate
                    returnDate = searchModel?.tripList?.get(0)?.returnDate
                }
                TripType.InterFlightMultiWay -> {
                    moveDate = searchModel?.tripList?.getOrNull(0)?.moveDate
                    moveDate2 = searchModel?.tripList?.getOrNull(1)?.moveDate
                    moveDate3 = searchModel?.tripList?.getOrNull(2)?.moveDate
                }
                else -> {}
            }
            SearchTracker.tracker.run {
                val currentData = SearchTracker.tracker.selectedProposal()
                val newPaymentData =
                    InterFlightLastPaymentData(currentData!!,
                        moveDate!!,
                        moveDate2,
                        moveDate3,
                        returnDate,
                        SearchTracker.tracker.selectedPassengers())
                // An empty stored snapshot marks the request unchanged; otherwise it is marked
                // changed only when the stored JSON differs from the new one. The comparison must
                // come before updateLastPaymentData, or it would always see equal strings.
                if (lastPaymentData() == "") {
                    (request?.extraJson as? InterFlightPurchaseRequest.FlightRequestExtraData)?.dataChanged = false
                } else {
                    (request?.extraJson as? InterFlightPurchaseRequest.FlightRequestExtraData)?.dataChanged =
                        (lastPaymentData() != Json.toJson(newPaymentData))
                }
                updateLastPaymentData(Json.toJson(newPaymentData))
                (request?.extraJson as? InterFlightPurchaseRequest.FlightRequestExtraData)?.vaccineProducts = extraData()
            }

        } catch (e: Exception) {
            // Any failure in the steps above is logged and swallowed, so the request still goes
            // out with whatever fields were set before the failure.
            AppLogger.logException(e)
            e.printStackTrace()
        }
    }

    override fun onProcess(
        context: Context?,
        errorMessage: String?,
        model: PaymentView?,
        tranStatus: TranStatus,
    ): Boolean {
        // Returning false tells the caller this callback did not handle the result; the same holds
        // for any status other than 3 or 4.
        if (getResponse() == null) {
            return false
        }

        // The response is cast without a check, so here it must be an InterFlightPurchaseResponse.
        val listener = this.getResponse() as InterFlightPurchaseResponse
        if (listener.businessServerData != null) {
            // Keeping the server data in the tracker lets the next onEvent copy it into the
            // request's extra data.
            SearchTracker.tracker.updateServerData("${listener.businessServerData}")
            (getRequest() as? InterFlightPurchaseRequest)?.flightServerData = "${listener.businessServerData}"
        }

        when (listener.businessStatus) {
            // price changed
            3 -> {
                // The dialog shows fare plus tax: for a price of 1,000,000 and a tax of 50,000 the
                // message formats 1,050,000. A missing price gives -1 and a missing tax gives 0.
                val fareChanges: Long = listener.businessPrice?.toLong() ?: -1
                val tax: Long = listener.businessTime?.toLong() ?: 0

                var msg =
                    context?.getString(R.string.ap_tourism_error_flight_price_change,
                        CurrencyFormatter.getInstance().format(fareChanges + tax))

                if (listener.businessDescription.isNotEmpty()) {
                    msg = TextUtils.joinWith("\n", msg, listener.businessDescription)
                }
                model?.hideProgress()
                if (model != null) {
                    val dialog = MessageDialog.newTwoActions(
                        5,
                        context?.getString(R.string.ap_tourism_flight_price_change_title),
                        TextUtils.trimOrEmpty(msg),
                        context?.getString(R.string.ap_general_continue) ?: "",
                        context?.getString(R.string.ap_general_cancel) ?: "",
                    )
                    // Continue marks the price accepted, sets both the report's request and
                    // getRequest() to the new total, then refreshes the screen.
                    dialog.setAction1ViewCallback { _, _ ->
                        SearchTracker.tracker.markPriceAccepted(true)
                        report.request.setAmount(fareChanges + tax)
                        getRequest().setAmount(fareChanges + tax)
                        (getRequest() as InterFlightPurchaseRequest).departureTime =
                            fareChanges
                        (getRequest() as InterFlightPurchaseRequest).returnTime =
                            fareChanges
                        model
                            .refreshScreen()
                    }
                    // Cancel starts a new search, which also clears the tracker's search and
                    // purchase data.
                    dialog.setAction2Callback {
                        openSearch(this, context)
                    }
                    model.showMessage(dialog)
                }
            }
            // no longer available, search again
            4 -> {
                // A server description takes precedence over the generic search-again text.
                val msg = when {
                    listener.businessDescription.isNotEmpty() -> listener.businessDescription
                    else -> context?.getString(R.string.ap_tourism_error_flight_search_again)
                }
                if (model != null) {
                    val dialog = MessageDialog.newOneAction(
                        9,
                        context?.getString(R.string.ap_general_attention),
                        TextUtils.trimOrEmpty(msg),
                        context?.getString(R.string.ap_general_confirm),
                    )
                    dialog.setAction1Callback {
                        openSearch(this, context)
                    }
                    model
                        .showMessage(dialog)
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * The payment went through: the buyer is kept and the payment session ends (its session
     * clears the payment screen and opens the home screen).
     */
    override fun prepare(context: Context?) {
        fillBuyerInfo()
        cancel()
    }

    /**
     * The tracker data is cleared only after the base report handling has run.
     */
    override fun onReportFinished() {
        super.onReportFinished()
        clearPaymentCache()
    }

    fun clearPaymentCache() {
        SearchTracker.tracker.run {
            resetSearchData()
            resetPurchaseData()
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeSerializable(searchModel)
    }

    fun startFlightSearch(ctx: Context?) {
        // Only the first trip seeds the new search screen, including for multi-leg trips.
        val originInterFlight: Airport? = searchModel?.tripList?.getOrNull(0)?.originInterFlight
        val destinationInterFlight: Airport? =
            searchModel?.tripList?.getOrNull(0)?.destinationInterFlight
        val moveDate: Date? = searchModel?.tripList?.getOrNull(0)?.moveDate
        val returnDate: Date? =
            if ((searchModel?.tripList?.size ?: 0) > 0) {
                searchModel?.tripList?.getOrNull(0)?.returnDate
            } else {
                null
            }
        // The older search screen is named by class name.
        var intent = Intent().setClassName(ctx ?: PaymentApplication.getContext(), "com.cyvirel.app.mvp.flight.FlightSearchActivity")
        // NEW_TASK lets the start work from a non-Activity context; CLEAR_TOP brings an existing
        // search screen forward and removes the screens above it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("move_date_obj", moveDate)
        intent.putExtra("return_date_obj", returnDate)
        intent.putExtra("inter_origin_object",
            originInterFlight)
        intent.putExtra("inter_destination_object",
            destinationInterFlight)
        SearchTracker.tracker.run {
            if (idoFlag() != null) {
                // The flag is inserted into the JSON text in its string form, unquoted.
                val bundleData = "{\"ido\":${idoFlag()}}"
                intent.putExtra("bundle_extra_data", bundleData)
            }
            // The cache is cleared before the activity starts, and even when ctx is null and
            // nothing is started.
            clearPaymentCache()
        }
        ctx?.startActivity(intent)
    }

    fun fillBuyerInfo() {
        // Runs from both prepare and onFinish and writes the same keys each time, so a second call
        // only overwrites.
        if (report?.request is InterFlightPurchaseRequest) {
            service.putString("flightTicketBuyerEmail",
                (report.request as InterFlightPurchaseRequest).email)
            service.putString("flightTicketBuyerMobile",
                (report.request as InterFlightPurchaseRequest).mobile)
        }
    }

    override fun onFinish() {
        fillBuyerInfo()
    }

    companion object {
        /**
         * Rebuilds the callback through the Parcel constructor when Android unparcels it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InterFlightPaymentProcessCallback> =
            object : Parcelable.Creator<InterFlightPaymentProcessCallback> {
                override fun createFromParcel(parcel: Parcel) = InterFlightPaymentProcessCallback(parcel)
                override fun newArray(size: Int) = arrayOfNulls<InterFlightPaymentProcessCallback?>(size)
            }

        /**
         * Static entry used by the dialog callbacks in onProcess; it only delegates to
         * startFlightSearch.
         */
        @JvmStatic
        fun openSearch(callback: InterFlightPaymentProcessCallback, context: Context?) {
            callback.startFlightSearch(context)
        }
    }
}
