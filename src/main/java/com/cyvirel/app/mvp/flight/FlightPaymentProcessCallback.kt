package com.cyvirel.app.mvp.flight

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketResponse
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.LastPaymentData
import com.cyvirel.app.mvp.flight.model.TripType
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback
import app.payment.rows.PaymentView
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.json.Json
import api.request.RequestData
import api.request.TransactionRequest
import api.request.ResultCode as TranStatus
import java.util.Date
import di.module.SettingsStore as PreferenceStore
import app.di.PaymentApplication
import app.locator.ServiceLocator
import app.logging.AppLogger
import com.cyvirel.app.models.persistent.flight.Airport
import app.dialog2.MessageDialog
import com.dorlerio.aspardproject.app.R.string as StringRes
import app.text.StringUtils as TextUtil
import ir.welvotra.android.tourism.flight.DomesticFlightPaymentProcessCallback

/**
 * Payment-process callback for flight (پرواز) purchases.
 *
 * Bridges the payment framework ([PaymentProcessCallback])
 * with the flight purchase flow, handling:
 * - Populating [FlightPurchaseTicketRequest] with server data and cached trip info
 * - Detecting price changes from the server response and asking for re-confirmation
 * - Navigating back to [FlightSearchActivity] when the user cancels or the
 *   trip is no longer valid
 * - Saving buyer email / mobile to the preference store
 *
 * **Business status codes handled in [onProcess]:**
 * - 3 — Updates prices on the trips and request, shows a confirmation dialog
 *   with the new final price.
 * - 4 — Shows an error dialog and returns the user to the search screen.
 */
class FlightPaymentProcessCallback() : PaymentProcessCallback() {

    /** Preference store resolved from the flight entry point, on first use. */
    private val flightComponent: PreferenceStore by lazy {
        ServiceLocator.get(PaymentApplication.getContext(),
            DomesticFlightPaymentProcessCallback.FlightCallbackDependencies::class.java).getFormStore()
    }

    /**
     * Domestic flight search trip model, populated from [setSearchTrip] and
     * persisted via [writeToParcel].
     */
    private var searchTrip: FlightSearchTripModel? = null

    /**
     * Secondary constructor for [Parcelable] reconstruction. Restores
     * [searchTrip] from the parcel.
     *
     * @param parcel The [Parcel] to deserialize from.
     */
    constructor(parcel: Parcel) : this() {
        @Suppress("DEPRECATION")
        val item = parcel.readSerializable()
        // The safe cast leaves searchTrip null if the value read is absent or of another type.
        searchTrip = item as? FlightSearchTripModel
    }

    /** Saves the buyer info and clears the cached payment state. */
    override fun onFinish() {
        saveBuyerInfo()
        resetPaymentState()
    }

