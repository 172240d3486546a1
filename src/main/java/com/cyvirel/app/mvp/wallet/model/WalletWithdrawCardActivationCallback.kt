/*
 * Payment-process callback for activating a withdrawal card. Its init block resolves a
 * CardManager2 and a SettingsStore through ServiceLocator from the application context, so
 * PaymentApplication must be ready before any instance is built. prepare saves the request's card
 * as JSON under "wallet_withdraw_card_info" and refreshes bins. onProcess refreshes bins again on
 * an Unknown result. Parceling writes only the superclass state and rebuilds through the no-arg
 * constructor, which repeats the lookup.
 */
package com.cyvirel.app.mvp.wallet.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import api.request.RequestData
import api.request.ResultCode
import app.di.PaymentApplication
import app.payment.rows.PaymentView
import di.module.SettingsStore
import ir.welvotra.android.appayment.card.CardManager2
import ir.welvotra.android.appayment.core.base.PaymentProcessCallback
import ir.welvotra.android.core.json.Json
import app.locator.ServiceLocator

class WalletWithdrawCardActivationCallback() : PaymentProcessCallback() {
    private val cardProcessor: CardManager2
    private val preferences:  SettingsStore

    init {
        val context = PaymentApplication.getContext()
        val centralDependencies: Dependencies = ServiceLocator.get(context, Dependencies::class.java)
        cardProcessor = centralDependencies.getCardProcessor()
        preferences = centralDependencies.getPreferences()
    }

    /**
     * Reads nothing from the parcel; init resolves the dependencies again.
     */
    constructor(parcel: Parcel) : this()

    override fun start(context: Context?) {
        super.start(context)
    }

    /**
     * Acts only for a WalletWithdrawCardActivationRequest with a non-null card; any other request,
     * or a missing card, leaves settings and bins untouched.
     */
    override fun prepare(context: Context?) {
        request?.let { request ->
            if (request is WalletWithdrawCardActivationRequest) {
                request.card?.let {
                    preferences.putString2("wallet_withdraw_card_info", Json.serializableToJson(it))
                    cardProcessor.refreshBins(context, null)
                }



            }
        }
    }


    /**
     * Returns false for every status; the bin refresh runs only for ResultCode.Unknown.
     */
    override fun onProcess(context: Context?, errorMessage: String?, mView: PaymentView?, tranStatus: ResultCode): Boolean {
        if (tranStatus == ResultCode.Unknown) {
            cardProcessor.refreshBins(context, null)
        }
        return false
    }


    /**
     * Contract that ServiceLocator must resolve for this class to construct.
     */
    interface Dependencies {
        fun getCardProcessor(): CardManager2
        fun getPreferences(): SettingsStore
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adds no fields of its own, so createFromParcel has nothing to read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun onEvent(request: RequestData) {

    }

    override fun onFinish() {

    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WalletWithdrawCardActivationCallback?> {
        override fun createFromParcel(parcel: Parcel): WalletWithdrawCardActivationCallback {
            return WalletWithdrawCardActivationCallback(parcel)
        }

        override fun newArray(size: Int): Array<WalletWithdrawCardActivationCallback?> {
            return arrayOfNulls(size)
        }
    }
}
