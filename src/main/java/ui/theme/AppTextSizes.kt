package ui.theme

import androidx.compose.ui.unit.TextUnit

/**
 * The theme's nine text sizes, smallest first. The typography reads the same nine slots under
 * Material-style names, largest first: headlineLarge is huge and labelSmall is tiny.
 */
data class AppTextSizes(
    val tiny: TextUnit,
    val superSmall: TextUnit,
    val extraSmall: TextUnit,
    val small: TextUnit,
    val base: TextUnit,
    val medium: TextUnit,
    val large: TextUnit,
    val extraLarge: TextUnit,
    val huge: TextUnit,
) {
    val headlineLarge: TextUnit get() = huge
    val headlineSmall: TextUnit get() = extraLarge
    val titleLarge: TextUnit get() = large
    val titleMedium: TextUnit get() = medium
    val titleSmall: TextUnit get() = base
    val titleSmaller: TextUnit get() = small
    val bodyLarge: TextUnit get() = extraSmall
    val labelLarge: TextUnit get() = superSmall
    val labelSmall: TextUnit get() = tiny
    /** Label size of a text button. */
    val button: TextUnit get() = base
}
