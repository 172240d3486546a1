package ui.drawable

import android.content.Context
import android.graphics.drawable.GradientDrawable
import app.ui.extensions.ThemeUtils

/**
 * The category page's sheet (CategoryFragment's container): the theme's page colour with its top
 * corners rounded, so the sheet reads as lifted over the category colour behind it.
 */
class ClippedBackgroundDrawable(context: Context) : GradientDrawable() {

    init {
        shape = RECTANGLE
        setColor(ThemeUtils.themeColor(context))
        val radius = ThemeUtils.dpToPx(context, 24f).toFloat()
        cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
    }
}
