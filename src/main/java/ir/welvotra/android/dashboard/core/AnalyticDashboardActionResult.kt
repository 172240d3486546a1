/*
 * Outcomes of a dashboard action, as reported to analytics.
 */
package ir.welvotra.android.dashboard.core

internal enum class AnalyticDashboardActionResult {
    SUCCESS, ERROR, UNKNOWN, REJECT_BY_USER
}
