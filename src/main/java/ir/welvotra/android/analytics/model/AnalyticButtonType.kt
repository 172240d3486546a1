/*
 * Button kinds, each carrying a product name string for analytics labels.
 */
package ir.welvotra.android.analytics.model

enum class AnalyticButtonType(val productName: String) {
	CLOSE("Close"),
	LINK("Link"),
	ACTION1("Action1"),
	ACTION2("Action2")
}
