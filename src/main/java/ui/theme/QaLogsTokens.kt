package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

// Token names the QA console's Logs and Payment Cards pages (core.beltavik.presentation.log,
// .cards) and the kit's app.ui.compose.ApTextField read, on the kit's existing values, by the role
// each has there (accent, surface, textPrimary, textSecondary, onSurface, primaryText, caption stand
// in QaConsoleTokens.kt; success, error, secondaryText in FavoritesEditSheetTokens.kt; iconTint,
// label, body in FrequentlySheetTokens.kt).

/** The log count, the loading and empty-state texts. */
val AppColors.textMuted: Color get() = disabledTextColorAccent
/** A warning line's bar and words. */
val AppColors.warning: Color get() = tone07
/** A plain line's bar. */
val AppColors.normal: Color get() = bodyColorAccent
/** The log page's toolbar area and a log line's card. */
val AppColors.cardBackground: Color get() = background
/** A text field's container. */
val AppColors.fieldBackground: Color get() = background
/** A text field's label. */
val AppColors.labelText: Color get() = bodyColorAccent

/** The log count and the auto-scroll label. */
val AppTypography.default: TextStyle get() = bodyMediumNormal
/** A log line and the clear button's label. */
val AppTypography.wide: TextStyle get() = bodyMediumNormal
/** The empty-state and error messages. */
val AppTypography.emphasis: TextStyle get() = titleSmallMedium
/** A text field's text. */
val AppTypography.input: TextStyle get() = bodyMediumNormal

val MaterialTheme.appFontSizes: AppTextSizes @Composable get() = textSize
val AppTextSizes.body: TextUnit get() = small
val AppTextSizes.label: TextUnit get() = small
val AppTextSizes.input: TextUnit get() = base
