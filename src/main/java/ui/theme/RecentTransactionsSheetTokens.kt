package ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

// Token names the recent-transactions sheet (app.dashboard.recent) reads, on the kit's existing values.

val AppColors.borderColor: Color get() = tone24
val AppColors.titleColor: Color get() = headlineColor
val AppColors.subtitleColor: Color get() = bodyColorAccent
val AppColors.amountColor: Color get() = headlineColor
val AppColors.deleteColor: Color get() = tone51
val AppColors.backgroundColor: Color get() = background
val AppColors.dividerColor: Color get() = tone24
val AppColors.closeColor: Color get() = tone51
val AppColors.hintColor: Color get() = disabledTextColorAccent

val AppSpacing.horizontalPadding: Dp get() = horizontal
val AppSpacing.mediumSpacing: Dp get() = medium
val AppSpacing.sectionSpacing: Dp get() = large
val AppSpacing.extraLargeSpacing: Dp get() = extraLarge

val Dimens.itemHeight: Dp get() = cardHeightNormal

val AppTypography.subtitleStyle: TextStyle get() = bodyMediumNormal
val AppTypography.descriptionStyle: TextStyle get() = labelMediumNormal
val AppTypography.priceStyle: TextStyle get() = titleSmallBold
val AppTypography.repeatTitleStyle: TextStyle get() = titleMediumBold
val AppTypography.emptyHintStyle: TextStyle get() = bodyMediumNormal
