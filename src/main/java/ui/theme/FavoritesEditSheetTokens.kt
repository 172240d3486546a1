package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Token names the favourites-edit sheet (app.favorites.FavoritesEditBottomSheet) reads, on the
// kit's existing values.

val AppColors.secondaryText: Color get() = bodyColorAccent
val AppColors.success: Color get() = primaryColorAccent
val AppColors.error: Color get() = tone01
val AppColors.handle: Color get() = tone40
val AppColors.closeButtonBackground: Color get() = tone24
val AppColors.closeIcon: Color get() = tone40
val AppColors.divider: Color get() = bodyColorTranslucent

val AppTypography.description: TextStyle get() = bodyMediumNormal
val AppTypography.hint: TextStyle get() = titleSmallMedium
val AppTypography.title: TextStyle get() = titleMediumBold

val Dimens.screenPadding: Dp get() = 16.dp
val Dimens.itemSpacing: Dp get() = 16.dp
val Dimens.hintPadding: Dp get() = 24.dp
val Dimens.handleSpacing: Dp get() = 8.dp
val Dimens.handleHeight: Dp get() = 4.dp
val Dimens.closeButtonSize: Dp get() = 40.dp

/** The sheet's drawables: service placeholders (3 and 4 columns) and the result hints' icons. */
val MaterialTheme.icons: AppDrawables @Composable get() = drawables
val AppDrawables.servicePlaceholderLarge: Int get() = favoriteHomeBackground3
val AppDrawables.servicePlaceholder: Int get() = favoriteHomeBackground4
val AppDrawables.success: Int get() = icCheckFillSuccess
val AppDrawables.error: Int get() = icFillError

val LineHeights.description: TextUnit get() = 22.sp
