package app.barcode.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import camera.OverlayView
import com.google.mlkit.vision.barcode.common.Barcode
import kotlin.math.max
import kotlin.math.min

internal class BarcodeOverlayItem(overlay: OverlayView, private val barcode: Barcode?) :
    OverlayView.OverlayItem(overlay) {

    private val strokePaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 4.0f
    }

    private val textPaint = Paint().apply {
        color = Color.WHITE
        textSize = 34.0f
    }

    private val fillPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.FILL
    }

    /**
     * Throws IllegalStateException if the item was built with a null barcode, so it must only be
     * drawn for a non-null one.
     */
    override fun draw(canvas: Canvas) {
        if (barcode == null)
            throw IllegalStateException("Attempting to draw a null barcode.")

        // Draws the bounding box around the barcode.
        val rect = RectF(barcode.boundingBox)
        // Maps to view coordinates; left and right may swap, so they are ordered again.
        val left = x(rect.left)
        val right = x(rect.right)
        rect.left = min(left, right)
        rect.right = max(left, right)
        // Top and bottom are mapped without reordering, so only the horizontal axis is treated as
        // possibly flipped.
        rect.top = y(rect.top)
        rect.bottom = y(rect.bottom)
        canvas.drawRect(rect, strokePaint)

        // Computes the label width.
        val textWidth =
            textPaint.measureText(barcode.rawValue)

        // Draws a filled box for the text.
        val lineHeight = TEXT_SIZE + 2 * STROKE_WIDTH
        // The label box ends at rect.top and rises by 34 + 2 * 4 = 42 px.
        val yLabelOffset = -lineHeight
        // Spans from one stroke width left of the box to text width plus two stroke widths.
        canvas.drawRect(
            rect.left - STROKE_WIDTH,
            rect.top + yLabelOffset,
            rect.left + textWidth + 2 * STROKE_WIDTH,
            rect.top,
            fillPaint
        )
        // Draws the barcode text inside the label box.
        canvas.drawText(
            barcode.rawValue ?: "",
            rect.left,
            rect.top + yLabelOffset + TEXT_SIZE,
            textPaint
        )

    }

    companion object {
        /**
         * These repeat the literals set on textPaint and strokePaint, so both places must change
         * together.
         */
        private const val TEXT_SIZE = 34.0f
        private const val STROKE_WIDTH = 4.0f
    }
}
