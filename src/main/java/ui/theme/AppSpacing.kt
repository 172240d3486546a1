package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The gaps the screens lay their content out with: a scale from extraSmall to huge, plus the
 * padding around a screen's content.
 */
data class AppSpacing(
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val extraLarge: Dp = 32.dp,
    val huge: Dp = 48.dp,
    val screenPadding: Dp = 16.dp,
    val horizontal: Dp = 16.dp,
    val vertical: Dp = 12.dp,
    /** Gap before a toolbar's navigation icon. */
    val toolbarSpacing: Dp = 4.dp,
    /** Inset of a tile's content (the loading view's logo). */
    val defaultSpacing: Dp = 12.dp,
    /** Gap between stacked blocks, e.g. the loading logo and its dots. */
    val largeSpacing: Dp = 24.dp,
    /** Padding around a small control's row, e.g. a check box and its label. */
    val defaultPadding: Dp = 12.dp,
) {
    companion object {
        /** The spacing in effect, as MaterialTheme.spacing reads it. */
        @Composable
        fun getSpacing(theme: MaterialTheme): AppSpacing = theme.spacing
    }
}

val LocalSpacing = compositionLocalOf { AppSpacing() }

val MaterialTheme.spacing: AppSpacing
    @Composable
    get() = LocalSpacing.current

val MaterialTheme.appSpacing: AppSpacing
    @Composable
    get() = LocalSpacing.current
