package dialogs

import android.os.Bundle
import android.view.View

import app.dialog2.MessageDialog

/**
 * The app's message dialog (app.dialog2.MessageDialog) under the name and the factory and listener
 * names the older screens use. Every factory takes the dialog kind (1 success, 2 error, 3 title
 * only, 4 message, 9 warning ...), a title, a message and one or two button texts, and builds the
 * same arguments MessageDialog.build writes. The first button's callbacks get the selected item
 * (or null) and the button's view; the second button's, none.
 */
open class AlertDialogFragment : MessageDialog() {

    /**
     * Told of every button press, with the pressed button's view id (dialogAction1Btn or
     * dialogAction2Btn). Implement either method: onDialogAction hands the press to
     * onDialogButtonClick unless overridden.
     */
    interface Listener {
        fun onDialogAction(dialog: AlertDialogFragment, actionId: Int): Boolean =
            onDialogButtonClick(dialog, actionId)

        fun onDialogButtonClick(dialog: AlertDialogFragment, btnId: Int): Boolean = false
    }

    interface DialogActionListener {
        fun onDialogAction(dialog: AlertDialogFragment, btnId: Int): Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MessageDialog closes only from its buttons; the builder may let back and outside touches
        // close it too.
        if (arguments?.getBoolean(ARG_CANCELLABLE) == true) {
            isCancelable = true
        }
    }

    fun setListener(listener: Listener?) {
        setActionListener(listener?.let { l ->
            object : ActionListener {
                override fun onActionSelected(dialog: MessageDialog, whichButton: Int): Boolean =
                    l.onDialogAction(this@AlertDialogFragment, whichButton)
            }
        })
    }

    fun setDialogActionListener(listener: DialogActionListener?) {
        setActionListener(listener?.let { l ->
            object : ActionListener {
                override fun onActionSelected(dialog: MessageDialog, whichButton: Int): Boolean =
                    l.onDialogAction(this@AlertDialogFragment, whichButton)
            }
        })
    }

    // First button, with the selected item and the button's view.
    fun setPositiveAction(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setPositiveAction(onClick: () -> Unit) = setAction1Callback(onClick)

    fun setOnConfirmListener(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setOnConfirmListener(onClick: () -> Unit) = setAction1Callback(onClick)

    fun setOnConfirm(onClick: () -> Unit) = setAction1Callback(onClick)

    fun setOnConfirmClick(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setOnConfirmClickListener(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setOnPositiveClick(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setOnPositiveClickListener(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setOnPositiveListener(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setOnRetryListener(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setOnButtonClick(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setOnButtonClickListener(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setOnActionListener(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setButtonAction(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    fun setClickListener(onClick: (Int?, View?) -> Unit) = setAction1ViewCallback(onClick)

    // Second button.
    fun setOnCancelClick(onClick: () -> Unit) = setAction2Callback(onClick)

    fun setOnCancelClickListener(onClick: () -> Unit) = setAction2Callback(onClick)

    fun setOnCancelListener(onClick: () -> Unit) = setAction2Callback(onClick)

    fun setOnNegativeClickListener(onClick: () -> Unit) = setAction2Callback(onClick)

    fun setOnNegativeListener(onClick: () -> Unit) = setAction2Callback(onClick)

    fun setDismissListener(onDismiss: () -> Unit) = setDismissCallback(onDismiss)

    object MessageDialogBuilder {
        @JvmStatic
        @JvmOverloads
        fun build(
            alertType: Int,
            title: String?,
            message: String?,
            confirmText: String?,
            cancelText: String? = null,
            isCancellable: Boolean = false
        ): AlertDialogFragment = create(alertType, title, message, confirmText, cancelText).apply {
            arguments?.putBoolean(ARG_CANCELLABLE, isCancellable)
        }
    }

    companion object {
        private const val ARG_CANCELLABLE = "cancellable"

        private fun of(source: MessageDialog): AlertDialogFragment =
            AlertDialogFragment().apply { arguments = source.arguments }

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            type: Int,
            title: String?,
            message: String?,
            action1: String?,
            action2: String? = null
        ): AlertDialogFragment = of(MessageDialog.build(type, title, message, action1, action2))

        @JvmStatic
        @JvmOverloads
        fun build(
            type: Int,
            title: String?,
            message: String?,
            action1: String?,
            action2: String? = null
        ): AlertDialogFragment = newInstance(type, title, message, action1, action2)

        @JvmStatic
        @JvmOverloads
        fun create(
            type: Int,
            title: String?,
            message: String?,
            action1: String?,
            action2: String? = null
        ): AlertDialogFragment = newInstance(type, title, message, action1, action2)

        @JvmStatic
        fun createWithCancel(type: Int, title: String?, message: String?, action1: String?, action2: String?) =
            newInstance(type, title, message, action1, action2)

        @JvmStatic
        fun newInstanceWithCancel(type: Int, title: String?, message: String?, action1: String?, action2: String?) =
            newInstance(type, title, message, action1, action2)

        @JvmStatic
        fun newRetryDialog(type: Int, title: String?, message: String?, retry: String?, cancel: String?) =
            newInstance(type, title, message, retry, cancel)

        @JvmStatic
        @JvmOverloads
        fun createConfirmDialog(type: Int, title: String?, message: String?, confirm: String?, cancel: String? = null) =
            newInstance(type, title, message, confirm, cancel)

        @JvmStatic
        @JvmOverloads
        fun newConfirmDialog(type: Int, title: String?, message: String?, confirm: String?, cancel: String? = null) =
            newInstance(type, title, message, confirm, cancel)

        @JvmStatic
        @JvmOverloads
        fun createMessageDialog(type: Int, title: String?, message: String?, action1: String?, action2: String? = null) =
            newInstance(type, title, message, action1, action2)

        @JvmStatic
        @JvmOverloads
        fun buildMessageDialog(type: Int, title: String?, message: String?, action1: String?, action2: String? = null) =
            newInstance(type, title, message, action1, action2)

        /**
         * Two buttons in the given colour resources.
         */
        @JvmStatic
        fun createStyled(
            type: Int,
            title: String?,
            message: String?,
            action1: String?,
            action2: String?,
            action1Color: Int,
            action2Color: Int
        ): AlertDialogFragment = of(
            MessageDialog.build(
                type = type,
                title = title,
                message = message,
                action1 = action1,
                action2 = action2,
                action1Color = action1Color,
                action2Color = action2Color
            )
        )
    }
}
