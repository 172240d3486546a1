package ir.welvotra.android.bus.presentation.summery

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R

/**
 * The summary page's discount code: the code field (filled with the current or refused code) and,
 * when the server refused one, its message; apply hands the typed code to the listener, remove
 * clears the applied one. The trip id goes with it for the page that opened it.
 */
class DiscountCodeDialog : DialogFragment() {

    interface Listener {
        fun onDiscountApplied(code: String)
        fun onDiscountCleared()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val code = EditText(requireContext()).apply { setText(requireArguments().getString(ARG_CODE)) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.ap_tourism_discount_code_title)
            .setMessage(requireArguments().getString(ARG_MESSAGE).takeUnless { it.isNullOrEmpty() })
            .setView(code)
            .setPositiveButton(R.string.ap_tourism_discount_code_apply) { _, _ ->
                listener?.onDiscountApplied(code.text.toString())
            }
            .setNegativeButton(R.string.ap_tourism_discount_code_remove) { _, _ -> listener?.onDiscountCleared() }
            .create()
    }

    companion object {
        private const val ARG_CODE = "arg_code"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_TRIP_ID = "arg_trip_id"

        @JvmStatic
        fun newInstance(code: String?, message: String?, tripId: Long?) = DiscountCodeDialog().apply {
            arguments = bundleOf(ARG_CODE to code, ARG_MESSAGE to message, ARG_TRIP_ID to tripId)
        }
    }
}
