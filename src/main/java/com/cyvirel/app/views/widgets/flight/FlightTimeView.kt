/*
 * Draws a one-line flight summary. The take-off time and the bracketed source code run from the
 * left padding, and the bracketed destination code and the landing time end at the right padding.
 * An icon bitmap sits in the centre, with a gray line on each side joining it to the inner text.
 * setFlightInfo stores the strings, decodes the icon on the IO dispatcher and invalidates on the
 * main thread. onDraw draws nothing until a decode has succeeded, and onMeasure fixes the height
 * while taking the width from its spec.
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

class FlightTimeView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet),
    FlightTimeDisplay {
    /**
     * Shared by all four labels; onDraw switches textSize before each measureText and
     * ascent/descent call, so those calls must follow the matching size change.
     */
    private val textPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        color = Color.BLACK
    }
    private val linePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.LTGRAY
        style = Paint.Style.STROKE
        strokeWidth = dpToPx(1f)
    }

    private var takeOffTime: String = "10:30"
    private var landingTime: String = "12:30"
    private var sourceAirportCode: String = "IKA"
    private var destAirportCode: String = "IST"
    private val sourceAirportCodeLabel: String
        get() = "($sourceAirportCode)"
    private val destAirportCodeLabel: String
        get() = "($destAirportCode)"
    /**
     * Side of the square the icon is scaled into, in pixels.
     */
    val iconSize: Float = dpToPx(12f)

    private lateinit var iconBitmap: Bitmap
    /**
     * Incremented by each setFlightInfo call; each decode captures the value it produced when it
     * started.
     */
    private var iconRequest = 0

    val iconRect = RectF()
    val timeTextSize: Float = dpToPx(13f)
    val airportCodeTextSize: Float = dpToPx(11f)

    fun setFlightInfo(
        takeOffTime: String,
        landingTime: String,
        sourceAirportCode: String,
        destAirportCode: String,
        @DrawableRes iconRes: Int
    ) {
        this.takeOffTime = takeOffTime
        this.landingTime = landingTime
        this.sourceAirportCode = sourceAirportCode
        this.destAirportCode = destAirportCode
        val request = ++iconRequest
        CoroutineScope(Dispatchers.Main).launch {
            val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                BitmapFactory.decodeResource(resources, iconRes)
            }
            // Drops a stale decode: if call 1 finishes after call 2 began, request 1 no longer
            // equals 2, so only the newest icon is applied.
            if (request != iconRequest) return@launch
            // A failed (null) decode keeps any earlier bitmap, but the view is still invalidated
            // so the new strings appear.
            if (bitmap != null) iconBitmap = bitmap
            invalidate()
        }
    }


    override fun onDraw(canvas: Canvas) {
        // Until the first successful decode, even the text is skipped.
        if (!::iconBitmap.isInitialized) return

        var startDrawX = paddingLeft.toFloat()
        textPaint.textSize = timeTextSize
        // ascent + descent is used to center the text vertically on the view
        val timeTextHeightCorrection = textPaint.ascent() + textPaint.descent()
        val takeOffTimeLen = textPaint.measureText(takeOffTime)
        canvas.drawText(
            takeOffTime,
            0,
            takeOffTime.length,
            startDrawX,
            height.toFloat() / 2 - timeTextHeightCorrection / 2,
            textPaint
        )

        startDrawX += takeOffTimeLen + dpToPx(5f)

        textPaint.textSize = airportCodeTextSize
        val airportCodeTextHeightCorrection = textPaint.ascent() + textPaint.descent()
        val sourceCodeLen = textPaint.measureText(sourceAirportCodeLabel)
        canvas.drawText(
            sourceAirportCodeLabel,
            0,
            sourceAirportCodeLabel.length,
            startDrawX,
            height.toFloat() / 2 - airportCodeTextHeightCorrection / 2,
            textPaint
        )

        // startDrawX now marks the end of the source label plus 2dp; the left line starts 3dp past
        // it.
        startDrawX += sourceCodeLen + dpToPx(2f)


        // Same size as the take-off time, so its height correction is reused.
        textPaint.textSize = timeTextSize
        val landingTimeLen = textPaint.measureText(landingTime)
        // Right-aligned so the landing time's end touches the right padding.
        val landingTimeStartDrawX = (width - paddingRight) - landingTimeLen
        canvas.drawText(
            landingTime,
            0,
            landingTime.length,
            landingTimeStartDrawX,
            height.toFloat() / 2 - timeTextHeightCorrection / 2,
            textPaint
        )

        textPaint.textSize = airportCodeTextSize
        val airportCodeTextHeightCorrection2 = textPaint.ascent() + textPaint.descent()
        val destCodeLen = textPaint.measureText(destAirportCodeLabel)
        // Mirrors the left side: the destination label ends 5dp before the landing time.
        val destCodeStartDrawX = landingTimeStartDrawX - (dpToPx(5f) + destCodeLen)
        canvas.drawText(
            destAirportCodeLabel,
            0,
            destAirportCodeLabel.length,
            destCodeStartDrawX,
            height.toFloat() / 2 - airportCodeTextHeightCorrection2 / 2,
            textPaint
        )

        // width / 2 and height / 2 are integer divisions. For example, at density 2, iconSize is
        // 24px, and a 300×44 view gives a rect of (138, 10, 162, 34).
        iconRect.set(
            (width / 2) - (iconSize / 2),
            (height / 2) - (iconSize / 2),
            (width / 2) + (iconSize / 2),
            (height / 2) + (iconSize / 2)
        )
        // The null source rect scales the whole bitmap into iconRect.
        canvas.drawBitmap(
            iconBitmap,
            null,
            iconRect,
            null
        )

        val lineTop = (height / 2).toFloat()
        canvas.drawLine(
            startDrawX + dpToPx(3f),
            lineTop,
            iconRect.left - dpToPx(4f),
            lineTop,
            linePaint
        )

        canvas.drawLine(
            iconRect.right + dpToPx(4f),
            lineTop,
            destCodeStartDrawX - dpToPx(3f),
            lineTop,
            linePaint
        )
    }

    /**
     * Uses the system display density rather than the view's context resources. For example, at
     * density 2.75, 12dp becomes 33px.
     */
    fun dpToPx(dp: Float): Float =
        (dp * Resources.getSystem().displayMetrics.density)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored: 22dp at density 2 gives 44px. The width is the spec size
        // whatever its mode.
        val expectedHeight = dpToPx(22f)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(
            measuredWidth,
            expectedHeight.toInt()
        )
    }

    /**
     * All labels share textPaint, so the typeface applies to every string on the next draw.
     */
    override fun setTypeface(typeface: Typeface) {
        textPaint.typeface = typeface
        invalidate()
    }
}
