/*
 * Activation states, each carrying a marketing name; one name contains a space.
 */
package ir.welvotra.android.analytics.model

enum class AnalyticGeneralActivationResult(val marketingName: String) {
	ACTIVE("Active"),
	INACTIVE("Inactive"),
	ACTIVATION_ERROR("Activation Error")
}
