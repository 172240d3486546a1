/*
 * Draws one flight row on a canvas: an icon centred on the left padding, the duration text, a
 * short vertical divider, then either a stop count with its label or a no-stop label.
 * setDurationInfo stores the text, stop count and language flag, then decodes the icon off the
 * main thread and asks for a redraw. onDraw draws nothing until that first decode has finished.
 * onMeasure adds up the same horizontal pieces that onDraw places (padding, icon, 5dp gap,
 * reserved duration column, 10dp, a 1dp line, 10dp) plus the width of the stop text, and fixes the
 * height at 19dp.
 */
package com.cyvirel.app.views.widgets.flight

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import language.FlightTimeDisplay
import com.dorlerio.aspardproject.app.R
import util.toPersianDigits

class FlightDurationView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet), FlightTimeDisplay {

    /**
     * Drawn exactly as given. An empty value also sets the reserved column width to 0.
     */
    private var duration: String = ""

    private var stopCount: Int = 0

    /**
     * Pixel size taken from 11dp. At a density of 2.0 this gives 22px.
     */
    val textSize: Float = dpToPx(11f)

    private val textPaint: TextPaint

    /**
     * Width reserved for the duration column, measured from the sample string "23h 55m" rather
     * than the real text. The divider's position therefore does not depend on which duration is
     * shown.
     */
    private var durationWidth: Float

    private val linePaint: Paint

    private var persian = true

    val iconSize: Float

    val iconRect: RectF

    /**
     * Assigned only by the coroutine in setDurationInfo. onDraw checks isInitialized before using
     * it.
     */
    private lateinit var iconBitmap: Bitmap

    init {
        textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.color = Color.GRAY
        textPaint.textSize = textSize

        val dateMaxWidth = "23h 55m"
        durationWidth = textPaint.measureText(dateMaxWidth)

        linePaint = Paint()
        linePaint.isAntiAlias = true
        linePaint.color = Color.GRAY
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = dpToPx(1f)

        iconSize = dpToPx(9.4f)
        iconRect = RectF()

    }

    fun setDurationInfo(
        durationTime: String,
        stops: Int,
        @DrawableRes icon: Int,
        isPersian: Boolean
    ) {
        // An empty duration removes the reserved column, so the divider moves left to paddingLeft
        // + iconSize + 5dp + 10dp.
        durationWidth = if (durationTime.isEmpty()) 0F else textPaint.measureText("23h 55m")
        this.duration = durationTime
        this.stopCount = stops
        this.persian = isPersian

        // The decode runs on the IO dispatcher. invalidate() then runs back on Main once
        // withContext returns. Each call starts its own coroutine, and the last decode to finish
        // is the one drawn.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                iconBitmap = BitmapFactory.decodeResource(resources, icon)
            }
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (!::iconBitmap.isInitialized) return

        val paddingLeft = paddingLeft.toFloat()
        // Centres a square of iconSize vertically. With a height of 38px and an iconSize of
        // 18.8px, the icon spans y 9.6 to 28.4.
        iconRect.set(
            paddingLeft, height / 2 - iconSize / 2,
            iconSize + paddingLeft, height / 2 + iconSize / 2
        )
        canvas.drawBitmap(iconBitmap, null, iconRect, null)

        val formattedDuration = formattedDuration
        val textStartPostX =
            paddingLeft + iconSize + dpToPx(5f)

        // The baseline sits at the centre minus half of (descent + ascent). Since ascent is
        // negative, ascent -20 and descent 5 give a baseline 7.5px below the centre, which centres
        // the glyphs.
        val textHalfWidth =
            height.toFloat() / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(
            formattedDuration,
            0,
            formattedDuration.length,
            textStartPostX,
            textHalfWidth,
            textPaint
        )

        // Right edge of the duration column, matching the sum that onMeasure uses.
        val durationRowWidth = paddingLeft + iconSize + dpToPx(5f) + durationWidth

        val lineStartPostX = durationRowWidth + dpToPx(10f)
        // Vertical line drawn from 80% down to 20% of the height, at a fixed x.
        canvas.drawLine(
            lineStartPostX,
            height * 0.8f,
            lineStartPostX,
            height * 0.2f,
            linePaint
        )

