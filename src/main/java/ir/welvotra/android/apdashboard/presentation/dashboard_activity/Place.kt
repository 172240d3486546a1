/*
 * Names UI and entry locations, each with a businessName string that may differ from the
 * constant's name.
 */
package ir.welvotra.android.apdashboard.presentation.dashboard_activity

enum class Place(val businessName: String) {
    HOME_TOOLBAR("HomeHeader"),
    HOME_TOOLBAR_3DOT_MENU("HomeToolbarMenu"),
    HOME_TILE("HomeTile"),
    HOME_WIDGET("HomeWidget"),
    HOME_BOTTOM_NAVIGATION("HomeFooterNavigation"),
    FAVOURITE("Favourite"),
    CATEGORY("Category"),
    ALL_SERVICES("AllServices"),
    DRAWER_SIDEBAR("DRAWER_SIDEBAR"),
    /**
     * Its businessName, SERVER_CALL_RESPONSE, does not match the constant name.
     */
    AP_START_INFO_SERVICE("SERVER_CALL_RESPONSE"),
    WIZARD_PROMOTION("NEW_DESIGN_PROMOTION_DIALOG"),
    BANNER("Banner"),
    InnerDeeplink("InnerDeeplink"),
    OuterDeeplink("OuterDeeplink")
}
