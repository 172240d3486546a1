/*
 * Supplies per-theme drawable resource ids to Compose code through a composition local. A dark set
 * and a light set of AppDrawables are each built lazily on first read and then reused. Readers get
 * the dark set when no provider sits above them, and composables read the current set through
 * MaterialTheme.drawables. Providing lightDrawables or darkDrawables to LocalDrawables changes
 * what every reader below that point sees.
 */
package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.resources14.DrawableIds

/**
 * The default lambda runs only for a reader with no provider above it. Reads are tracked, so a
 * newly provided value recomposes only the composables that read it.
 */
val LocalDrawables: ProvidableCompositionLocal<AppDrawables> = compositionLocalOf { getDefaultDrawables() }

/**
 * With by lazy, the set is built on first access, and every later read returns that same instance.
 */
val darkDrawables by lazy { createDarkDrawables() }

/**
 * Built and cached the same way as darkDrawables.
 */
val lightDrawables by lazy { createLightDrawables() }

/**
 * Entries such as icMobileUser, the banner placeholders and icFillError match the light set. Only
 * ids with a dark variant differ.
 */
fun createDarkDrawables() = AppDrawables(
    allServiceSearchBoxBg = DrawableIds.all_service_search_box_bg_dark_vector,
    transEmptyState = DrawableIds.trans_empty_state_dark,
    settingEmptyState = DrawableIds.setting_empty_state_dark,
    imgInboxEmptyState = DrawableIds.img_inbox_empty_state_dark,
    icCustomerSupport = DrawableIds.ic_customer_support_dark_vector,
    icHelpQuestion = DrawableIds.ic_help_question,
    icMobileUser = DrawableIds.ic_mobile_user,
    icDashboardArrowRightMedium = DrawableIds.ic_dashboard_arrow_right_vector,
    icDashboardArrowLeftMedium = DrawableIds.ic_dashboard_arrow_left,
    icCopy = DrawableIds.ic_copy_dark,
    imgBannerRatio2p1PlaceHolder = DrawableIds.img_banner_placeholder_ratio_2_1,
    imgBannerRatio3p1PlaceHolder = DrawableIds.img_banner_placeholder_ratio_3_1,
    icGeneralPlaceHolder = DrawableIds.ic_general_place_holder,
    icGeneralGifPlaceHolder = DrawableIds.ic_general_gif_dark_place_holder,
    iconHomeBackground3 = DrawableIds.icon_home_background_3_dark,
    iconHomeBackground4 = DrawableIds.icon_home_background_4_dark,
    favoriteHomeBackground3 = DrawableIds.favorite_home_background_3_dark,
    favoriteHomeBackground4 = DrawableIds.favorite_home_background_4_dark,
    icCheckFillSuccess = DrawableIds.ic_check_fill_success,
    icFillError = DrawableIds.ic_fill_error,
    iconApShopBackGround = DrawableIds.icon_apshop_background_dark
)

/**
 * Each call allocates a new AppDrawables, which is why lightDrawables caches one.
 */
fun createLightDrawables() = AppDrawables(
    allServiceSearchBoxBg = DrawableIds.all_service_search_box_background_light,
    transEmptyState = DrawableIds.trans_empty_state_light,
    settingEmptyState = DrawableIds.setting_empty_state_light,
    imgInboxEmptyState = DrawableIds.img_inbox_empty_state_light,
    icCustomerSupport = DrawableIds.ic_customer_support_light_vector,
    icHelpQuestion = DrawableIds.ic_help_question_light,
    icMobileUser = DrawableIds.ic_mobile_user,
    icDashboardArrowRightMedium = DrawableIds.ic_dashboard_arrow_right_vector,
    icDashboardArrowLeftMedium = DrawableIds.ic_dashboard_arrow_left,
    icCopy = DrawableIds.ic_copy_light,
    imgBannerRatio2p1PlaceHolder = DrawableIds.img_banner_placeholder_ratio_2_1,
    imgBannerRatio3p1PlaceHolder = DrawableIds.img_banner_placeholder_ratio_3_1,
    icGeneralPlaceHolder = DrawableIds.ic_general_place_holder,
    icGeneralGifPlaceHolder = DrawableIds.ic_general_gif_light_place_holder,
    iconHomeBackground3 = DrawableIds.icon_home_background_3_light,
    iconHomeBackground4 = DrawableIds.icon_home_background_4_light,
    favoriteHomeBackground3 = DrawableIds.favorite_home_background_3_light,
    favoriteHomeBackground4 = DrawableIds.favorite_home_background_4_light,
    icCheckFillSuccess = DrawableIds.ic_check_fill_success,
    icFillError = DrawableIds.ic_fill_error,
    iconApShopBackGround = DrawableIds.icon_apshop_background_light
)

/**
 * Returns the value from the nearest provider, or the dark default.
 */
val MaterialTheme.drawables: AppDrawables @Composable get() = LocalDrawables.current

/**
 * The first call here triggers darkDrawables' lazy build.
 */
fun getDefaultDrawables() = darkDrawables
