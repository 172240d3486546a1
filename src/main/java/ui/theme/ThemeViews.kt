package ui.theme

import android.util.TypedValue
import android.view.View

/** Gives a page's root view the current theme's window background. */
fun ThemeController.applyTheme(view: View?) {
    if (view == null) return
    val value = TypedValue()
    if (view.context.theme.resolveAttribute(android.R.attr.windowBackground, value, true)
        && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        view.setBackgroundColor(value.data)
    }
}
