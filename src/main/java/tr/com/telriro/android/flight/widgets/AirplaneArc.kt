package tr.com.telriro.android.flight.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The dashed flight arc between a route's two ends, with the trip's label under it: one arc for a
 * one-way ticket (type 0), an arc each way for a round trip (type 1).
 */
class AirplaneArc @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var ticketType = 0

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 1.5f
        pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f)
    }

    private val arc = RectF()

    /** Shows [label] under the arc, drawn for [type] (0 one way, else round trip). */
    fun setTicketLabel(type: Int, label: String?) {
        ticketType = type
        text = label
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        arcPaint.color = currentTextColor
        val inset = arcPaint.strokeWidth
        arc.set(inset, inset, width - inset, (height - textSize).coerceAtLeast(inset * 2) * 2)
        canvas.drawArc(arc, 180f, 180f, false, arcPaint)
        if (ticketType != 0) {
            arc.inset(width / 8f, height / 8f)
            canvas.drawArc(arc, 180f, 180f, false, arcPaint)
        }
        super.onDraw(canvas)
    }
}
