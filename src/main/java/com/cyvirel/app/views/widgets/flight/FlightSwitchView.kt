/*
 * Draws a toggle switch with a rounded track and a circular thumb, an optional icon, and a text
 * label wrapped by a StaticLayout. init reads the colours, sizes, text and icon from XML
 * attributes. onSizeChanged places the rectangles and builds the StaticLayout that onDraw relies
 * on. A tap inside the view flips isChecked, whose setter runs an ObjectAnimator on progress
 * between 0 and 1 over 200ms. Each progress step triggers a redraw that blends the colours and
 * slides the thumb. When rtl is false, the track, thumb and icon are mirrored around the view's
 * centre, while the text is drawn unmirrored.
 */
package com.cyvirel.app.views.widgets.flight

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.Keep
import com.dorlerio.aspardproject.app.R

class FlightSwitchView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Checked listener. Assigned values are not kept.
     */
    var checkedListener: CheckedListener?
        get() = null
        set(value) {}
    /**
     * Background color.
     */
    var backColor: Int = 0

    /**
     * Switch color in normal state.
     */
    var switchNormalColor: Int = 0
        /**
         * Set only from attributes in init. onDraw blends it toward switchActiveColor by progress.
         */
        private set

    /**
     * Switch color in active state.
     */
    var switchActiveColor: Int = 0
        private set

    /**
     * Circle color in normal state.
     */
    var circleNormalColor: Int = 0
        private set

    /**
     * Circle color in active state.
     */
    var circleActiveColor: Int = 0
        private set

    /**
     * Text.
     */
    var text: String = ""

    /**
     * Circle diameter.
     */
    private var circleSize: Float = 0.toFloat()

    /**
     * Switch corner radius.
     */
    private var cornerRadius: Float = 0.toFloat()

    /**
     * Background rect.
     */
    private val backRect: RectF = RectF(0f, 0f, 0f, 0f)

    /**
     * Switch rect.
     */
    private val switchRect: RectF = RectF(0f, 0f, 0f, 0f)

    /**
     * Switch width.
     */
    private var switchWidth: Float = 0.toFloat()

    /**
     * Switch height.
     */
    private var switchHeight: Float = 0.toFloat()

    /**
     * State.
     */
    var isChecked: Boolean = false
        set(checked) {
            // Equal values return early, so no animation starts. In init, a false attribute
            // matches the default and starts nothing. A true attribute starts the animator.
            if (field == checked) return
            field = checked
            animateToggle()
        }

    /**
     * Animating Progress value.
     */
    @Keep
    var progress: Float = 0.toFloat()
        set(progress) {
            // The animator sets this through the property name "progress", and @Keep preserves it
            // for that lookup. The lookup finds only a public setProgress, so the property is
            // public. Equal values skip the redraw.
            if (field == progress) {
                return
            }
            field = progress
            invalidate()
        }

    /**
     * If `true` use RTL layout. Default is `false`.
     */
    private var rtl: Boolean = false

    /**
     * Paint.
     */
    private val paint: Paint = Paint()

    /**
     * Toggle animator.
     */
    private val animator: ObjectAnimator

    /**
     * [TextPaint] instance.
     */
    private val textPaint: TextPaint = TextPaint()

    /**
     * Icon for switch.
     */
    private var icon: Drawable? = null

    /**
     * [StaticLayout] instance for render text.
     */
    private lateinit var staticLayout: StaticLayout

    /**
     * Layout width.
     */
    private var layoutWidth: Int = 0

    /**
     * Icon width.
     */
    private var iconWidth: Int = 0

    /**
     * Margin between icon and text
     */
    private var iconMargin: Int = 0

    /**
     * Margin between text and left or right
     */
    private var textGap: Int = 0

    init {
        // Throws if the context is null.
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.FlightSwitchView)
        var checked = false
        try {
            checked = typedArray.getBoolean(R.styleable.FlightSwitchView_checked, false)
            rtl = typedArray.getBoolean(R.styleable.FlightSwitchView_rtl, false)
            backColor = typedArray.getColor(R.styleable.FlightSwitchView_backColor, Color.GRAY)
            switchNormalColor =
                typedArray.getColor(R.styleable.FlightSwitchView_switchNormalColor, Color.LTGRAY)
            switchActiveColor =
                typedArray.getColor(R.styleable.FlightSwitchView_switchActiveColor, Color.GRAY)
            circleNormalColor =
                typedArray.getColor(R.styleable.FlightSwitchView_circleNormalColor, Color.WHITE)
            circleActiveColor =
                typedArray.getColor(R.styleable.FlightSwitchView_circleActiveColor, Color.GRAY)
            text = typedArray.getString(R.styleable.FlightSwitchView_android_text) ?: ""
            switchWidth = typedArray.getDimension(
                R.styleable.FlightSwitchView_switchWidth,
                dpToPx(30f)
            )
            switchHeight = typedArray.getDimension(
                R.styleable.FlightSwitchView_switchHeight,
                dpToPx(14f)
            )
            // The default diameter is the track height plus 4dp, so the thumb overhangs the track
            // by 2dp top and bottom. A 14dp track gives an 18dp thumb.
            circleSize =
                typedArray.getDimension(R.styleable.FlightSwitchView_circleSize, switchHeight + dpToPx(4f))
            cornerRadius =
                typedArray.getDimension(R.styleable.FlightSwitchView_cornerRadius, dpToPx(5f))
            // Falls back to a text size of 0 when the attribute is absent.
            textPaint.textSize =
                typedArray.getDimensionPixelSize(R.styleable.FlightSwitchView_textSize, 0).toFloat()
            icon = typedArray.getDrawable(R.styleable.FlightSwitchView_icon)
        } finally {
            typedArray.recycle()
        }

        animator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f)
        animator.duration = 200

        // Must come after the animator is created, because the setter calls animateToggle, which
        // uses it.
        isChecked = checked
    }

    /**
     * Blend two colors.
     *
     * @param c1    first color
     * @param c2    second color
     * @param ratio ratio in the [0..1] range
     * @return blended color
     */
    fun blendColor(c1: Int, c2: Int, ratio: Float): Int {
        val a1 = Color.alpha(c1)
        val r1 = Color.red(c1)
        val g1 = Color.green(c1)
        val b1 = Color.blue(c1)

        val a2 = Color.alpha(c2)
        val r2 = Color.red(c2)
        val g2 = Color.green(c2)
        val b2 = Color.blue(c2)

        // Interpolates each channel linearly and truncates the result. With ratio 0.5, reds of 200
        // and 100 give 150.
        val a = (a1 * (1 - ratio) + a2 * ratio).toInt()
        val r = (r1 * (1 - ratio) + r2 * ratio).toInt()
        val g = (g1 * (1 - ratio) + g2 * ratio).toInt()
        val b = (b1 * (1 - ratio) + b2 * ratio).toInt()

        return Color.argb(a, r, g, b)
    }

    /**
     * Start toggle animation
     */
    fun animateToggle() {
        // start plays progress from 0 to 1. reverse plays it back toward 0.
        if (isChecked) {
            animator.start()
        } else {
            animator.reverse()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The mirror moves the track, which is laid out from paddingLeft, to the right edge, and
        // moves the icon to the left edge.
        if (!rtl) {
            canvas.save()
            canvas.scale(-1f, 1f, (width / 2).toFloat(), (height / 2).toFloat())
        }

        paint.color = backColor
        paint.style = Paint.Style.FILL
        // backRect covers the whole view once onSizeChanged has run.
        canvas.drawRoundRect(backRect, cornerRadius, cornerRadius, paint)

        paint.color = blendColor(switchNormalColor, switchActiveColor, progress)
        paint.style = Paint.Style.FILL
        // The track uses a fixed 7dp corner. cornerRadius applies only to the background.
        canvas.drawRoundRect(switchRect, dpToPx(7f), dpToPx(7f), paint)

        paint.color = blendColor(circleNormalColor, circleActiveColor, progress)
        paint.style = Paint.Style.FILL
        // The thumb's x moves from the track's left edge at progress 0 to its right edge at 1.
        // Half the thumb extends past the track's ends.
        canvas.drawCircle(
            progress * switchRect.right + (1 - progress) * switchRect.left, (height / 2).toFloat(),
            circleSize / 2, paint
        )

        if (icon != null) {
            // The icon is placed against the right padding before mirroring, so it appears on the
            // left when rtl is false.
            icon!!.setBounds(
                width - paddingRight - icon!!.intrinsicWidth,
                height / 2 - icon!!.intrinsicHeight / 2,
                width - paddingRight,
                height / 2 + icon!!.intrinsicHeight / 2
            )
            icon!!.draw(canvas)
        }

        if (!rtl) {
            canvas.restore()
        }

        // Drawn after the restore so the text is never mirrored. With rtl, the text follows the
        // switch plus textGap. Otherwise it follows the icon plus iconMargin, because the switch
        // is mirrored to the right. The text is centred vertically using the layout's height.
        canvas.save()
        canvas.translate(
            (if (rtl) paddingLeft + switchRect.width() + textGap else (paddingLeft + iconWidth + iconMargin).toFloat()),
            (height / 2).toFloat() - staticLayout.height / 2
        )
        staticLayout.draw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A zero size returns early, and the rectangles and layout keep their earlier values.
        if (w <= 0 || h <= 0) {
            return
        }

        backRect.bottom = h.toFloat()
        backRect.right = w.toFloat()

        switchRect.left = paddingLeft.toFloat()
        switchRect.top = (h / 2).toFloat() - switchHeight / 2
        switchRect.bottom = (h / 2).toFloat() + switchHeight / 2
        switchRect.right = switchRect.left + switchWidth

        iconWidth = if (icon != null) icon!!.intrinsicWidth else 0
        iconMargin = if (icon != null) dpToPx(8f).toInt() else 0
        textGap = dpToPx(8f).toInt()

        // Text width is what remains after padding, track, icon, gap and margin. For example, 300
        // - 16 - 16 - 60 - 24 - 16 - 16 = 152.
        layoutWidth =
            (w - paddingLeft - paddingRight - switchRect.width() - iconWidth - textGap - iconMargin).toInt()
        // Lines use a spacing multiplier of 1, add 1px of spacing, and include font padding.
        staticLayout = StaticLayout(
            text,
            0,
            text.length,
            textPaint,
            layoutWidth,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            1f,
            true
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view falls back to default touch handling.
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            // Returning true on DOWN keeps the gesture, so the matching UP arrives here.
            MotionEvent.ACTION_DOWN -> return true
            // Toggles only when the finger lifts inside the view's bounds. An UP outside them
            // falls through to super.
            MotionEvent.ACTION_UP -> if (backRect.contains(event.x, event.y)) {
                isChecked = !isChecked

                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Set RTL layout.
     */
    fun setRtl(rtl: Boolean) {
        // Takes effect on the next draw and the next onSizeChanged.
        this.rtl = rtl
    }

    /**
     * Listener type accepted by [checkedListener].
     */
    interface CheckedListener

    /**
     * Convert dp to px.
     */
    fun dpToPx(dp: Float): Float {
        // Uses the system display density, not this view's context resources.
        return dp * Resources.getSystem().displayMetrics.density
    }
}
