/*
 * Resolves a square size from the display metrics; resolvers with equal contexts count as equal.
 */
package coroutine

import android.content.Context
import kotlin.math.max

class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size2 {
        val metrics = context.resources.displayMetrics
        // Both sides use the larger of the display's pixel width and height.
        val size = Dimension(max(metrics.widthPixels, metrics.heightPixels))
        return Size2(size, size)
    }

    override fun equals(other: Any?) = this === other ||
            other is ScreenSizeResolver &&
            context == other.context

    override fun hashCode() = context.hashCode()
}
