package ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's text and surface colors for one theme mode; ApTheme provides the dark or the light set
 * through LocalColors.
 */
data class AppColors(
    val bodyColorAccent: Color,
    val bodyColorTranslucent: Color,
    val disabledTextColorAccent: Color,
    val headlineColor: Color,
    val primaryColorAccent: Color,
    val surfaceColor: Color,
    /** Toolbar background. */
    val tone21: Color = surfaceColor,
    /** Toolbar and list icon tint. */
    val tone51: Color = headlineColor,
) {
    companion object {
        /** A mid grey that reads the same on both modes. */
        val tone30 = Color(0xFF8C919A)

        val darkColors = AppColors(
            bodyColorAccent = Color(0xFFFFFFFF),
            bodyColorTranslucent = Color(0x99FFFFFF),
            disabledTextColorAccent = Color(0xFF6E7480),
            headlineColor = Color(0xFFE6E8EB),
            primaryColorAccent = Color(0xFF00B386),
            surfaceColor = Color(0xFF1C1F26),
            tone21 = Color(0xFF1C1F26),
            tone51 = Color(0xFFE6E8EB),
        )

        val lightColors = AppColors(
            bodyColorAccent = Color(0xFF1C1F26),
            bodyColorTranslucent = Color(0x991C1F26),
            disabledTextColorAccent = Color(0xFFA3A8B0),
            headlineColor = Color(0xFF3A3F47),
            primaryColorAccent = Color(0xFF00A67E),
            surfaceColor = Color(0xFFFFFFFF),
            tone21 = Color(0xFFFFFFFF),
            tone51 = Color(0xFF3A3F47),
        )

        /** The set ApTheme provides, as MaterialTheme.colors reads it. */
        @Composable
        fun getColors(theme: MaterialTheme): AppColors = theme.colors
    }
}

/**
 * Dark is the fallback outside ApTheme, as for the other theme locals.
 */
val LocalColors = compositionLocalOf { AppColors.darkColors }

val MaterialTheme.colors: AppColors
    @Composable
    get() = LocalColors.current

/** Material's own color roles for each mode, built from the same primary. */
val darkColorScheme: ColorScheme = androidx.compose.material3.darkColorScheme(
    primary = AppColors.darkColors.primaryColorAccent,
    background = AppColors.darkColors.surfaceColor,
    surface = AppColors.darkColors.surfaceColor,
    onBackground = AppColors.darkColors.bodyColorAccent,
    onSurface = AppColors.darkColors.bodyColorAccent,
)

val lightColorScheme: ColorScheme = androidx.compose.material3.lightColorScheme(
    primary = AppColors.lightColors.primaryColorAccent,
    background = AppColors.lightColors.surfaceColor,
    surface = AppColors.lightColors.surfaceColor,
    onBackground = AppColors.lightColors.bodyColorAccent,
    onSurface = AppColors.lightColors.bodyColorAccent,
)
