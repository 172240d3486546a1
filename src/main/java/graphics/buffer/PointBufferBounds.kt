package graphics.buffer

import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

abstract class PointBufferBounds : PointBuffer() {
    final override fun getComponentCount(): Int = 2

    /**
     * Computes the bounds of the x/y pairs in the buffer into [rect] and rewinds the buffer.
     */
    fun computeBounds(rect: RectF) {
        // Edges start inverted so the first pair sets each one; an empty buffer leaves the rect
        // inverted (left > right, bottom > top).
        var left = Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        var top = -Float.MAX_VALUE
        var bottom = Float.MAX_VALUE
        var index = 0

        while (buffer.hasRemaining()) {
            val value = buffer.get()

            // Even indices are x and odd are y, matching two components per point.
            if (index % 2 == 0) {
                left = min(left, value)
                right = max(right, value)
            } else {
                // top takes the largest y and bottom the smallest, so top >= bottom once any y is
                // read.
                top = max(top, value)
                bottom = min(bottom, value)
            }

            index++
        }

        buffer.rewind()
        rect.set(left, top, right, bottom)
    }
}
