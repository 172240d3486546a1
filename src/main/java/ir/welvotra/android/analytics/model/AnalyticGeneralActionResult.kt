/*
 * Plain outcome values for an action, with no attached name strings.
 */
package ir.welvotra.android.analytics.model

enum class AnalyticGeneralActionResult {
	SUCCESS,
	ERROR,
	UNKNOWN,
	REJECT_BY_USER
}