        val stopsStartX = lineStartPostX + dpToPx(10f)
        // Persian shows the label first and then the number in Persian digits. Other languages
        // show the number first and then the label, with "s" appended when the count is above 1.
        // Both orders use a 3dp gap.
        if (this.stopCount > 0) {
            if (persian) {
                val stopLabel = context.getString(R.string.ap_tourism_stop_label)
                val stopLabelWidth = textPaint.measureText(stopLabel)
                canvas.drawText(
                    stopLabel, 0, stopLabel.length, stopsStartX,
                    height.toFloat() / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                    textPaint
                )
                val num = stopCount.toString().toPersianDigits()!!
                val stopNumPostX = stopsStartX + stopLabelWidth + dpToPx(3f)
                canvas.drawText(
                    num,
                    0,
                    num.length,
                    stopNumPostX,
                    height.toFloat() / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                    textPaint
                )
            } else {
                val num = stopCount.toString()
                val numWidth = textPaint.measureText(num)
                canvas.drawText(
                    num, 0, num.length, stopsStartX,
                    height.toFloat() / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                    textPaint
                )
                val stopLabelPostX = stopsStartX + numWidth + dpToPx(3f)
                val stopLabel =
                    if (this.stopCount > 1) context.getString(R.string.ap_tourism_stop_label) + "s" else context.getString(
                        R.string.ap_tourism_stop_label
                    )
                canvas.drawText(
                    stopLabel, 0, stopLabel.length, stopLabelPostX,
                    height.toFloat() / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                    textPaint
                )
            }
        } else {
            // A count of zero or less draws only the no-stop label. Both language branches draw it
            // at the same x.
            if (persian) {
                val withoutStop = context.getString(R.string.ap_tourism_without_stop_label)
                canvas.drawText(
                    withoutStop,
                    0,
                    withoutStop.length,
                    stopsStartX,
                    height.toFloat() / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                    textPaint
                )
            } else {
                val withoutStop = context.getString(R.string.ap_tourism_without_stop_label)
                canvas.drawText(
                    withoutStop,
                    0,
                    withoutStop.length,
                    stopsStartX,
                    height.toFloat() / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                    textPaint
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This local shadows the field. It sums to the stops' start x plus the 1dp line width.
        val durationWidth = this.paddingLeft +
                iconSize + dpToPx(5f) +
                durationWidth +
                dpToPx(10f) +
                dpToPx(1f) +
                dpToPx(10f)
        var stopCountWidth = 0F
        if (this.stopCount > 0) {
            if (persian) {
                val stopLabel = context.getString(R.string.ap_tourism_stop_label)
                // Measures the label and digits joined with no gap, then adds the 3dp gap
                // separately.
                stopCountWidth = textPaint.measureText(
                    stopLabel + stopCount.toString()
                ) + dpToPx(3f)
            } else {
                val stopLabel =
                    if (this.stopCount > 1) context.getString(R.string.ap_tourism_stop_label) + "s" else context.getString(
                        R.string.ap_tourism_stop_label
                    )
                stopCountWidth = textPaint.measureText(
                    stopLabel + stopCount.toString()
                ) + dpToPx(3f)
            }

        } else {
            if (persian) {
                val withoutStop = context.getString(R.string.ap_tourism_without_stop_label)
                stopCountWidth = textPaint.measureText(withoutStop)
            } else {
                val withoutStop = context.getString(R.string.ap_tourism_without_stop_label)
                stopCountWidth = textPaint.measureText(withoutStop)
            }
        }

        // Example at density 2 with zero padding: 18.8 + 10 + 80 (duration) + 20 + 2 + 20 = 150.8,
        // plus 40 of stop text, gives 190.8. toInt truncates this to 190.
        val totalWidth = durationWidth + stopCountWidth + paddingRight

        // Both measure specs are ignored. The width comes only from the sum above, and the height
        // is always 19dp.
        setMeasuredDimension(totalWidth.toInt(), dpToPx(19f).toInt())
    }

    /**
     * durationWidth keeps the value measured with the previous typeface until setDurationInfo runs
     * again.
     */
    override fun setTypeface(typeface: Typeface) {
        textPaint.typeface = typeface
        invalidate()
    }

    private val formattedDuration: String
        get() = duration

    /**
     * Uses the system display density, not this view's context resources.
     */
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
