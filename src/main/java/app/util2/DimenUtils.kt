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
