/*
 * Classifies services for analytics. Each constant pairs a readable typeName with a typeCode, a
 * numeric string from 0 to 6.
 */
package ir.welvotra.android.analytics.model

/**
 * Constant for Service type values
 */
enum class AnalyticServiceType(
    val typeName: String,
    val typeCode: String
) {
    CATEGORY("Category", "0"),
    OLD_HYBRID("Old Hybrid", "1"),
    NATIVE("Native","2"),
    OBNETO_STAND_ALON("Obneto Standalone", "3"),
    HYBRID("Webview", "4"),
    OBNETO("ObneTo", "5"),
    IN_APP_BROWSER("In-app Browser", "6")
}
