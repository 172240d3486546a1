package ui.theme

/**
 * The drawables that differ between the dark and the light theme (a drawable resource id each);
 * Drawables.kt builds one set per mode.
 */
data class AppDrawables(
    val allServiceSearchBoxBg: Int,
    val transEmptyState: Int,
    val settingEmptyState: Int,
    val imgInboxEmptyState: Int,
    val icCustomerSupport: Int,
    val icHelpQuestion: Int,
    val icMobileUser: Int,
    val icDashboardArrowRightMedium: Int,
    val icDashboardArrowLeftMedium: Int,
    val icCopy: Int,
    val imgBannerRatio2p1PlaceHolder: Int,
    val imgBannerRatio3p1PlaceHolder: Int,
    val icGeneralPlaceHolder: Int,
    val icGeneralGifPlaceHolder: Int,
    val iconHomeBackground3: Int,
    val iconHomeBackground4: Int,
    val favoriteHomeBackground3: Int,
    val favoriteHomeBackground4: Int,
    val icCheckFillSuccess: Int,
    val icFillError: Int,
    val iconApShopBackGround: Int,
)
