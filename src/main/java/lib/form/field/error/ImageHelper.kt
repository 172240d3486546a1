package lib.form.field.error

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Errors of the older passenger forms: the field shows the page's message, and a field is brought into view. */
object ImageHelper {
    /** The field (named for the page's logs) shows the message. */
    @JvmStatic
    fun setError(field: TextView?, name: String, fragment: Fragment, messageRes: Int) {
        if (field == null || !fragment.isAdded) return
        field.error = fragment.getString(messageRes)
    }

    @JvmStatic
    fun focus(view: View?, fragment: Fragment) {
        if (view == null || !fragment.isAdded) return
        view.requestFocus()
        view.parent?.requestChildFocus(view, view)
    }
}
