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
    /** Screen background behind full-screen overlays such as the loading view. */
    val background: Color = surfaceColor,
    /** Further palette tones the Compose screens read, one plain colour each per mode. */
    val tone01: Color,
    val tone02: Color,
    val tone03: Color,
    val tone04: Color,
    val tone06: Color,
    val tone07: Color,
    val tone24: Color,
    val tone25: Color,
    val tone26: Color,
    val tone27: Color,
    val tone29: Color,
    val tone33: Color,
    val tone36: Color,
    val tone37: Color,
    val tone40: Color,
    val tone41: Color,
    val tone42: Color,
    val tone43: Color,
    val tone44: Color,
    val tone45: Color,
    val tone46: Color,
    val tone50: Color,
    val tone52: Color,
    val tone54: Color,
    val tone55: Color,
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
            background = Color(0xFF14161B),
            tone01 = Color(0xFFC97272),
            tone02 = Color(0xFF728BC9),
            tone03 = Color(0xFFA5C972),
            tone04 = Color(0xFFC972BE),
            tone06 = Color(0xFF72C9BB),
            tone07 = Color(0xFFC9A172),
            tone24 = Color(0xFF8872C9),
            tone25 = Color(0xFF76C972),
            tone26 = Color(0xFFC9728F),
            tone27 = Color(0xFF72A9C9),
            tone29 = Color(0xFFC2C972),
            tone33 = Color(0xFFB772C9),
            tone36 = Color(0xFF72C99D),
            tone37 = Color(0xFFC98472),
            tone40 = Color(0xFF7279C9),
            tone41 = Color(0xFF93C972),
            tone42 = Color(0xFFC972AC),
            tone43 = Color(0xFF72C6C9),
            tone44 = Color(0xFFC9B372),
            tone45 = Color(0xFF9A72C9),
            tone46 = Color(0xFF72C980),
            tone50 = Color(0xFFC9727D),
            tone52 = Color(0xFF7297C9),
            tone54 = Color(0xFFB0C972),
            tone55 = Color(0xFFC972C9),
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
            background = Color(0xFFF5F6F8),
            tone01 = Color(0xFF9B3A3A),
            tone02 = Color(0xFF3A579B),
            tone03 = Color(0xFF739B3A),
            tone04 = Color(0xFF9B3A8F),
            tone06 = Color(0xFF3A9B8B),
            tone07 = Color(0xFF9B6F3A),
            tone24 = Color(0xFF523A9B),
            tone25 = Color(0xFF3F9B3A),
            tone26 = Color(0xFF9B3A5B),
            tone27 = Color(0xFF3A779B),
            tone29 = Color(0xFF939B3A),
            tone33 = Color(0xFF873A9B),
            tone36 = Color(0xFF3A9B6A),
            tone37 = Color(0xFF9B4E3A),
            tone40 = Color(0xFF3A439B),
            tone41 = Color(0xFF5F9B3A),
            tone42 = Color(0xFF9B3A7B),
            tone43 = Color(0xFF3A979B),
            tone44 = Color(0xFF9B823A),
            tone45 = Color(0xFF663A9B),
            tone46 = Color(0xFF3A9B4A),
            tone50 = Color(0xFF9B3A47),
            tone52 = Color(0xFF3A639B),
            tone54 = Color(0xFF7F9B3A),
            tone55 = Color(0xFF9A3A9B),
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

/** The same set, under the name the sheets and small widgets read it by. */
val MaterialTheme.appColors: AppColors
    @Composable
    get() = LocalColors.current

/** Fixed tones for defaults taken outside composition: a checked box's fill and an unchecked box's border. */
val Tone04: Color = AppColors.lightColors.tone04
val Tone25: Color = AppColors.lightColors.tone25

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
