/*
 * A card-number input built on NewAppEditText that limits typing to the listed digits through a
 * DigitsKeyListener on its inner input, and returns the entered number without separators.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.text.method.DigitsKeyListener
import android.util.AttributeSet

class NewAppCardEditText(context: Context, attrs: AttributeSet?) : NewAppEditText(context, attrs) {

    init {
        // Only the listed digits can be typed.
        getInnerInput().keyListener = DigitsKeyListener.getInstance(
            "0123456789٠١٢٣٤٥٦٧٨٩۰۱۲۳۴۵۶۷۸۹"
        )
    }

    fun getEnteredCardNoWithoutSplitter(): String {
        // Strips dashes and spaces, so "1234-5678 9012" becomes "123456789012".
        return text.replace("-", "").replace(" ", "")
    }
}
