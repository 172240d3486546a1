package common.app.ui.helper.util

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.dialog2.MessageDialog
import com.dorlerio.aspardproject.app.R

/** Helpers of the older trading pages: a one-button message dialog. */
object ImageHelper {
    /** Shows the message with a confirm button; onDismiss runs when the dialog closes. */
    @JvmStatic
    fun showMessageDialog(activity: Activity?, fragmentManager: FragmentManager, message: String, onDismiss: () -> Unit) {
        val dialog = MessageDialog.newOneAction(1, "", message, activity?.getString(R.string.ap_general_confirm) ?: "")
        dialog.setDismissCallback(onDismiss)
        dialog.show(fragmentManager, "message")
    }
}