    /**
     * Called before the purchase request is sent. Synchronizes request
     * fields with server-side data and marks whether the payment data
     * changed since the last attempt.
     *
     * @param requestBuilder The [RequestData] of the purchase call.
     */
    override fun onEvent(requestBuilder: RequestData?) {
        // Any exception in this block, including the non-null assertions below and get(0) on an
        // empty trip list, is logged and swallowed, so the request still goes out. The snapshot is
        // then not stored and dataChanged keeps whatever value it had.
        try {
            // Sync request amount with the payment request amount if they differ
            if (requestBuilder is TransactionRequest) {
                // Both sides are compared as Long, so the builder always ends up with the payment
                // request's amount.
                if (requestBuilder.amount != getRequest().amount.toLong()) {
                    requestBuilder.amount = getRequest().amount.toLong()
                }
            }

            // Populate server data on the extra-data container
            (requestBuilder?.extraJson as? FlightPurchaseTicketRequest.FlightRequestExtraData)?.apply {
                serverData = FlightSearchState.appComponent.component.getServerData()
            }

            var moveDate: Date? = null
            var returnDate: Date? = null

            // Extract dates from the cached search trip based on trip type
            searchTrip?.run {
                // Only domestic one-way and two-way trips set moveDate. For any other trip type it
                // stays null and the moveDate!! passed to LastPaymentData throws.
                when (tripType) {
                    TripType.DomesticOneWay -> {
                        moveDate = searchTrip?.tripList?.get(0)?.moveDate
                    }
                    TripType.DomesticTwoWay -> {
                        moveDate = searchTrip?.tripList?.get(0)?.moveDate
                        // Two-way trips take both dates from the first trip entry, not from a
                        // second element of tripList.
                        returnDate = searchTrip?.tripList?.get(0)?.returnDate
                    }
                    else -> {}
                }
            }

            // Build a snapshot of current payment data for change detection
            val data = LastPaymentData(
                FlightSearchState.appComponent.component.moveFlightData!!,
                FlightSearchState.appComponent.component.returnFlightData,
                moveDate!!,
                returnDate,
                FlightSearchState.appComponent.component.passengers
            )

            // Compare the snapshot with the previously stored one
            if (FlightSearchState.appComponent.component.getPaymentData() == "") {
                (requestBuilder?.extraJson as? FlightPurchaseTicketRequest.FlightRequestExtraData)?.isDataChanged =
                    true
            } else {
                (requestBuilder?.extraJson as? FlightPurchaseTicketRequest.FlightRequestExtraData)?.isDataChanged =
                    FlightSearchState.appComponent.component.getPaymentData() != Json.toJson(data)
            }

            // Persist current snapshot for next comparison
            val dataStr = Json.toJson(data)
            // The snapshot is stored only after the comparison above, so the next attempt compares
            // against this one. An empty stored string means no earlier attempt and always marks
            // dataChanged true. Otherwise the two JSON strings are compared, so equal data must
            // serialize to identical text.
            FlightSearchState.appComponent.component.setPaymentData(dataStr)
        } catch (ex: Exception) {
            AppLogger.logException(ex)
            ex.printStackTrace()

        }
    }

    /**
     * Called when the user cancels the payment. Resets the cached payment state.
     */
    override fun onResume() {
        super.onResume()
        // The super call runs first, then the shared flight payment state is cleared.
        resetPaymentState()
    }

