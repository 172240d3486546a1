/*
 * Shows an error dialog saying the digital signature API is not supported, and confirming it
 * finishes the hosting activity. The dialog is kept under a fixed tag, so after recreation the
 * restored instance gets its listener back instead of a second dialog appearing.
 */
package ir.welvotra.android.albedor.ui

import android.os.Bundle
import android.view.View
import app.dialog2.MessageDialog
import app.resources14.BaseDialogFragment
import app.resources21.LayoutRes
import app.resources21.StringIds

class ApiNotSupportFragment : BaseDialogFragment(LayoutRes.fragment_api_not_support, true, false) {

    override fun bindViews(view: View) {}

    private fun showApiNotSupportedDialog() {
        MessageDialog.build(
            type = 2,
            title = getString(StringIds.ap_general_error),
            message = getString(StringIds.digital_signature_api_not_supported),
            action1 = getString(StringIds.ap_general_confirm),
        ).apply {
            attachActionListener(this)
        }.show(childFragmentManager, "dialog_arg_confirm")
    }

    private fun attachActionListener(messageDialog: MessageDialog) {
        messageDialog.setActionListener(object : MessageDialog.ActionListener {
            // Any action finishes the activity, and returning true reports the selection as
            // handled.
            override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
                finishActivity(dialog)
                return true
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog restored by the fragment manager gets its listener back; otherwise a new one is shown.
        val restored = childFragmentManager.findFragmentByTag("dialog_arg_confirm") as? MessageDialog
        if (restored != null) attachActionListener(restored) else showApiNotSupportedDialog()
    }

    companion object {
        private fun finishActivity(dialog: MessageDialog) {
            // Does nothing if the dialog is no longer attached to an activity.
            dialog.activity?.finish()
        }
    }
}
