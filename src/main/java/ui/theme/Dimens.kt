/*
 * Holds one set of fixed layout sizes per screen class and hands the chosen set to composables
 * through a composition local. Dimens groups twelve Dp values, and compactDimens, mediumDimens and
 * expandedDimens each fill it. MaterialTheme.dimens returns whichever set the nearest provider of
 * LocalDimens supplied.
 */
package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * As a data class, two sets with the same twelve values are equal, and compositionLocalOf compares
 * provided values structurally by default, so providing an equal set does not by itself recompose
 * readers. Across the three sets only lineWidth stays the same, at 1.dp.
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

/**
 * Phones under 640 dp tall.
 */
val compactDimens = Dimens(
    viewpagerHeightM = 160.dp,
    imageHeightM = 100.dp,
    bottomSheetImageHeightMedium = 120.dp,
    velvaTroViewpagerHeight = 180.dp,
    velvaTroSlideImageHeight = 120.dp,
    iconLargeSize = 40.dp,
    actionBarSize = 56.dp,
    toolTipRadius = 8.dp,
    profileButtonsTopMargin = 12.dp,
    lineWidth = 1.dp,
    drawerHeaderHeight = 140.dp,
    cardHeightNormal = 180.dp
)

/**
 * Ordinary phones.
 */
val mediumDimens = Dimens(
    viewpagerHeightM = 200.dp,
    imageHeightM = 120.dp,
    bottomSheetImageHeightMedium = 160.dp,
    velvaTroViewpagerHeight = 220.dp,
    velvaTroSlideImageHeight = 150.dp,
    iconLargeSize = 48.dp,
    actionBarSize = 56.dp,
    toolTipRadius = 8.dp,
    profileButtonsTopMargin = 16.dp,
    lineWidth = 1.dp,
    drawerHeaderHeight = 160.dp,
    cardHeightNormal = 200.dp
)

/**
 * Screens wider than 600 dp.
 */
val expandedDimens = Dimens(
    viewpagerHeightM = 280.dp,
    imageHeightM = 180.dp,
    bottomSheetImageHeightMedium = 220.dp,
    velvaTroViewpagerHeight = 300.dp,
    velvaTroSlideImageHeight = 210.dp,
    iconLargeSize = 64.dp,
    actionBarSize = 64.dp,
    toolTipRadius = 12.dp,
    profileButtonsTopMargin = 24.dp,
    lineWidth = 1.dp,
    drawerHeaderHeight = 220.dp,
    cardHeightNormal = 260.dp
)

/**
 * Reads outside ApTheme get the ordinary-phone set.
 */
val LocalDimens = compositionLocalOf { mediumDimens }

val MaterialTheme.dimens: Dimens
    /**
     * The getter must be composable because LocalDimens.current can only be read during
     * composition, and each call reads the currently provided set rather than a cached one.
     */
    @Composable
    get() = LocalDimens.current
