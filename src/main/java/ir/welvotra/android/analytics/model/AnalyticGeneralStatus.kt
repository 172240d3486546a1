package ir.welvotra.android.analytics.model

/**
 * Status values, each carrying a product name string for analytics labels.
 */
enum class AnalyticGeneralStatus(val productName: String) {
	STATUS_SUCCESS("Success"),
	STATUS_FAIL("Fail"),
	STATUS_UNKNOWN("Unknown")
}
