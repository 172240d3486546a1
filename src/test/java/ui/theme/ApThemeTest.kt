package ui.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * ApTheme picks the mode (only an explicit 0 is light), the direction and font from the language,
 * and hands its content the matching palette and text styles.
 */
@RunWith(RobolectricTestRunner::class)
class ApThemeTest {

    private class Seen(val dark: Boolean, val rtl: Boolean, val font: FontFamily, val title: Color)

    private fun compose(darkTheme: Int?, language: String?): Seen {
        var seen: Seen? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ApTheme(darkTheme = darkTheme, language = language) {
                seen = Seen(
                    MaterialTheme.isDarkTheme,
                    MaterialTheme.isRtlDirection,
                    MaterialTheme.fontFamily,
                    MaterialTheme.textStyle.titleLargeBold.color,
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return seen!!
    }

    @Test
    fun persianLightThemeIsRightToLeftWithYekanAndLightPalette() {
        val seen = compose(darkTheme = 0, language = "fa")
        assertEquals(false, seen.dark)
        assertEquals(true, seen.rtl)
        assertEquals(YekanFontFamily, seen.font)
        assertEquals(AppColors.lightColors.bodyColorAccent, seen.title)
    }

    @Test
    fun englishWithoutModeIsDarkLeftToRightWithMontserrat() {
        val seen = compose(darkTheme = null, language = "en")
        assertEquals(true, seen.dark)
        assertEquals(false, seen.rtl)
        assertEquals(MontserratFontFamily, seen.font)
        assertEquals(AppColors.darkColors.bodyColorAccent, seen.title)
    }
}
