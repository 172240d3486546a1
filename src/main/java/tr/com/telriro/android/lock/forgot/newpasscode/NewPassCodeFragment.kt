package tr.com.telriro.android.lock.forgot.newpasscode

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorlerio.aspardproject.app.R
import feature.android.security.lock.applock.passcode.PasscodeDialogFragment
import ir.welvotra.android.core.ui.widgets.PinEntryView

/**
 * The last forgot-passcode page: the new passcode is entered, then repeated; a matching repeat goes
 * to the dialog that hosts the pages, a different one starts over.
 */
class NewPassCodeFragment : Fragment(R.layout.sp_lock_forgot_pass_new_passcode_fragment), PinEntryView.PinListener {

    private var pinEntryView: PinEntryView? = null
    private var titleView: TextView? = null
    private var errorView: TextView? = null
    private var firstEntry: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pinEntryView = view.findViewById(R.id.pin_entry_view)
        titleView = view.findViewById(R.id.tv_title)
        errorView = view.findViewById(R.id.tv_error)
        // As many digits as the lock screen's pin view takes.
        pinEntryView?.setCodeLength(PASSCODE_LENGTH)
        pinEntryView?.setListener(this)
    }

    override fun onPinChanged(pinEntryView: PinEntryView, complete: Boolean) {
        if (!complete) {
            return
        }
        val entry = pinEntryView.text.toString()
        val first = firstEntry
        if (first == null) {
            firstEntry = entry
            errorView?.text = null
            titleView?.setText(R.string.sp_lock_forgot_repeat_passcode)
            pinEntryView.text?.clear()
        } else if (first == entry) {
            hostDialog()?.onNewPasscode(entry, true)
        } else {
            firstEntry = null
            titleView?.setText(R.string.sp_lock_forgot_new_passcode)
            errorView?.setText(R.string.sp_lock_forgot_passcodes_differ)
            pinEntryView.text?.clear()
        }
    }

    private fun hostDialog(): PasscodeDialogFragment? {
        var parent = parentFragment
        while (parent != null && parent !is PasscodeDialogFragment) {
            parent = parent.parentFragment
        }
        return parent as? PasscodeDialogFragment
    }

    override fun onDestroyView() {
        pinEntryView?.setListener(null)
        pinEntryView = null
        super.onDestroyView()
    }

    companion object {
        private const val PASSCODE_LENGTH = 6
    }
}
