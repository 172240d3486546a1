/*
 * An edit text that paints its own rounded background and up to three drawables (start, end and
 * clear) around the text, with an editable look and a read-only look. Style attributes read in
 * init supply the icons, margins and the active and inactive colors, and setEditable then applies
 * the matching color set and key listener. onSizeChanged places each icon and an enlarged touch
 * rect from the current size and layout direction. onDraw paints the background under the text and
 * the icons over it, showing the clear icon in place of the end icon while text is present. A text
 * watcher added on attach keeps hasText current, and onTouchEvent uses it with the touch rects to
 * clear the text on a tap.
 */
package ir.welvotra.android.core.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import ir.welvotra.android.core.ui.extension.dpToPxFloat
import app.ui.extensions.isRtl
import ir.welvotra.android.core.ui.extension.scaleCeil
import com.dorlerio.aspardproject.app.R.styleable as AttrIds

class AppEditText @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : AppCompatEditText(context, attributeSet) {

    companion object

    /**
     * Starts at the scaleCeil(4f) default and is replaced in init by the cornerRadius attribute,
     * which uses the same fallback.
     */
    private var cornerRadius = scaleCeil(4f)

    private val backgroundRect = RectF()
    /**
     * Each rect is its icon's bounds grown by 20 dp on every side, set in onSizeChanged and tested
     * in onTouchEvent; for an absent icon it stays empty, and an empty RectF never contains a
     * point, so that branch is never taken.
     */
    private val clearIconHitRect = RectF()
    private val startIconHitRect = RectF()
    private val endIconHitRect = RectF()

    /**
     * Gap between the view edge and each icon; onMeasure also adds it twice to the width when a
     * start icon is present.
     */
    private var iconMargin = scaleCeil(16f)
    private var clearIconMargin = scaleCeil(16f)
    private val passwordInputType = 129
    private val numericInputType = 144

