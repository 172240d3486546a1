package app.resources14

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Common base of the app's dialogs and dialog-styled fragments; subclasses set their own style,
 * view and window.
 */
open class MessageDialog : AppCompatDialogFragment()
