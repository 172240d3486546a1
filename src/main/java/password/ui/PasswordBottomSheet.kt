/*
 * Bottom sheet that collects a password and reports it through callbacks set by the caller. The
 * view binding is created in onViewCreated and cleared in onDestroyView. The confirm button passes
 * the entered text to the password callback without dismissing the sheet. The close icon and a
 * system cancel both hide the keyboard and invoke the cancel callback, and the field is emptied on
 * every resume.
 */
package password.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.LayoutIds
import app.resources.StyleResources
import app.resources14.BottomSheetDialog2
import app.ui.binding.PasswordConfirmBinding
import app.ui.extensions.hideSoftKeyboard
import app.ui.extensions.setSafeClickListener

internal class PasswordBottomSheet : BottomSheetDialog2() {

    private var binding: PasswordConfirmBinding? = null
    /**
     * Callbacks are kept in plain fields, so they are lost if the fragment is recreated and must
     * be set again.
     */
    private var onUserEnteredPassword: ((String) -> Unit)? = null
    private var onUserCanceled: (() -> Unit)? = null

    companion object {
        fun newInstance() = PasswordBottomSheet()
    }

    fun setOnUserEnteredPassword(cb: (String) -> Unit) {
        onUserEnteredPassword = cb
    }

    fun setOnUserCanceled(cb: () -> Unit) {
        onUserCanceled = cb
    }

    override fun onCancel(dialog: DialogInterface) {
        binding?.etPassword?.hideSoftKeyboard()
        onUserCanceled?.invoke()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.BottomSheetDialogStyleSolvedKeyboard)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.obmemex_password_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        binding?.etPassword?.hideSoftKeyboard()
        // Cleared so the destroyed view hierarchy is not retained; any later access through
        // binding sees null and does nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Empties the field each time the sheet resumes, so an earlier entry is not shown again.
        binding?.etPassword?.text = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PasswordConfirmBinding.bind(view)
        // The close icon invokes the cancel callback and then dismisses. dismiss does not route
        // through onCancel, so the callback fires only once.
        binding?.ivClose.setSafeClickListener {
            binding?.etPassword?.hideSoftKeyboard()
            onUserCanceled?.invoke()
            dismiss()
        }
        binding?.btnConfirm.setSafeClickListener {
            binding?.etPassword?.hideSoftKeyboard()
            // orEmpty turns a missing binding or text into an empty string. The sheet stays open
            // afterwards, so the caller decides when to dismiss it.
            onUserEnteredPassword?.invoke(binding?.etPassword?.text.orEmpty())
        }
    }
}
