/*
 * A bottom sheet that asks the user to confirm removing a recent service. The confirm button
 * notifies the listener and then dismisses the sheet; the cancel button only dismisses it. The
 * listener comes from the host context when the sheet is attached and is cleared when it is
 * detached.
 */
package ir.welvotra.android.home

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import modules.app.core.util.FontManager

import com.dorlerio.aspardproject.app.R

class RemoveRecentServiceBottomSheetDialog : BottomSheetDialogFragment() {

    var listener: OnRemoveRecentServiceListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The as? cast gives null when the host does not implement the interface, and that also
        // replaces any listener set from outside. In that case confirm only closes the sheet.
        listener = context as? OnRemoveRecentServiceListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_remove_recent_service_bottom_sheet, container, false).apply {
            findViewById<AppCompatButton>(R.id.removeRecentServiceConfirm)?.setOnClickListener {
                // The listener is called before dismiss, while the fragment is still attached.
                listener?.onRemoveConfirmed()

                dismiss()
            }
        }.apply {
            findViewById<AppCompatButton>(R.id.removeRecentServiceCancel)?.setOnClickListener {
                dismiss()
            }
        }

        FontManager.applyFont(view)

        return view
    }

    override fun onDetach() {
        // Clearing the listener keeps the fragment from holding its detached host.
        listener = null

        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnRemoveRecentServiceListener {
        fun onRemoveConfirmed()
    }
}
