/*
 * Draws a rounded horizontal progress bar with a white speech-bubble tooltip under the current
 * progress edge that shows the percentage, backed by a blurred shadow. onSizeChanged lays out the
 * track rectangle and path, builds the shadow outline and renders it into an offscreen bitmap.
 * onDraw then clips to the track to fill the background and the progress, places the tooltip at
 * the progress edge and draws shadow, border, bubble and text. setProgress either animates over 30
 * seconds with deceleration or jumps straight to the value, depending on the animated flag that
 * pulseProgress toggles. In right-to-left layouts the fill grows from the end side.
 */
package tr.com.telriro.android.flight.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.ui.extensions.ThemeUtils as ColorUtils
import app.ui.extensions.DimensionUtils
import extensions.ViewUtils
import language.FlightTimeDisplay as TypefaceAware
import com.dorlerio.aspardproject.app.R
import design.app.android.base.ui.effect.BlurUtils

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs), TypefaceAware {
    /**
     * Serves as the bar height, since the track spans 0 to barRadius, and when halved as its
     * corner radius.
     */
    private val barRadius = DimensionUtils.dpToPxFloat(5)

    private val trackPath = Path()

    private val trackColor = Color.parseColor("#f3f4f5")

    private val progressColor = ColorUtils.getColor(context, R.color.sp_dkgreen)

    private val textColor = ColorUtils.getColor(context, R.color.sp_dark)

    private val tooltipBorderColor = ColorUtils.getColor(context, R.color.sp_ltgray)

    /**
     * Holds no values yet; setProgress supplies the start and end before each start. The 30000 ms
     * duration with deceleration makes progress slow visibly near the target.
     */
    private val animator = ValueAnimator.ofFloat().apply {
        duration = 30_000
        interpolator = DecelerateInterpolator()
    }

    /**
     * SRC_IN with black keeps the drawn shape's alpha but makes it black, whatever colour the
     * paint holds.
     */
    private val shadowColorFilter =
        PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)

    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.colorFilter = shadowColorFilter
        // 255 × 0.2 = 51, so the shadow is 20% opaque.
        it.alpha = (255 * 0.2f).toInt()
        it.style = Paint.Style.FILL
    }

    private val gap = DimensionUtils.dpToPxFloat(4)

    private val tooltipWidth = DimensionUtils.dpToPxFloat(36)

    private val tooltipHeight = DimensionUtils.dpToPxFloat(26)

    private val arrowWidth = DimensionUtils.dpToPxFloat(8)

    private val tooltipPath = Path()

    private val spacing = DimensionUtils.dpToPxFloat(4)

    private val shadowPath = Path()

    private val trackRect = RectF()

    private val progressPath = Path()

    /**
     * Fraction of the track that is filled, shown in the tooltip as a percentage.
     */
    private var progress: Float = 0f

    private val textBounds = Rect()

    private val tooltipRect = RectF()

    private val textSize: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        12f,
        resources.displayMetrics
    )

    private val textPaint = TextPaint().also {
        it.isAntiAlias = true
        it.textSize = textSize
        it.color = textColor
    }

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Created on the first non-empty size change and reused after that; until then onDraw draws no
     * shadow and no border.
     */
    private var shadowBitmap: Bitmap? = null
    /**
     * Extra room around the tooltip inside the shadow bitmap so the blur can spread. It is an Int,
     * so halving it below truncates.
     */
    private val shadowPadding: Int = DimensionUtils.dpToPx(10)
    private var blurRadius: Float = 10.0f
    private val shadowCanvas = Canvas()

    private fun getTextTooltip(): String {
        // Truncates rather than rounds: 0.994 gives 99.4 and shows "99%".
        return "${(progress * 100).toInt()}%"
    }

    fun getProgress(): Float {
        return progress
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()

        // The clip keeps both fills inside the rounded track, so the square progress rectangle
        // gets its rounded ends; restore below lifts the clip before the tooltip is drawn outside
        // the track.
        canvas.clipPath(trackPath)
        paint.color = trackColor
        canvas.drawRect(trackRect, paint)


        // Example: width 300 px, 10 px padding on each side and progress 0.25 give 70 px; the edge
        // is at 80 in LTR and at 300 − 70 − 10 = 220 in RTL.
        val progressLength: Float = progress * (width - paddingEnd - paddingStart)
        val progressStart: Float =
            if (!ViewUtils.isRtl(this)) progressLength + paddingStart else width - progressLength - paddingEnd

        progressPath.reset()
        // LTR fills from the track's left to the edge; RTL fills from the edge to the track's
        // right.
        progressPath.addRect(
            if (!ViewUtils.isRtl(this)) trackRect.left else progressStart,
            trackRect.top,
            if (!ViewUtils.isRtl(this)) progressStart else trackRect.right,
            trackRect.bottom,
            Path.Direction.CW
        )
        paint.color = progressColor
        canvas.drawPath(progressPath, paint)

        canvas.restore()

        // Only the bounds' width is used, to centre the text horizontally.
        textPaint.getTextBounds(getTextTooltip(), 0, getTextTooltip().length, textBounds)
        tooltipRect.top = trackRect.bottom + gap + spacing
        tooltipRect.bottom = tooltipRect.top + tooltipHeight
        // The bubble is centred on the progress edge and sits gap + spacing below the track.
        tooltipRect.left = progressStart - tooltipWidth / 2
        tooltipRect.right = progressStart + tooltipWidth / 2

        tooltipPath.reset()
        tooltipPath.addRoundRect(
            tooltipRect,
            DimensionUtils.dpToPxFloat(4),
            DimensionUtils.dpToPxFloat(4),
            Path.Direction.CW
        )
        // The triangle's apex sits spacing above the bubble and its base lies at top − spacing +
        // arrowWidth / 2, which with 4 dp spacing and an 8 dp arrow is exactly the bubble's top
        // edge.
        tooltipPath.moveTo(progressStart, tooltipRect.top - spacing)
        tooltipPath.rLineTo(-arrowWidth / 2, arrowWidth / 2)
        tooltipPath.rLineTo(arrowWidth, 0f)
        tooltipPath.close()

        if (shadowBitmap != null) {
            // Shifting by half the padding lines up the blurred outline with the bubble at
            // tooltipRect.
            canvas.drawBitmap(
                shadowBitmap as Bitmap,
                tooltipRect.left - shadowPadding / 2,
                tooltipRect.top - spacing - shadowPadding / 2,
                null
            )

            // shadowPaint is reused here as the border stroke; rebuildShadowBitmap restores its
            // filter, style and alpha before drawing the shadow again.
            shadowPaint.colorFilter = null
            shadowPaint.style = Paint.Style.STROKE
            shadowPaint.color = tooltipBorderColor
            canvas.drawPath(tooltipPath, shadowPaint)
        }

        paint.color = Color.WHITE
        canvas.drawPath(tooltipPath, paint)

        // Subtracting half of descent + ascent, where ascent is negative, centres the glyphs
        // vertically on the bubble's midline.
        canvas.drawText(
            getTextTooltip(),
            tooltipRect.left + tooltipRect.width() / 2 - textBounds.width() / 2,
            tooltipRect.top + tooltipRect.height() / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
            textPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Width always takes the given size. For an AT_MOST or UNSPECIFIED height the view asks
        // for bar + gap + spacing + tooltip, 5 + 4 + 4 + 26 = 39 dp truncated to whole pixels; an
        // exact height is used as given.
        setMeasuredDimension(
            widthSize,
            if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
                (barRadius + gap + spacing + tooltipHeight).toInt()
            } else {
                heightSize
            }
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Zero-size passes are skipped, so no paths or bitmap are built for an empty view.
        if (w > 0 && h > 0) {
            trackRect.left = paddingStart.toFloat()
            trackRect.top = 0F
            trackRect.right = w.toFloat() - paddingEnd
            trackRect.bottom = barRadius

            trackPath.reset()
            // A corner radius of half the bar height gives the 5 dp bar semicircular ends.
            trackPath.addRoundRect(
                trackRect.left,
                0F,
                trackRect.right,
                barRadius,
                barRadius / 2F,
                barRadius / 2F,
                Path.Direction.CW
            )
            trackPath.close()

            shadowPath.reset()
            // These coordinates are local to the shadow bitmap, not to the view; onDraw positions
            // the bitmap.
            shadowPath.addRoundRect(
                shadowPadding.toFloat() - DimensionUtils.dpToPx(4),
                shadowPadding.toFloat(),
                tooltipWidth + shadowPadding / 2F,
                tooltipHeight + spacing + gap + shadowPadding / 2F - DimensionUtils.dpToPx(2),
                DimensionUtils.dpToPxFloat(4),
                DimensionUtils.dpToPxFloat(4),
                Path.Direction.CCW
            )
            shadowPath.moveTo(tooltipWidth / 2F, -tooltipHeight.toFloat())
            shadowPath.rLineTo(-arrowWidth / 2F, spacing)
            shadowPath.rLineTo(arrowWidth, 0f)
            shadowPath.close()

            // Built after the paths so the bitmap reflects the new shadowPath.
            rebuildShadowBitmap()
        }
    }

    private var animated = true

    fun setProgress(value: Float) {
        if (animated) {
            // Starts from the current progress, so a call made during a running animation
            // continues from where the bar is.
            animator.setFloatValues(progress, value)
            // Replacing the listener keeps exactly one listener writing progress.
            animator.removeAllUpdateListeners()
            animator.addUpdateListener { animator ->
                val floatValue = animator.animatedValue as Float
                progress = floatValue
                invalidate()
            }
            animator.start()
        } else {
            // Cancelling first stops a running animation from overwriting the jump on its next
            // frame.
            animator.cancel()
            this.progress = value
            invalidate()
        }
    }

    override fun setTypeface(typeface: Typeface) {
        // Only the percentage text uses the typeface; the redraw applies it.
        textPaint.typeface = typeface
        invalidate()
    }

    // Draws the tooltip outline into an offscreen bitmap and blurs it to serve as the tooltip shadow
    private fun rebuildShadowBitmap() {
        if (shadowBitmap != null) {
            // The bitmap size depends only on fixed dimensions, (36 + 10) × (26 + 4 + 4 + 10) = 46
            // × 44 dp, so clearing and reusing it is enough on later size changes.
            shadowBitmap!!.eraseColor(Color.TRANSPARENT)
        } else {
            shadowBitmap = Bitmap.createBitmap(
                (tooltipWidth + shadowPadding).toInt(),
                (tooltipHeight + spacing + gap + shadowPadding).toInt(),
                Bitmap.Config.ARGB_8888
            )
        }
        shadowCanvas.setBitmap(shadowBitmap)
        // These three settings undo the border-stroke changes that onDraw leaves on shadowPaint.
        shadowPaint.colorFilter = shadowColorFilter
        shadowPaint.style = Paint.Style.FILL
        shadowPaint.alpha = (255 * 0.2f).toInt()
        shadowCanvas.drawPath(shadowPath, shadowPaint)

        BlurUtils.blur(shadowBitmap, blurRadius)
    }

    // Jumps back to zero, then animates towards the end only when isForwardResult is true
    fun pulseProgress(isForwardResult: Boolean) {
        // With animated false, setProgress(0) cancels any running animation and jumps to zero.
        animated = false
        setProgress(0.0f)

        if (isForwardResult) {
            animated = true
            // Then animates from 0 to 0.99 over 30 seconds, stopping short of 100%.
            setProgress(0.99f)
        } else {
            // The flag stays false afterwards, so later setProgress calls jump without animation
            // until a forward pulse sets it back.
            animated = false
            setProgress(0.0f)
        }
    }
}
