/*
 * A bus-ticket payment callback whose only work is to save the buyer's mobile number when the
 * payment finishes or its report finishes. It carries no state through a parcel: writeToParcel
 * writes nothing and the parcel constructor reads nothing, so an unparcelled instance is a fresh
 * one. The settings store is resolved through the service locator only when it is first needed.
 */
package com.cyvirel.app.mvp.busticket

import di.module.SettingsStore as AppSettings
import app.locator.ServiceLocator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.cyvirel.app.models.busticket.BusPurchaseTicketRequest
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback
import app.payment.rows.PaymentView
import api.request.RequestData as RequestObject
import api.request.ResultCode as TranStatus
import app.di.PaymentApplication as AppContextProvider
import ir.welvotra.android.tourism.flight.DomesticFlightPaymentProcessCallback.FlightCallbackDependencies as SettingsProvider

@StabilityInferred(parameters = 0)
class BusPaymentProcessCallback() : PaymentProcessCallback() {
    constructor(parcel: Parcel) : this()

    /**
     * The app context and SettingsProvider are looked up only on first access, which is the first
     * time a mobile number is saved.
     */
    val ticketService: AppSettings by lazy {
        val context = AppContextProvider.getContext()
        val settingsProvider: SettingsProvider = ServiceLocator.get(context, SettingsProvider::class.java)
        settingsProvider.getFormStore()
    }

    override fun prepare(context: Context?) {
    }

    override fun onEvent(request: RequestObject?) {
    }

    override fun onProcess(
        context: Context?,
        errorMessage: String?,
        mView: PaymentView?,
        tranStatus: TranStatus
    ): Boolean {
        return false
    }

    /**
     * onReportFinished and onFinish both save the number, so it may be written twice with the same
     * value.
     */
    override fun onFinish() {
        sendBuyerMobile()
    }

    override fun onReportFinished() {
        sendBuyerMobile()
    }

    // Remembers the buyer's mobile number of a bus ticket purchase
    fun sendBuyerMobile() {
        // If the request is null or not a bus purchase, nothing is stored. Otherwise contactMobile
        // is saved under the busTicketBuyerMobile key, replacing any earlier number.
        val req = getRequest() as? BusPurchaseTicketRequest
        if (req != null) {
            ticketService.putString("busTicketBuyerMobile", req.contactMobile)
        }
    }

    /**
     * Writes nothing, which matches the parcel constructor that reads nothing. Adding state means
     * changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    companion object CREATOR : Parcelable.Creator<BusPaymentProcessCallback> {
        override fun createFromParcel(parcel: Parcel): BusPaymentProcessCallback {
            return BusPaymentProcessCallback(parcel)
        }

        override fun newArray(size: Int): Array<BusPaymentProcessCallback?> {
            return arrayOfNulls(size)
        }
    }
}
