/*
 * Sends mobile-bill analytics events through AnalyticsDispatcher, each as a Bundle of fields under
 * a short event name. The static entry points on the object hand off to one shared BillEvents
 * instance, whose methods build the bundles. Whether a number counts as mobile is decided by
 * comparing it with a string from a SettingsStore, which is resolved through ServiceLocator from
 * the application instance only when first needed and then reused.
 */
package com.cyvirel.app.mvp.bill

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle
import app.di.PaymentApplication
import app.locator.ServiceLocator
import app.text.StringUtils
import com.cyvirel.app.models.profile.bill.MobilePhoneBillPaymentRequest
import com.cyvirel.app.mvp.payment.PaymentReporter
import di.module.SettingsStore
import ir.welvotra.android.appayment.core.base.AbsRequest

object BillTracker {

    /**
     * Resolved on the first read of value, not when the object loads, so the application instance
     * must exist by the time any event computes IsMobile.
     */
    private val trackerLazy: Lazy<SettingsStore> = lazy {
        val appContext = PaymentApplication.getInstance()
        ServiceLocator.get(appContext, TrackerProvider::class.java).tracker
    }

    interface TrackerProvider {
        val tracker: SettingsStore
    }

    val events = BillEvents()

    /**
     * Mobile Bills
     */
    @JvmStatic
    fun logIdentification(number: String, operator: String, isSuc: Boolean) {
        events.logIdentification(number, operator, isSuc)
    }

    @JvmStatic
    fun logPayment(number: String?, operator: String?, term: String?, price: Long?) {
        events.logPaymentSuccess(number, operator, term, price)
    }

    class BillEvents {

        private val tracker: SettingsStore
            get() = trackerLazy.value

        /**
         * True only when number equals the stored "mo" setting exactly; a null number matches only
         * if that setting is also null.
         */
        fun isMobile(number: String?): Boolean {
            return number == tracker.getString("mo")
        }

        /** The mobile/phone bill tab was chosen (the service-bill tab's twin is SB_BS). */
        fun logMobileBillSelected() {
            AnalyticsDispatcher.trackEvent("MB_BS", Bundle())
        }

        fun logIdentification(number: String, operator: String, isSuc: Boolean) {
            val data = Bundle()
            data.putBoolean("IsMobile", isMobile(number))
            data.putString("OperatorId", operator)
            data.putBoolean("IsSuccess", isSuc)
            AnalyticsDispatcher.trackEvent("MB_ID", data)
        }

        /**
         * Fills the caller's Bundle in place and sends it as MB_PF, so keys the caller already set
         * stay in it and State, Amount and the rest overwrite any of the same name.
         */
        fun logPaymentFlow(state: String, request: AbsRequest?, data: Bundle) {
            if (request == null) {
                return
            }

            // Requests of any other type are dropped without an event, so MB_PF covers only mobile
            // phone bill payments.
            val mobileRequest = request as? MobilePhoneBillPaymentRequest ?: return

            data.putString("State", state)
            mobileRequest.amount?.let {
                data.putLong("Amount", it)
            }
            data.putBoolean("IsMobile", isMobile(mobileRequest.mobileNumber))
            data.putString("OperatorId", StringUtils.toStringOrEmpty(mobileRequest.mobileOperator.code))
            data.putString("Term", mobileRequest.billType.toString())

            val profile = mobileRequest.cardProfile
            val paymentWayName = PaymentReporter
                .resolvePaymentWay(profile?.paymentWay, mobileRequest.cardProfile)

            data.putString("PaymentWay", paymentWayName)
            // BankID is added only when the resolved payment way is exactly "Card".
            if (paymentWayName == "Card") {
                val cardProfile = mobileRequest.cardProfile
                data.putString("BankID", cardProfile?.bankId.toString())
            }

            AnalyticsDispatcher.trackEvent("MB_PF", data)
        }

        fun logPaymentSuccess(number: String?, operator: String?, term: String?, price: Long?) {
            val data = Bundle()
            data.putBoolean("IsMobile", isMobile(number))
            data.putString("OperatorId", operator)
            data.putString("Term", term)
            price?.let {
                // Amount goes in as an Int here, narrowed from the Long with toInt(), while MB_PF
                // stores it as a Long.
                data.putInt("Amount", it.toInt())
            }
            AnalyticsDispatcher.trackEvent("MB_PS", data)
        }

        fun logPaymentFailure() {
            val data = Bundle()
            AnalyticsDispatcher.trackEvent("MB_NPS", data)
        }
    }
}
