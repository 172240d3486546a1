package ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Layout sizes grouped so one set can be swapped as a whole; data class gives equality and copy().
 */
data class Dimens(
    val viewpagerHeightM: Dp,
    val imageHeightM: Dp,
    val bottomSheetImageHeightMedium: Dp,
    val velvaTroViewpagerHeight: Dp,
    val velvaTroSlideImageHeight: Dp,
    val iconLargeSize: Dp,
    val actionBarSize: Dp,
    val toolTipRadius: Dp,
    val profileButtonsTopMargin: Dp,
    val lineWidth: Dp,
    val drawerHeaderHeight: Dp,
    val cardHeightNormal: Dp
)
