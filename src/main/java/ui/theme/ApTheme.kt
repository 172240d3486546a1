/*
 * Resolves theme values from an optional dark flag, a language code and the measured screen size,
 * and hands them to all content as composition locals wrapped around MaterialTheme. Content reads
 * them through those locals or the MaterialTheme extension properties at the end, while
 * pickThemeStyle chooses the typography from the same inputs.
 */
package ui.theme

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.LayoutDirection

val LocalDarkTheme = compositionLocalOf { true }

@Composable
fun ApTheme(
    darkTheme: Int? = null,
    language: String? = null,
    content: @Composable () -> Unit,
) {
    // Screen size drives text sizes, dimens and typography, while language drives font and
    // direction, so a null language gives Yekan laid out left to right.
    val deviceSize = calculateDeviceSize()

    // only an explicit 0 selects the light theme
    val resolvedDarkTheme = darkTheme == null || darkTheme != 0

    // choose font
    val fontFamily = when (language) {
        "en" -> MontserratFontFamily
        "fa" -> YekanFontFamily
        else -> YekanFontFamily
    }

    // align direction
    val direction = if (language == "fa") LayoutDirection.Rtl else LayoutDirection.Ltr

    // pick sizes
    val textSizes = when {
        // Large screens win over language, so English on a Large screen gets LargeTextSizes.
        deviceSize is ScreenSize.Large -> LargeTextSizes
        language == "en" -> SmallTextSizes
        else -> DefaultTextSizes
    }

    // Any size besides Large and Medium gets compactDimens.
    val dimens = when (deviceSize) {
        is ScreenSize.Large -> expandedDimens
        is ScreenSize.Medium -> mediumDimens
        else -> compactDimens
    }

    val colorScheme = if (resolvedDarkTheme) darkColorScheme else lightColorScheme
    val colors = if (resolvedDarkTheme) AppColors.darkColors else AppColors.lightColors

    val drawables = if (resolvedDarkTheme) darkDrawables else lightDrawables
    val typography = pickThemeStyle(
        isDarkTheme = resolvedDarkTheme,
        screenSize = deviceSize,
        fontFamily = fontFamily,
    )

    // LocalTextStyle is merged with the inherited style, so only its font family changes.
    CompositionLocalProvider(
        LocalDarkTheme provides resolvedDarkTheme,
        LocalColors provides colors,
        LocalTextStyle provides LocalTextStyle.current.merge(fontFamily = fontFamily),
        LocalFontFamily provides fontFamily,
        LocalLayoutDirection provides direction,
        LocalTextSize provides textSizes,
        LocalDrawables provides drawables,
        LocalDimens provides dimens,
        LocalAppTypography provides typography
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            content = content
        )
    }
}

/**
 * There are six outcomes by screen, font and dark flag; for example a Large screen with Montserrat
 * in light mode gives wideEmphasisStyles. Any family not equal to MontserratFontFamily takes the
 * Yekan branches.
 */
fun pickThemeStyle(
    isDarkTheme: Boolean,
    screenSize: ScreenSize,
    fontFamily: FontFamily,
): AppTypography {
    if (screenSize is ScreenSize.Large) {
        if (fontFamily == MontserratFontFamily) {
            return if (isDarkTheme) compactEmphasisStyles else wideEmphasisStyles
        }
        return if (isDarkTheme) emphasisStyles else largeEmphasisStyles
    }
    if (fontFamily == MontserratFontFamily) {
        return if (isDarkTheme) compactStyles else wideStyles
    }
    return if (isDarkTheme) defaultStyles else alternateStyles
}

/**
 * Outside ApTheme this falls back to the LocalDarkTheme default, which is true.
 */
val MaterialTheme.isDarkTheme: Boolean
    @Composable
    get() = LocalDarkTheme.current

val MaterialTheme.isRtlDirection: Boolean
    @Composable
    get() = LocalLayoutDirection.current == LayoutDirection.Rtl
