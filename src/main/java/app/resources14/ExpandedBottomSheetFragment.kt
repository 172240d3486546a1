/*
 * Shows a bottom sheet dialog with no title that opens fully expanded at 95% of the screen height.
 * When the sheet is not cancelable, dragging is turned off and the Back key is routed to the
 * activity's back dispatcher instead of closing the dialog. show does nothing once the fragment
 * manager has saved its state.
 */
package app.resources14

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ExpandedBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The sheet view is only laid out once the dialog is shown, so its size and state are set
        // here.
        dialog.setOnShowListener { di ->
            val view = (di as? Dialog)?.findViewById<View>(R.id.design_bottom_sheet)
            view?.let {
                val layoutParams = it.layoutParams
                layoutParams.height =
                    (requireContext().resources.displayMetrics.heightPixels * 0.95).toInt()
                it.layoutParams = layoutParams

                BottomSheetBehavior.from(it).apply {
                    this.state = BottomSheetBehavior.STATE_EXPANDED
                    this.isDraggable = this@ExpandedBottomSheetFragment.isCancelable
                }
            }
        }

        dialog.setOnKeyListener { di, keyCode, keyEvent ->
            if (!isCancelable && keyEvent.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.onBackPressedDispatcher?.onBackPressed()
                true
            } else {
                false
            }
        }

        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // super.show commits a fragment transaction, which throws once state is saved, so the call
        // is dropped.
        if (manager.isStateSaved) return
        super.show(manager, tag)
    }
}
