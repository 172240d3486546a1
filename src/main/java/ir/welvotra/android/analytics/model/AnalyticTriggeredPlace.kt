/*
 * Enumerates the places in the app where an analytics event can be triggered, pairing each with
 * the string reported as its product name. The strings mix casing styles and do not always match
 * the constant names, so compare them exactly as written.
 */
package ir.welvotra.android.analytics.model

/*
* analytics trigger places
* */
enum class AnalyticTriggeredPlace(val productName: String) {
    HOME_TOOLBAR("HomeHeader"),
    HOME_TILE("HomeTile"),
    HOME_WIDGET("HomeWidget"),
    ALL_SERVICES("AllServices"),
    CATEGORY("Category"),
    FAVOURITE("Favourite"),
    BANNER("Banner"),
    BELOW_FAVORITE_ICONS("HomeBottomFavoriteBox"),
    WIZARD_PROMOTION("NEW_DESIGN_PROMOTION_DIALOG"),
    SETTING("Setting"),
    Deeplink("DeepLink"),
    NOTIFICATION("Notification"),
    HOME_BOTTOM_NAVIGATION("HomeFooterNavigation"),
    DRAWER_SIDEBAR("DRAWER_SIDEBAR"),
    AP_START_INFO_SERVICE("SERVER_CALL_RESPONSE"),
    SERVICE_INTRODUCTION_COMPONENT("ServiceIntroductionComponent"),
    UNKNOWN("Unknown")
}
