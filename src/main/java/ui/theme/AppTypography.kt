package ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * One full set of the theme's text styles, by size tier and weight. Typography.kt builds one set
 * per font, palette and screen class.
 */
data class AppTypography(
    val headlineLargeBold: TextStyle,
    val headlineSmallBold: TextStyle,
    val titleLargeBold: TextStyle,
    val titleMediumBold: TextStyle,
    val titleSmallBold: TextStyle,
    val titleSmallerBold: TextStyle,
    val headlineLargeMedium: TextStyle,
    val headlineSmallMedium: TextStyle,
    val titleLargeMedium: TextStyle,
    val titleMediumMedium: TextStyle,
    val titleSmallMedium: TextStyle,
    val headlineLargeNormal: TextStyle,
    val headlineSmallNormal: TextStyle,
    val titleLargeNormal: TextStyle,
    val titleMediumNormal: TextStyle,
    val titleSmallNormal: TextStyle,
    val labelSmallNormal: TextStyle,
    val labelMediumNormal: TextStyle,
    val bodyMediumNormal: TextStyle,
    val headlineLargeLight: TextStyle,
    val headlineSmallLight: TextStyle,
    val titleLargeLight: TextStyle,
    val bodySmallLight: TextStyle,
    /** Body text of a check box or similar control's label. */
    val body1X: TextStyle = bodyMediumNormal,
    /** Text of the black-and-white button. */
    val alternateStylesSource: TextStyle = titleSmallMedium,
    /** Text of the large red call-to-action button. */
    val largeEmphasisStyles: TextStyle = titleMediumMedium,
) {
    /** A section or item title, as the debug info list reads it. */
    fun titleStyle(): TextStyle = titleMediumBold

    /** Plain body text under a title. */
    fun bodyStyle(): TextStyle = bodyMediumNormal
}
