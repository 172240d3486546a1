/*
 * Records wallet, card and notification analytics by sending named events to AnalyticsDispatcher.
 * Most methods build a fresh Bundle, add only the non-null optional fields and send it. The finish
 * methods instead write into a Bundle the caller passes in, so that bundle is changed and any
 * earlier value under the same key is overwritten. There is no shared state, so methods can be
 * called in any order. A few methods pass straight through to the dispatcher's flush,
 * user-property, session-end and screen calls instead of sending an event.
 */
package com.cyvirel.app.mvp.wallet

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle
import com.cyvirel.app.mvp.bill.BillTracker
import com.cyvirel.app.mvp.payment.PaymentReporter
import ir.welvotra.android.appayment.core.base.AbsRequest

abstract class WalletAnalytics {

    companion object {
        fun logCardAddStart() {
            AnalyticsDispatcher.trackEvent("CA_S", Bundle())
        }
        /**
         * Puts State into the caller's bundle only when state is non-null; a null state sends the
         * bundle unchanged.
         */
        fun logCardAddFinish(state: String?, data: Bundle) {
            state?.let {
                data.putString("State", it)
            }
            AnalyticsDispatcher.trackEvent("CA_PF", data)
        }
        fun logCardAddSubmit() {
            AnalyticsDispatcher.trackEvent("CA_PS", Bundle())
        }

        fun logWalletChargeStart() {
            AnalyticsDispatcher.trackEvent("WC_S", Bundle())
        }

        /**
         * Fills Amount, then State, then PaymentWay and BankID inside one try block. An exception
         * from any step, such as resolvePaymentWay, stops the remaining puts but is swallowed, so
         * the event is still sent with whatever was already added.
         */
        fun logWalletChargeFinish(state: String?, request: AbsRequest?, data: Bundle) {
            try {
                request?.amount?.let {
                    // toInt keeps the low 32 bits, so 5000L is stored as 5000 but amounts beyond
                    // Int range wrap; for example, 3_000_000_000L becomes negative.
                    data.putInt("Amount", it.toInt())
                }
                state?.let {
                    data.putString("State", it)
                }
                request?.let {
                    val pLoggingValue: String =
                        PaymentReporter
                            .resolvePaymentWay(it.cardProfile?.paymentWay, it.cardProfile)
                    data.putString("PaymentWay", pLoggingValue)
                    // BankID is added only when the resolved way is exactly "Card". With a null
                    // cardProfile, the nullable toString yields the text "null".
                    if ("Card" == pLoggingValue) {
                        data.putString("BankID", it.cardProfile?.bankId.toString())
                    }
                }
            } catch (_: Exception) {

            }
            AnalyticsDispatcher.trackEvent("WC_PF", data)
        }

        fun logWalletChargeSubmit(amount: Long?) {
            val b = Bundle()
            if (amount != null) {
                b.putInt("Amount", amount.toInt())
            }
            AnalyticsDispatcher.trackEvent("WC_PS", b)
        }

        @JvmStatic
        fun logCardWalletStart() {
            AnalyticsDispatcher.trackEvent("CW_S", Bundle())
        }

        /**
         * Unlike logWalletChargeFinish, this has no try block, so exceptions reach the caller.
         * Every field, State included, is added only when request is non-null; a null request
         * sends the caller's bundle as it is.
         */
        fun logCardWalletFinish(state: String, request: AbsRequest?, data: Bundle) {
            request?.run {
                val pLoggingValue: String =
                    PaymentReporter
                        .resolvePaymentWay(this.cardProfile?.paymentWay, this.cardProfile)
                data.putString("PaymentWay", pLoggingValue)
                if ("Card" == pLoggingValue) {
                    data.putString("BankID", this.cardProfile?.bankId.toString())
                }
                amount?.let {
                    data.putInt("Amount", it.toInt())
                }
                data.putString("State", state)
            }
            AnalyticsDispatcher.trackEvent("CW_PF", data)
        }

        @JvmStatic
        fun logCardWalletSubmit(amount: Long?) {
            val b = Bundle()
            amount?.let {
                b.putInt("Amount", it.toInt())
            }
            AnalyticsDispatcher.trackEvent("CW_PS", b)
        }

        @JvmStatic
        fun logNotifyAmountStatus(state: Int, amount: Long?, status: String?) {

            val data = Bundle()
            when (state) {
                1 -> data.putString("state", "Interest")
                2 -> data.putString("state", "Loan")
                else -> data.putString("state", "Deactive")
            }
            amount?.let { data.putLong("amount", it) }
            status?.let { data.putString("status", status) }
            AnalyticsDispatcher.trackEvent("NA_CC", data)
        }

        @JvmStatic
        fun logNotifyStateChange(state: Int, amount: Long?) {
            val data = Bundle()
            when (state) {
                1 -> data.putString("state", "Interest")
                2 -> data.putString("state", "Loan")
                else -> data.putString("state", "Deactive")
            }
            amount?.let { data.putLong("amount", it) }
            AnalyticsDispatcher.trackEvent("NA_CS", data)
        }

        fun logNotifyScreenCancel() {
            AnalyticsDispatcher.trackEvent("NA_SC", Bundle())
        }

        fun logNotifyScreenShow() {
            AnalyticsDispatcher.trackEvent("NA_SS", Bundle())
        }

        @JvmStatic
        fun logFailedWalletAction() {
            AnalyticsDispatcher.trackEvent("F_W_A", Bundle())
        }

        @JvmStatic
        fun logWalletStart() {
            AnalyticsDispatcher.trackEvent("W_S", Bundle())
        }

        fun logWalletTopUpStart() {
            AnalyticsDispatcher.trackEvent("WTU_S", Bundle())
        }

        fun logWalletTopUpResult(id: Int) {
            val b = Bundle()
            b.putInt("Id", id)
            AnalyticsDispatcher.trackEvent("WTU_SR", b)
        }

        fun logWalletTransferCancel() {
            AnalyticsDispatcher.trackEvent("WT_CC", Bundle())
        }

        /** A contact was picked for the wallet transfer's mobile number. */
        fun logCardSelected() {
            AnalyticsDispatcher.trackEvent("WT_CS", Bundle())
        }

        fun logWalletTransferStart() {
            AnalyticsDispatcher.trackEvent("WT_S", Bundle())
        }

        /**
         * State is put even when null, so the key is present with a null value. Amount is stored
         * as a Long here, unlike in the submit methods.
         */
        fun logWalletTransferFinish(state: String?, amount: Long?, data: Bundle) {
            data.putString("State", state)
            amount?.let { data.putLong("Amount", it) }
            AnalyticsDispatcher.trackEvent("WT_PF", data)
        }

        fun logWalletTransferSubmit(serviceName: String?, amount: Long?) {
            val b = Bundle()
            // IsMobile is always added, whatever BillTracker.events.isMobile returns for the
            // possibly null serviceName.
            b.putBoolean("IsMobile", BillTracker.events.isMobile(serviceName))
            amount?.let {
                b.putInt("Amount", it.toInt())
            }
            AnalyticsDispatcher.trackEvent("WT_PS", b)
        }

        /**
         * Sends no event of its own; it only asks the dispatcher to flush what is pending.
         */
        fun logWalletFlush() {
            AnalyticsDispatcher.flushPendingEvents()
        }

        /**
         * A null serviceName makes no call, so any value already set for that key stays as it was.
         */
        @JvmStatic
        fun logServiceName(serviceNameKey: String, serviceName: String?) {
            serviceName?.let {
                AnalyticsDispatcher.setUserProperty(serviceNameKey, serviceName)
            }
        }

        /**
         * Ends the dispatcher session instead of sending an event.
         */
        fun logWalletClear() {
            AnalyticsDispatcher.endSession()
        }

        fun logStatementsReportStart() {
            AnalyticsDispatcher.trackEvent("WSR_S", Bundle())
        }

        fun logStatementReport(amount: Int) {
            val b = Bundle()
            b.putInt("Amount", amount)
            AnalyticsDispatcher.trackEvent("WSR_PS", b)
        }

        // The statements list counts as a screen while it is in front.
        fun logStatementsResume() {
            AnalyticsDispatcher.trackScreen("WalletStatements")
        }

        /**
         * Pairs with logStatementsResume, but records an event rather than a screen.
         */
        fun logStatementsPause() {
            AnalyticsDispatcher.trackEvent("WS_P", Bundle())
        }
    }

}
