/*
 * Handles payment events for an international-flight purchase: it keeps outgoing transaction
 * amounts in line with the payment request, copies the shared callbackData into each request's
 * flight extra data, and reads the purchase response's business status. Status 3 shows a
 * price-change dialog whose accept action rewrites the amounts, and status 4 shows a search-again
 * message; both reset the flow through the purchase queue listener. callbackData is the shared
 * state: it is given through setCallbackData or restored from a parcel, updated by onProcess and
 * the dialog, and read by onEvent. prepare and onFinish save the buyer's email and mobile to
 * settings before clearing the purchase queue.
 */
package ir.welvotra.android.tourism.internationalflight

import paymentapi.PaymentApiRegistry as ThiqahPurchaseQueue
import di.module.SettingsStore as AppSettings
import com.dorlerio.aspardproject.app.R
import app.text.StringUtils
import app.dialog2.MessageDialog
import app.locator.ServiceLocator
import app.di.PaymentApplication
import app.logging.AppLogger
import app.lifecycle.Logger2
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback
import app.payment.rows.PaymentView
import api.request.RequestData as RequestObject
import api.request.TransactionRequest as TranRequestObject
import api.request.ResultCode as TranStatus
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseRequest
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseResponse
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

class IFlightPaymentProcessCallback() : PaymentProcessCallback() {

    constructor(parcel: Parcel) : this() {
        // This body runs after the primary constructor, its init block and the null initializer of
        // callbackData, so the value read here is the one that is kept.
        callbackData = parcel.readParcelable(IFlightCallbackData::class.java.classLoader)
    }

    /**
     * Lookup key for ServiceLocator; the implementation found for it supplies the two services
     * held below.
     */
    interface ServiceProvider {
        val purchaseQueue: ThiqahPurchaseQueue
        val storage: AppSettings
    }

    /**
     * Android uses this to rebuild the callback from a parcel through the parcel constructor,
     * which also runs init.
     */
    companion object CREATOR : Parcelable.Creator<IFlightPaymentProcessCallback> {
        override fun createFromParcel(parcel: Parcel): IFlightPaymentProcessCallback {
            return IFlightPaymentProcessCallback(parcel)
        }

        override fun newArray(size: Int): Array<IFlightPaymentProcessCallback?> {
            return arrayOfNulls(size)
        }
    }

    private val purchaseQueue: ThiqahPurchaseQueue
    private val storage: AppSettings
    /**
     * Stays null until set; every read uses a safe call, so a missing value gives empty server
     * data and false flags.
     */
    private var callbackData: IFlightCallbackData? = null

    init {
        // Runs for every instance, including ones rebuilt from a parcel, so the locator must
        // already resolve ServiceProvider.
        val provider = ServiceLocator.get(PaymentApplication.getContext(), ServiceProvider::class.java)
        purchaseQueue = provider.purchaseQueue
        storage = provider.storage
    }

    /**
     * Buyer contact details are stored only when the transaction request is an
     * InterFlightPurchaseRequest.
     */
    private fun fillTicketBuyerInfo() {
        val request = report.request
        if (request is InterFlightPurchaseRequest) {
            storage.putString("flightTicketBuyerEmail", request.email)
            storage.putString("flightTicketBuyerMobile", request.mobile)
        }
    }

    override fun onFinish() {
        fillTicketBuyerInfo()
        // Buyer details are saved first, so clearing the queue does not affect what is stored.
        purchaseQueue.clear()
    }

    override fun onEvent(request: RequestObject?) {
        try {
            // Only transaction requests have their amount aligned; other request types keep
            // theirs.
            if (request is TranRequestObject) {
                // The outgoing amount always follows the payment request, so an amount set after a
                // price change (for example 1050) is the one charged.
                if (request.amount != getRequest().amount.toLong()) {
                    request.amount = getRequest().amount.toLong()
                }
            }
            val extraData = request?.extraJson
            if (extraData is InterFlightPurchaseRequest.FlightRequestExtraData) {
                // With no callbackData, serverData becomes "" and both flags below become false,
                // because null == true is false.
                extraData.serverData = callbackData?.serverData ?: ""
                extraData.dataChanged = callbackData?.isDataChanged == true
                extraData.policyAccepted = callbackData?.isPriceChangeAccepted == true
            }
            // Notified after every event, whatever the request type.
            purchaseQueue.listener?.onBack()
            Logger2.info("RequestLog", request?.toJson().toString())
        } catch (ex: Exception) {
            // Any exception is logged and not rethrown, so a failed event never reaches the
            // caller.
            AppLogger.logException(ex)
        }
    }

