package shared.utils.common.android.ui

import android.content.res.Resources
import android.util.TypedValue

/**
 * Small view helpers of the older bus seat page: dp to pixels, and a text or its default.
 */
object ImageHelper {
    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    @JvmStatic
    fun valueOrDefault(value: String?, default: String): String = if (value.isNullOrEmpty()) default else value
}
