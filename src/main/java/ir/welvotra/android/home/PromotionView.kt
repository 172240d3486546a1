/*
 * A card widget that inflates view_promotion into itself, gives itself a fixed 285×190 dp size
 * with 5 dp margins, and styles itself with rounded corners, elevation, a white background and the
 * theme's selectable foreground. Callers fill it through overloaded setters that take either a
 * resource id or a ready String or Drawable. The image view is public, so callers can also reach
 * it directly.
 */
package ir.welvotra.android.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import com.dorlerio.aspardproject.app.R

class PromotionView : CardView {

    private val descriptionView: AppCompatTextView
    private val actionView: AppCompatTextView
    val imageView: AppCompatImageView

    constructor(context: Context) : this(context, null)

    /**
     * Inflation must come before the findViewById calls below, because the child views exist only
     * once view_promotion has been inflated into this card.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_promotion, this)

        val widthDp = 285f
        val heightDp = 190f
        val marginDp = 5f
        // applyDimension turns dp into pixels by screen density, and toInt truncates the result.
        // At density 1.5, for example, 285 dp gives 427.5, so 427 px, and the 5 dp margin gives
        // 7.5, so 7 px.
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp, context.resources?.displayMetrics)
                .toInt()
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.resources?.displayMetrics)
                .toInt()
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, context.resources?.displayMetrics)
                .toInt()

        // These FrameLayout params take effect when a parent adds the card without passing params
        // of its own.
        val params = FrameLayout.LayoutParams(width, height)
        params.setMargins(margin, margin, margin, margin)
        layoutParams = params
        isClickable = true

        descriptionView = findViewById(R.id.txt_promotion)
        imageView = findViewById(R.id.img_promotion)
        actionView = findViewById(R.id.btn_promotion)

        // Compat padding reserves room for the card's shadow, so the 16 dp elevation below is not
        // clipped.
        useCompatPadding = true

        try {
            val outValue = TypedValue()
            // With resolveRefs true, resourceId holds the drawable the theme attribute points to.
            // Loading it as the foreground gives taps visible feedback, together with isClickable.
            // Any exception here is ignored, and the card is then built without a foreground.
            context.theme?.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            foreground = ContextCompat.getDrawable(context, outValue.resourceId)
        } catch (e: Exception) {
        }

        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources?.displayMetrics)
        cardElevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources?.displayMetrics)

        setCardBackgroundColor(
                ContextCompat.getColor(context, android.R.color.white))
    }

    /**
     * The resource-id overloads resolve their values through resources. The String and Drawable
     * overloads further down set the values directly.
     */
    fun setActionName(resId: Int) {
        actionView.setText(resId)
    }

    fun setDescription(resId: Int) {
        descriptionView.setText(resId)
    }

    fun setImage(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setActionName(text: String) {
        actionView.text = text
    }

    fun setDescription(text: String) {
        descriptionView.text = text
    }

    fun setImage(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }
}
