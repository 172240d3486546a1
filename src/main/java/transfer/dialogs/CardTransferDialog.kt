/*
 * Confirmation dialog for a card transfer, built only through Factory.create. Back and outside
 * taps do not cancel it, and it offers cancel and confirm buttons from its layout.
 */
package transfer.dialogs

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.resources3.LayoutIds
import app.resources3.ResourceIds

class CardTransferDialog private constructor(context: Context) : BaseDialog(context) {

    private val cancelButton: AppCompatTextView
    private val confirmButton: AppCompatTextView
    override val layoutRes: Int
        get() = LayoutIds.dialog_card_transfer

    private var confirmAction: (() -> Unit)? = null

    init {
        // The dialog already exists here because the base constructor created it.
        setCancelable(false)
        cancelButton = view.findViewById<AppCompatTextView>(ResourceIds.transferDialogCancel)
        confirmButton = view.findViewById<AppCompatTextView>(ResourceIds.transferDialogConfirm)

        // Both buttons dismiss before running their callback; a null callback only closes the
        // dialog.
        cancelButton.setOnClickListener { view ->
            run {
                this.dismiss()
                this.cancelAction?.invoke()
            }
        }
        confirmButton.setOnClickListener { view ->
            run {
                this.dismiss()
                this.confirmAction?.invoke()
            }
        }
    }

    override fun self(): CardTransferDialog {
        return this
    }

    fun setConfirmAction(event: (() -> Unit)?): CardTransferDialog {
        this.confirmAction = event
        return this
    }

    companion object Factory {
        fun create(ctx: Context): CardTransferDialog {
            return CardTransferDialog(ctx)
        }
    }
}
