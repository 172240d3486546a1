package contact

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R

/**
 * The buyer's contact for the ticket: mobile number and email, filled with the current ones; its
 * confirm hands both to the listener (the page that opened it).
 */
class ContactInfoDialog : DialogFragment() {

    interface Listener {
        fun onContactConfirmed(number: String, email: String)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val mobile = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_PHONE
            hint = getString(R.string.ap_tourism_contact_mobile_hint)
            setText(requireArguments().getString(ARG_MOBILE))
        }
        val email = EditText(context).apply {
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
            hint = getString(R.string.ap_tourism_contact_email_hint)
            setText(requireArguments().getString(ARG_EMAIL))
        }
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mobile)
            addView(email)
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.ap_tourism_contact_info_title)
            .setView(fields)
            .setPositiveButton(R.string.ap_general_confirm) { _, _ ->
                listener?.onContactConfirmed(mobile.text.toString(), email.text.toString())
            }
            .create()
    }

    companion object {
        private const val ARG_MOBILE = "arg_mobile"
        private const val ARG_EMAIL = "arg_email"

        @JvmStatic
        fun newInstance(mobile: String, email: String?) = ContactInfoDialog().apply {
            arguments = bundleOf(ARG_MOBILE to mobile, ARG_EMAIL to email)
        }
    }
}
