/*
 * Returns the full display size in pixels as (width, height): maximum window metrics on API 30+,
 * the real display size before that, so system bars are included.
 */
package app.ui.extensions

import android.graphics.Point
import android.os.Build
import android.view.WindowManager

fun WindowManager.getScreenSize(): Pair<Int, Int> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = this.maximumWindowMetrics
        Pair(
            windowMetrics.bounds.width(),
            windowMetrics.bounds.height()
        )
    } else {
        val size = Point()
        defaultDisplay.getRealSize(size)
        Pair(size.x, size.y)
    }
}
