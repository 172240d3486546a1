package ir.welvotra.android.core.ui.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import com.dorlerio.aspardproject.app.R.color as ColorIds
import com.dorlerio.aspardproject.app.R.layout as LayoutIds
import com.dorlerio.aspardproject.app.R.styleable as StyleableIds
import com.dorlerio.aspardproject.app.R.id as ViewIds

class PosLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val innerProgressBar: ContentLoadingProgressBar
    private val outerProgressBar: ContentLoadingProgressBar
    private val messageView: TextView
    private var singleMode = false

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false so the returned root is the layout itself, which lets
        // the lookups below work on it before it is added at the end of init.
        val view = inflater.inflate(
            LayoutIds.ui_pos_loading_view,
            this,
            false
        )

        innerProgressBar = view.findViewById(ViewIds.loadingViewInner)
        outerProgressBar = view.findViewById(ViewIds.loadingViewOuter)
        messageView = view.findViewById(ViewIds.loadingViewMessage)

        // Without attrs, as when built from code, none of these defaults apply: the view stays
        // visible and not single, and no background is set.
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                StyleableIds.PosLoadingView,
                defStyleAttr,
                0
            )

            val text = ta.getString(StyleableIds.PosLoadingView_android_text)
            if (text != null && text.isNotEmpty()) {
                messageView.text = text
            }
            val textColor = ta.getColor(
                StyleableIds.PosLoadingView_android_textColor,
                Int.MIN_VALUE
            )
            // Int.MIN_VALUE marks the attribute as absent, so a color whose value is exactly
            // Int.MIN_VALUE is ignored too.
            if (textColor > Int.MIN_VALUE) {
                messageView.setTextColor(textColor)
            }
            val textSize = ta.getDimensionPixelSize(
                StyleableIds.PosLoadingView_android_textSize,
                Int.MIN_VALUE
            )
            if (textSize > Int.MIN_VALUE) {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }
            // Mode 1, which is also the default when the attribute is missing, hides the view; any
            // other value shows it.
            val hide = ta.getInt(StyleableIds.PosLoadingView_mode, 1) == 1
            if (hide) hide() else show()

            // This local shadows the field; setSingleMode writes the field, and the flip check
            // below reads that field.
            val singleMode = ta.getBoolean(StyleableIds.PosLoadingView_singleMode, false)
            setSingleMode(singleMode)

            val transparentMode = ta.getBoolean(StyleableIds.PosLoadingView_transparent, true)
            setTransparentMode(transparentMode)

            ta.recycle()
        }

        // Flip the inner progress bar horizontally
        if (!singleMode) {
            // A 1 ms animation sets rotationY to 180 almost at once. The flip is decided only
            // here, so later setSingleMode calls neither add nor remove it.
            val animation = ObjectAnimator.ofFloat(innerProgressBar, "rotationY", 0f, 180f)
            animation.duration = 1
            animation.start()
        }

        addView(view)
        postInvalidate()
    }

    @Synchronized
    fun hide() {
        visibility = GONE
    }

    @Synchronized
    fun show() {
        visibility = VISIBLE
    }

    /**
     * Only inner progressbar is shown
     */
    fun setSingleMode(single: Boolean) {
        this.singleMode = single
        outerProgressBar.visibility = if (single) INVISIBLE else VISIBLE

        // Change loading circle color on changing the 'single' property
        val color: Int = if (single) Color.parseColor("#c74430") else Color.parseColor("#009476")
        // Single mode tints the inner bar one color and dual mode another; the tint is replaced
        // every time the mode is set.
        innerProgressBar.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Set whether the loading view background is transparent or not
     */
    fun setTransparentMode(transparentMode: Boolean) {
        if (transparentMode) {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ColorIds.pos_loading_view_transparent_background
                )
            )
        } else {
            setBackgroundColor(Color.BLACK)
        }
    }

    fun setMessage(message: String?) {
        messageView.text = message
    }

}
