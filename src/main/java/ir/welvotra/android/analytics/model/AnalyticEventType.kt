/*
 * Lists five kinds of analytics event as plain constants.
 */
package ir.welvotra.android.analytics.model

enum class AnalyticEventType{
    PRODUCT,
    BUSINESS,
    INTERNAL,
    EXTERNAL,
    UNKNOWN
}
