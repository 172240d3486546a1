/*
 * Handles the payment callbacks of a domestic flight ticket purchase and keeps the flight order
 * stack, the buyer form storage and the payment request in step with server replies. Its
 * collaborators come from a service locator when it is built, so parceling carries no fields of
 * its own. onProcess reads the purchase response and keeps any server data, which onEvent later
 * copies into outgoing request extras. For business status 3 or 4 it shows a dialog and returns
 * true. Status 3 recomputes the total through calculateTotalPrice and, on continue, writes it into
 * both request amounts.
 */
package ir.welvotra.android.tourism.flight

import app.dialog2.MessageDialog

import wj.PaymentApiRegistry as FlightOrderStackProvider

import com.dorlerio.aspardproject.app.R as StringRes

import di.module.SettingsStore as AppSettings

import app.text.StringUtils

import app.locator.ServiceLocator

import app.logging.AppLogger
import app.lifecycle.Logger2

import dm.DateUtils2

import app.di.PaymentApplication

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketResponse
import com.cyvirel.app.mvp.flight.searchModle.PriceDetail

import ir.welvotra.android.appayment.core.base.PaymentProcessCallback
import app.payment.rows.PaymentView
import ir.welvotra.android.core.currency.CurrencyFormatter
import api.request.RequestData as RequestObject
import api.request.TransactionRequest as TranRequestObject
import api.request.ResultCode as TranStatus

