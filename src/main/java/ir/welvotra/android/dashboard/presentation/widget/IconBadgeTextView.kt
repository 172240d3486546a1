/*
 * A text view whose background is a single RoundedColorDrawable set at construction, so color
 * changes recolor that shape instead of replacing it.
 */
package ir.welvotra.android.dashboard.presentation.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import ui.drawable.RoundedColorDrawable
import app.util2.DimenUtils

/**
 * This is a simple text view that has background color.
 */
internal class IconBadgeTextView @JvmOverloads constructor(
    context: Context,
    attr : AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attr, defStyleAttr) {

    private val badgeBackground = RoundedColorDrawable()

    init {
        background = badgeBackground
        // 18 dp is converted to pixels, so the minimum height scales with screen density.
        minHeight = DimenUtils.dpToPx(18)
    }

    /**
     * Recolors the shared drawable instead of calling super, so the background stays the same
     * RoundedColorDrawable.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        badgeBackground.setColor(color)
    }
}
