package ir.welvotra.android.core.ui.extension

import android.content.Context
import app.ui.extensions.DimensionUtils

/** dp to pixels at the system display density. */
fun Int.dpToPx(): Float = DimensionUtils.dpToPxFloat(this)

/** dp to pixels at the system display density, unrounded. */
fun Int.dpToPxFloat(): Float = DimensionUtils.dpToPxFloat(this)

/** dp to pixels at the system display density. */
fun dpToPx(dp: Int): Int = DimensionUtils.dpToPx(dp)

/** dp to whole pixels at this context's density (rounded to nearest). */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** Scales by the screen density and rounds up. */
fun scaleCeil(value: Float): Float = DimensionUtils.scaleCeil(value)