    /**
     * The color is replaced in init, in setEditable and in setBackgroundColor, so white only holds
     * until construction finishes.
     */
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // hasText picks between the clear icon and the end icon in onDraw and gates clear-icon
            // taps, so the view is redrawn on every change to swap them.
            hasText = !s.isNullOrEmpty()
            invalidate()
        }
    }

    /**
     * Property initializers run before init, so this captures the key listener the base class set
     * up, letting setEditable(true) restore it after read-only mode set it to null.
     */
    private var defaultKeyListener = keyListener

    private var startIcon: Drawable? = null
    private var endIcon: Drawable? = null
    private var clearIcon: Drawable? = null
    private var hasText = false

    /**
     * When true the clear icon goes to the right edge whatever the layout direction; when false it
     * follows the end side.
     */
    private var clearIconInRight = false

    /**
     * Each color pair is used as active when editable and as inactive when read-only; the zeros
     * only last until init reads the attributes.
     */
    private var activeTextColor: Int = 0
    private var inActiveTextColor: Int = 0

    private var activeBackgroundColor: Int = 0
    private var inActiveBackgroundColor: Int = 0

    private var activeIconTint: Int = 0
    private var inActiveIconTint: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(
            attributeSet, AttrIds.AppEditText, 0, 0
        )

        clearIconInRight = typedArray.getBoolean(AttrIds.AppEditText_clearIconInRight, false)

        // An icon is only created when its attribute is set; otherwise it stays null and every
        // later use is null-safe.
        if (typedArray.hasValue(AttrIds.AppEditText_startIcon)) {
            startIcon = VectorDrawableCompat.create(
                resources, typedArray.getResourceId(AttrIds.AppEditText_startIcon, 0), null
            )
        }

        if (typedArray.hasValue(AttrIds.AppEditText_endIcon)) {
            endIcon = VectorDrawableCompat.create(
                resources, typedArray.getResourceId(AttrIds.AppEditText_endIcon, 0), null
            )
        }

        if (typedArray.hasValue(AttrIds.AppEditText_clearIcon)) {
            clearIcon = VectorDrawableCompat.create(
                resources, typedArray.getResourceId(AttrIds.AppEditText_clearIcon, 0), null
            )
        }

        // getDimension returns pixels already scaled from the attribute's unit.
        cornerRadius =
            typedArray.getDimension(AttrIds.AppEditText_cornerRadius, scaleCeil(4f))
        iconMargin = typedArray.getDimension(AttrIds.AppEditText_iconMargin, scaleCeil(16f))
        clearIconMargin = typedArray.getDimension(AttrIds.AppEditText_clearIconMargin, scaleCeil(16f))

        val isEditable = typedArray.getBoolean(AttrIds.AppEditText_isEditable, true)

        activeTextColor = typedArray.getColor(
            AttrIds.AppEditText_activeTextColor,
            Color.BLACK
        )
        inActiveTextColor = typedArray.getColor(
            AttrIds.AppEditText_inActiveTextColor,
            Color.WHITE
        )

        activeBackgroundColor = typedArray.getColor(
            AttrIds.AppEditText_activeBackgroundColor,
            Color.WHITE
        )
        inActiveBackgroundColor = typedArray.getColor(
            AttrIds.AppEditText_inActiveBackgroundColor,
            Color.GRAY
        )

        // Both tints default to transparent, which is 0, and tintDrawable treats 0 as "no tint",
        // so icons keep their own colors unless a tint is set.
        activeIconTint = typedArray.getColor(
            AttrIds.AppEditText_activeIconTint,
            Color.TRANSPARENT
        )
        inActiveIconTint = typedArray.getColor(
            AttrIds.AppEditText_inActiveIconTint,
            Color.TRANSPARENT
        )

        backgroundPaint.color = if (isEditable) activeBackgroundColor else inActiveBackgroundColor
        // Must run after all colors are read, since it chooses among them; called earlier it would
        // apply the zero defaults.
        setEditable(isEditable)

        typedArray.recycle()

        setBackgroundResource(Color.TRANSPARENT)
    }

    // Listeners are not retained: the getters always return null
    var startIconClickListener: StartIconClickListener?
        get() = null
        set(value) {}
    var endIconClickListener: EndIconClickListener?
        get() = null
        set(value) {}
    var editModeChangedListener: EditModeChangedListener?
        get() = null
        set(value) {}

    override fun onAttachedToWindow() {
        // Paired with removal in onDetachedFromWindow, so the watcher is registered once per
        // attach; hasText is synced here to cover text set while detached.
        addTextChangedListener(textWatcher)
        hasText = !text.isNullOrEmpty()
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        removeTextChangedListener(textWatcher)
        super.onDetachedFromWindow()
    }

    /**
     * Translating by scrollX keeps the background and icons fixed to the view while the text
     * scrolls horizontally; the background is painted before super so the text lies on top, the
     * icons after.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(scrollX.toFloat(), 0f)
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        canvas.restore()
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(scrollX.toFloat(), 0f)
        startIcon?.draw(canvas)
        // The clear and end icons share one slot: only one of them is painted at a time.
        if (hasText) {
            clearIcon?.draw(canvas)
        } else {
            endIcon?.draw(canvas)
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // With a start icon, the width grows by the icon plus two margins and is remeasured as
        // EXACTLY, capped at the AT_MOST size. Example: 200 + 24 + 2*16 = 256 px.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            if (startIcon != null) {
                val iconWidth = startIcon!!.intrinsicWidth
                val newWidth = minOf(
                    measuredWidth + iconWidth + iconMargin.toInt() * 2,
                    MeasureSpec.getSize(widthMeasureSpec)
                )
                super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A zero size leaves the previous rects and bounds untouched.
        if (w > 0 && h > 0) {
            backgroundRect.set(0f, 0f, w.toFloat(), h.toFloat())

            startIcon?.apply {
                // Icons are centered vertically: with h = 48 and intrinsicHeight = 24, inset = 12
                // gives top 12 and bottom 36; an icon as tall as or taller than the view is fitted
                // to the full height.
                val (top, bottom) = if (intrinsicHeight < h) {
                    val inset = (h - intrinsicHeight) / 2
                    inset to h - inset
                } else {
                    0 to h
                }
                // Left-to-right, a 24 px icon with a 16 px margin spans 16..40; right-to-left it
                // is mirrored to w - 40..w - 16.
                val right = intrinsicWidth + iconMargin
                if (isRtl) {
                    setBounds((w - intrinsicWidth - iconMargin).toInt(), top, (w - iconMargin).toInt(), bottom)
                } else {
                    setBounds(iconMargin.toInt(), top, right.toInt(), bottom)
                }
                startIconHitRect.set(
                    bounds.left - 20.dpToPxFloat(),
                    bounds.top - 20.dpToPxFloat(),
                    bounds.right + 20.dpToPxFloat(),
                    bounds.bottom + 20.dpToPxFloat()
                )
            }

            clearIcon?.apply {
                val (top, bottom) = if (intrinsicHeight < h) {
                    val inset = (h - intrinsicHeight) / 2
                    inset to h - inset
                } else {
                    0 to h
                }
                val right = intrinsicWidth + iconMargin
                // Both clearIconInRight and left-to-right layout put the clear icon at the right
                // edge; only right-to-left without the flag puts it at the left.
                if (clearIconInRight) {
                    setBounds((w - intrinsicWidth - iconMargin).toInt(), top, (w - iconMargin).toInt(), bottom)
                } else if (isRtl) {
                    setBounds(iconMargin.toInt(), top, right.toInt(), bottom)
                } else {
                    setBounds((w - intrinsicWidth - iconMargin).toInt(), top, (w - iconMargin).toInt(), bottom)
                }
                clearIconHitRect.set(
                    bounds.left - 20.dpToPxFloat(),
                    bounds.top - 20.dpToPxFloat(),
                    bounds.right + 20.dpToPxFloat(),
                    bounds.bottom + 20.dpToPxFloat()
                )
            }

            endIcon?.apply {
                val (top, bottom) = if (intrinsicHeight < h) {
                    val inset = (h - intrinsicHeight) / 2
                    inset to h - inset
                } else {
                    0 to h
                }
                val right = intrinsicWidth + iconMargin
                // The end icon sits on the end side: right edge left-to-right, left edge
                // right-to-left.
                if (isRtl) {
                    setBounds(iconMargin.toInt(), top, right.toInt(), bottom)
                } else {
                    setBounds((w - intrinsicWidth - iconMargin).toInt(), top, (w - iconMargin).toInt(), bottom)
                }
                endIconHitRect.set(
                    bounds.left - 20.dpToPxFloat(),
                    bounds.top - 20.dpToPxFloat(),
                    bounds.right + 20.dpToPxFloat(),
                    bounds.bottom + 20.dpToPxFloat()
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view skips all icon handling.
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }

        // The clear rect is tested first, so where it overlaps another rect it wins while text
        // exists; with no text the same touch falls through to the start and end checks.
        return if (hasText && clearIconHitRect.contains(event.x, event.y)) {
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    // Clearing the text fires the watcher, which sets hasText to false, so the end
                    // icon returns on the next draw.
                    text?.clear()
                    invalidate()
                }
                else -> {
                    // Events other than UP inside the clear rect are consumed, so the base class
                    // does not move the cursor or start a selection there.
                    return true
                }
            }

            true
        } else if (startIconHitRect.contains(event.x, event.y)) {
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    startIconClickListener?.apply {

                    }
                }
                else -> {

                }
            }

            true
        } else if (endIconHitRect.contains(event.x, event.y)) {
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> {
                    endIconClickListener?.apply {

                    }
                }
                else -> {

                }
            }

            true
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Recolors the painted rounded rect instead of the view's own background; a later setEditable
     * call overwrites this color.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    /**
     * Read-only mode sets the key listener to null so typing is blocked, and also removes focus,
     * the cursor and touch focus; every color set here comes from the active or inactive pair.
     */
    fun setEditable(isEditable: Boolean) {
        if (isEditable) {
            keyListener = defaultKeyListener
        } else {
            keyListener = null
        }

        setTextColor(if (isEditable) activeTextColor else inActiveTextColor)
        backgroundPaint.color = if (isEditable) activeBackgroundColor else inActiveBackgroundColor
        setIconsTint(if (isEditable) activeIconTint else inActiveIconTint)

        isFocusable = isEditable
        isCursorVisible = isEditable
        isFocusableInTouchMode = isEditable

        invalidate()
    }

    /**
     * Only the start and clear icons are tinted; the end icon keeps its own colors.
     */
    private fun setIconsTint(@ColorInt color: Int) {
        startIcon?.apply {
            tintDrawable(this, color)
        }
        clearIcon?.apply {
            tintDrawable(this, color)
        }
    }

    // A tint of 0 removes any tint from the drawable
    fun tintDrawable(drawable: Drawable, tint: Int) {
        // Mutating first keeps the tint from spreading to other drawables loaded from the same
        // resource, which share state until mutated.
        drawable.mutate()
        if (tint != 0) {
            DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(drawable, tint)
        } else {
            DrawableCompat.setTintList(drawable, null)
        }
        drawable.invalidateSelf()
    }

    /**
     * Replaces all existing filters, including any set in XML, with the given length limit plus
     * the digit filter.
     */
    fun setLengthFilter(length: Int) {
        filters = arrayOf(InputFilter.LengthFilter(length), DigitOnlyFilter())
    }

    /**
     * Fixes the limit at 10 characters and uses the variant that accepts a null source.
     */
    fun applyInputFilters() {
        val digitFilter = NullSafeDigitOnlyFilter()
        val lengthFilter = InputFilter.LengthFilter(10)
        filters = arrayOf(lengthFilter, digitFilter)
    }

    // Accepts only Latin and Extended Arabic-Indic digits
    class DigitOnlyFilter : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Returning "" drops the whole inserted chunk if any character is not a digit, and
            // null keeps it unchanged: pasting "12a4" inserts nothing, while "1234" is kept.
            for (i in start until end) {
                val c = source[i]
                if (!((c in '0'..'9') || (c in '۰'..'۹'))) {
                    return ""
                }
            }

            return null
        }
    }

    /**
     * Applies the same digit check as DigitOnlyFilter, but accepts the input unchanged when source
     * is null.
     */
    class NullSafeDigitOnlyFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                val c = source ?: return null
                c[i].let { ch ->
                    if (!((ch in '0'..'9') || (ch in '۰'..'۹'))) {
                        return ""  // fully filter
                    }
                }
            }
            return null
        }
    }

    interface StartIconClickListener {

    }

    interface EndIconClickListener {

    }

    interface EditModeChangedListener {

    }
}
