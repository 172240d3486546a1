/*
 * Shows a full-screen, non-cancelable message dialog with a title, a message and one confirm
 * button. newInstance stores the title, message, tag and optional payload in the arguments.
 * onCreate reads them into params, and onViewCreated binds them to the views. Confirming reports
 * the tag and payload to the listener, if one is set, and then dismisses the dialog, while a back
 * press closes the whole task instead.
 */
package ir.welvotra.android.core.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.BundleCompat
import app.resources14.LayoutIds
import app.resources14.MessageDialog
import app.resources14.ResourceIds
import app.resources14.StyleIds
import kotlinx.parcelize.Parcelize
import app.ui.extensions.setSafeClickListener

class AppFullscreenDialog : MessageDialog() {

    /**
     * The listener is not kept in the arguments, so after recreation it stays null until
     * setConfirmListener is called again.
     */
    private var listener: ConfirmListener? = null
    /**
     * Set in onCreate, and bindViews and finish read it, so neither may run before onCreate.
     */
    private lateinit var params: AppFullscreenDialogParams

    private var titleView: AppCompatTextView? = null
    private var messageView: AppCompatTextView? = null
    private var confirmButton: AppCompatButton? = null

    @Parcelize
    data class AppFullscreenDialogParams(
        val title: String,
        val message: String,
        val tag: String,
        val data: Parcelable? = null
    ) : Parcelable

    interface ConfirmListener {
        fun onConfirm(tag: String, data: Parcelable?)
    }

    override fun getTheme(): Int = StyleIds.FullScreenDialogWithStatusBar

    private fun bindViews(view: View) {
        titleView = view.findViewById(ResourceIds.fullscreen_dialog_title)
        messageView = view.findViewById(ResourceIds.fullscreen_dialog_message)
        confirmButton = view.findViewById(ResourceIds.fullscreen_dialog_confirm)
        titleView?.text = params.title
        messageView?.text = params.message
        confirmButton.setSafeClickListener { finish() }
    }

    /**
     * Calls the listener before dismissing, and dismissAllowingStateLoss lets this run even after
     * the host has saved its state.
     */
    private fun finish() {
        listener?.onConfirm(params.tag, params.data)
        dismissAllowingStateLoss()
    }

    // Back press on the dialog closes the whole task.
    private fun handleBackKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Returns true for every key event, so the dialog consumes all keys, and only the release
        // of the back key acts.
        if (keyEvent?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            requireActivity().finishAffinity()
            return true
        } else {
            return true
        }
    }

    fun setConfirmListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // When arguments are null, requireArguments throws IllegalStateException, so a dialog not
        // made through newInstance fails here.
        val args = arguments ?: requireArguments()
        // The key must match the one newInstance writes, and a missing entry throws through error.
        params = BundleCompat.getParcelable(args, "fullscreen_dialog_params", AppFullscreenDialogParams::class.java) ?: error("The dialog params must not be null.")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The listener is installed on the Dialog itself, because key events reach the dialog
            // window, not the fragment.
            setOnKeyListener { dialogInterface, keyCode, keyEvent -> handleBackKey(dialogInterface,
                keyCode, keyEvent ) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_app_full_screen_dialog, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    companion object {

        /**
         * Stores the params under the key that onCreate reads, so this factory, not the bare
         * constructor, yields a usable dialog.
         */
        fun newInstance(title: String, message: String, tag: String, param: Parcelable? = null): AppFullscreenDialog = AppFullscreenDialog().apply {
            val fullScreenParams = AppFullscreenDialogParams(title = title, message =  message, tag =  tag, data =  param)
            arguments = Bundle().apply {
                putParcelable("fullscreen_dialog_params", fullScreenParams)
            }
        }
    }

}
