package extensions

import android.view.View

/** Shows and hides views for the pages that call these as ViewUtils.show/hide/setVisible. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    /** Runs onClick on a tap of view. */
    @JvmStatic
    fun setClickListener(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener { onClick(it) }
    }

    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    /** Runs onClick on a tap of view (the summary pages' name for setClickListener). */
    @JvmStatic
    fun onClick(view: View, onClick: (View) -> Unit) = setClickListener(view, onClick)

    @JvmStatic
    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun <T : View> setOnClick(view: T, onClick: (T) -> Unit) {
        view.setOnClickListener { onClick(view) }
    }

    /** Runs onClick with the tapped view on a tap of view. */
    @JvmStatic
    fun <T : View> setOnClickListener(view: T, onClick: (T) -> Unit) = setOnClick(view, onClick)

    /** A toolbar's info button on a page that has no info to give: not shown. */
    @JvmStatic
    fun setupInfoButton(view: View) = hide(view)

    /** Takes away the view's tap handling. */
    @JvmStatic
    fun resetClickListener(view: View) {
        view.setOnClickListener(null)
        view.isClickable = false
    }

    @JvmStatic
    fun visible(view: View) = show(view)

    @JvmStatic
    fun gone(view: View) = hide(view)

    @JvmStatic
    fun isVisible(view: View) = view.visibility == View.VISIBLE

    @JvmStatic
    fun isHidden(view: View) = view.visibility != View.VISIBLE

    /** Focuses the view and opens the keyboard on it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        (view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** True when the view lays out right to left. */
    @JvmStatic
    fun isRtl(view: View) = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
