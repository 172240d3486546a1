/*
 * Amount input field that reformats text while the user types. It groups integer digits, caps
 * fraction digits, rejects a second decimal separator and keeps the cursor in place.
 * beforeTextChanged records whether one character is being removed and whether it is a grouping
 * separator. afterTextChanged uses those flags to validate and rebuild the text, writes it through
 * setTextSilently so the watcher does not fire again, then calls restoreSelection.
 * restoreSelection moves the cursor and clears the flags.
 */
package ir.welvotra.android.core.currency

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ir.welvotra.android.core.ui.extension.dpToPx
import ir.welvotra.android.core.ui.widgets.NewAppEditText
import app.resources12.DigitsKeyListener2
import app.resources9.DrawableRes2

class NewAppAmountEditText(context: Context, attrs: AttributeSet?) :
    NewAppEditText(context, attrs) {

    /**
     * Called on every ACTION_DOWN, after the clear-icon check.
     */
    var lambdaInOnTouchListener: (() -> Unit)? = null

    private val groupingSeparator: Char
    private val decimalSeparator: Char
    private val decimalDigits: Int
    private val textWatchers = ArrayList<TextWatcher>()

    /**
     * Last formatted text the watcher accepted. Rejected edits revert to it, and text equal to it
     * is not reformatted.
     */
    private var lastValue: String = ""
    /**
     * Both flags are set in beforeTextChanged and cleared in restoreSelection or on empty text.
     */
    private var deleting = false
    private var removingSeparator = false
    /**
     * Index of the digit just before a grouping separator hit by backspace; afterTextChanged
     * removes that digit.
     */
    private var removingSeparatorIndex = 0
    private var clearIconPressed = false
    private var settingText = false
    private var iconResId = 0

    /**
     * Counts a down press as a clear-icon hit when x falls within the end drawable's width, plus
     * twice the right padding, from the right edge. Returning false lets normal touch handling go
     * on.
     */
    private val touchListener = View.OnTouchListener { v, event ->
        event?.let {
            v ?: return@let
            if (it.action == MotionEvent.ACTION_DOWN) {
                if (getInnerInput().compoundDrawables.isNotEmpty()) {
                    val topDrawable = getInnerInput().compoundDrawables[2]
                    if (topDrawable != null && it.x >= (v.width - topDrawable.intrinsicWidth - v.paddingRight * 2)) {
                        clearIconPressed = true
                        performClick()
                    }
                }
                lambdaInOnTouchListener?.let { it() }
            }
        }
        false
    }

    fun getNumericValue(): Long? {
        // Parses the shown text back to minor units, so "1,234.5" with 2 fraction digits gives
        // 123450. Unparseable text gives null.
        return CurrencyFormatter.getInstance().parse(text)
    }

    fun isEmpty(): Boolean {
        return text.isEmpty()
    }

    fun setErrorWithFocus(error: String?) {
        error ?: return
        setError(error)
        requestInputFocus()
        showInputError()
    }

    /**
     * Zero clears the field instead of showing it. A null value makes format return null, so the
     * text is left as it is.
     */
    fun setNumericValue(value: Long?) {
        if (value == 0L) {
            clearText()
            return
        }

        val f = CurrencyFormatter.getInstance()
        val amount = f.format(value) ?: return
        text = amount
    }

    fun setValue(value: String?) {
        value ?: return
        // toLong throws NumberFormatException on text that is not a plain integer.
        setNumericValue(value.toLong())
    }

    private fun reattachTextWatchers() {
        textWatchers.forEach { addTextWatcher(it) }
    }

    private fun detachTextWatchers() {
        textWatchers.forEach { getInnerInput().removeTextChangedListener(it) }
    }

    /**
     * Text without separators is compared to lastValue with its separators stripped, so "1234"
     * matches a lastValue of "1,234" and is not reformatted.
     */
    private fun matchesLastValue(newValue: String): Boolean {
        val clearValue = if (!newValue.contains(groupingSeparator.toString()) and !newValue.contains(decimalSeparator.toString()))
            lastValue.replace(groupingSeparator.toString(), "").replace(decimalSeparator.toString(), "")
        else
            lastValue
        return newValue.trim().equals(clearValue.trim())
    }

    private fun formatValue(newValue: String): String {
        // The separator is escaped with a backslash so a '.' separator is matched literally in the
        // regexes.
        val separatorPattern = String.format("\\%s", decimalSeparator)
        val nonDigitPattern = String.format("[^\\d\\%s]", decimalSeparator)
        // a leading zero starts the fraction part when fractions are allowed
        val value = if (!deleting && decimalDigits > 0 && newValue.startsWith("0") &&
            !newValue.contains(decimalSeparator.toString()) && newValue.length > 1
        )
            newValue.replaceFirst("0", "0$decimalSeparator")
        else
            newValue
        val parts = value.split(separatorPattern.toRegex())
        val integerPart = parts[0].replace(nonDigitPattern.toRegex(), "")
        // Leading zeros are dropped but one is kept: "007" becomes "7" and "000" becomes "0".
        val reversedWithoutZeros = integerPart
            .replaceFirst("""^0+(?!$)""".toRegex(), "").reverse3()
        // Grouping works on the reversed digits. For "1234567", "7654321" becomes "765,432,1,",
        // and reversing it back gives ",1,234,567". removePrefix then drops the leading separator,
        // giving "1,234,567".
        val grouped = removePrefix(reversedWithoutZeros.replace("(.{3})".toRegex(), "\$1${groupingSeparator}").reverse3(), groupingSeparator.toString())

        return when {
            parts.size > 1 -> {
                val decimalPart = when {
                    parts[0].isEmpty() -> parts[1]
                    (parts[1].isEmpty() && deleting) -> ""
                    else -> decimalSeparator + parts[1]
                }
                "$grouped$decimalPart"
            }
            else -> grouped
        }
    }

    private fun initView(attrs: AttributeSet?) {
        addTextWatcher(textWatcher)

        getInnerInput().ellipsize = TextUtils.TruncateAt.END

        setOnTouchListener(touchListener)

        minHeight = context?.let { it.dpToPx(36f) } ?: 0

        // Without fraction digits neither separator can be typed.
        val characters = if (decimalDigits > 0) "0123456789$decimalSeparator$groupingSeparator" else "0123456789"
        getInnerInput().keyListener = DigitsKeyListener2(characters)

        updateClearIcon(false)
    }

    /**
     * Counts non-overlapping matches. An empty string or an empty substring gives 0.
     */
    private fun countSubstring(s: String, substring: String): Int {
        if (s.isEmpty() || substring.isEmpty()) return 0
        var count = 0
        var startIndex = 0
        while (true) {
            val index = s.indexOf(substring, startIndex)
            if (index == -1) {
                break
            }
            count++
            startIndex = index + substring.length
        }
        return count
    }

    private fun removeSuffixLength(str: String, suffixLength: Int): String {
        if (str.isEmpty()) return str // Return the input if it's empty
        if (suffixLength == 0) return str // No trimming if suffix length is zero

        return if (str.length == suffixLength) "" else str.substring(0, str.length - suffixLength)
    }


    private fun removePrefix(str: String, prefix: String): String {
        if (str.isEmpty()) return str // Return the input if it's empty
        if (prefix.isEmpty()) return str // Return the input if the prefix is empty

        return if (str.startsWith(prefix)) {
            str.substring(prefix.length) // Remove the prefix
        } else {
            str // Return the original string if it doesn't start with the prefix
        }
    }

    private fun String.reverse3(): String {
        if (isEmpty()) return this // Return the input if it's empty

        return StringBuilder(this).reverse().toString() // Reverse the string using StringBuilder
    }

    /**
     * Every watcher is detached while the text is set, so the assignment does not re-enter
     * afterTextChanged. The formatting watcher goes back first, then the rest.
     */
    private fun setTextSilently(s: String) {
        settingText = true
        detachTextWatchers()
        getInnerInput().removeTextChangedListener(textWatcher)
        text = s
        addTextWatcher(textWatcher)
        reattachTextWatchers()
        settingText = false
    }

    private val textWatcher = object : TextWatcher {
        private var previousLength = 0
        private var isUpdating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (s == null) return

            previousLength = s.length
            // A count of one means a single character is being replaced or removed, as on
            // backspace. Any other edit clears both flags.
            if (count != 1) {
                deleting = false
                removingSeparator = false
                return
            }

            deleting = true
            if (s.contains(groupingSeparator) && s[start] == groupingSeparator) {
                removingSeparator = true
                // Backspace on "1,234" just after the comma gives start 1 and index 0.
                // afterTextChanged then removes the '1', and "234" remains.
                removingSeparatorIndex = start - 1
                return
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateClearIcon(!(s.isNullOrEmpty()))
        }

        override fun afterTextChanged(s: Editable?) {
            // isUpdating guards against re-entry when text is reverted to lastValue while this
            // watcher is still attached.
            if (isUpdating || s == null) return

            var newValue = s.toString()

            if (removingSeparator) {
                //used to support BackSpace in case of after separator
                newValue = newValue.removeRange(removingSeparatorIndex, removingSeparatorIndex + 1).toString()
            }
            // The length from before the edit is used when a separator was removed, so the cursor
            // shift in restoreSelection accounts for both deleted characters.
            val cursorPosition = if (removingSeparator) {
                previousLength
            } else {
                newValue.length
            }

            val originalPosition = getInnerInput().selectionStart

            // A second decimal separator reverts to lastValue. It is only accepted when no value
            // exists yet.
            if (countSubstring(newValue, decimalSeparator.toString()) > 1) {
                isUpdating = true
                if (lastValue.isNotEmpty()) {//in case of 2 dots, skip entry and use old value
                    text = lastValue
                    restoreSelection(cursorPosition, originalPosition)
                    isUpdating = false
                    return
                }
                isUpdating = false
            }

            if (newValue.contains(decimalSeparator.toString())) {
                val decimalText = newValue.substring(newValue.indexOf(decimalSeparator.toString()))
                val textLength = decimalText.length - 1
                // Extra fraction digits revert to lastValue. With no lastValue they are cut: with
                // 2 digits, "1.234" becomes "1.23".
                if (textLength > decimalDigits) {
                    isUpdating = true
                    if (lastValue.isNotEmpty()) {//in case of more fraction digits than allowed, skip this entry
                        text = lastValue
                        restoreSelection(cursorPosition, originalPosition)
                        isUpdating = false
                        return
                    }
                    isUpdating = false
                    val chop = textLength - decimalDigits
                    newValue = removeSuffixLength(newValue, chop)
                }
            }

            // Removes 'R' in either case; if the rest equals the last value, the old text is put
            // back.
            if (newValue.contains("R")) {
                newValue = newValue.replace("R", "", true)
                if (matchesLastValue(newValue)) {
                    isUpdating = true
                    text = lastValue
                    restoreSelection(cursorPosition, originalPosition)
                    isUpdating = false
                    return
                }
            }

            // A grouping separator typed at the end turns into the decimal separator when
            // fractions are allowed, and is dropped otherwise: "12," becomes "12." or "12".
            if (!removingSeparator) {
                val lastEntry = newValue.lastOrNull()
                if (lastEntry == groupingSeparator) {
                    newValue = newValue.replaceRange(newValue.length - 1 until newValue.length,
                        if (decimalDigits > 0) decimalSeparator.toString() else ""
                    ).toString()
                }
            }

            // Empty text ends the edit with cleared state and is not formatted, so the field can
            // be emptied.
            if (newValue.isEmpty()) {
                lastValue = ""
                removingSeparator = false
                deleting = false
                return
            }

            if (matchesLastValue(newValue).not()) {
                val formatted = formatValue(newValue)
                setTextSilently(formatted)
                restoreSelection(cursorPosition, originalPosition)
                // Stores the formatted text, so the next edit that compares equal to it is
                // skipped.
                lastValue = this@NewAppAmountEditText.text
            }
        }
    }

    /**
     * Shifts the original cursor by the change in length: "1234" with the cursor at 4, formatted
     * to "1,234", puts the cursor at 5. A result past the end goes to the start while
     * deleting, otherwise to the end. Both deletion flags are always reset here.
     */
    private fun restoreSelection(cursorPosition: Int, originalPosition: Int) {
        val position = text.length - cursorPosition
        val selection = originalPosition + position
        if (selection in 0..text.length) { //Selection is OK
            getInnerInput().setSelection(selection)
        } else if (selection < 0) {
            getInnerInput().setSelection(0)
        } else if (deleting) {
            getInnerInput().setSelection(0)
        } else {
            getInnerInput().setSelection(text.length)
        }
        deleting = false
        removingSeparator = false
    }

    /**
     * This block runs after the textWatcher and touchListener initializers, so both exist when
     * initView attaches them. The separators must be read first because initView uses them to
     * build the key listener.
     */
    init {
        val config = CurrencyFormatter.getInstance()
        groupingSeparator = config.getGroupingSeparator()
        decimalSeparator = config.getDecimalSeparator()
        decimalDigits = config.getFractionDigits()
        initView(attrs)
    }

    /**
     * Shows the configured clear icon, or the default one, while there is text. Otherwise it
     * restores iconResId only when that id is non-zero.
     */
    private fun updateClearIcon(show: Boolean) {
        if (show) {
            setIconImage(if (clearIcon == 0) DrawableRes2.ui_ic_clear else clearIcon)
            context.dpToPx(5f)
        } else {
            if (iconResId == 0) iconResId = 0
            if (iconResId != 0) {
                setIconImage(iconResId)
            }
            context.dpToPx(5f)
        }
    }

    companion object
}
