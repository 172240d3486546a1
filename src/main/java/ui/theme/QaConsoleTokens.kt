package ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// Token names the QA console's pages (core.beltavik.presentation: preferences, database, table
// rows) read, on the kit's existing values, by the role each has on those pages (iconTint, itemSpacing and
// body stand in FrequentlySheetTokens.kt).

val AppColors.surface: Color get() = surfaceColor
val AppColors.primary: Color get() = primaryColorAccent
val AppColors.accent: Color get() = primaryColorAccent
val AppColors.progress: Color get() = primaryColorAccent
val AppColors.textPrimary: Color get() = headlineColor
val AppColors.primaryText: Color get() = headlineColor
val AppColors.onSurface: Color get() = headlineColor
val AppColors.textSecondary: Color get() = bodyColorAccent
val AppColors.onSurfaceVariant: Color get() = bodyColorAccent
val AppColors.iconPrimary: Color get() = tone51
val AppColors.toolbarIcon: Color get() = tone51
val AppColors.onBackground: Color get() = tone51
/** An empty table's card. */
val AppColors.errorDim: Color get() = tone01

val AppSpacing.tiny: Dp get() = 2.dp
val AppSpacing.verticalPadding: Dp get() = vertical
val AppSpacing.summaryPadding: Dp get() = small
val AppSpacing.messagePadding: Dp get() = screenPadding
val AppSpacing.toolbarPadding: Dp get() = medium

val AppTypography.caption: TextStyle get() = labelSmallNormal
val AppTypography.footnote: TextStyle get() = labelMediumNormal
val AppTypography.bodyStrong: TextStyle get() = titleSmallMedium
val AppTypography.titleSmall: TextStyle get() = titleSmallMedium
val AppTypography.subtitle: TextStyle get() = titleSmallNormal
val AppTypography.headline: TextStyle get() = titleMediumBold

val AppTextSizes.titleSize: TextUnit get() = medium
val AppTextSizes.bodySize: TextUnit get() = small
