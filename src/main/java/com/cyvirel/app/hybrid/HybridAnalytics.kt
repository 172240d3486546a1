/*
 * Wraps AnalyticsDispatcher in top-level functions that hybrid screens call to record events, set
 * user properties and end or flush the session. The two document events build their bundle through
 * buildAnalyticsBundle and go out under the fixed names GE_FSD and GE_SSD, while other events take
 * the caller's name and bundle. The JvmName gives Java callers a HybridAnalytics class.
 */
@file:JvmName("HybridAnalytics")

package com.cyvirel.app.hybrid

import analytics.tracking.AnalyticsDispatcher
import android.os.Bundle
import ir.welvotra.android.analytics.model.AnalyticEventType

fun buildAnalyticsBundle(
    docType: String?,
    requesterActivityName: String?,
    authType: String?
): Bundle {
    // A null docType or requester name leaves that key out of the bundle, but AuthenticationType
    // is always written, even when authType is null.
    val bundle = Bundle()
    if (docType != null) {
        bundle.putString("DocumentType", docType)
    }
    if (requesterActivityName != null) {
        bundle.putString("RequesterActivityName", requesterActivityName)
    }
    bundle.putString("AuthenticationType", authType)

    return bundle
}

fun logFsdEvent(docType: String?, requesterActivityName: String?, authType: String) {
    val bundle = buildAnalyticsBundle(docType, requesterActivityName, authType)
    AnalyticsDispatcher.trackEvent("GE_FSD", bundle)
}

fun logHybridActivity(activityName: String) {
    try {
        val bundle = Bundle()
        // For an activityName of profile the event is HYS_profile, and any exception thrown while
        // tracking is swallowed.
        val eventName = "HYS_$activityName"
        AnalyticsDispatcher.trackEvent(eventName, bundle)
    } catch (e: Exception) {
    }
}

fun logEvent(data: Bundle, pdEventName: String) {
    AnalyticsDispatcher.trackEvent(pdEventName, data)
}

fun logSsdEvent(
    docType: String,
    requesterActivityName: String?,
    authType: String
) {
    val bundle = buildAnalyticsBundle(docType, requesterActivityName, authType)
    AnalyticsDispatcher.trackEvent("GE_SSD", bundle)
}

fun logEventWithTypes(eventName: String, data: Bundle, types: List<AnalyticEventType>) {
    AnalyticsDispatcher.trackEvent(eventName, data, *types.toTypedArray())
}

fun flushEvents() {
    AnalyticsDispatcher.flushPendingEvents()
}

fun resetEvents() {
    AnalyticsDispatcher.endSession()
}

fun setServiceName(serviceNameKey: String, serviceName: String?) {
    if (serviceName != null)
        AnalyticsDispatcher.setUserProperty(serviceNameKey, serviceName)
}
