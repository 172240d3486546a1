/*
 * View helpers for visibility, click handlers, showing and hiding the keyboard, sizes, margins and
 * layout direction. Helpers with a nullable receiver do nothing when called on null.
 */
package app.ui.extensions

import android.content.Context
import android.util.LayoutDirection
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.text.TextUtilsCompat
import app.resources14.SafeClickListener

fun View?.setClickAction(action: (View) -> Unit) =
    this?.setOnClickListener { action(it) }

fun View?.gone() {
    this?.visibility = android.view.View.GONE
}

fun View?.invisible() {
    this?.visibility = android.view.View.INVISIBLE
}

fun View?.hideSoftKeyboard() {
    try {
        val inputMethodManager =
            this?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // A null view yields no manager, so nothing is hidden; exceptions are swallowed.
        inputMethodManager?.hideSoftInputFromWindow(this?.windowToken, 0)
    } catch (e: Exception) {
        // Ignore
    }
}

/**
 * Reads the direction from the first configured locale, not from the view's resolved layout
 * direction. When the locale list is empty it falls back to the single deprecated locale; an
 * Arabic locale gives true.
 */
val View.isRtl: Boolean
    get() {
        val config = context.resources.configuration
        val locale = if (config.locales.isEmpty) config.locale else config.locales[0]
        return TextUtilsCompat.getLayoutDirectionFromLocale(
            locale
        ) == LayoutDirection.RTL
    }

/**
 * A null view counts as not visible.
 */
val View?.isVisible: Boolean get() = this?.visibility == View.VISIBLE

/**
 * Returning true consumes the long press, so no click follows it.
 */
fun View?.setLongClickAction(action: (View) -> Unit) = this?.setOnLongClickListener {
    action(it)
    true
}

fun View?.showSoftKeyboard() {
    var imm: InputMethodManager? = null
    try {
        imm =
            this?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        this?.requestFocus()
        // Focus is requested first because the input method serves the focused view; flag 0 makes
        // a plain request.
        imm?.showSoftInput(this, 0)

    } catch (e: Exception) {
        // Ignore
    }
}

fun View?.showSoftKeyboardImplicit() {
    var imm: InputMethodManager? = null
    try {
        imm =
            this?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        this?.requestFocus()
        // Same as showSoftKeyboard, but SHOW_FORCED keeps the keyboard up until it is hidden
        // explicitly.
        imm?.showSoftInput(this, InputMethodManager.SHOW_FORCED)

    } catch (e: Exception) {
        // Ignore
    }
}

/**
 * The clicked view becomes the receiver of onSafeClick inside the SafeClickListener wrapper.
 */
fun setSafeClickListener(view: View? ,  onSafeClick : View.() -> Unit) {
    val safeClickListener =
        SafeClickListener   {
            onSafeClick(it)
        }
    view?.setOnClickListener(safeClickListener)
}

/**
 * Receiver form of [setSafeClickListener]: clicks within a second of the last accepted one are
 * dropped.
 */
@JvmName("setSafeClickListenerOn")
fun View?.setSafeClickListener(onSafeClick: (View) -> Unit) = setSafeClickListener(this) { onSafeClick(this) }

/**
 * Writes the field in place without requesting layout, so the change shows only on the next layout
 * pass.
 */
fun View.setHeight(height: Int) {
    this.layoutParams.height = height
}

fun View.setBottomMargin(margin: Int) {
    // The cast throws if the parent's layout params do not support margins. Reassigning
    // layoutParams afterwards requests layout so the new margin takes effect.
    val layoutParam = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParam.setMargins(
        layoutParam.leftMargin,
        layoutParam.topMargin,
        layoutParam.rightMargin,
        margin
    )
    this.layoutParams = layoutParam
}

fun View.setTopMargin(margin: Int) {
    // Same cast requirement and relayout as setBottomMargin; only the top margin changes.
    val layoutParam = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParam.setMargins(
        layoutParam.leftMargin,
        margin,
        layoutParam.rightMargin,
        layoutParam.bottomMargin
    )
    this.layoutParams = layoutParam
}

/**
 * Like setHeight, this does not request layout itself.
 */
fun View.setWidth(width: Int) {
    this.layoutParams.width = width
}

fun View?.show() {
    this?.visibility = android.view.View.VISIBLE
}

/**
 * A null flag leaves visibility unchanged; false maps to GONE, so the view gives up its space.
 */
fun View?.setVisibleOrGone(isVisible: Boolean?) {
    when (isVisible) {
        true -> this?.show()
        false -> this?.gone()
        else ->{}
    }
}

/**
 * False maps to INVISIBLE, so the view keeps its space; null changes nothing.
 */
fun View?.setVisibleOrInvisible(isVisible: Boolean?) {
    when (isVisible) {
        true -> this?.show()
        false -> this?.invisible()
        else->{}
    }
}
