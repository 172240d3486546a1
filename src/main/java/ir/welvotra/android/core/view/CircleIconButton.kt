/*
 * Builds a compound view with an icon above a name label. It inflates a layout into itself, then
 * sets 8dp padding, vertical centered stacking and makes the view clickable. When XML attributes
 * are present, init reads the icon, icon background and text from them and applies them through
 * the same setters that callers use later. A null drawable passed to setIconBackground restores
 * the default circle background instead of clearing it.
 */
package ir.welvotra.android.core.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.dorlerio.aspardproject.app.R.drawable as DrawableResources
import com.dorlerio.aspardproject.app.R.id as IdRes2
import com.dorlerio.aspardproject.app.R.layout as LayoutRes
import com.dorlerio.aspardproject.app.R.styleable as StyleableRes

class CircleIconButton(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val tvName: TextView
    val ivIcon: ImageView

    init {
        inflate(context, LayoutRes.view_circle_icon_button, this)
        // Converts 8dp to pixels for this display, for example 16 px at density 2.0, with any
        // fraction truncated by toInt.
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context?.resources?.displayMetrics).toInt().also {
            setPadding(it, it, it, it)
        }
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
        isClickable = true
        // These lookups run after inflation, so the inflated layout must contain both ids.
        tvName = findViewById(IdRes2.tv_name)
        ivIcon = findViewById(IdRes2.iv_icon)

        if (attrs != null) {
            val a = context?.obtainStyledAttributes(attrs, StyleableRes.CircleIconButton)
            try {
                // -1 marks a missing icon attribute, and in that case the icon is left unset.
                val iconDrawableId = a?.getResourceId(StyleableRes.CircleIconButton_icon, -1)
                val iconBackgroundDrawable = a?.getDrawable(StyleableRes.CircleIconButton_icon_background)
                val text = a?.getText(StyleableRes.CircleIconButton_android_text)

                if (context != null && iconDrawableId != null && iconDrawableId != -1) {
                    setIcon(AppCompatResources.getDrawable(context, iconDrawableId))
                }
                // This runs even when the attribute is absent, and the resulting null applies the
                // default background.
                setIconBackground(iconBackgroundDrawable)
                setName(text)
            } finally {
                // Recycled in finally so the typed array is released even if reading an attribute
                // throws.
                a?.recycle()
            }
        } else {
            // Without attributes the icon is cleared and the default background is applied.
            setIcon(null as Drawable?)
            setIconBackground(null as Drawable?)
        }
    }

    fun setIcon(@DrawableRes iconId: Int) {
        ivIcon.setImageResource(iconId)
    }

    fun setIconBackground(@DrawableRes iconId: Int) {
        ivIcon.setBackgroundResource(iconId)
    }

    fun setIcon(drawable: Drawable?) {
        ivIcon.setImageDrawable(drawable)
    }

    fun setIconBackground(drawable: Drawable?) {
        if (drawable == null) {
            ivIcon.setBackgroundResource(DrawableResources.circle_icon_button_bg)
        } else {
            ivIcon.background = drawable
        }
    }

    fun setName(name: CharSequence?) {
        tvName.text = name
    }
}
