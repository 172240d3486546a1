package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import ui.theme.LocalFontFamily

/**
 * The names the re-verification page reads its tokens by: the screen's and the USSD row's
 * backgrounds, the text button's colour, the body, code, text-button and button styles, the
 * button's padding, the theme's font family and the layout direction.
 */
val ThemeColors.screenBackground: Color get() = background

val ThemeColors.cardBackground: Color get() = surfaceColor

fun ThemeColors.textButtonColor(): Color = linkColor

val ThemeTextStyles.bodyStyle: TextStyle get() = infoStyle

val ThemeTextStyles.codeStyle: TextStyle get() = largeEmphasisStyles

fun ThemeTextStyles.textButtonStyle(): TextStyle = compactEmphasisStyles

fun ThemeTextStyles.buttonStyle(): TextStyle = compactEmphasisStyles

val ThemeSpacing.buttonPadding: Dp get() = normal

fun getLocalFontFamily(): ProvidableCompositionLocal<FontFamily> = LocalFontFamily

@Composable
fun MaterialTheme.isRtlDirection(): Boolean = LocalLayoutDirection.current == LayoutDirection.Rtl
