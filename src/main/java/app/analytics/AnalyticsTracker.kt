/*
 * Sends analytics through two static channels: attributes written to EventAttributeStore, and
 * events plus a user property sent through AnalyticsDispatcher. Each helper builds its values from
 * its arguments and sends them at once, holding no state between calls.
 */
package app.analytics

import analytics.tracking.AnalyticsDispatcher
import analytics.tracking.EventAttributeStore
import androidx.core.os.bundleOf
import ir.welvotra.android.analytics.model.AnalyticMethodType

abstract class AnalyticsTracker {
    companion object {
        /**
         * Stores the analytic method and the referrer as attributes
         */
        @JvmStatic
        fun logMethodAndReferrer(method: AnalyticMethodType?, referrer: String?) {
            // No call is made for a null method or referrer.
            method?.let { EventAttributeStore.setAttribute("ss", "Method", it) }
            referrer?.let { EventAttributeStore.setAttribute("ss", "Referrer", it) }
        }

        /**
         * Logs use of the new design and sets the new-design user property
         */
        @JvmStatic
        fun logNewDesign(method: AnalyticMethodType, iconCount: Int, theme: String?) {
            val values = bundleOf(
                "Method" to method.productName,
                "Is4Icon" to (iconCount == 4)
            )
            // A null theme leaves DesignTheme out of the bundle, "DARK" maps to 1, and any other
            // text such as "LIGHT" maps to 0.
            theme?.let {
                values.putInt("DesignTheme", if (it == "DARK") 1 else 0)
            }
            AnalyticsDispatcher.trackEvent("ND_A", values)
            // The user property is set on every call, after the event is tracked.
            AnalyticsDispatcher.setUserProperty("NewDesign", true)
        }

        /**
         * Logs a design selection
         */
        @JvmStatic
        fun logDesignSelection(designVersion: String, theme: Int, columnCount: Int) {
            AnalyticsDispatcher.trackEvent("SH_D", bundleOf(
                "DesignType" to designVersion,
                "DesignTheme" to theme,
                "ColumnCount" to columnCount
            ))
        }
    }
}
