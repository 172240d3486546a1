/*
 * Base for the transfer confirmation dialogs. Construction inflates the subclass's layoutRes,
 * wraps it in an AlertDialog with a transparent window background and the payment animation, and
 * keeps the inflated view so subclasses can look up their own widgets. Chaining setters return
 * self(), which subclasses override to return themselves. bindDetails joins amount, destination,
 * owner name and description into one styled message in tvMessage, while show, dismiss and
 * isShowing lock on the instance and do nothing without a dialog.
 */
package transfer.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.card.CardNumberUtils
import app.lifecycle.Logger2
import app.resources3.ColorRes
import app.resources3.ResourceIds
import app.resources3.StringResourceIds
import app.resources3.ThemeStyles
import ir.welvotra.android.core.currency.CurrencyUtils
import ui.theme.ThemeController

abstract class BaseDialog(val context: Context) {
    private lateinit var tvMessage: AppCompatTextView
    var dialog: AlertDialog? = null
        private set
    lateinit var view: View
    var cancelAction: (() -> Unit)? = null
        private set


    /**
     * Read by createDialog while the base constructor runs, before any subclass property
     * initializers, so the subclasses supply it as a getter returning a constant layout id.
     */
    abstract val layoutRes: Int
    abstract fun self(): BaseDialog

    fun setCancelable(isCancelable: Boolean): BaseDialog {
        dialog?.setCancelable(isCancelable)
        return self()
    }

    /**
     * Shows only when a dialog exists and is not already visible, so repeated calls do no harm; an
     * exception from showing is logged, not thrown.
     */
    open fun show() {
        synchronized(this) {
            try {
                if (dialog != null && !dialog!!.isShowing) {
                    dialog!!.show()
                }
            } catch (ex: java.lang.Exception) {
                Logger2.logException(ex)
            }
        }
    }

    open fun dismiss() {
        synchronized(this) {
            try {
                if (dialog != null) {
                    dialog!!.dismiss()
                }
            } catch (ex: java.lang.Exception) {
                Logger2.logException(ex)
            }
        }
    }

    fun isShowing(): Boolean {
        synchronized(this) {
            var result = false
            if (dialog != null) {
                result = dialog!!.isShowing
            }
            return result
        }
    }

    /**
     * Every layout a subclass supplies needs a tvMessage view, because bindDetails writes into it.
     */
    fun createDialog() {
        val container = LayoutInflater.from(context).inflate(layoutRes, null)
        view = container
        tvMessage = view.findViewById<AppCompatTextView>(ResourceIds.tvMessage)

        dialog = AlertDialog.Builder(context).setView(view).create()
    }

    /**
     * Runs before the subclasses' own init blocks, so view and dialog are ready when they look up
     * buttons or call setCancelable.
     */
    init {
        createDialog()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = ThemeStyles.PaymentDialogAnimation
    }

    /**
     * These are cleared at the start of each bindDetails call, so only text from the current
     * call is searched.
     */
    private var amountText: String? = null
    private var destination: String? = null
    private var ownerName: String? = null

    fun setCancelAction(event: (() -> Unit)?): BaseDialog {
        this.cancelAction = event
        return self()
    }

    /**
     * Each non-null argument adds one piece to the message and records the text to emphasize, and
     * null arguments are left out. Spans go on the first occurrence of each recorded text in the
     * combined string.
     */
    fun bindDetails(
        amount: String?,
        to: String?,
        ownerName: String?,
        description: String?,
        theme: ThemeController?
    ): BaseDialog {

        amountText = null
        this.destination = null
        this.ownerName = null

        var details = ""
        if (amount != null) {
            // The span search looks for this formatted number inside the line built from
            // formatRialText below.
            amountText = CurrencyUtils.formatNumber(amount)
            details += context.getString(
                StringResourceIds.ap_card_transfer_dialog_amount,
                CurrencyUtils.formatRialText(context, amount)
            ) + "\n"
        }

        if (to != null) {
            // Mobile numbers are kept as given; anything else is reformatted as a card number, and
            // that formatted text is what gets emphasized.
            this.destination =
                if (CardNumberUtils.isMobileNumber(to)) to else CardNumberUtils.formatCardNumber(
                    to
                )

            // The right-to-left mark before the label and the left-to-right mark before the value
            // keep each in its own reading direction inside right-to-left text.
            details += if (CardNumberUtils.isMobileNumber(to)) "\u200F${context.getString(StringResourceIds.ap_card_transfer_destination_card_mobile_label)}: \u200E${destination}" + "\n"
            else "\u200F${context.getString(StringResourceIds.ap_card_transfer_dialog_to_card)}: \u200E${destination}" + "\n"
        }

        if (ownerName != null) {
            this.ownerName = ownerName

            details += context.getString(StringResourceIds.ap_card_transfer_dialog_in_name, ownerName)
        }

        if (description != null) {
            details += "\n" + description
        }

        val spannable = SpannableString(details)

        amountText?.let {
            val start = details.indexOf(it)
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(1.2f), start, start + it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        destination?.let {
            val start = details.indexOf(it)
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(1.2f), start, start + it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        this.ownerName?.let {
            val start = details.indexOf(it)
            // Dark themes get the lighter yellow, and light themes or a null theme get the darker
            // one, so the owner name stands out against the background.
            val yellowColor =
                if (theme != null && theme.isDarkTheme())
                    ColorRes.yellow_warning_light
                else
                    ColorRes.yellow_warning_dark
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, yellowColor)), start, start + it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(1.2f), start, start + it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The description is shrunk to 90% while the other highlighted values are enlarged to
        // 120%.
        description?.let {
            val start = details.indexOf(it)
            spannable.setSpan(RelativeSizeSpan(0.9f), start, start + it.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        tvMessage.text = spannable
        return self()
    }
}
