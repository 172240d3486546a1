package infodialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dorlerio.aspardproject.app.R

/** A travel page's information dialog: the server's description with a confirm button. */
class InfoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(ARG_TITLE))
            .setMessage(requireArguments().getString(ARG_DESCRIPTION))
            .setPositiveButton(R.string.ap_general_confirm) { _, _ -> dismiss() }
            .create()

    companion object Factory {
        private const val ARG_DESCRIPTION = "arg_description"

        @JvmStatic
        fun create(description: String) = InfoDialog().apply {
            arguments = bundleOf(ARG_DESCRIPTION to description)
        }

        /** The same dialog under a title (the summary pages' more-description and guide rows). */
        @JvmStatic
        fun newInstance(title: String, description: String) = InfoDialog().apply {
            arguments = bundleOf(ARG_DESCRIPTION to description, ARG_TITLE to title)
        }

        private const val ARG_TITLE = "arg_title"
    }
}