class DomesticFlightPaymentProcessCallback() : PaymentProcessCallback() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomesticFlightPaymentProcessCallback> =
            DomesticFlightPaymentProcessCallbackCreator()
    }



    /**
     * Source of the flight order listener; it is cleared on finish, resume and prepare, and
     * whenever a dialog ends the payment.
     */
    private var orderStack: FlightOrderStackProvider
    /**
     * Stores the buyer's email and mobile between purchases.
     */
    private val formStore: AppSettings
    /**
     * Latest businessServerData seen by onProcess; it stays null until a response carries one, and
     * onEvent copies it into flight request extras.
     */
    private var serverData: String? = null

    /**
     * Resolves both collaborators from the application context, so every instance gets them this
     * way, including one rebuilt from a parcel.
     */
    init {
        val c = PaymentApplication.getContext()
        val dependencies = ServiceLocator.get(c, FlightCallbackDependencies::class.java)
        orderStack = dependencies.getOrderStack()
        formStore = dependencies.getFormStore()
    }

    /**
     * Reads nothing from the parcel: the collaborators come from init and serverData starts null
     * again.
     */
    constructor(`in`: Parcel) : this()

    /**
     * Writes email and mobile under fixed keys, but only when the report's request is a flight
     * purchase request; any other request type stores nothing.
     */
    private fun saveBuyerInfo() {
        val purchaseRequest = report.request

        if (purchaseRequest is FlightPurchaseTicketRequest) {
            formStore.putString(
                "flightTicketBuyerEmail",
                purchaseRequest.email
            )
            formStore.putString(
                "flightTicketBuyerMobile",
                purchaseRequest.mobile
            )
        }
    }

    override fun onFinish() {
        saveBuyerInfo()
        orderStack.clear()
    }

    /**
     * Before a request goes out, this forces a transaction request's amount to the payment request
     * amount (a request holding 1000 becomes 1200 if the payment request holds 1200). It then
     * attaches the saved server data to flight extras and asks the listener, if one is set, to
     * update the trip. An exception is logged and swallowed, so the steps after the failing one
     * are skipped.
     */
    override fun onEvent(request: RequestObject?) {
        try {
            if (request is TranRequestObject) {
                if (request.amount != getRequest().amount.toLong()) {
                    request.amount = getRequest().amount.toLong()
                }
            }
            val mServerData = serverData
            if (mServerData != null) {
                val extra = request?.extraJson
                if (extra is FlightPurchaseTicketRequest.FlightRequestExtraData) {
                    extra.serverData = mServerData
                }
            }
            val flightOrderStack = orderStack.listener
            if (null != flightOrderStack) {
                flightOrderStack.onUpdateTripRequested()
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Clears the order stack each time this resumes, after the base class's own resume handling.
     */
    override fun onResume() {
        super.onResume()

        orderStack.clear()
    }

    override fun onProcess(
        context: Context?,
        errorMessage: String?,
        mView: PaymentView?,
        tranStatus: TranStatus
    ): Boolean {
        // Without a response there is nothing to handle; a response of any type other than
        // FlightPurchaseTicketResponse makes the cast below throw.
        if (getResponse() == null)
            return false

        val response = getResponse() as FlightPurchaseTicketResponse

        val businessServerData = response.businessServerData
        // Keeps the server data for onEvent, passes it to the listener and copies it as a string
        // into the purchase request.
        if (businessServerData != null) {
            //Set serverData
            serverData = businessServerData

            val flightOrderStack =
                orderStack.listener
            if (null != flightOrderStack) {
                flightOrderStack.onTripDataUpdated(businessServerData)
            }

            val request = getRequest()
            if (request is FlightPurchaseTicketRequest) {
                request.flightServerData = "" + businessServerData
            }
        }

        val businessStatus = response.businessStatus
        // Only statuses 3 and 4 are handled here; any other value falls through to return false.
        when (businessStatus) {
            3 -> {
                // Sends the new departure prices per passenger type to the listener and makes them
                // the move flight's payable price.
                val movePriceDetail = response.movePriceDetail
                if (null != movePriceDetail) {
                    val flightOrderStack =
                        orderStack.listener
                    flightOrderStack?.onDeparturePriceChanged(
                        movePriceDetail.priceAdult, movePriceDetail.priceChild,
                        movePriceDetail.priceInfant
                    )

                    val moveFlightData =
                        (getRequest() as FlightPurchaseTicketRequest).moveFlightData
                    if (null != moveFlightData) {
                        moveFlightData.payablePrice = movePriceDetail
                    }
                }

                // Return prices are applied only for round trips.
                if ((getRequest() as FlightPurchaseTicketRequest).isRoundTrip) {
                    val returnPriceDetail = response.returnPriceDetail
                    if (null != returnPriceDetail) {
                        val flightOrderStack =
                            orderStack.listener
                        flightOrderStack?.onReturnPriceChanged(
                            returnPriceDetail.priceAdult, returnPriceDetail.priceChild,
                            returnPriceDetail.priceInfant
                        )

                        val returnFlightData =
                            (getRequest() as FlightPurchaseTicketRequest).returnFlightData
                        if (null != returnFlightData) {
                            returnFlightData.payablePrice = returnPriceDetail
                        }
                    }
                }

                // For two adults and a child on a round trip, with departure prices 100/60 and
                // return prices 90/50, the total is 2 x (100 + 90) + (60 + 50) = 490.
                var total = calculateTotalPrice(
                    getRequest() as FlightPurchaseTicketRequest,
                    response.movePriceDetail, response.returnPriceDetail
                )
                val discountCode = (getRequest() as FlightPurchaseTicketRequest).discountCode
                // With a discount code, the server's finalPrice replaces the computed sum, and the
                // total falls back to 0 when finalPrice is null.
                if (!discountCode.isNullOrEmpty()) {
                    total = response.finalPrice ?: 0L
                }


                // The message shows the formatted total, and a non-empty businessDescription is
                // appended on its own line.
                var message =
                    context?.getString(
                        StringRes.string.ap_tourism_error_flight_price_change,
                        CurrencyFormatter.getInstance().format(total)
                    )
                if (0 < response.businessDescription.length) {
                    message = StringUtils.joinWith(
                        "\n",
                        message,
                        response.businessDescription
                    )
                }

                mView?.hideProgress()
                mView?.showMessage(
                    MessageDialog.build(
                        9,
                        context?.getString(StringRes.string.ap_tourism_flight_price_change_title),
                        message = StringUtils.trimOrEmpty(message),
                        action1 = context?.getString(StringRes.string.ap_general_continue),
                        action2 = context?.getString(StringRes.string.ap_general_cancel)
                    ).apply{
                        // Continue applies the payable prices again, then writes the total into
                        // originalTotalAmount and into both the report's request and the payment
                        // request before refreshing the view.
                        setAction1ViewCallback { _, _ ->
                            val movePriceDetail = response.movePriceDetail
                            if (null != movePriceDetail) {
                                val moveFlightData =
                                    (getRequest() as FlightPurchaseTicketRequest).moveFlightData
                                if (null != moveFlightData) {
                                    moveFlightData.payablePrice = movePriceDetail
                                }
                            }
                            if ((getRequest() as FlightPurchaseTicketRequest).isRoundTrip) {
                                val returnPriceDetail = response.returnPriceDetail
                                if (null != returnPriceDetail) {
                                    val returnFlightData =
                                        (getRequest() as FlightPurchaseTicketRequest).returnFlightData
                                    if (null != returnFlightData) {
                                        returnFlightData.payablePrice = returnPriceDetail
                                    }
                                }
                            }
                            (getRequest() as FlightPurchaseTicketRequest).originalTotalAmount = total
                            report.request.setAmount(total)
                            Logger2.debug(
                                "PaymentPriceChange",
                                "paymentReport.request.amount:" + report.request.amount
                            )

                            getRequest().setAmount(total)
                            Logger2.debug(
                                "PaymentPriceChange",
                                "paymentRequest.amount:" + getRequest().amount
                            )
                            mView?.refreshScreen()
                            Logger2.debug("PaymentPriceChange", "total: $total")
                        }
                        // When the dialog is dismissed, the listener is told the payment finished
                        // and the stack is cleared.
                        setDismissCallback {
                            val flightOrderStack = orderStack.listener
                            flightOrderStack?.onPaymentFinished()
                            orderStack.clear()
                        }
                    }
                )
                return true
            }
            4 -> {
                // Uses the server's description and falls back to the search-again string when the
                // description is empty.
                val message: String? =
                    if (0 < response.businessDescription.length)
                        response.businessDescription
                    else context?.getString(StringRes.string.ap_tourism_error_flight_search_again)

                mView?.showMessage(MessageDialog.build(
                    9,
                    context?.getString(StringRes.string.ap_general_attention),
                    message = StringUtils.trimOrEmpty(message),
                    action1 = context?.getString(StringRes.string.ap_general_confirm),
                ).apply {
                    // Confirming ends the payment for the listener and clears the stack; no
                    // amounts change.
                    setAction1ViewCallback { _, _ ->
                        val flightOrderStack =
                            orderStack.listener
                        if (null != flightOrderStack) {
                            flightOrderStack.onPaymentFinished()
                        }
                        orderStack.clear()
                    }
                })
                return true
            }
        }
        return false
    }

    /**
     * Saves the buyer details, clears the stack and then cancels through the base class.
     */
    override fun prepare(context: Context?) {
        saveBuyerInfo()
        orderStack.clear()
        cancel()
    }

    /**
     * Adds one fare per passenger, picking the adult, child or infant price from the age category
     * at the departure date and adding the departure and return price for that category. A null
     * price detail adds 0, an empty passenger list returns 0, and a category other than 0, 1 or 2
     * adds nothing.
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
            when (DateUtils2.ageCategory(
                passenger.getBirthDateMillis(),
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
     * Writes only what the base class writes; the fields of this class are not parcelled.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
    }

    /**
     * A value of 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the parcel constructor, which ignores the parcel's contents.
     */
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
     * Resolved through ServiceLocator in init to supply the order stack and the form store.
     */
    interface FlightCallbackDependencies{
        fun getOrderStack(): FlightOrderStackProvider
        fun getFormStore(): AppSettings
    }
}
