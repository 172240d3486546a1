/*
 * Keeps a currency input field formatted while the user edits it. beforeTextChanged records the
 * old length and whether one character, possibly a thousands separator, is being removed, storing
 * those flags on the field. afterTextChanged reads the flags, cleans the new text, and then either
 * restores the field's last stored raw text or reformats the text and saves it as the new raw
 * text. The ignoreChanges flag stops the field's own setText calls from re-entering
 * afterTextChanged. onTextChanged only toggles the clear button.
 */
package app.resources12

import android.text.Editable
import android.text.TextWatcher
import ir.welvotra.android.core.currency.CurrencyEditText

class CurrencyTextWatcher(private val editText: CurrencyEditText) : TextWatcher {

    /**
     * Length of the text before the edit, used as the cursor target after a separator deletion.
     */
    private var previousLength = 0
    private var ignoreChanges = false
    /**
     * Index of the character just before a deleted thousands separator, set in beforeTextChanged
     * and consumed in afterTextChanged.
     */
    private var separatorPosition = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        s?.let {
            previousLength = it.length
            // Any edit that replaces exactly one old character is treated as a deletion.
            if (count == 1) {
                editText.setDeleting(true)
                editText.setJustDeleted(false)
                val string = it.toString()
                if (string.contains(editText.getThousandsSeparator()) &&
                    string[start] == editText.getThousandsSeparator()) {
                    editText.setJustDeleted(true)
                    // Example: deleting ',' from "1,234" gives start 1 and separatorPosition 0.
                    separatorPosition = start - 1
                }
            } else {
                editText.setDeleting(false)
                editText.setJustDeleted(false)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Skips the callbacks caused by this watcher's own setText calls.
        if (ignoreChanges || s == null) {
            return
        }

        var inputText = s.toString()
        if (editText.isJustDeleted) {
            // Deleting only a separator would be undone by reformatting, so the digit before it is
            // removed too. For example, "1234" becomes "234".
            inputText = inputText.removeRange(separatorPosition, separatorPosition + 1)
        }
        var cursorPosition = if (editText.isJustDeleted) previousLength else inputText.length
        val oldCursorPosition = editText.selectionStart

        // Get count of each occurrence of decimal separator
        val decimalSeparatorString = editText.getDecimalSeparator().toString()
        val decimalSeparatorOccurrences = editText.countOccurrencesOf(inputText, decimalSeparatorString)

        // Remove last entry if there are more than one occurrences
        if (decimalSeparatorOccurrences > 1) {
            ignoreChanges = true
            // Reverts to the last formatted text when one exists; otherwise it falls through with
            // the extra separator still present.
            if (editText.getRawText().isNotEmpty()) {
                editText.setText(editText.getRawText())
                editText.setCursorPositionOf(cursorPosition, oldCursorPosition)
                ignoreChanges = false
                return
            } else {
                ignoreChanges = false
            }
        }

        // If decimal present, remove additional digits after set precision
        if (inputText.contains(editText.getDecimalSeparator().toString())) {
            val idxOfSeparator = inputText.indexOf(editText.getDecimalSeparator().toString())
            val decimalPartFinal: String = inputText.substring(idxOfSeparator)

            val length = decimalPartFinal.length - 1
            // Example: with 2 decimal places, "12.345" gives the part ".345", length 3, and
            // difference 1, so the text reverts or is trimmed to "12.34".
            if (length > editText.getDecimalPlaces()) {
                ignoreChanges = true
                val difference = length - editText.getDecimalPlaces()
                if (editText.getRawText().isNotEmpty()) {
                    editText.setText(editText.getRawText())
                    editText.setCursorPositionOf(cursorPosition, oldCursorPosition)
                    ignoreChanges = false
                    return
                } else {
                    ignoreChanges = false
                    inputText = editText.dropLastOf(inputText, difference)
                }
            }
        }

        // Strip the "R" marker that the key listener puts in for a typed space
        if (inputText.contains("R")) {
            // ignoreCase also removes a lowercase "r".
            inputText = inputText.replace("R", "", ignoreCase = true)
            // If removing the marker leaves the text unchanged from the stored unformatted text,
            // the space is simply discarded.
            if (editText.matchesUnformattedText(inputText)) {
                ignoreChanges = true
                editText.setText(editText.getRawText())
                editText.setCursorPositionOf(cursorPosition, oldCursorPosition)
                ignoreChanges = false
                return
            }
        }

        if (!editText.isDeleting) {
            // If last char entered was a thousands separator, remove it and put in a decimal separator instead if needed
            val enteredChar: Char? = inputText.lastOrNull()
            val thousandsSeparator: Char = editText.getThousandsSeparator()
            if (enteredChar != null && enteredChar == thousandsSeparator) {
                // Example: with 2 decimal places, "123," becomes "123.", and with 0 decimal places
                // it becomes "123". If a decimal separator is already present, the comma is
                // dropped.
                inputText = inputText.replaceRange(IntRange(start = inputText.length - 1, endInclusive = inputText.length - 1), if (editText.getDecimalPlaces() > 0 && !inputText.contains(editText.getDecimalSeparator())) editText.getDecimalSeparator().toString() else "")
            }
        }

        // Clears the stored raw text and both deletion flags, so the next edit starts fresh.
        if (inputText.isEmpty()) {
            editText.setRawText("")
            editText.setJustDeleted(false)
            editText.setDeleting(false)
            return
        }

        // If the text does not match the unformatted text, format it into the EditText and store the result as raw text.
        if (!editText.matchesUnformattedText(inputText)) {
            // Writes the formatted text silently, repositions the cursor, then saves the displayed
            // text as the new raw text that later reverts restore.
            editText.setValueSilentlyOf(editText.formatValueText(inputText))
            editText.setCursorPositionOf(cursorPosition, oldCursorPosition)
            editText.setRawText(editText.text?.toString() ?: "")
        }

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        editText.isClearVisible = !(s == null || s.isEmpty())
    }
}
