/*
 * Draws one flight row straight onto the canvas: a time at each end with an airport code under it,
 * an icon beside each time, a dashed line between the icons and one dot per stop spaced evenly
 * along it. setData stores the texts, theme, stop count and typeface, then decodes the two icon
 * resources on the IO dispatcher and invalidates once both are assigned. onDraw returns early
 * until that first decode finishes, then lays out the left side with a moving x cursor and the
 * right side from the view width. onMeasure accepts any width but always fixes the height at 55dp.
 */
package ir.welvotra.android.interflight.presentation.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InternationalTimeView(
    context: Context,
    attributeSet: AttributeSet?,
) : View(context, attributeSet) {

    /**
     * Shared by all four text draws; each apply changes its color and sometimes its typeface, and
     * those changes carry over, so the airport codes reuse the bold typeface set for the time
     * drawn before them.
     */
    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
    }

    /**
     * Used both for the dashed line and for the stop dots; onDraw changes its style and path
     * effect, and the dash effect is set again before every line draw.
     */
    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = Color.LTGRAY
        style = Paint.Style.STROKE
        strokeWidth = 1f.dp
    }

    private var landingTime = "10:30"
    private var takeOffTime = "12:30"
    private var destAirportCode = "IKA"
    private var sourceAirportCode = "IST"
    private var darkTheme = true
    private var stopCount = 0

    private lateinit var sourceBitmapIcon: Bitmap
    private lateinit var destSourceBitmapIcon: Bitmap

    /**
     * Kept so that a newer setData cancels a pending decode, and an older icon pair cannot be
     * assigned after a newer one.
     */
    private var decodeJob: Job? = null

    private var typeface = Typeface.DEFAULT_BOLD

    private val largeTextSize = 16f.dp
    private val mediumTextSize = 11f.dp
    private val iconSize = 8f.dp

    /**
     * Reused for both icon bounds on every draw; after onDraw it holds the right icon's rectangle.
     */
    val iconRect = RectF()

    init {
        // The whole view is drawn on a software layer, with linePaint passed as the layer paint.
        setLayerType(LAYER_TYPE_SOFTWARE, linePaint)
    }


    fun setData(
        stop: Int,
        landingTime: String,
        takeOffTime: String,
        destAirportCode: String,
        sourceAirportCode: String,
        destIcon: Int,
        sourceIcon: Int,
        isDarkTheme: Boolean,
        typeface: Typeface
    ) {

        this.landingTime = landingTime
        this.takeOffTime = takeOffTime
        this.destAirportCode = destAirportCode
        this.sourceAirportCode = sourceAirportCode
        this.darkTheme = isDarkTheme
        this.stopCount = stop
        this.typeface = typeface

        // Cancelling before relaunching means that after two quick calls only the latest icons are
        // assigned.
        decodeJob?.cancel()
        decodeJob = CoroutineScope(Dispatchers.Main).launch {
            // Both decodes run on IO, and the results are assigned back on Main, the thread onDraw
            // reads them from.
            val (dest, source) = withContext(Dispatchers.IO) {
                BitmapFactory.decodeResource(resources, destIcon) to
                    BitmapFactory.decodeResource(resources, sourceIcon)
            }
            destSourceBitmapIcon = dest
            sourceBitmapIcon = source
            // This is the only redraw setData triggers, so the new texts also appear only once the
            // icons are decoded.
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until both icons have been decoded in setData
        if (!::destSourceBitmapIcon.isInitialized) return
        if (!::sourceBitmapIcon.isInitialized) return

        var xStartPos = paddingLeft.toFloat()

        textPaint.textSize = largeTextSize
        val fontMetrics = textPaint.ascent() + textPaint.descent()
        val landingTimeWidth = textPaint.measureText(landingTime)
        // A baseline of height/2 - (ascent + descent)/2 centers the glyphs vertically because
        // ascent is negative; for example, ascent -30 and descent 8 on a 165px view give 82.5 + 11
        // = 93.5.
        canvas.drawText(
            landingTime,
            0,
            landingTime.length,
            xStartPos,
            height / 2f - fontMetrics / 2f,
            textPaint.apply {
                color = if (darkTheme) Color.WHITE else Color.BLACK
                typeface = Typeface.create(this@InternationalTimeView.typeface, Typeface.BOLD)
            }
        )

        xStartPos += landingTimeWidth + 2f.dp

        textPaint.textSize = mediumTextSize
        val fontMetrics2 = textPaint.ascent() + textPaint.descent()
        val destAirportWidth = textPaint.measureText(destAirportCode)

        // x = cursor/2 - width/2 centers the code over the span from 0 to the cursor, roughly
        // under the landing time; y = height + (ascent + descent) + 2dp puts the baseline near the
        // bottom edge.
        canvas.drawText(
            destAirportCode,
            0,
            destAirportCode.length,
            xStartPos / 2f - destAirportWidth / 2,
            height + fontMetrics2 + 2f.dp,
            textPaint.apply {
                color = if (darkTheme) Color.LTGRAY else Color.DKGRAY
            }
        )

        xStartPos += 12f.dp

        textPaint.textSize = largeTextSize
        val fontMetrics3 = textPaint.ascent() + textPaint.descent()
        val takeOffTimeWidth = textPaint.measureText(takeOffTime)
        // The take-off time is right-aligned against the right padding, independent of the
        // left-side layout.
        val xTimePosition2 = width.toFloat() - paddingRight - takeOffTimeWidth

        canvas.drawText(
            takeOffTime,
            0,
            takeOffTime.length,
            xTimePosition2,
            height / 2f - fontMetrics3 / 2f,
            textPaint.apply {
                color = if (darkTheme) Color.WHITE else Color.BLACK
                typeface = Typeface.create(this@InternationalTimeView.typeface, Typeface.BOLD)
            }
        )

        textPaint.textSize = mediumTextSize
        val fontMetrics4 = textPaint.ascent() + textPaint.descent()
        val sourceAirPortWidth = textPaint.measureText(sourceAirportCode)
        // Centered under the take-off time: the time's left edge, plus half the time's width,
        // minus half the code's width.
        canvas.drawText(
            sourceAirportCode,
            0,
            sourceAirportCode.length,
            xTimePosition2 + takeOffTimeWidth / 2 - sourceAirPortWidth / 2,
            height + fontMetrics4,
            textPaint.apply {
                color = if (darkTheme) Color.LTGRAY else Color.DKGRAY
            }
        )

        val icPositionLeft = xTimePosition2 - 12f.dp

        // The rectangle runs from half an iconSize left of the cursor to a full iconSize right of
        // it, and one iconSize above and below the middle, so it is 12dp wide by 16dp tall;
        // drawBitmap scales the bitmap to fit it.
        iconRect.set(
            xStartPos - iconSize / 2,
            height / 2 - iconSize,
            xStartPos + iconSize,
            height / 2 + iconSize
        )
        canvas.drawBitmap(destSourceBitmapIcon, null, iconRect, null)
        xStartPos += iconSize


        iconRect.set(
            icPositionLeft - iconSize / 2,
            height / 2 - iconSize,
            icPositionLeft + iconSize,
            height / 2 + iconSize
        )
        canvas.drawBitmap(sourceBitmapIcon, null, iconRect, null)


        // The line starts 3dp past the left icon's nominal end (cursor plus iconSize) and ends 4dp
        // before the right icon's left edge.
        xStartPos += 3f.dp

        val endX = iconRect.left - 4f.dp
        // The dash and gap lengths and the phase are raw pixels, not dp.
        linePaint.pathEffect = DashPathEffect(floatArrayOf(7f, 7f), 1f)
        canvas.drawLine(xStartPos, (height / 2).toFloat(), endX, (height / 2).toFloat(), linePaint)

        // With no stops, only the dashed line is drawn.
        if (stopCount == 0) return

        val usableStartX = xStartPos
        val usableEndX = endX

        val centerY = (height / 2).toFloat()
        // Raw pixels, unlike the dp-scaled sizes above.
        val dotRadius = 10.0f
        val usableWidth = usableEndX - usableStartX
        // Stops are spaced evenly along the dashed line
        val interval = usableWidth / (stopCount + 1)
        // These changes persist; the next draw restores the dash, but the style stays
        // FILL_AND_STROKE.
        linePaint.color = Color.LTGRAY
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.pathEffect = null
        for (i in 1..stopCount) {
            val now = usableStartX + (i * interval)
            canvas.drawCircle(now, centerY, dotRadius, linePaint)
        }


    }

    /**
     * Converts dp using the system display density rather than the view's own resources.
     */
    private val Float.dp
        get() = this * Resources.getSystem().displayMetrics.density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored, so the view is always 55dp tall; the width takes the spec
        // size whatever its mode.
        setMeasuredDimension(width, 55f.dp.toInt())
    }

}
