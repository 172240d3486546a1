package app.ui.extensions

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Reads colours and sizes from the current theme and display.
 */
object ThemeUtils {

    /**
     * The colour a theme attribute points at: a colour resource is looked up, a literal colour is
     * returned as it is. 0 when the theme does not define the attribute.
     */
    @JvmStatic
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) {
            return 0
        }
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int = getColorFromAttr(context, attr)

    /** Like getColorFromAttr, resolving into the caller's TypedValue. */
    @JvmStatic
    fun resolveAttribute(context: Context, @AttrRes attr: Int, typedValue: TypedValue, resolveRefs: Boolean): Int {
        if (!context.theme.resolveAttribute(attr, typedValue, resolveRefs)) {
            return 0
        }
        return if (typedValue.resourceId != 0) ContextCompat.getColor(context, typedValue.resourceId) else typedValue.data
    }

    /** A colour resource; 0 without a context. */
    @JvmStatic
    fun getColor(context: Context?, @ColorRes colorRes: Int): Int =
        if (context == null) 0 else ContextCompat.getColor(context, colorRes)

    /** The theme's status bar colour. */
    @JvmStatic
    fun getColor(context: Context): Int = statusBarColor(context)

    @JvmStatic
    fun statusBarColor(context: Context): Int = getColorFromAttr(context, android.R.attr.statusBarColor)

    @JvmStatic
    fun getStatusBarColor(context: Context): Int = statusBarColor(context)

    @JvmStatic
    fun navigationBarColor(context: Context): Int = getColorFromAttr(context, android.R.attr.navigationBarColor)

    /** The theme's primary colour. */
    @JvmStatic
    fun themeColor(context: Context): Int = getColorFromAttr(context, android.R.attr.colorPrimary)

    /** Whether the theme draws a translucent window. */
    @JvmStatic
    fun isTransparent(context: Context): Boolean {
        val value = TypedValue()
        return context.theme.resolveAttribute(android.R.attr.windowIsTranslucent, value, true) &&
            value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0
    }

    /** dp to whole pixels at this context's density (rounded to nearest). */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** dp to pixels at this context's density. */
    @JvmStatic
    fun convertToPixels(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
