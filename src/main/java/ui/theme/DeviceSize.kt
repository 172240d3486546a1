package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * The three screen classes the theme sizes text and dimens by.
 */
sealed class ScreenSize {
    object Small : ScreenSize()
    object Medium : ScreenSize()
    object Large : ScreenSize()
}

/**
 * Height is tested first: under 640 dp is Small at any width. Otherwise wider than 600 dp is Large
 * and the rest Medium, so 900 x 600 is Small, 700 x 800 Large and 600 x 800 Medium.
 */
@Composable
fun calculateDeviceSize(): ScreenSize {
    val configuration = LocalConfiguration.current
    return when {
        configuration.screenHeightDp < 640 -> ScreenSize.Small
        configuration.screenWidthDp > 600 -> ScreenSize.Large
        else -> ScreenSize.Medium
    }
}
