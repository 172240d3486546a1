/*
 * Restricts typing to the given characters on a numeric keyboard with the decimal flag set. A
 * typed space is passed through as the marker "R", which CurrencyTextWatcher later strips out.
 */
package app.resources12

import android.text.InputType
import android.text.Spanned
import android.text.method.NumberKeyListener

class DigitsKeyListener2(digits: String) : NumberKeyListener() {

    private val allowedChars = digits.toCharArray()

    override fun getAcceptedChars(): CharArray {
        return allowedChars
    }

    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A typed space is replaced by the marker "R"
        if (source.toString() == " ") return "R"
        // Input identical to the whole current text passes unfiltered; otherwise NumberKeyListener
        // removes characters missing from allowedChars.
        return if (source.toString() == dest.toString()) source else super.filter(source, start, end, dest, dstart, dend)
    }
}
