package ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The USSD page's call row (the code to dial beside its dial button): the gap between the code and
 * the button (also the button's vertical content padding), the button's inset from the row's end,
 * the code's style and the button label's style.
 */
val AppSpacing.callRowGap: Dp get() = extraSmall

val AppSpacing.callRowEnd: Dp get() = small

val AppTypography.callRowCode: TextStyle get() = titleMediumMedium

val AppTypography.callRowButton: TextStyle get() = labelMediumNormal
