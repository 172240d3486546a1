// Stand-in for the range seek bar library (org.florescu.android.rangeseekbar.RangeSeekBar), of which
// the app kept a copy under this package; the copy and the library are not to be had here. Only the
// members the pages use, on Long values: a bar with two thumbs between the absolute bounds (the app's
// price range, 0 to 5,000,000, by default), the nearer thumb following a drag, and the listener told
// the chosen range on release (or while dragging, when asked to).
package com.cyvirel.app.views.widgets.rangeseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnRangeSeekBarChangeListener {
        fun onRangeSeekBarValuesChanged(bar: RangeSeekBar, minValue: Long, maxValue: Long)
    }

    var absoluteMinValue: Long = 0L
        private set
    var absoluteMaxValue: Long = 5_000_000L
        private set
    var selectedMinValue: Long = absoluteMinValue
        private set
    var selectedMaxValue: Long = absoluteMaxValue
        private set

    private var listener: OnRangeSeekBarChangeListener? = null
    private var notifyWhileDragging = false
    private var draggingMin: Boolean? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setRangeValues(min: Long, max: Long) {
        absoluteMinValue = min
        absoluteMaxValue = max
        invalidate()
    }

    fun setSelectedMinValue(value: Long) {
        selectedMinValue = value.coerceIn(absoluteMinValue, selectedMaxValue)
        invalidate()
    }

    fun setSelectedMaxValue(value: Long) {
        selectedMaxValue = value.coerceIn(selectedMinValue, absoluteMaxValue)
        invalidate()
    }

    fun setOnRangeSeekBarChangeListener(listener: OnRangeSeekBarChangeListener?) {
        this.listener = listener
    }

    fun setNotifyWhileDragging(flag: Boolean) {
        notifyWhileDragging = flag
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(200, widthMeasureSpec), resolveSize(48, heightMeasureSpec))
    }

    private fun valueToX(value: Long): Float {
        val span = (absoluteMaxValue - absoluteMinValue).coerceAtLeast(1L)
        return paddingLeft + (width - paddingLeft - paddingRight) * ((value - absoluteMinValue).toFloat() / span)
    }

    private fun xToValue(x: Float): Long {
        val usable = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        val ratio = ((x - paddingLeft) / usable).coerceIn(0f, 1f)
        return absoluteMinValue + ((absoluteMaxValue - absoluteMinValue) * ratio).toLong()
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.color = Color.LTGRAY
        paint.strokeWidth = 6f
        canvas.drawLine(paddingLeft.toFloat(), y, (width - paddingRight).toFloat(), y, paint)
        paint.color = Color.DKGRAY
        canvas.drawLine(valueToX(selectedMinValue), y, valueToX(selectedMaxValue), y, paint)
        canvas.drawCircle(valueToX(selectedMinValue), y, height / 4f, paint)
        canvas.drawCircle(valueToX(selectedMaxValue), y, height / 4f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                draggingMin = Math.abs(event.x - valueToX(selectedMinValue)) <= Math.abs(event.x - valueToX(selectedMaxValue))
                move(event.x)
            }
            MotionEvent.ACTION_MOVE -> {
                move(event.x)
                if (notifyWhileDragging) notifyChange()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                move(event.x)
                draggingMin = null
                notifyChange()
            }
        }
        return true
    }

    private fun move(x: Float) {
        when (draggingMin) {
            true -> setSelectedMinValue(xToValue(x))
            false -> setSelectedMaxValue(xToValue(x))
            null -> {}
        }
    }

    private fun notifyChange() {
        listener?.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue)
    }
}
