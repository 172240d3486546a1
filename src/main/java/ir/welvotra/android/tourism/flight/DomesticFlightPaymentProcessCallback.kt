package ir.welvotra.android.tourism.flight

import app.dialog2.MessageDialog

import flightorder.FlightOrderStackProvider

import resources.StringRes

import settings.AppSettings

import textutil.TextUtils2

import app.locator.ServiceLocator

import app.logging.AppLogger

import app.logging.AppLogger
import app.lifecycle.Logger2

import dates.DateComparator

import appcontext.AppContextProvider

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketResponse
import com.cyvirel.app.mvp.flight.searchModle.PriceDetail

import ir.welvotra.android.appayment.core.base.PaymentProcessCallback
import ir.welvotra.android.appayment.core.base.PaymentView
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.legacy.network.RequestObject
import ir.welvotra.android.core.legacy.network.TranRequestObject
import ir.welvotra.android.core.legacy.network.TranStatus

class DomesticFlightPaymentProcessCallback() : PaymentProcessCallback() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomesticFlightPaymentProcessCallback> =
            DomesticFlightPaymentProcessCallbackCreator()
    }



    private var orderStack: FlightOrderStackProvider
    private val formStore: AppSettings
    private var serverData: String? = null

    /**
     * Runs for both constructors, so dependencies always come from ServiceLocator, including after
     * unparcelling.
     */
    init {
        val c = AppContextProvider.context()
        val dependencies = ServiceLocator.get(c, FlightCallbackDependencies::class.java)
        orderStack = dependencies.getOrderStack()
        formStore = dependencies.getFormStore()
    }

    /**
     * Reads nothing from the parcel, so serverData starts as null.
     */
    constructor(`in`: Parcel) : this()

    /**
     * Email and mobile are kept only when the request is a FlightPurchaseTicketRequest.
     */
    private fun saveBuyerInfo() {
        val purchaseRequest = paymentReport().request

        if (purchaseRequest is FlightPurchaseTicketRequest) {
            formStore.put(
                "flightTicketBuyerEmail",
                purchaseRequest.email
            )
            formStore.put(
                "flightTicketBuyerMobile",
                purchaseRequest.mobile
            )
        }
    }

    override fun onPaymentFinished() {
        // Buyer details are read before the order stack is cleared.
        saveBuyerInfo()
        orderStack.clear()
    }

    override fun onRequestPrepared(request: RequestObject?) {
        try {
            if (request is TranRequestObject) {
                // Keeps the transaction amount equal to the payment request amount, which the
                // price-change dialog may have changed since the request was first built.
                if (request.getTranAmount() != paymentRequest().amount.toLong()) {
                    request.setTranAmount(paymentRequest().amount.toLong())
                }
            }
            // Server data from an earlier error response rides along with the next request, so a
            // retry carries it back to the server.
            val mServerData = serverData
            if (mServerData != null) {
                val extra = request?.getExtraData()
                if (extra is FlightPurchaseTicketRequest.FlightRequestExtraData) {
                    extra.setServerData(mServerData)
                }
            }
            val flightOrderStack = orderStack.peek()
            if (null != flightOrderStack) {
                flightOrderStack.notifyRequestSent()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            AppLogger.logException(e)
        }
    }

    override fun onRelease() {
        super.onRelease()

        orderStack.clear()
    }

    override fun handleError(
        context: Context?,
        errorMessage: String?,
        mView: PaymentView?,
        tranStatus: TranStatus
    ): Boolean {
        // false tells the caller this callback did not handle the error.
        if (paymentResponse() == null)
            return false

        // Assumes every response here is a FlightPurchaseTicketResponse; any other type throws
        // ClassCastException.
        val response = paymentResponse() as FlightPurchaseTicketResponse

        val businessServerData = response.businessServerData
        // Stored three ways: in the field for onRequestPrepared, on the current order and on the
        // purchase request.
        if (businessServerData != null) {
            //Set serverData
            serverData = businessServerData

            val flightOrderStack =
                orderStack.peek()
            if (null != flightOrderStack) {
                flightOrderStack.saveServerData(businessServerData)
            }

            val request = paymentRequest()
            if (request is FlightPurchaseTicketRequest) {
                request.setFlightServerData("" + businessServerData)
            }
        }

        val businessStatus = response.businessStatus
        when (businessStatus) {
            // Status 3 is handled as a price change. New fares are applied at once and applied
            // again when the dialog button is clicked.
            3 -> {
                val movePriceDetail = response.movePriceDetail
                if (null != movePriceDetail) {
                    val flightOrderStack =
                        orderStack.peek()
                    flightOrderStack?.onMovePriceChanged(
                        movePriceDetail.priceAdult, movePriceDetail.priceChild,
                        movePriceDetail.priceInfant
                    )

                    val moveFlightData =
                        (paymentRequest() as FlightPurchaseTicketRequest).moveFlightData
                    if (null != moveFlightData) {
                        moveFlightData.setPayablePrice(movePriceDetail)
                    }
                }

                // Return fares apply only to round trips.
                if ((paymentRequest() as FlightPurchaseTicketRequest).isRoundTrip) {
                    val returnPriceDetail = response.returnPriceDetail
                    if (null != returnPriceDetail) {
                        val flightOrderStack =
                            orderStack.peek()
                        flightOrderStack?.onReturnPriceChanged(
                            returnPriceDetail.priceAdult, returnPriceDetail.priceChild,
                            returnPriceDetail.priceInfant
                        )

                        val returnFlightData =
                            (paymentRequest() as FlightPurchaseTicketRequest).returnFlightData
                        if (null != returnFlightData) {
                            returnFlightData.setPayablePrice(returnPriceDetail)
                        }
                    }
                }

                // Return prices count here whenever present, even when the trip is not round-trip.
                // With a discount code the server's finalPrice replaces the sum, or 0 if
                // finalPrice is absent.
                var total = calculateTotalPrice(
                    paymentRequest() as FlightPurchaseTicketRequest,
                    response.movePriceDetail, response.returnPriceDetail
                )
                val discountCode = (paymentRequest() as FlightPurchaseTicketRequest).discountCode
                if (!discountCode.isNullOrEmpty()) {
                    total = response.finalPrice ?: 0L
                }


                var message =
                    context?.getString(
                        StringRes.ap_tourism_error_flight_price_change,
                        CurrencyFormatter.format(context, total.toString())
                    )
                // The server's description, when non-empty, goes on its own line under the price
                // message.
                if (0 < response.businessDescription.length) {
                    message = TextUtils2.join(
                        "\n",
                        message,
                        response.businessDescription
                    )
                }

                mView?.hideProgress()
                mView?.showDialog(
                    MessageDialog.MessageDialogBuilder.build(
                        9,
                        context?.getString(StringRes.ap_tourism_flight_price_change_title),
                        message = TextUtils2.formatText(message),
                        rightButtonText = context?.getString(StringRes.ap_general_continue),
                        leftButtonText = context?.getString(StringRes.ap_general_cancel)
                    ).apply{
                        // The confirmed total goes to the purchase request, the report's request
                        // and the payment request, so the amount shown and the amount sent stay
                        // equal.
                        setOnButtonClick { _, _ ->
                            val movePriceDetail = response.movePriceDetail
                            if (null != movePriceDetail) {
                                val moveFlightData =
                                    (paymentRequest() as FlightPurchaseTicketRequest).moveFlightData
                                if (null != moveFlightData) {
                                    moveFlightData.setPayablePrice(movePriceDetail)
                                }
                            }
                            if ((paymentRequest() as FlightPurchaseTicketRequest).isRoundTrip) {
                                val returnPriceDetail = response.returnPriceDetail
                                if (null != returnPriceDetail) {
                                    val returnFlightData =
                                        (paymentRequest() as FlightPurchaseTicketRequest).returnFlightData
                                    if (null != returnFlightData) {
                                        returnFlightData.setPayablePrice(returnPriceDetail)
                                    }
                                }
                            }
                            (paymentRequest() as FlightPurchaseTicketRequest).setOriginalTotalAmount(total)
                            paymentReport().request.setAmount(total)
                            Logger2.debug(
                                "PaymentPriceChange",
                                "paymentReport.request.amount:" + paymentReport().request.amount
                            )

                            paymentRequest().setAmount(total)
                            Logger2.debug(
                                "PaymentPriceChange",
                                "paymentRequest.amount:" + paymentRequest().amount
                            )
                            mView?.onAmountChanged()
                            Logger2.debug("PaymentPriceChange", "total: $total")
                        }
                        // However the dialog closes, the current order is finished and the stack
                        // emptied.
                        setOnDismiss {
                            val flightOrderStack = orderStack.peek()
                            flightOrderStack?.onFinished()
                            orderStack.clear()
                        }
                    }
                )
                return true
            }
            // Status 4 shows the server's description, or a search-again message when it is empty.
            // Confirming ends the order.
            4 -> {
                val message: String? =
                    if (0 < response.businessDescription.length)
                        response.businessDescription
                    else context?.getString(StringRes.ap_tourism_error_flight_search_again)

                mView?.showDialog(MessageDialog.MessageDialogBuilder.build(
                    9,
                    context?.getString(StringRes.ap_general_attention),
                    message = TextUtils2.formatText(message),
                    rightButtonText = context?.getString(StringRes.ap_general_confirm),
                ).apply {
                    setOnButtonClick { _, _ ->
                        val flightOrderStack =
                            orderStack.peek()
                        if (null != flightOrderStack) {
                            flightOrderStack.onFinished()
                        }
                        orderStack.clear()
                    }
                })
                return true
            }
        }
        // Any other business status is left unhandled.
        return false
    }

    override fun onPaymentSucceeded(context: Context?) {
        saveBuyerInfo()
        orderStack.clear()
        notifySucceeded()
    }

    /**
     * Sums each passenger's fare for both legs, with the age group taken at moveDate: 0 adult, 1
     * child, 2 infant. Any other result adds nothing, a missing price detail counts as 0, and no
     * passengers gives 0. Example: two adults and one child, move fares 1,000,000/750,000, return
     * fares 900,000/700,000, gives 2×1,900,000 + 1,450,000 = 5,250,000.
     */
    fun calculateTotalPrice(
        flightPurchaseTicketRequest: FlightPurchaseTicketRequest,
        movePriceDetail: PriceDetail?,
        returnPriceDetail: PriceDetail?
    ): Long {
        var totalPrice: Long = 0
        if (flightPurchaseTicketRequest.passengerInfo.isEmpty()) {
            return totalPrice
        }
        for (passenger in flightPurchaseTicketRequest.passengerInfo) {
            when (DateComparator.compare(
                passenger.dateOfBirthMillis,
                flightPurchaseTicketRequest.moveDate?.time
            )) {
                0 /*ADULT*/ -> totalPrice =
                    totalPrice + (movePriceDetail?.priceAdult
                        ?: 0) + (returnPriceDetail?.priceAdult ?: 0)
                1 /*CHILD*/ -> totalPrice =
                    totalPrice + (movePriceDetail?.priceChild
                        ?: 0) + (returnPriceDetail?.priceChild ?: 0)
                2 /*INFANT*/ -> totalPrice =
                    totalPrice + (movePriceDetail?.priceInfant
                        ?: 0) + (returnPriceDetail?.priceInfant ?: 0)
            }
        }
        return totalPrice
    }

    /**
     * Only superclass state is written.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
    }

    override fun describeContents(): Int {
        return 0
    }

    class DomesticFlightPaymentProcessCallbackCreator :
        Parcelable.Creator<DomesticFlightPaymentProcessCallback> {
        override fun createFromParcel(parcel: Parcel): DomesticFlightPaymentProcessCallback {
            return DomesticFlightPaymentProcessCallback(parcel)
        }

        override fun newArray(i: Int): Array<DomesticFlightPaymentProcessCallback?> {
            return arrayOfNulls(i)
        }
    }

    /**
     * Resolved through ServiceLocator in init.
     */
    interface FlightCallbackDependencies{
        fun getOrderStack(): FlightOrderStackProvider
        fun getFormStore(): AppSettings
    }
}
