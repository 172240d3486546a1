/*
 * Starts ApplicationDialogActivity carrying the dialog params as an extra. FLAG_ACTIVITY_NEW_TASK
 * is set in both branches, which Android requires when the context is not an Activity.
 */
package app.dialog3

import android.content.Context
import android.content.Intent
import ir.welvotra.android.core.dialog.ui.ApplicationDialogActivity
import ir.welvotra.android.core.ui.dialog.AppFullscreenDialog

class FullscreenDialogNavigator (private val context: Context) : FullscreenDialogHost {

    override fun showDialog(params: AppFullscreenDialog.AppFullscreenDialogParams, newTask: Boolean) {

        val intent = Intent(context, ApplicationDialogActivity::class.java)
        val flags = if (newTask) {
            // When newTask is true, the existing task is also cleared, so the dialog activity
            // becomes the only activity in it.
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        } else {
            Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.setFlags(flags)
        intent.putExtra("dialog_request_params", params)
        context.startActivity(intent)
    }
}
