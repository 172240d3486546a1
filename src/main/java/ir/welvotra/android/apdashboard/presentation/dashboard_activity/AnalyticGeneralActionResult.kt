/*
 * Four outcome values: success, error, unknown, or rejected by the user.
 */
package ir.welvotra.android.apdashboard.presentation.dashboard_activity

enum class AnalyticGeneralActionResult {
    SUCCESS,
    ERROR,
    UNKNOWN,
    REJECT_BY_USER
}
