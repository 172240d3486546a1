/*
 * Static helpers that send service-bill analytics events through AnalyticsDispatcher under short
 * event codes and set user properties. The event helpers each fill a Bundle and send one event,
 * while logServiceName only sets a user property.
 */
package com.cyvirel.app.mvp.bill

import android.os.Bundle
import app.di.PaymentApplication
import com.cyvirel.app.models.profile.bill.ServiceBillRequest
import com.cyvirel.app.mvp.payment.PaymentReporter
import ir.welvotra.android.appayment.core.base.AbsRequest
import java.util.Date
import analytics.tracking.AnalyticsDispatcher

abstract class ServiceBillAnalytics {
    companion object {
        fun logBillSelected() {
            AnalyticsDispatcher.trackEvent("SB_BS", Bundle())
        }

        @JvmStatic
        fun logBillConfirmed(
            billId: String?,
            paymentId: String?
        ) {
            val extras = Bundle().apply {
                billId?.let {
                    putString("BillId", it)
                }
                // Unlike BillId, PaymentId is put even when null, so that key is always present.
                putString("PaymentId", paymentId)
            }
            AnalyticsDispatcher.trackEvent("SB_C", extras)
        }

        @JvmStatic
        fun logPaymentStarted(request: ServiceBillRequest) {
            val extras = Bundle()

            val billId = request.billId
            val paymentId = request.paymentId
            val amount = request.amount
            // Only non-null values are added, so an event can carry any subset of bill type, bill
            // id, payment id and amount; the amount is stored with toInt.
            val billType = request.billCode?.getTypeName(PaymentApplication.getContext())

            billType?.let {
                extras.putString("BillType", it)
            }
            billId?.let {
                extras.putString("BillId", it)
            }
            paymentId?.let {
                extras.putString("PaymentId", it)
            }
            amount?.let {
                extras.putInt("Amount", it.toInt())
            }

            AnalyticsDispatcher.trackEvent("SB_PS", extras)
        }

        /**
         * Fills the caller's bundle rather than a copy. State is always set. Amount, ids, payment
         * way and bill type are added only when the request is a ServiceBillRequest, and BankID
         * only when the resolved payment way is "Card". For example, state "Failed" with a null
         * request sends SB_PF carrying just State plus whatever data already held.
         */
        fun logPaymentResult(state: String, request: AbsRequest?, data: Bundle) {
            data.putString("State", state)

            val serviceBillRequest = request as? ServiceBillRequest

            serviceBillRequest?.let { r ->
                r.amount?.also { amount -> data.putInt("Amount", amount.toInt()) }
                r.billId?.also { billId -> data.putString("BillId", billId) }
                r.paymentId?.also { paymentId -> data.putString("PaymentId", paymentId) }

                val paymentWay =
                    PaymentReporter.resolvePaymentWay(
                        r.cardProfile?.paymentWay,
                        r.cardProfile
                    )
                data.putString("PaymentWay", paymentWay)
                if (paymentWay == "Card") {
                    data.putString("BankID", r.cardProfile?.bankId.toString())
                }
            }

            serviceBillRequest?.billCode?.getTypeName(PaymentApplication.getContext())
                ?.also { billType ->
                    data.putString("BillType", billType)
                }

            AnalyticsDispatcher.trackEvent("SB_PF", data)

            // Only the exact state "Success" updates both last-transaction dates, and both get the
            // same Date instance.
            if (state == "Success") {
                val date = Date()
                AnalyticsDispatcher.setUserProperty("LastTrsDateBill", date)
                AnalyticsDispatcher.setUserProperty("LastTrsDateApplication", date)
            }
        }

        @JvmStatic
        fun logServiceSelected() {
            AnalyticsDispatcher.trackEvent("SB_S", Bundle())
        }

        fun logServiceName(serviceNameKey: String, value: String?) {
            // A null value sets nothing.
            value?.also {
                AnalyticsDispatcher.setUserProperty(serviceNameKey, it)
            }
        }
    }
}
