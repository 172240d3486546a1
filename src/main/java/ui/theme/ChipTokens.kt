package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The typography in effect, read as Typography.getTextStyle(MaterialTheme) by the chip kit
 * (app.ui.compose.ChipsKt), the same way AppSpacing.getSpacing reads the spacing.
 */
object Typography {
    @Composable
    fun getTextStyle(theme: MaterialTheme): AppTypography = theme.textStyle
}

/** A chip's label. */
fun AppTypography.chipText(): TextStyle = labelMediumNormal

/** The chips' colours: plain palette tones. */
fun AppColors.chipSurface(): Color = background
fun AppColors.chipIconTint(): Color = tone51
fun AppColors.chipIconBackground(): Color = surfaceColor
fun AppColors.chipBorder(): Color = bodyColorTranslucent
fun AppColors.chipUnselectedContainer(): Color = surfaceColor

/** The chips' insets and the gaps of a chip row. */
fun AppSpacing.chipVerticalPadding(): Dp = 6.dp
fun AppSpacing.chipHorizontalPadding(): Dp = 12.dp
fun AppSpacing.groupHorizontalPadding(): Dp = horizontal
fun AppSpacing.groupSpacing(): Dp = small
fun AppSpacing.edgeSpacing(): Dp = small
