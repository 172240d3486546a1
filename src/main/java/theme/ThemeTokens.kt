package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.colors
import ui.theme.textSize
import ui.theme.textStyle

/**
 * The design tokens the setting and transaction screens read as MaterialTheme.getColors(),
 * getSpacing(), getTextStyle() and getTextSize(): named views of the ui.theme palette, spacing,
 * typography and text sizes that ApTheme provides.
 */
class ThemeColors(colors: AppColors) {
    val surfaceColor: Color = colors.surfaceColor
    val background: Color = colors.background
    val textColor: Color = colors.bodyColorAccent
    val linkColor: Color = colors.primaryColorAccent
    val iconColor: Color = colors.tone51
    val iconTint: Color = colors.tone51
    val infoIconColor: Color = colors.primaryColorAccent
    val circleColor: Color = colors.background
    val divider: Color = colors.bodyColorTranslucent
}

class ThemeSpacing {
    val small: Dp = 8.dp
    val mediumSmall: Dp = 10.dp
    val medium: Dp = 12.dp
    val normal: Dp = 16.dp
    val large: Dp = 24.dp
    val wide: Dp = 4.dp
    val xlarge: Dp = 32.dp
    val extraLarge: Dp = 32.dp
    val radius: Dp = 12.dp
}

class ThemeTextStyles(
    val defaultTextStyle: TextStyle,
    val compactStyles: TextStyle,
    val compactEmphasisStyles: TextStyle,
    val largeEmphasisStyles: TextStyle,
    val copyrightStyle: TextStyle,
    val infoStyle: TextStyle,
    val titleMedium: TextStyle,
)

class ThemeTextSizes(val body: TextUnit)

@Composable
fun MaterialTheme.getColors(): ThemeColors = ThemeColors(colors)

fun MaterialTheme.getSpacing(): ThemeSpacing = ThemeSpacing()

@Composable
fun MaterialTheme.getTextStyle(): ThemeTextStyles {
    val styles = textStyle
    return ThemeTextStyles(
        defaultTextStyle = styles.titleSmallNormal,
        compactStyles = styles.bodySmallLight,
        compactEmphasisStyles = styles.titleSmallMedium,
        largeEmphasisStyles = styles.titleMediumMedium,
        copyrightStyle = styles.labelSmallNormal,
        infoStyle = styles.bodyMediumNormal,
        titleMedium = styles.titleMediumBold,
    )
}

@Composable
fun MaterialTheme.getTextSize(): ThemeTextSizes = ThemeTextSizes(body = textSize.base)
