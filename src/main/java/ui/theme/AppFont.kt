/*
 * Defines the two app font families and three text-size sets, each set built lazily on first
 * access. It also declares the composition locals and MaterialTheme properties through which
 * ApTheme supplies these values to content.
 */
package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dorlerio.aspardproject.app.R

/**
 * Each family lists six weights from Thin to ExtraBold, all upright; other weights and italic are
 * left to Compose font matching.
 */
val YekanFontFamily = FontFamily(
    Font(R.font.yekanthin, FontWeight.Thin, FontStyle.Normal),
    Font(R.font.yekanlight, FontWeight.Light, FontStyle.Normal),
    Font(R.font.yekanregular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.yekanmedium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.yekanbold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.yekanextrabold, FontWeight.ExtraBold, FontStyle.Normal),
)

val MontserratFontFamily = FontFamily(
    Font(R.font.montserratthin, FontWeight.Thin, FontStyle.Normal),
    Font(R.font.montserratlight, FontWeight.Light, FontStyle.Normal),
    Font(R.font.montserratregular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.montserratmedium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.montserratbold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.montserratextrabold, FontWeight.ExtraBold, FontStyle.Normal),
)

/**
 * This is the default family when no ApTheme provides one.
 */
val LocalFontFamily = compositionLocalOf { YekanFontFamily }

/**
 * lazy builds the set on first read and reuses that same instance afterwards.
 */
val DefaultTextSizes by lazy {
    createDefaultTextSizes()
}

val SmallTextSizes by lazy {
    createSmallTextSizes()
}

val LargeTextSizes by lazy {
    createLargeTextSizes()
}

/**
 * Reading this default outside ApTheme forces DefaultTextSizes to be built.
 */
val LocalTextSize = compositionLocalOf { DefaultTextSizes }

/**
 * Used for English on non-Large screens, one step below the default set; here large and extraLarge
 * are both 17.sp.
 */
fun createSmallTextSizes() = AppTextSizes(
    tiny = 9.sp,
    superSmall = 10.sp,
    extraSmall = 11.sp,
    small = 12.sp,
    base = 14.sp,
    medium = 16.sp,
    large = 17.sp,
    extraLarge = 17.sp,
    huge = 18.sp
)

fun createDefaultTextSizes() = AppTextSizes(
    tiny = 10.sp,
    superSmall = 11.sp,
    extraSmall = 12.sp,
    small = 14.sp,
    base = 16.sp,
    medium = 17.sp,
    large = 18.sp,
    extraLarge = 20.sp,
    huge = 25.sp
)

/**
 * Used on Large screens whatever the language; base is 21.sp against 16.sp in the default set.
 */
fun createLargeTextSizes() = AppTextSizes(
    tiny = 12.sp,
    superSmall = 15.sp,
    extraSmall = 16.sp,
    small = 18.sp,
    base = 21.sp,
    medium = 23.sp,
    large = 25.sp,
    extraLarge = 28.sp,
    huge = 32.sp
)

val MaterialTheme.fontFamily: FontFamily
    @Composable
    get() = LocalFontFamily.current

val MaterialTheme.textSize: AppTextSizes
    @Composable
    get() = LocalTextSize.current
