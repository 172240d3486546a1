package helpers

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** The older passenger pages' host helpers: the keyboard put away, the toolbar's menu drawn again. */
object ActivityHelper {
    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        val page = activity ?: return
        val focus = page.currentFocus ?: page.window?.decorView ?: return
        (page.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /** A page came back on top: its keyboard goes away and the toolbar's menu is drawn again. */
    @JvmStatic
    fun refresh(activity: Activity?) {
        hideSoftKeyboard(activity)
        activity?.invalidateOptionsMenu()
    }
}
