/*
 * Enumerates places, each tied to a fixed businessName string; several strings differ from the
 * constant names, such as HOME_TOOLBAR giving HomeHeader, so callers needing that string must read
 * businessName rather than name.
 */
package com.cyvirel.app.activities.main

enum class Place(val businessName: String) {
    HOME_TOOLBAR(businessName = "HomeHeader"),
    HOME_TOOLBAR_3DOT_MENU(businessName = "HomeToolbarMenu"),
    HOME_TILE(businessName = "HomeTile"),
    HOME_WIDGET(businessName = "HomeWidget"),
    HOME_BOTTOM_NAVIGATION(businessName = "HomeFooterNavigation"),
    FAVOURITE(businessName = "Favourite"),
    CATEGORY(businessName = "Category"),
    ALL_SERVICES(businessName = "AllServices"),
    DRAWER_SIDEBAR(businessName = "DRAWER_SIDEBAR"),
    AP_START_INFO_SERVICE(businessName = "SERVER_CALL_RESPONSE"),
    WIZARD_PROMOTION(businessName = "NEW_DESIGN_PROMOTION_DIALOG"),
    BANNER(businessName = "Banner"),
    InnerDeeplink(businessName = "InnerDeeplink"),
    OuterDeeplink(businessName = "OuterDeeplink")
}
