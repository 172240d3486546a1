/*
 * Standalone transfer confirmation dialog built on the platform AlertDialog rather than on
 * BaseDialog. showTransferDialog inflates a fresh layout, fills whichever texts are non-empty and
 * wires the edit and confirm callbacks, but it shows nothing. Callers follow it with show() and
 * close the dialog with dismiss().
 */
package transfer.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.ThemeStyles
import app.text.StringUtils

class WalletTransferDialog(private val context: Context) {
    /**
     * Created once per instance; each showTransferDialog call replaces its content view.
     */
    private val dialog: AlertDialog = AlertDialog.Builder(context).create()

    fun showTransferDialog(
        title: String?,
        message: String?,
        info: String?,
        confirmAction: () -> Unit,
        editAction: () -> Unit
    ) {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(LayoutIds.dialog_wallet_transfer, null)

        val edit = view.findViewById<AppCompatTextView>(ResourceIds.transferDialogEdit)
        val tvTitle = view.findViewById<AppCompatTextView>(ResourceIds.tvTitle)
        val tvMessage = view.findViewById<AppCompatTextView>(ResourceIds.tvMessage)
        val tvInfo = view.findViewById<AppCompatTextView>(ResourceIds.tvInfo)
        val confirm = view.findViewById<AppCompatTextView>(ResourceIds.transferDialogConfirm)

        // Empty or null texts leave whatever the layout defines in place; the info view becomes
        // visible only when info has text.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.text = title
        }

        if (!StringUtils.isEmpty(message)) {
            tvMessage.text = message
        }

        if (!StringUtils.isEmpty(info)) {
            tvInfo.visibility = View.VISIBLE
            tvInfo.text = info
        }

        dialog.setView(view)

        // Neither click closes the dialog; the helpers only run the action, so callers dismiss it
        // themselves.
        edit.setOnClickListener { onEditClicked(editAction, it) }

        confirm.setOnClickListener { onConfirmClicked(confirmAction, it) }

        // Outside taps do not cancel it, though this leaves the back button's behaviour unchanged.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = ThemeStyles.PaymentDialogAnimation
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    companion object {
        private fun onEditClicked(action: () -> Unit, view: View) {
            action()
        }

        private fun onConfirmClicked(action: () -> Unit, view: View) {
            action()
        }
    }
}
