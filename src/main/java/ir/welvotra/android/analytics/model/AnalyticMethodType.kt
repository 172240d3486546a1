/*
 * Lists the app surfaces that can start a tracked action. Each constant carries a productName
 * string that is separate from its Kotlin name.
 */
package ir.welvotra.android.analytics.model

enum class AnalyticMethodType(val productName: String) {

    HOME("Home"),
    BANNER("Banner"),
    ALL_SERVICES("AllServices"),
    SEARCH("Search"),
    CATEGORY("Category"),
    BOTTOM_SHEET("BottomSheet"),
    SETTING("Setting"),
    DRAWER_SIDEBAR("DRAWER_SIDEBAR"),
    WEB_VIEW("WebView"),
    NativePage("NativePage"),
    DEEPLINK("DeepLink"),
    NOTIFICATION("Notification"),
    HOME_WIDGET("HomeWidget"),
    /**
     * The productName differs from the constant name here: HOME_TOOLBAR gives HomeHeader, so the
     * two strings are not interchangeable.
     */
    HOME_TOOLBAR("HomeHeader"),
    HOME_BOTTOM_NAVIGATION("HomeFooterNavigation"),
    BELOW_FAVORITE_ICONS("HomeBottomFavoriteBox"),
    WIZARD_PROMOTION("NEW_DESIGN_PROMOTION_DIALOG"),
    SERVER_SIDE_CONFIG("SERVER_CALL_RESPONSE"),
    SERVICE_INTRODUCTION("ServiceIntroduction")
}
