/*
 * Places an analytics event can come from, each carrying a product name string that does not
 * always match the constant's name.
 */
package ir.welvotra.android.analytics.model

enum class AnalyticMethod(val productName: String) {
	HOME("Home"),
	BANNER("Banner"),
	ALL_SERVICES("AllServices"),
	SEARCH("Search"),
	CATEGORY("Category"),
	BOTTOM_SHEET("BottomSheet"),
	SETTING("Setting"),
	/**
	 * A few product names here and below use an upper-case underscore form, unlike most other
	 * entries.
	 */
	DRAWER_SIDEBAR("DRAWER_SIDEBAR"),
	WEB_VIEW("WebView"),
	NativePage("NativePage"),
	DEEPLINK("DeepLink"),
	NOTIFICATION("Notification"),
	HOME_WIDGET("HomeWidget"),
	HOME_TOOLBAR("HomeHeader"),
	HOME_BOTTOM_NAVIGATION("HomeFooterNavigation"),
	BELOW_FAVORITE_ICONS("HomeBottomFavoriteBox"),
	WIZARD_PROMOTION("NEW_DESIGN_PROMOTION_DIALOG"),
	AP_START_INFO_SERVICE("SERVER_CALL_RESPONSE")
}
