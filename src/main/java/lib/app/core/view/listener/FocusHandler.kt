package lib.app.core.view.listener

import android.app.Activity
import android.view.View
import util.ViewUtils

/** A field that opens a picker when focused: the keyboard is put away. */
class FocusHandler(private val activity: Activity?) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) activity?.let { ViewUtils.hideKeyboard(it) }
    }
}
