/*
 * Sends payment-related analytics events through AnalyticsDispatcher, each as a fixed event name
 * plus a Bundle of optional fields. All behaviour sits in the companion object. The payment-flow
 * and summary events read fields from the request only when it is a TeleRequest. They add the
 * paying merchant code from WalletPreferences and a tracker id read from the lazily created
 * settings store. Any field whose source value is null is skipped. The other events carry no
 * fields, a success flag, or location details passed in by the caller.
 */
package com.cyvirel.app.mvp.micropayment

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle
import app.di.PaymentApplication
import com.cyvirel.app.models.profile.tele.TeleRequest
import com.cyvirel.app.mvp.payment.PaymentReporter
import ir.welvotra.android.appayment.core.base.AbsRequest
import app.locator.ServiceLocator
import di.module.SettingsStore
import app.mvp.sync.ResponseHolder
import app.wallet2.WalletPreferences

abstract class MicropaymentAnalytics {

    companion object {

        /**
         * Built on the first getService() call and reused afterwards. Kotlin's default lazy is
         * synchronized, so concurrent first calls still create one instance. The application and
         * its ResponseHolder must therefore be ready before any event that reads the tracker id is
         * logged.
         */
        private val serviceLazy = lazy { createService() }
        fun getService() = serviceLazy.value

        private fun createService(): SettingsStore {
            val application = PaymentApplication.getInstance()
            val responseHolder = ServiceLocator.get(application, ResponseHolder::class.java)
            return responseHolder.response
        }

        fun logIbcOut(success: Boolean) {
            val bundle = Bundle().apply {
                putBoolean("IsSuccess", success)
            }
            AnalyticsDispatcher.trackEvent(
                    "T_IBCO",
                    bundle
            )
        }

        @JvmStatic
        fun logIbc(success: Boolean) {
            val bundle = Bundle().apply {
                putBoolean("IsSuccess", success)
            }
            AnalyticsDispatcher.trackEvent(
                    "T_IBC",
                    bundle
            )
        }

        /**
         * Sends the event with an empty bundle; logRs, logTsr and logSis follow the same pattern
         * with their own event names.
         */
        fun logTs() {
            val bundle = Bundle().apply { }
            AnalyticsDispatcher.trackEvent(
                "T_S",
                bundle
            )
        }

        /**
         * Fills the caller's Bundle in place, so keys the caller already set are kept unless
         * overwritten here, and then always sends it as T_PF. A null or non-TeleRequest request
         * adds no request fields, but State, MerchantCodePay and HashedPhoneNumber are still
         * added.
         */
        fun logPaymentFlow(state: String?, request: AbsRequest?, data : Bundle) {
            try {
                val teleRequest = request as? TeleRequest

                val receiverMerchantCode = teleRequest?.merchantCode
                val amount = teleRequest?.amount
                val receiverName = teleRequest?.merchantName
                val reason = teleRequest?.responseStatus

                val merchantCode = WalletPreferences.merchantCode
                val trackerId = getService().getString("webengage_tracker_id", "")

                if (teleRequest != null) {
                    val paymentWay = teleRequest.cardProfile?.paymentWay
                    val paymentWayResolved = PaymentReporter.resolvePaymentWay(paymentWay,teleRequest.cardProfile)
                    data.putString("PaymentWay", paymentWayResolved)

                    // BankID is added only for card payments; if cardProfile or bankId is null,
                    // calling toString() on the null gives the text "null".
                    if (paymentWayResolved == "Card") {
                        val cardBankId = teleRequest?.cardProfile?.bankId.toString()
                        data.putString("BankID", cardBankId)
                    }
                }

                // The puts run in order inside the try, so a throw from one conversion leaves
                // every later key, including HashedPhoneNumber, out of the sent bundle.
                state?.run { data.putString("State", this) }
                amount?.run { data.putLong("Amount", this.toLong()) }
                // A receiver code that is not a valid Int, such as "12A" or one beyond Int range,
                // is skipped by returning from run, and the other fields are still written.
                receiverMerchantCode?.run { data.putInt("MerchantCodeRec", this.toIntOrNull() ?: return@run) }
                merchantCode?.run { data.putInt("MerchantCodePay", this.toInt()) }
                reason?.run { data.putString("Reason", this) }
                receiverName?.run { data.putString("ReceiverName", this) }
                data.putString("HashedPhoneNumber",trackerId)
            }catch ( e : Exception){
                // the event is still sent with whatever was collected
            }

            AnalyticsDispatcher.trackEvent(
                    "T_PF",
                    data
            )
        }

        @JvmStatic
        fun logTeleSummary(request: AbsRequest?) {
            val bundle = Bundle().apply { }

            // Nothing is sent unless the request is a TeleRequest. There is no catch here, so an
            // exception from a conversion reaches the caller and the event is not sent.
            val teleRequest = request as? TeleRequest

            if (teleRequest != null) {
                val receiverMerchantCode = teleRequest.merchantCode
                val merchantCode = WalletPreferences.merchantCode
                val reason = teleRequest.responseStatus
                val amount = teleRequest.amount
                val receiverName = teleRequest.merchantName
                val trackerId = getService().getString("webengage_tracker_id", "")

                amount?.run { bundle.putLong("Amount", amount.toLong()) }
                receiverMerchantCode?.run { bundle.putInt("MerchantCodeRec", receiverMerchantCode.toIntOrNull() ?: return@run) }
                merchantCode?.run { bundle.putInt("MerchantCodePay", merchantCode.toInt()) }
                reason?.run { bundle.putString("Reason", reason) }
                receiverName?.run { bundle.putString("ReceiverName", receiverName) }
                bundle.putString("HashedPhoneNumber",trackerId)


                AnalyticsDispatcher.trackEvent(
                        "TE_PS",
                        bundle
                )
            }

        }

        fun logRs() {
            val bundle = Bundle().apply { }
            AnalyticsDispatcher.trackEvent(
                    "T_RS",
                    bundle
            )
        }

        /**
         * Each null argument leaves its key out; the longitude is stored under "Long", and both
         * coordinates stay strings.
         */
        fun logRequest(state: String?, guildCode: Int?, cityId: Long?, cityName: String?,
                       address: String?, lat: String?, lng: String?) {
            val bundle = Bundle().apply { }
            state?.run { bundle.putString("State", this) }
            guildCode?.run { bundle.putInt("GuildCode", this) }
            cityId?.run { bundle.putLong("CityId", this) }
            cityName?.run { bundle.putString("CityName", this) }
            address?.run { bundle.putString("Address", this) }
            lat?.run { bundle.putString("Lat", this) }
            lng?.run { bundle.putString("Long", this) }

            AnalyticsDispatcher.trackEvent(
                    "T_R",
                    bundle
            )
        }

        fun logTsr() {
            val bundle = Bundle().apply { }
            AnalyticsDispatcher.trackEvent(
                    "TS_R",
                    bundle
            )
        }

        fun logSis() {
            val bundle = Bundle().apply { }
            AnalyticsDispatcher.trackEvent(
                    "T_SIS",
                    bundle
            )
        }

        /**
         * Sets a user property rather than sending an event; a null name makes this call set
         * nothing.
         */
        fun logServiceName(serviceNameKey: String, serviceName: String?) {
            serviceName?.run {
                AnalyticsDispatcher.setUserProperty(serviceNameKey, this)
            }
        }
    }

}
