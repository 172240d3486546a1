/*
 * Service kinds with a numeric id and a marketing name; the ids are not contiguous, and two kinds
 * share the name "Webview".
 */
package ir.welvotra.android.analytics.model

enum class AnalyticGeneralServiceType(val id: Int, val marketingName: String) {
	CATEGORY_SUBMENU(0, "Category"),
	WEB_VIEW_HYBRID(1, "Webview"),
	NATIVE_SERVICE(2, "NativeService"),
	WEB_VIEW_HYBRID_PWA(4, "Webview"),
	IN_APP_WEB(6, "WebTab"),
}
