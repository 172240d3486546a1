package ui.drawable

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

/**
 * A solid-colour background whose corners are rounded to half its height, so a badge text shows
 * as a pill whatever its length. The colour is set with setColor.
 */
class RoundedColorDrawable : GradientDrawable() {

    init {
        shape = RECTANGLE
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        cornerRadius = r.height() / 2f
    }
}
