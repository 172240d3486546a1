package app.util2

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Density conversions against the system display metrics, for callers that have no context.
 */
object DimenUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

/** This many dp in pixels, by the system display density (e.g. `220.dpToPx`). */
val Int.dpToPx: Int
    get() = DimenUtils.dpToPx(this)
