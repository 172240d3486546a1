/*
 * Builds the app's text styles by combining a size table, a colour set and a font family, and
 * passes the chosen result to composables through a composition local. createTextStyles turns one
 * such combination into an AppTypography, and each of the eight lazy top-level sets calls it once,
 * on first read. LocalAppTypography carries one set down the composition and starts from
 * defaultStyles. MaterialTheme.textStyle and MaterialTheme.appTypography both read that same
 * local, so they return the same object.
 */
package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * The lambda runs only for reads that have no provider above them, so defaultStyles is built at
 * that moment if nothing has accessed it earlier.
 */
val LocalAppTypography = compositionLocalOf { defaultStyles } // Default style to start with.

val MaterialTheme.textStyle: AppTypography
    /**
     * The getter is composable because reading LocalAppTypography.current is only allowed during
     * composition.
     */
    @Composable
    get() = LocalAppTypography.current

/**
 * Same lookup as textStyle under another name, and both return the identical AppTypography
 * instance.
 */
val MaterialTheme.appTypography: AppTypography
    @Composable
    get() = LocalAppTypography.current

/**
 * Each set is computed once on first access by the lazy delegate, which is synchronized by
 * default, and is then reused. The sets pair SmallTextSizes, DefaultTextSizes or LargeTextSizes
 * with dark or light colours and one of the two font families. compactStyles and wideStyles share
 * SmallTextSizes and MontserratFontFamily and differ only in their colours.
 */
val compactStyles by lazy { createTextStyles(SmallTextSizes, AppColors.darkColors, MontserratFontFamily) }
val defaultStyles by lazy { createTextStyles(DefaultTextSizes, AppColors.darkColors, YekanFontFamily) }
val wideStyles by lazy { createTextStyles(SmallTextSizes, AppColors.lightColors, MontserratFontFamily) }
/**
 * The four emphasis sets all use LargeTextSizes and together cover every pairing of dark or light
 * colours with YekanFontFamily or MontserratFontFamily.
 */
val emphasisStyles by lazy{createTextStyles(LargeTextSizes, AppColors.darkColors, YekanFontFamily)}
val largeEmphasisStyles by lazy{createTextStyles(LargeTextSizes, AppColors.lightColors, YekanFontFamily)}
val compactEmphasisStyles by lazy{createTextStyles(LargeTextSizes, AppColors.darkColors, MontserratFontFamily)}
val wideEmphasisStyles by lazy{createTextStyles(LargeTextSizes, AppColors.lightColors, MontserratFontFamily)}
/**
 * Matches defaultStyles except that it uses light colours in place of dark ones.
 */
val alternateStyles by lazy { createTextStyles(DefaultTextSizes, AppColors.lightColors, YekanFontFamily) }

/**
 * Builds a new AppTypography on every call, and the suffix of each style name decides its weight:
 * Bold names get FontWeight.ExtraBold, Medium names FontWeight.Bold, Normal names
 * FontWeight.Normal and Light names FontWeight.Light. Lighter groups draw smaller entries from the
 * size table. For example, the titleLarge styles use titleLarge size when Bold, bodyLarge when
 * Medium, titleSmall when Normal and titleSmaller when Light.
 */
private fun createTextStyles(
    textSizes: AppTextSizes,
    colors: AppColors,
    fontFamily: FontFamily
): AppTypography {
    // Every style shares fontFamily and turns off includeFontPadding, so Android adds no extra
    // font padding above and below the glyphs and text height follows the line metrics. Colours
    // come from the colors argument, except bodyMediumNormal, which uses AppColors.tone30 whatever
    // set is passed. Worked case: emphasisStyles.headlineLargeMedium gets
    // LargeTextSizes.headlineSmall, FontWeight.Bold, YekanFontFamily and
    // AppColors.darkColors.bodyColorAccent.
    return AppTypography(
        headlineLargeBold = TextStyle(
            color = colors.bodyColorAccent,
            fontSize = textSizes.headlineLarge,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        headlineSmallBold = TextStyle(
            color = colors.bodyColorAccent,
            fontSize = textSizes.headlineSmall,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleLargeBold = TextStyle(
            color = colors.bodyColorAccent,
            fontSize = textSizes.titleLarge,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleMediumBold = TextStyle(
            color = colors.bodyColorAccent,
            fontSize = textSizes.titleMedium,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleSmallBold = TextStyle(
            color = colors.bodyColorAccent,
            fontSize = textSizes.titleSmall,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleSmallerBold = TextStyle(
            color = colors.headlineColor,
            fontSize = textSizes.titleSmaller,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),

        headlineLargeMedium = TextStyle(
            color = colors.bodyColorAccent,
            fontSize = textSizes.headlineSmall,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        headlineSmallMedium = TextStyle(
            color = colors.bodyColorAccent,
            fontSize = textSizes.titleLarge,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleLargeMedium = TextStyle(
            color = colors.bodyColorAccent,
            fontSize = textSizes.bodyLarge,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleMediumMedium = TextStyle(
            color = colors.primaryColorAccent,
            fontSize = textSizes.titleSmall,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleSmallMedium = TextStyle(
            color = colors.disabledTextColorAccent,
            fontSize = textSizes.titleSmaller,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),

        headlineLargeNormal = TextStyle(
            color = colors.bodyColorAccent,
            fontSize = textSizes.titleLarge,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        headlineSmallNormal = TextStyle(
            color = colors.headlineColor,
            fontSize = textSizes.bodyLarge,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleLargeNormal = TextStyle(
            color = colors.primaryColorAccent,
            fontSize = textSizes.titleSmall,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleMediumNormal = TextStyle(
            color = colors.bodyColorTranslucent,
            fontSize = textSizes.titleSmaller,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleSmallNormal = TextStyle(
            color = colors.primaryColorAccent,
            fontSize = textSizes.labelLarge,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),

        labelSmallNormal = TextStyle(
            color = colors.primaryColorAccent,
            fontSize = textSizes.labelSmall,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        labelMediumNormal = TextStyle(
            color = colors.disabledTextColorAccent,
            fontSize = textSizes.titleSmall,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        bodyMediumNormal = TextStyle(
            color = AppColors.tone30,
            fontSize = textSizes.bodyLarge,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),

        headlineLargeLight = TextStyle(
            color = colors.bodyColorAccent,
            fontSize = textSizes.bodyLarge,
            fontWeight = FontWeight.Light,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        headlineSmallLight = TextStyle(
            color = colors.headlineColor,
            fontSize = textSizes.titleSmall,
            fontWeight = FontWeight.Light,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        titleLargeLight = TextStyle(
            color = colors.headlineColor,
            fontSize = textSizes.titleSmaller,
            fontWeight = FontWeight.Light,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
        bodySmallLight = TextStyle(
            color = colors.surfaceColor,
            fontSize = textSizes.labelSmall,
            fontWeight = FontWeight.Light,
            fontFamily = fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        ),
    )
}
