/*
 * Sends payment analytics events through AnalyticsDispatcher from companion functions. B_O carries
 * an empty Bundle, while B_ID adds State and DestinationBankId only when they are non-null.
 */
package com.cyvirel.app.mvp.payment

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle

abstract class PaymentAnalytics {

    companion object {
        @JvmStatic
        fun logBankOpened() {
            val params = Bundle()
            AnalyticsDispatcher.trackEvent("B_O", params)
        }

        fun logBankSelected(
            state: String?,
            destinationBankId: Long? = null,
        ) {
            val params = Bundle()
            state?.run {
                params.putString("State", this)
            }
            destinationBankId?.run {
                params.putLong("DestinationBankId", this)
            }
            AnalyticsDispatcher.trackEvent("B_ID", params)
        }
    }
}
