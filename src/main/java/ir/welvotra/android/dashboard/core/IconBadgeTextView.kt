/*
 * A text view whose background is an IconBadgeDrawable, with a minimum height of 18dp converted to
 * pixels. setBackgroundColor is redirected to recolour that drawable's badge rather than replacing
 * the background, so the badge drawable stays in place.
 */
package ir.welvotra.android.dashboard.core

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import util.Dimensions

class IconBadgeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val badgeBackground: IconBadgeDrawable = IconBadgeDrawable()

    init {
        background = badgeBackground
        minHeight = Dimensions.dpToPx(18)
    }

    override fun setBackgroundColor(@ColorInt color: Int) {
        badgeBackground.setBadgeColor(color)
    }
}
