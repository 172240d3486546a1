/*
 * Draws one oval outline that fills the view less a small inset, in a rounded 5-pixel stroke that
 * starts white; setColor swaps the stroke color and invalidates so the next draw uses it.
 */
package ir.welvotra.android.core.camera.capture.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

class FaceHintView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 5f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val bounds = RectF()

    fun setColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The 2-pixel inset pulls the stroke, which is centered on the oval's path, mostly inside
        // the view so the outline isn't cut at the edges.
        bounds.left = 2f
        bounds.top = 2f
        bounds.right = width - 2f
        bounds.bottom = height - 2f

        canvas.drawOval(bounds, paint)
    }
}