    override fun onResume() {
        super.onResume()
        purchaseQueue.clear()
    }

    override fun onProcess(
        context: Context?,
        errorMessage: String?,
        paymentView: PaymentView?,
        tranStatus: TranStatus
    ): Boolean {
        // A missing response means the status was not handled here.
        if (getResponse() == null) return false
        val response = getResponse() as InterFlightPurchaseResponse
        val businessServerData = response.businessServerData
        // Server data goes to the listener, callbackData and the request before the status is
        // handled, so later events send it back.
        if (businessServerData != null) {
            purchaseQueue.listener?.onTextChanged(businessServerData)
            if (null != callbackData) {
                callbackData!!.serverData = businessServerData
            }
            val req = getRequest()
            if (req is InterFlightPurchaseRequest) {
                req.flightServerData = businessServerData.toString() + ""
            }
        }
        return when (response.businessStatus) {
            // The price has changed; ask the user to accept the new amount
            3 -> {
                // A missing price gives -1 and a missing businessTime gives 0; for example, a
                // price of 1000 and a fee of 50 show and charge 1050.
                val finalPrice = response.businessPrice?.toLong() ?: -1L
                val fee = response.businessTime?.toLong() ?: 0L
                val message = context?.getString(
                    R.string.ap_tourism_error_flight_price_change,
                    CurrencyFormatter.getInstance().format(finalPrice + fee)
                )
                // A non-empty business description is added on a new line below the formatted
                // message.
                val internationalMessage = (if (response.businessDescription.isNotEmpty()) {
                    StringUtils.joinWith("\n", message, response.businessDescription)
                } else {
                    message
                })
                paymentView?.hideProgress()
                paymentView?.showMessage(
                    MessageDialog.newTwoActions(
                        4,
                        context?.getString(R.string.ap_tourism_flight_price_change_title),
                        StringUtils.trimOrEmpty(internationalMessage),
                        context?.getString(R.string.ap_general_continue) ?: "",
                        context?.getString(R.string.ap_general_cancel) ?: ""
                    ).also { dialog ->
                        dialog.setAction1ViewCallback { _, _ ->
                            callbackData?.isPriceChangeAccepted = true
                            purchaseQueue.listener?.onPriceChangeAccepted(true)
                            // Both the report's request and the payment request get the new total,
                            // so onEvent then sets 1050 on outgoing transaction requests.
                            report.request.setAmount(finalPrice + fee)

                            getRequest().setAmount(finalPrice + fee)
                            (getRequest() as InterFlightPurchaseRequest).apply {
                                // Both times are set to the price without the fee, for example
                                // 1000 rather than 1050.
                                this.departureTime = finalPrice
                                this.returnTime = finalPrice
                            }

                            paymentView.refreshScreen()
                        }
                        // Declining the new price resets the purchase flow.
                        dialog.setAction2Callback {
                            purchaseQueue.listener?.onReset()
                        }
                    }
                )
                // True tells the caller this status was handled here.
                true
            }
            // The flight is no longer available; the user has to search again
            4 -> {
                // The server's description is used when present; otherwise the generic
                // search-again text is shown.
                val message =
                    response.businessDescription.ifEmpty {
                        context?.getString(R.string.ap_tourism_error_flight_search_again)
                    }

                paymentView?.showMessage(
                    MessageDialog.newOneAction(
                        9,
                        null,
                        StringUtils.trimOrEmpty(message),
                        context?.getString(R.string.ap_general_confirm)
                    ).also { dialog ->
                        dialog.setAction1Callback {
                            // Confirming the message resets the purchase flow, as a new search is
                            // needed.
                            purchaseQueue.listener?.onReset()
                        }
                    }
                )
                true
            }
            else -> false
        }
    }

    /**
     * Buyer details are saved before the queue is cleared and cancel() is called.
     */
    override fun prepare(context: Context?) {
        fillTicketBuyerInfo()
        purchaseQueue.clear()
        cancel()
    }

    /**
     * Replaces the shared state; onEvent and onProcess read whatever was set most recently.
     */
    fun setCallbackData(data: IFlightCallbackData) {
        callbackData = data
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null callbackData is written as null, so the parcel constructor's read always has a value.
        parcel.writeParcelable(callbackData, flags)
    }

    /**
     * Zero declares no special objects such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

}