    /**
     * Called when the server returns a business-level response.
     * Extracts server data and handles specific status codes.
     *
     * @param context The Android [Context] for showing dialogs and launching activities.
     * @param errorMessage The error message of the response.
     * @param view The payment screen view for updating UI elements.
     * @param tranStatus The transaction status from the server.
     * @return `true` if the response was handled,
     *   `false` if default processing should continue.
     */
    override fun onProcess(
        context: Context?,
        errorMessage: String?,
        view: PaymentView?,
        tranStatus: TranStatus
    ): Boolean {
        if (getResponse() == null) {
            return false
        }
        // The response must be a FlightPurchaseTicketResponse at this point, because this hard
        // cast throws for any other type.
        val response = getResponse() as FlightPurchaseTicketResponse
        val businessServerData = response.businessServerData

        if (businessServerData != null) {
            // The server data is stored in the shared state as well as on the request, because
            // onBeforeRequest reads it back through getServerData for the next purchase request.
            FlightSearchState.appComponent.component.setServerData("$businessServerData")
            (getRequest() as? FlightPurchaseTicketRequest)?.flightServerData = "$businessServerData"
        }

        when (response.businessStatus) {
            3 -> {
                // Update move trip price
                val movePrice = response.movePriceDetail
                // The new move price goes to both the shared state and the request so that the two
                // agree.
                if (movePrice != null) {
                    FlightSearchState.appComponent.component.moveFlightData?.payablePrice = movePrice
                    (getRequest() as FlightPurchaseTicketRequest).moveFlightData?.payablePrice = movePrice
                }

                // Update return trip price (if round trip)
                if (FlightSearchState.appComponent.component.isRoundTrip) {
                    // A return price is applied only for round trips and is ignored otherwise.
                    val returnPrice = response.returnPriceDetail
                    if (returnPrice != null) {
                        FlightSearchState.appComponent.component.returnFlightData?.payablePrice = returnPrice
                        (getRequest() as FlightPurchaseTicketRequest).returnFlightData?.payablePrice = returnPrice
                    }
                }

                // Calculate updated price
                val departureDate = searchTrip?.tripList?.get(0)?.moveDate!!
                // This requires a cached searchTrip with at least one trip. The !! above throws
                // otherwise, and this method does not catch it.
                var amount =
                    FlightSearchState.appComponent.component.getPriceForDate(departureDate)

                // If a discount code is applied, use the final price from the response instead
                if (!(getRequest() as FlightPurchaseTicketRequest).discountCode.isNullOrEmpty()) {
                    // With a discount code, the server's final price replaces the locally computed
                    // one. A missing finalPrice becomes 0.
                    amount = response.finalPrice ?: 0L
                }

                // Build the confirmation dialog message with the new price
                var message: String? = null
                if (context != null) {
                    message = context.getString(
                        StringRes.ap_tourism_error_flight_price_change,
                        CurrencyFormatter.getInstance().format(amount)
                    )
                }

                // Append additional server-provided description if available
                if (response.businessDescription.isNotEmpty()) {
                    message = TextUtil.joinWith(
                        "\n",
                        message,
                        response.businessDescription
                    )
                }

                // Show the confirmation dialog
                view?.hideProgress()
                // Without a view no dialog appears, but status 3 is still reported as handled.
                if (view != null) {
                    view.showMessage(
                        MessageDialog.newTwoActions(
                            5,
                            context?.getString(StringRes.ap_tourism_flight_price_change_title),
                            TextUtil.trimOrEmpty(message),
                            context?.getString(StringRes.ap_general_continue) ?: "",
                            context?.getString(StringRes.ap_general_cancel) ?: ""
                        ).apply {
                            // The listener captures amount as it was when the dialog was built.
                            // Confirming sets that value as the original total and as the amount
                            // on both report.request and getRequest(), then redraws the
                            // amount.
                            setAction1ViewCallback { _, _ ->
                                // Update move price and return price (if round trip)
                                val movePriceDetail = response.movePriceDetail
                                if (movePriceDetail != null) {
                                    (getRequest() as FlightPurchaseTicketRequest).moveFlightData?.payablePrice = movePriceDetail
                                }

                                if (FlightSearchState.appComponent.component.isRoundTrip) {
                                    val returnPriceDetail = response.returnPriceDetail
                                    if (returnPriceDetail != null) {
                                        (getRequest() as FlightPurchaseTicketRequest).returnFlightData?.payablePrice = returnPriceDetail
                                    }
                                }
                                (getRequest() as FlightPurchaseTicketRequest).originalTotalAmount = amount
                                report.request.setAmount(amount)
                                getRequest().setAmount(amount)
                                view.refreshScreen()
                            }
                            // Cancelling the price change drops this purchase. navigateToSearch
                            // resets the state and reopens the search screen.
                            setAction2Callback {
                                navigateToSearch(context)
                            }
                        })
                }
            }
            // Status 4 means the trip can no longer be bought. The only action leads back to the
            // search screen.
            4 -> {
                var message: String? = null
                if (response.businessDescription.isNotEmpty()) {
                    message = response.businessDescription
                } else {
                    // With no server description, a generic "search again" text is shown. It is
                    // null when context is null.
                    message = context?.getString(StringRes.ap_tourism_error_flight_search_again)
                }

                if (view != null) {
                    view.showMessage(
                        MessageDialog.newOneAction(
                            9,
                            context?.getString(StringRes.ap_general_attention),
                            TextUtil.trimOrEmpty(message),
                            context?.getString(StringRes.ap_general_confirm)
                        ).apply {
                            setAction1Callback {
                                navigateToSearch(context)
                            }
                        })
                }
            }
            else -> return false
        }
        // True is returned for statuses 3 and 4 even when no dialog could be shown.
        return true
    }

