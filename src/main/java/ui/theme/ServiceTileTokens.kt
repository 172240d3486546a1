package ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * The dashboard's service tile (dashboard/presentation/common): the arrow beside a row's title, the
 * placeholder shown while a tile's icon loads, the gap under a tile's name, the name's and the
 * badge's sizes and styles, and the fill of a text badge whose colour does not parse.
 */
val AppColors.localColors: Color get() = primaryColorAccent

fun AppDrawables.arrowIcon(): Int = icDashboardArrowRightMedium

fun AppDrawables.gifPlaceholder(): Int = icGeneralGifPlaceHolder

fun AppSpacing.serviceBottomSpacing(): Dp = small

fun AppTextSizes.badgeSize(): TextUnit = tiny

fun AppTextSizes.serviceNameSize(): TextUnit = superSmall

fun AppTypography.badgeStyle(): TextStyle = labelSmallNormal

fun AppTypography.serviceNameStyle(): TextStyle = titleSmallNormal
