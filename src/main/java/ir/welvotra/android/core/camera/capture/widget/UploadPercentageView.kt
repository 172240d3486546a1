/*
 * Shows an upload progress ring: a thin circular track, a thicker arc from the top whose sweep
 * follows percent, and a centered "% N" label. setPercent animates percent from its current value
 * to the target over 250 ms, redrawing on each frame. The track and the arc share one Paint, so
 * onDraw sets its color and width before each shape. Colors come from resources in init, and the
 * text anchor is computed in onSizeChanged.
 */
package ir.welvotra.android.core.camera.capture.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.resources2.ResourceIds
import app.ui.extensions.ThemeUtils

class UploadPercentageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var percent = 0
        private set

    private var centerX = 0f

    private var centerY = 0f

    private val arcBounds = RectF()

    private val strokeWidth = 15f

    private val arcPaint = Paint()

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)

    private var backgroundColor = 0

    private var progressColor = 0

    /**
     * Maps percent to degrees, e.g. 25 gives 90; the value is not clamped, so 150 gives 540.
     */
    private fun getSweepAngle(): Float {
        return (percent * 360f) / 100
    }

    private var percentAnimator: ValueAnimator? = null

    /**
     * Cancelling first stops an older animator from writing percent at the same time, and the new
     * one starts from whatever value is showing at that moment.
     */
    private fun animatePercent(old: Int, newPercent: Int) {
        percentAnimator?.cancel()
        percentAnimator = ValueAnimator.ofInt(old, newPercent).apply {
            duration = 250
            addUpdateListener {
                percent = it.animatedValue.toString().toInt()
                postInvalidate()
            }
        }.also { it.start() }
    }

    /**
     * The track uses half the stroke width, 7.5 pixels, so the wider progress arc drawn over it
     * hides it.
     */
    private fun applyTrackPaint() {
        arcPaint.color = backgroundColor
        arcPaint.strokeWidth = strokeWidth / 2
    }

    private fun applyProgressPaint() {
        arcPaint.color = progressColor
        arcPaint.strokeWidth = strokeWidth
    }

    private fun updateArcBounds() {
        arcBounds.left = strokeWidth
        arcBounds.top = strokeWidth
        arcBounds.right = width - strokeWidth
        arcBounds.bottom = height - strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The finally block puts the shared paint back to progress settings even if drawing the
        // track throws.
        try {
            applyTrackPaint()

            canvas.drawCircle(
                width / 2f,
                height / 2f,
                (width / 2f) - strokeWidth,
                arcPaint
            )   //Track
        } finally {
            applyProgressPaint()
        }

        updateArcBounds()

        canvas.drawArc(arcBounds, -90f, getSweepAngle(), false, arcPaint)   //Progress

        canvas.drawText(
            "% $percent",
            centerX,
            centerY,
            textPaint
        ) //Text
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        centerX = width / 2f
        // Moves the baseline so the glyphs sit centered: with ascent -28 and descent 7, the sum is
        // -21, and centerY becomes height/2 + 10.5.
        centerY = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
    }

    init {
        context?.apply {
            backgroundColor = ContextCompat.getColor(this, ResourceIds.camera_percent_bg)
            progressColor = ContextCompat.getColor(this, ResourceIds.camera_green)
        }

        arcPaint.apply {
            isAntiAlias = true
            color = progressColor
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@UploadPercentageView.strokeWidth
            style = Paint.Style.STROKE
        }

        textPaint.apply {
            color = progressColor
            // Falls back to 100 pixels when there is no context.
            textSize = context?.run { ThemeUtils.convertToPixels(this, 30f) } ?: 100f
            style = Paint.Style.FILL_AND_STROKE
            textAlign = Paint.Align.CENTER
        }
    }

    fun setPercent(value: Int) {
        animatePercent(percent, value)
    }

    fun setTypeface(value: Typeface) {
        textPaint.typeface = value
    }
}