    /**
     * Called when the payment flow ends. Persists buyer info, cleans
     * up cached payment state and cancels the payment session (its timer and session).
     *
     * @param context The Android [Context].
     */
    override fun prepare(context: Context?) {
        saveBuyerInfo()
        resetPaymentState()
        // cancel runs last, after the buyer info is saved and the shared state is cleared.
        cancel()
    }

    /**
     * Launches [FlightSearchActivity] with search parameters extracted from
     * the cached [searchTrip] model, on a new task with the activities above
     * it cleared.
     *
     * @param context The Android [Context] to start the activity from.
     */
    fun startSearchActivity(context: Context?) {
        var moveDate: Date? = null
        var returnDate: Date? = null
        var origin: Airport? = null
        var dest: Airport? = null

        // Extract route data from the first trip in the cached search
        if ((searchTrip?.tripList?.size ?: 0) > 0) {
            // Route and dates come from the first trip only. When tripList is null or empty, all
            // four extras are put as null.
            origin = searchTrip?.tripList?.get(0)?.originDomesticFlight
            dest = searchTrip?.tripList?.get(0)?.destinationDomesticFlight
            moveDate = searchTrip?.tripList?.get(0)?.moveDate
            returnDate = searchTrip?.tripList?.get(0)?.returnDate
        }

        // The search screen is named by class name.
        val intent = Intent().setClassName(context ?: PaymentApplication.getContext(), "com.cyvirel.app.mvp.flight.FlightSearchActivity")
        // Assigning flags replaces any earlier ones before CLEAR_TOP is added. NEW_TASK lets a
        // non-Activity context start the screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("move_date_obj", moveDate)
        intent.putExtra("return_date_obj", returnDate)
        intent.putExtra("origin_object", origin)
        intent.putExtra("destination_obj", dest)

        // The state is reset before the launch, so the search screen starts with no cached payment
        // data.
        resetPaymentState()
        context?.startActivity(intent)
    }

    /**
     * Serializes [searchTrip] to the [parcel] so it can be restored
     * after the process is killed and revived.
     *
     * @param parcel The destination [Parcel].
     * @param flags Additional parcel flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (searchTrip != null) {
            parcel.writeSerializable(searchTrip)
        } else {
            parcel.writeSerializable(null)
        }
    }

    /**
     * Persists the buyer's email and mobile to the preference store.
     */
    fun saveBuyerInfo() {
        // Buyer info is saved only when the request is a FlightPurchaseTicketRequest. Other
        // request types are ignored.
        val request = report.request
        (request as? FlightPurchaseTicketRequest)?.run {
            flightComponent.putString("flightTicketBuyerEmail", email)
            flightComponent.putString("flightTicketBuyerMobile", mobile)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /** Clears the cached payment state via [FlightSearchState]. */
    fun resetPaymentState() {
        FlightSearchState.appComponent.component.reset()
    }

    fun setSearchTrip(searchTrip: FlightSearchTripModel?) {
        this.searchTrip = searchTrip
    }


    interface FlightComponentProvider {
        /**
         * Provides the preference store used for the buyer's email and mobile.
         */
        fun getComponent(): PreferenceStore
    }

    /**
     * Companion object containing the [Parcelable.Creator] singleton and
     * the navigation helper function that triggers the search screen.
     */
    companion object {

        /**
         * [Parcelable.Creator] used by the Android framework to
         * reconstruct [FlightPaymentProcessCallback] instances from a [Parcel].
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightPaymentProcessCallback> {

            /**
             * Reconstructs a [FlightPaymentProcessCallback] from the given [source] parcel.
             *
             * @param source The parcel containing the serialized callback data.
             * @return A fully initialized [FlightPaymentProcessCallback] instance.
             */
            override fun createFromParcel(source: Parcel) = FlightPaymentProcessCallback(source)

            override fun newArray(size: Int): Array<FlightPaymentProcessCallback?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Navigates back to the flight search screen.
         *
         * @param context The Android [Context] from which to launch the search activity.
         */
        private fun FlightPaymentProcessCallback.navigateToSearch(context: Context?) {
            startSearchActivity(context)
        }
    }
}
