/*
 * A view that paints a horizontal strip of segments, handing the canvas, a fill paint and the view
 * height to a Properties object that holds the segment count and the last filled segment. Each
 * setter updates properties and then invalidates, so onDraw repaints. When rtl is true, onDraw
 * mirrors the canvas around its center, so the same drawing code renders from right to left.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class SegmentedHorizontalRectangle(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private lateinit var properties:Properties
    val attrs = attrs
    var rtl = true

    /**
     * Fill-style paint shared by every segment and passed to properties.drawSegments on each draw.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    fun drawSegments(canvas: Canvas) {
        properties.drawSegments(canvas, paint,height)
    }

    open fun setSegmentCount(segmentCount: Int){
        properties.segmentCount = segmentCount
        invalidate()
    }

    open fun setLastFilledSegmentNumber(segmentNumber: Int) {
        properties.setLastFilledSegmentNumber(segmentNumber)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rtl) {
            // Save the current canvas state.
            canvas.save()
            try {
                // Scale the canvas horizontally by -1 so that drawing appears mirrored.
                canvas.scale(-1f, 1f, (width / 2).toFloat(), (height / 2).toFloat())
                drawSegments(canvas)
            } finally {
                // Always restore the canvas state.
                canvas.restore()
            }
        } else {
            drawSegments(canvas)
        }
    }


}
