package ls

import androidx.annotation.StringRes

/**
 * A dialog a view model asks its screen to show: title, message, button texts, the action name
 * the screen tags it with (its answer is matched by it), and the dialog type.
 */
data class DialogModel(
    @StringRes val title: Int,
    val message: String,
    @StringRes val positiveBtnTextRes: Int,
    @StringRes val negativeBtnTextRes: Int? = null,
    val actionName: String,
    val id: Int? = null,
    /** What the answer acts on (the passenger list's passenger to edit or remove), or null. */
    val extra: Any? = null,
    /** The message as a string resource, shown instead of message when set. */
    @StringRes val messageRes: Int? = null
)
