package app.ui.extensions

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Colour and size look-ups against the current theme and display.
 */
object ThemeUtils {

    @JvmStatic
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * The colour a theme attribute points at: a colour value, or a colour resource it references.
     */
    @JvmStatic
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int =
        resolveAttribute(context, attr, TypedValue(), true)

    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int = getColorFromAttr(context, attr)

    @JvmStatic
    fun resolveAttribute(context: Context, @AttrRes attr: Int, typedValue: TypedValue, resolveRefs: Boolean): Int {
        context.theme.resolveAttribute(attr, typedValue, resolveRefs)
        return if (typedValue.resourceId != 0 && typedValue.type !in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            ContextCompat.getColor(context, typedValue.resourceId)
        } else {
            typedValue.data
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /**
     * Scaled pixels to pixels, following the user's font size.
     */
    @JvmStatic
    fun convertToPixels(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    /**
     * The page colour of the context's theme (android:colorBackground).
     */
    @JvmStatic
    fun themeColor(context: Context): Int = getColorFromAttr(context, android.R.attr.colorBackground)

    @JvmStatic
    fun getColor(context: Context): Int = themeColor(context)

    @JvmStatic
    fun statusBarColor(activity: Activity): Int = getColorFromAttr(activity, android.R.attr.statusBarColor)

    @JvmStatic
    fun getStatusBarColor(activity: Activity): Int = statusBarColor(activity)

    @JvmStatic
    fun navigationBarColor(activity: Activity): Int = getColorFromAttr(activity, android.R.attr.navigationBarColor)

    /**
     * True when the activity's theme declares a translucent window.
     */
    @JvmStatic
    fun isTransparent(activity: Activity): Boolean {
        val value = TypedValue()
        return activity.theme.resolveAttribute(android.R.attr.windowIsTranslucent, value, true) && value.data != 0
    }

    /**
     * The width of one service cell in a grid of columnCount columns across the screen.
     */
    @JvmStatic
    fun getServiceItemSize(context: Context, columnCount: Int): Int =
        context.resources.displayMetrics.widthPixels / columnCount.coerceAtLeast(1)
}

/**
 * The colour a theme attribute resolves to.
 */
fun resolveThemeColor(context: Context, @AttrRes attr: Int): Int = ThemeUtils.getColorFromAttr(context, attr)

/**
 * The colour a theme attribute resolves to in this context.
 */
fun Context.resolveColor(@AttrRes attr: Int): Int = ThemeUtils.getColorFromAttr(this, attr)

/**
 * The colour a colour resource gives in this context.
 */
fun Context.getColorRes(@ColorRes colorRes: Int): Int = ThemeUtils.getColor(this, colorRes)
