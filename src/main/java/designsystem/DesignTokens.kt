package designsystem

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import ui.theme.AppColors
import ui.theme.AppTypography
import ui.theme.colors as paletteColors
import ui.theme.drawables as themeDrawables
import ui.theme.textStyle as themeTextStyle

/**
 * The design-system names the inbox page reads (MaterialTheme.colors, textStyle, lineHeights,
 * drawables): named views of the ui.theme palette, typography and art that ApTheme provides.
 */
class DesignColors(colors: AppColors) {
    val textPrimary: Color = colors.bodyColorAccent
    val textSecondary: Color = colors.bodyColorTranslucent
    val textTertiary: Color = colors.disabledTextColorAccent
    val surface: Color = colors.surfaceColor
    /** Unread messages stand out from the plain surface. */
    val highlightedSurface: Color = colors.background
    val discountBackground: Color = colors.background
}

class DesignTextStyles(styles: AppTypography) {
    val title: TextStyle = styles.titleSmallBold
    val subtitle: TextStyle = styles.titleSmallMedium
    val body: TextStyle = styles.titleSmallNormal
    val caption: TextStyle = styles.bodySmallLight
    val button: TextStyle = styles.titleSmallMedium
}

class DesignLineHeights(val body: TextUnit)

class DesignDrawables(val copyIcon: Int, val emptyInbox: Int)

val MaterialTheme.colors: DesignColors
    @Composable
    get() = DesignColors(paletteColors)

val MaterialTheme.textStyle: DesignTextStyles
    @Composable
    get() = DesignTextStyles(themeTextStyle)

val MaterialTheme.lineHeights: DesignLineHeights
    get() = DesignLineHeights(body = 24.sp)

val MaterialTheme.drawables: DesignDrawables
    @Composable
    get() = themeDrawables.let { DesignDrawables(copyIcon = it.icCopy, emptyInbox = it.imgInboxEmptyState) }
