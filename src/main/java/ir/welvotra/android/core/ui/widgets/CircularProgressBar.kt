/*
 * Draws a circular progress ring: a full gray track circle, with a green arc on top whose sweep is
 * progress divided by max of a full turn. Callers pass values through updateProgress, which stores
 * them and invalidates so that onDraw repaints with the new values. The rtl flag sets the
 * direction in which the arc grows from the bottom of the circle.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.resources3.ColorRes as q

class CircularProgressBar(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    private var progress = 0
    private var max = 0

    private val trackPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = ContextCompat.getColor(context, q.gray500)
        isAntiAlias = true
    }

    private val progressPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = ContextCompat.getColor(context, q.green_primary_dark)
        isAntiAlias = true
    }

    /**
     * Values are stored as given, with no clamping; invalidate schedules onDraw to repaint with
     * them.
     */
    fun updateProgress(progress: Int, max: Int) {
        this.progress = progress
        this.max = max
        invalidate()
    }

    private val arcBounds = RectF()
    /**
     * Defaults to true, so the arc grows counterclockwise unless a caller sets this to false.
     */
    var rtl = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val offset = 10F
        val centerX = width / 2f
        val centerY = height / 2f
        // Half the smaller side minus 10px keeps the 6px stroke inside the view; for example,
        // 100x80 gives center (50,40) and radius 30.
        val radius = minOf(centerX, centerY) - offset

        // Set the bounding box with padding
        arcBounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        // Draw static background arc
        canvas.drawArc(arcBounds, -90f, 360f, false, trackPaint)

        // Draw progress arc
        val sweepAngle = 360f / max*progress
        // Angle 90 is the bottom in Android's clockwise-from-3-o'clock system; for example,
        // progress 3 of max 12 sweeps 90 degrees, negated in rtl to run counterclockwise.
        if (rtl)
            canvas.drawArc(arcBounds, 90f, -sweepAngle, false, progressPaint)
        else
            canvas.drawArc(arcBounds, 90f, sweepAngle, false, progressPaint)
    }
}
