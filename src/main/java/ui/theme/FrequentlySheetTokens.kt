package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Token names the frequently-input page's rows (app.dashboard.frequently.FrequentlyItem) and its
// edit sheet (app.dashboard.frequently.FrequentlyEditContent) read, on the kit's existing values,
// by the role each has there.

/** The selected row's (the user's own number) card. */
val tone51: Color @Composable get() = LocalColors.current.tone51

/** Gap above a row's card and the row's vertical padding. */
val AppSpacing.itemSpacing: Dp get() = itemSpacing()
/** A row's horizontal padding and its card's corners. */
val AppSpacing.contentPadding: Dp get() = contentPadding()
/** Gap around the sheet's handle. */
val AppSpacing.handleSpacing: Dp get() = handleSpacing()
/** The sheet's handle. */
val AppSpacing.handleHeight: Dp get() = extraSmall
/** The close icon inside its 24 dp background. */
val AppSpacing.closeIconSize: Dp get() = medium
/** Gap between the sheet's title and the divider. */
val AppSpacing.headerBottomSpacing: Dp get() = small
/** Gap between the divider and the fields. */
val AppSpacing.contentTopPadding: Dp get() = medium
/** Gap between the fields and the save button. */
val AppSpacing.buttonTopSpacing: Dp get() = large

val AppColors.sheetBackground: Color get() = surfaceColor
val AppColors.dragHandle: Color get() = tone40
val AppColors.iconBackground: Color get() = iconBackground()
val AppColors.iconTint: Color get() = iconTint()
/** The read-only value field's text. */
val AppColors.readOnlyText: Color get() = disabledTextColorAccent

/** The read-only value field's border. */
val readOnlyFieldColor: Color @Composable get() = LocalColors.current.bodyColorTranslucent

/** A row's name. */
val AppTypography.label: TextStyle get() = itemTitle()
/** A row's value. */
val AppTypography.body: TextStyle get() = body()
val AppTypography.sheetTitle: TextStyle get() = titleMediumBold
/** The sheet's fields' text and labels. */
val AppTypography.fieldText: TextStyle get() = bodyMediumNormal

/** The sheet's drawables: the value field's icon (shown for a mobile number). */
val MaterialTheme.appDrawables: AppDrawables @Composable get() = drawables
val AppDrawables.valueFieldIcon: Int get() = icMobileUser
