package ir.welvotra.android.tourism.internationalflight

import purchase.ThiqahPurchaseQueue
import settings.AppSettings
import com.dorlerio.aspardproject.app.R
import text.TextUtils2
import app.dialog2.MessageDialog
import app.locator.ServiceLocator
import appcontext.AppContextProvider
import app.logging.AppLogger
import app.lifecycle.Logger2
import app.logging.AppLogger
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback
import ir.welvotra.android.appayment.core.base.PaymentView
import ir.welvotra.android.core.legacy.network.RequestObject
import ir.welvotra.android.core.legacy.network.TranRequestObject
import ir.welvotra.android.core.legacy.network.TranStatus
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseRequest
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseResponse
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest
import android.content.Context
import android.os.Parcel
import android.os.Parcelable

class IFlightPaymentProcessCallback() : PaymentProcessCallback() {

    constructor(parcel: Parcel) : this() {
        // The class loader is needed to rebuild the nested IFlightCallbackData.
        callbackData = parcel.readParcelable(IFlightCallbackData::class.java.classLoader)
    }

    interface ServiceProvider {
        val purchaseQueue: ThiqahPurchaseQueue
        val storage: AppSettings
    }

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
    private var callbackData: IFlightCallbackData? = null

    /**
     * The parcel constructor delegates to this(), so a restored instance also gets its services
     * here.
     */
    init {
        val provider = ServiceLocator.get(AppContextProvider.context(), ServiceProvider::class.java)
        purchaseQueue = provider.purchaseQueue
        storage = provider.storage
    }

    /**
     * Buyer contact details are stored only when the transaction request is a
     * FlightPurchaseTicketRequest.
     */
    private fun fillTicketBuyerInfo() {
        val request = currentTransaction.request
        if (request is FlightPurchaseTicketRequest) {
            storage.putString("flightTicketBuyerEmail", request.email)
            storage.putString("flightTicketBuyerMobile", request.mobile)
        }
    }

    override fun onSuccess() {
        fillTicketBuyerInfo()
        purchaseQueue.clear()
    }

    override fun onRequest(request: RequestObject?) {
        try {
            if (request is TranRequestObject) {
                // The outgoing amount always follows currentRequest, so an amount set after a
                // price change (for example 1050) is the one charged.
                if (request.getTransactionAmount() != currentRequest.amount.toLong()) {
                    request.setTransactionAmount(currentRequest.amount.toLong())
                }
            }
            val extraData = request?.extraData
            if (extraData is InterFlightPurchaseRequest.FlightRequestExtraData) {
                // Without callbackData the server data goes out empty and both flags go out as
                // false.
                extraData.setServerData(callbackData?.serverData ?: "")
                extraData.setDataChanged(callbackData?.isDataChanged == true)
                extraData.setPolicyAccepted(callbackData?.isPriceChangeAccepted == true)
            }
            // The head of the queue is advanced only after the extra data has been filled in.
            purchaseQueue.peek()?.proceed()
            Logger2.info("RequestLog", request?.toLogString().toString())
        } catch (ex: Exception) {
            AppLogger.logException(ex)
            AppLogger.logException(ex)
        }
    }

    override fun onReset() {
        super.onReset()
        purchaseQueue.clear()
    }

    override fun handleResponse(
        context: Context?,
        errorMessage: String?,
        paymentView: PaymentView?,
        tranStatus: TranStatus
    ): Boolean {
        // Returning false leaves the response to the default handling.
        if (currentResponse == null) return false
        // Any response that is not an InterFlightPurchaseResponse throws ClassCastException here.
        val response = currentResponse as InterFlightPurchaseResponse
        val businessServerData = response.businessServerData
        if (businessServerData != null) {
            purchaseQueue.peek()?.updateServerData(businessServerData)
            // The newest server data is copied into callbackData so the next onRequest sends it
            // back.
            if (null != callbackData) {
                callbackData!!.serverData = businessServerData
            }
            val req = currentRequest
            if (req is InterFlightPurchaseRequest) {
                req.setServerData(businessServerData.toString() + "")
            }
        }
        return when (response.businessStatus) {
            // The price has changed; ask the user to accept the new amount
            3 -> {
                // A missing price becomes -1 and a missing businessTime becomes 0. For example,
                // 1000 and 50 give a shown and charged total of 1050.
                val finalPrice = response.businessPrice?.toLong() ?: -1L
                val fee = response.businessTime?.toLong() ?: 0L
                val message = context?.getString(
                    R.string.ap_tourism_error_flight_price_change,
                    CurrencyFormatter.format(context, (finalPrice + fee).toString())
                )
                val internationalMessage = (if (response.businessDescription.isNotEmpty()) {
                    TextUtils2.join("\n", message, response.businessDescription)
                } else {
                    message
                })
                paymentView?.hideProgress()
                paymentView?.showDialog(
                    MessageDialog.Create(
                        4,
                        context?.getString(R.string.ap_tourism_flight_price_change_title),
                        TextUtils2.clean(internationalMessage),
                        context?.getString(R.string.ap_general_continue) ?: "",
                        context?.getString(R.string.ap_general_cancel) ?: ""
                    ).also { dialog ->
                        dialog.onPositiveClick { _, _ ->
                            callbackData?.isPriceChangeAccepted = true
                            // Accepting the price updates the queue entry, the transaction amount
                            // and the request amount before the payment finishes, so the retried
                            // request carries the new total.
                            purchaseQueue.peek()?.acceptPriceChange(true)
                            currentTransaction.request.setAmount(finalPrice + fee)

                            currentRequest.setAmount(finalPrice + fee)
                            (currentRequest as InterFlightPurchaseRequest).apply {
                                this.setDepartureTime(finalPrice)
                                this.setReturnTime(finalPrice)
                            }

                            paymentView.finishPayment()
                        }
                        dialog.onNegativeClick {
                            // Cancelling the dialog cancels the queued purchase.
                            purchaseQueue.peek()?.cancel()
                        }
                    }
                )
                // True means the dialog now owns the outcome of this response.
                true
            }
            // The flight is no longer available; the user has to search again
            4 -> {
                val message =
                    response.businessDescription.ifEmpty {
                        context?.getString(R.string.ap_tourism_error_flight_search_again)
                    }

                paymentView?.showDialog(
                    MessageDialog.Create(
                        9,
                        null,
                        TextUtils2.clean(message),
                        context?.getString(R.string.ap_general_confirm)
                    ).also { dialog ->
                        dialog.onConfirmClick {
                            // Confirming the dialog cancels the queued purchase, so the user has
                            // to search again.
                            purchaseQueue.peek()?.cancel()
                        }
                    }
                )
                true
            }
            else -> false
        }
    }

    override fun onFinish(context: Context?) {
        fillTicketBuyerInfo()
        purchaseQueue.clear()
        finishFlow()
    }

    fun setCallbackData(data: IFlightCallbackData) {
        callbackData = data
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When callbackData is null, nothing is written to the parcel.
        parcel.writeParcelable(callbackData ?: return, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

}
