package ir.welvotra.android.dorrato.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import app.ui.extensions.showSoftKeyboard
import ir.welvotra.android.core.ui.widgets.NewAppEditText

/**
 * The amount field of the top-up amount page: a NewAppEditText whose digits read as a number.
 */
class AmountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NewAppEditText(context, attrs) {

    /**
     * The amount typed, separators left out; null while the field holds no digits.
     */
    val numericValue: Long?
        get() = text.filter { it.isDigit() }.toLongOrNull()

    /**
     * Focuses the field and opens the keyboard, unless the field is disabled.
     */
    fun showKeyboardIfEditable() {
        if (isEnabled && requestInputFocus()) getInnerInput().showSoftKeyboard()
    }
}
