/*
 * Builds Bundle payloads for analytics events and passes each to AnalyticsDispatcher.trackEvent
 * under a fixed event key. The functions are independent of one another and keep no state, and
 * nullable inputs are left out of the payload rather than sent as empty values.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.tracking.AnalyticsDispatcher
import ir.welvotra.android.analytics.model.AnalyticMethodType
import ir.welvotra.android.analytics.model.AnalyticServiceType

fun logServiceEvent(
    categoryId: Int?,
    categoryName: String?,
    method: AnalyticMethodType,
    referrer: String?,
    serviceType: AnalyticServiceType,
    designTheme: Int,
    designType: String?
) {
    val data = Bundle().apply {
        putInt("DesignTheme", designTheme)
        designType?.let { putString("DesignType", it) }
        // The category id is written as a string under both Categoryid and ServiceID, so an id of
        // 42 puts "42" under both keys.
        categoryId?.let {
            putString("Categoryid", it.toString())
            putString("ServiceID", it.toString())
        }
        // Likewise, the name is stored under both Categoryname and ServiceName.
        categoryName?.let {
            putString("Categoryname", it)
            putString("ServiceName", it)
        }
        putString("TypeName", serviceType.typeName)
        putString("TypeCode", serviceType.typeCode)
        putString("Method", method.productName)
        referrer?.let { putString("Referrer", it) }
    }
    AnalyticsDispatcher.trackEvent("ss", data)
}

fun logSignatureState(status: String) {
    AnalyticsDispatcher.trackEvent("DS_EN", bundleOf("State" to status))
}

fun logSignatureIntroView() {
    // Every value here is a constant, so each call sends the same payload, with Step stored as an
    // Int among string values.
    AnalyticsDispatcher.trackEvent(
        "GE_SDP", bundleOf(
            "SelectedObjectName" to "MoreInfo",
            "ServiceName" to "DigitalSignature",
            "PageName" to "DigitalSignatureIntroduction",
            "Step" to 1
        )
    )
}

fun logSignHomeDisplayed(isSignFlow: Boolean, isEnrolled: Boolean, isExpired: Boolean) {
    val data = Bundle().apply {
        putBoolean("IsSignFlow", isSignFlow)
        putBoolean("IsEnrolled", isEnrolled)
        putBoolean("IsExpired", isExpired)
    }
    AnalyticsDispatcher.trackEvent("ND_DS_SH", data)
}

fun logSignatureSuccess(isSuccess: Boolean) {
    val data = Bundle().apply {
        putBoolean("IsSuccess", isSuccess)
    }
    AnalyticsDispatcher.trackEvent("DS_UKL", data)
}
