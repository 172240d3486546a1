package rl

import androidx.fragment.app.FragmentManager
import com.cyvirel.app.dialogs.common.AnnounceDialog

/**
 * The older travel pages' message dialog, shown as the app's AnnounceDialog: type 2 is an error,
 * any other type a warning asking to confirm. With a cancel text the dialog also offers to cancel;
 * the confirm listener runs when the user confirms.
 */
class ConfirmDialog private constructor(
    private val type: Int,
    private val title: String?,
    private val body: String?,
    private val confirmText: String?,
    private val cancelText: String?
) {
    private var onConfirm: ((android.view.View?, Boolean) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    fun setOnConfirmListener(listener: (android.view.View?, Boolean) -> Unit) {
        onConfirm = listener
    }

    /** The confirm listener, as the older flight search form sets it. */
    fun onPositive(listener: (android.view.View?, Boolean) -> Unit) = setOnConfirmListener(listener)

    /** Runs when the dialog is left by its cancel button. */
    fun onDismiss(listener: () -> Unit) {
        onCancel = listener
    }

    fun show(fragmentManager: FragmentManager, tag: String) {
        val builder = AnnounceDialog.newBuilder()
        builder.type = if (type == 2) AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
        else AnnounceDialog.AnnounceDialogType.GLOBAL_WARNING
        builder.title = title
        builder.body = body
        builder.confirmText = confirmText
        builder.confirmCallback = AnnounceDialog.Builder.ActionCallback { sender, checked -> onConfirm?.invoke(sender, checked) }
        if (cancelText != null) {
            builder.showIgnore = true
            builder.ignoreText = cancelText
            builder.ignoreCallback = AnnounceDialog.Builder.ActionCallback { _, _ -> onCancel?.invoke() }
        }
        builder.show(fragmentManager, tag)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int, title: String?, body: String?, confirmText: String?, cancelText: String? = null) =
            ConfirmDialog(type, title, body, confirmText, cancelText)
    }
}
