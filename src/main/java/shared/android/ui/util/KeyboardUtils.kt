package shared.android.ui.util

import android.app.Activity
import android.content.Context
import util.ViewUtils

/** Hides the soft keyboard of the screen a context belongs to (a context that is no screen has none). */
object KeyboardUtils {

    @JvmStatic
    fun hideKeyboard(context: Context) {
        (context as? Activity)?.let { ViewUtils.hideKeyboard(it) }
    }
}
