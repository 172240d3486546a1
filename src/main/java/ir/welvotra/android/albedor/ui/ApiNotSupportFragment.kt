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
            // Confirming finishes the host activity. If the dialog is no longer attached to one,
            // nothing happens.
            setActionListener(object : MessageDialog.ActionListener {
                override fun onActionSelected(dialog: MessageDialog, actionId: Int): Boolean {
                    finishActivity(dialog)
                    return true
                }
            })
        }.show(childFragmentManager, "dialog_arg_confirm")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is shown every time the view is created, not just once.
        showApiNotSupportedDialog()
    }

    companion object {
        private fun finishActivity(dialog: MessageDialog) {
            dialog.activity?.finish()
        }
    }
}
