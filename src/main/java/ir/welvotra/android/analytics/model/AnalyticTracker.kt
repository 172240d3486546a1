/*
 * Identifies three analytics backends, each with a lower-case trackerName.
 */
package ir.welvotra.android.analytics.model

enum class AnalyticTracker(val trackerName: String) {
    WEBENGAGE("webengage"),
    APP_METRICA("appmetrica"),
    FIREBASE("firebase")
}
