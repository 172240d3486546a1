/*
 * Reformats typed amounts while the user types. A text watcher keeps only digits and the decimal
 * separator, regroups the integer part with the thousands separator, writes the result back with
 * listeners detached, and moves the cursor. The separators and the number of fraction digits are
 * read from CurrencyFormatter once, at construction, and they also decide which keys the digit key
 * listener accepts. The right compound drawable switches between a plain icon and a clear icon. A
 * touch on that area sets clearOnClick, and the next performClick empties the value. External
 * watchers are recorded in textWatcherList, so they can be removed and re-added around silent
 * updates and around window detach and attach.
 */
package ir.welvotra.android.core.currency

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.graphics.drawable.DrawableCompat
import app.lifecycle.Logger2
import app.resources12.DigitsKeyListener2
import app.resources9.DrawableRes2
import com.dorlerio.aspardproject.app.R.styleable as Styleable
import app.ui.extensions.ThemeUtils

class CurrencyEditText(
    context: Context,
    attrs: AttributeSet?
) :
    AppCompatEditText(context, attrs) {
    /**
     * Set by CurrencyTouchListener on ACTION_UP inside the right drawable area, and reset by
     * performClick when it clears the value.
     */
    private var clearOnClick = false
    /**
     * Set by the watcher when the last edit made the text exactly one character shorter. It
     * changes the leading-zero and trailing-separator handling in formatValue and the cursor
     * fallback in setCursorPosition, which resets it.
     */
    private var deleting = false
    private var justDeleted = false
    /**
     * Text as typed, before the last reformat. It is compared with the next edit to place the
     * cursor, matchesUnformatted uses it, and clearValue empties it.
     */
    private var rawText = ""
    /**
     * Watchers registered through the overridden addTextChangedListener while suppressListeners is
     * false, including the internal textWatcher; contains checks keep duplicates out.
     */
    private val textWatcherList = ArrayList<TextWatcher>()

    private val textWatcher: TextWatcher

    private val touchListener: OnTouchListener
    /**
     * While true, the add and remove overrides skip list bookkeeping, so detach and reattach
     * cycles leave textWatcherList unchanged.
     */
    private var suppressListeners = false

    /**
     * A value of 0 means no tint, both in setClearVisible and in the touch listener.
     */
    private var drawableTint = 0

    @DrawableRes
    private var iconResId = 0

    @DrawableRes
    private var clearIconResId = 0
    private val thousandsSeparator: Char
    private val decimalSeparator: Char
    private val decimalPlaces: Int

    /**
     * The getter parses the current displayed text with CurrencyFormatter. The setter treats 0 as
     * "clear" (empty text, plain icon) and passes any other value, including null, to
     * formatter.format.
     */
    var numericValue: Long?
        get() {
            val content = text.toString()
            val formatter = CurrencyFormatter.getInstance()
            return formatter.parse(content)
        }
        set(l) {
            if (l != null && l == 0L) {
                clearValue()
            } else {
                val formatter = CurrencyFormatter.getInstance()
                setText(formatter.format(l))
            }
        }

    /**
     * The separators must be assigned before initView, which builds the accepted-key string from
     * them. The watcher and touch listener must exist before initView registers them.
     */
    init {
        val formatter = CurrencyFormatter.getInstance()
        thousandsSeparator = formatter.getGroupingSeparator()
        decimalSeparator = formatter.getDecimalSeparator()
        decimalPlaces = formatter.getFractionDigits()
        textWatcher = CurrencyTextWatcher(this)
        touchListener = CurrencyTouchListener(this)
        initView(attrs)
    }

    /**
     * Initializes the view.
     */
    private fun initView(attrs: AttributeSet?) {
        // This goes through the override below, so the internal watcher is also recorded in
        // textWatcherList and is re-added by attachListeners.
        addTextChangedListener(textWatcher)
        ellipsize = TextUtils.TruncateAt.END
        setOnTouchListener(touchListener)
        val context = context
        minHeight = if (context != null) ThemeUtils.dpToPx(context, 36f) else 0

        // With no fraction digits only the ten digits are accepted. Otherwise both separators are
        // appended, e.g. "0123456789" plus the decimal separator plus the thousands separator.
        val digitString =
            if (decimalPlaces > 0) DIGITS + decimalSeparator + thousandsSeparator else DIGITS
        setKeyListener(DigitsKeyListener2(digitString))
        // Each attribute defaults to 0, and 0 means unset: the default clear icon, no plain icon
        // and no tint.
        if (attrs != null) {
            val styledAttributes =
                getContext().obtainStyledAttributes(attrs, Styleable.CurrencyEditText, 0, 0)
            iconResId = styledAttributes.getResourceId(Styleable.CurrencyEditText_icon, 0)
            clearIconResId = styledAttributes.getResourceId(Styleable.CurrencyEditText_clearIcon, 0)
            drawableTint =
                styledAttributes.getColor(Styleable.CurrencyEditText_drawableTint, 0)
            styledAttributes.recycle()
        }
        // Starts with the plain icon, or no drawable when no icon attribute was given.
        setClearVisible(false)
    }

    /**
     * Returns the string reversed; formatValue uses it so that groups of three are counted from
     * the right end of the integer part.
     */
    fun reverse2(value: String): String {
        if (value.isEmpty()) return value
        return StringBuilder(value).reverse().toString()
    }

    /**
     * Sets text without re-entering CurrencyTextWatcher or notifying external watchers.
     * suppressListeners is raised first so the removals do not empty textWatcherList, and
     * attachListeners re-adds every recorded watcher, including the internal one.
     */
    fun setValueSilently(value: String) {
        suppressListeners = true
        detachListeners()
        removeTextChangedListener(textWatcher)
        setText(value)
        attachListeners()
        suppressListeners = false
    }

    /**
     * true shows clearIconResId, or DrawableRes2.ic_clear when it is 0; false shows iconResId or
     * removes the end drawable. Both cases use 5dp padding, and when drawableTint is non-zero the
     * tint is then set on every non-null relative and absolute compound drawable.
     */
    fun setClearVisible(showClear: Boolean) {
        val padding: Int
        if (showClear) {
            @DrawableRes val resId = if (clearIconResId == 0) DrawableRes2.ic_clear else clearIconResId
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                AppCompatResources.getDrawable(context, resId),
                null
            )
            padding = ThemeUtils.dpToPx(context, 5f)
        } else {
            @DrawableRes var resId = iconResId

            if(resId == 0) {
                resId = 0
            }

            if ((resId != 0)) {
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(context, resId),
                    null
                )
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            padding = ThemeUtils.dpToPx(context, 5f)
        }
        compoundDrawablePadding = padding
        // mutate() is called before tinting so the tint is applied to this view's own drawable
        // state rather than the shared resource state.
        if (drawableTint != 0) {
            var drawable: Drawable? = null
            for (d in compoundDrawablesRelative) {
                if (d != null) {
                    drawable = DrawableCompat.wrap(d)
                    DrawableCompat.setTint(
                        drawable.mutate(),
                        drawableTint
                    )
                }
            }
            val compoundDrawables = getCompoundDrawables()
            for (d in compoundDrawables) {
                if (d != null) {
                    drawable = DrawableCompat.wrap(d)
                    DrawableCompat.setTint(
                        drawable.mutate(),
                        drawableTint
                    )
                }
            }
        }
    }

    /**
     * Sets the cursor position
     */
    fun setCursorPosition(start: Int, count: Int) {
        // The watcher calls this with start equal to the formatted length and count equal to minus
        // its cursorReversePosition.
        val text = text
        if (text != null) {
            // position = count + (length - start); e.g. length 5, start 5, count 3 gives 3.
            // Anything past the end goes to 0 while deleting and to the end otherwise.
            val currentPosition = count + (text.length - start)
            if (currentPosition in 0..text.length) setSelection(currentPosition) else if (currentPosition < 0) setSelection(
                0
            )
            // Handling an edge case, when user is backspacing from first character
            else if (deleting) setSelection(0) else setSelection(text.length)
            deleting = false
            justDeleted = false
        }
    }

    /**
     * null watchers are never recorded, but every call still reaches super, including calls made
     * while listeners are suppressed.
     */
    override fun addTextChangedListener(watcher: TextWatcher?) {
        if (!suppressListeners) {
            if (textWatcherList != null && watcher != null && !textWatcherList.contains(watcher)) textWatcherList.add(
                watcher
            )
        }
        super.addTextChangedListener(watcher)
    }

    /**
     * Detaching first keeps a watcher that is still registered from being added to the TextView
     * twice. The touch listener is set again because onDetachedFromWindow cleared it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        suppressListeners = true
        detachListeners()
        attachListeners()
        suppressListeners = false
        setOnTouchListener(touchListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Failures are logged, not rethrown, so detaching always completes. suppressListeners is
        // true here, so textWatcherList is kept for onAttachedToWindow.
        suppressListeners = true
        try {
            removeTextChangedListener(textWatcher)
            detachListeners()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        suppressListeners = false
        try {
            setOnTouchListener(null)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Only a tap that CurrencyTouchListener found on the drawable area clears the value; the flag
     * is reset before clearing so it acts once.
     */
    override fun performClick(): Boolean {
        if (clearOnClick) {
            clearOnClick = false
            clearValue()
        }
        return super.performClick()
    }

    /**
     * Callers raise suppressListeners first; when it is false, watchers already in the list are
     * not added to it again, so the loop never grows the list it iterates.
     */
    fun attachListeners() {
        if (textWatcherList != null) {
            for (watcher in textWatcherList) {
                addTextChangedListener(watcher)
            }
        }
    }

    /**
     * The list entry is removed only when listeners are not suppressed, so detachListeners under
     * suppression keeps the list for later reattachment.
     */
    override fun removeTextChangedListener(watcher: TextWatcher?) {
        if (!suppressListeners) {
            if (textWatcherList != null && watcher != null && textWatcherList.contains(watcher)) textWatcherList.remove(
                watcher
            )
        }
        super.removeTextChangedListener(watcher)
    }

    /**
     * Compares value with rawText. If value contains neither separator, both separators are
     * stripped from rawText first. E.g. with ',' as thousands separator, rawText "1,234" matches
     * "1234". A value containing a separator is compared with rawText only trimmed.
     */
    fun matchesUnformatted(value: String): Boolean {
        var model = value
        val hasDot = model.contains(thousandsSeparator.toString())
        val hasComma = model.contains(decimalSeparator.toString())
        model = if (!hasDot && !hasComma) {
            rawText.replace(thousandsSeparator.toString(), "")
                .replace(decimalSeparator.toString(), "")
                .trim()
        } else {
            rawText.trim()
        }
        return value.trim() == model
    }

    /**
     * Enabling with non-empty text shows the clear icon, enabling with empty text leaves the icon
     * as it is, and disabling always shows the plain icon.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            if ((text != null && text!!.isNotEmpty())) setClearVisible(true)
        } else {
            setClearVisible(false)
        }
        super.setEnabled(enabled)
    }

    /**
     * A null value is ignored. value.toLong() throws NumberFormatException for text containing
     * separators or non-digits, such as "1,000".
     */
    @MainThread
    fun setValue(value: String?) {
        if (value == null) return
        numericValue = value.toLong()
    }

    /**
     * Hides the clear icon first, then empties the text, then resets rawText so the next cursor
     * computation starts from zero length.
     */
    @MainThread
    fun clearValue() {
        setClearVisible(false)
        // Already empty: setting "" again would come back here through the text watcher.
        if (!text.isNullOrEmpty()) setText("")
        rawText = ""
    }

    /**
     * Formats the entered text.
     *
     * @param s string to format.
     * @return formatted string.
     */
    @MainThread
    fun formatValue(s: String): String {
        // Example with '.' as decimal separator and ',' as thousands separator: "1234567.89"
        // splits into "1234567" and "89". Leading zeros are dropped, keeping a final lone 0. The
        // integer part is reversed to "7654321", grouped to "765,432,1" and reversed back to
        // "1,234,567", and the fraction is then rejoined as "1,234,567.89".
        val decimalRegex = StringBuilder()
        decimalRegex.append("\\").append(decimalSeparator)
        val notDigitRegex = StringBuilder()
        notDigitRegex.append("[^\\d\\").append(decimalSeparator).append("]")
        var newValue = s
        // When not deleting, a leading zero followed by more digits gets the decimal separator
        // inserted after it, e.g. "05" becomes "0.5".
        if (!deleting && decimalPlaces > 0 && newValue.startsWith("0")
            && !newValue.contains(decimalSeparator.toString()) && newValue.length > 1
        ) newValue = newValue.replaceFirst("0", "0$decimalSeparator")
        // The split keeps a trailing empty string, so "12." gives "12" and "". Only the first two
        // parts are used, so "1.2.3" formats as "1.2".
        var amount = newValue.split(decimalRegex.toString().toRegex(), 0).toTypedArray()
        val integerPart = amount[0]
        amount[0] = amount[0].replace(notDigitRegex.toString().toRegex(), "")
        amount[0] = reverse2(amount[0].replaceFirst("^0+(?!$)".toRegex(), ""))
        amount[0] = amount[0].replace("(.{3})".toRegex(), "$1" + thousandsSeparator)
        // A length that is a multiple of three leaves a separator at the front after reversal,
        // e.g. "123456" becomes ",123,456"; removePrefix drops it.
        amount[0] = removePrefix(reverse2(amount[0]), thousandsSeparator.toString())
        // An empty integer part joins the fraction without a separator, so ".5" gives "5". A
        // trailing separator is dropped only while deleting: "12." stays "12." when typed and
        // becomes "12" after a backspace.
        amount =
            if (amount.size > 1) arrayOf(
                amount[0], if (integerPart.isEmpty()) amount[1] else if (amount[1].isEmpty() && deleting) "" else decimalSeparator.toString() + amount[1]
            ) else arrayOf(amount[0])
        return amount.joinToString("")
    }

    /**
     * Counts how many times substring occurs in the given string.
     *
     * @param str string to search in.
     * @param sub substring to search for.
     * @return the number of times substring occurs in the specified string.
     */
    @MainThread
    fun countOccurrences(str: String, sub: String): Int {
        // Counts non-overlapping matches, so "aaa" with "aa" gives 1. Empty input gives 0.
        var count = 0
        if (str.isEmpty() || sub.isEmpty()) return count
        var idx = 0
        var index: Int
        while (str.indexOf(sub, idx).also { index = it } != -1) {
            count++
            idx = index + sub.length
        }
        return count
    }

    /**
     * Removes the given amount of characters from the end of a string.
     *
     * @param value  string to remove characters from.
     * @param amount amount of characters to remove.
     * @return the string with the given amount of characters removed.
     */
    @MainThread
    fun dropLast(value: String, amount: Int): String {
        // For example, dropLast("12345", 2) gives "123". An empty value or an amount of 0 returns
        // the value unchanged.
        if (value.isEmpty()) return value
        if (amount == 0) return value
        return if (value.length == amount) "" else value.substring(0, value.length - amount)
    }

    /**
     * Removes prefix if given string starts with it.
     *
     * @param value  string to remove prefix from.
     * @param prefix sequence of characters to remove.
     * @return the string without the given amount of characters in prefix.
     */
    @MainThread
    fun removePrefix(value: String, prefix: String): String {
        // Removes the prefix only once, so ",,1" with prefix "," gives ",1".
        if (value.isEmpty()) return value
        if (prefix.isEmpty()) return value
        return if (value.startsWith(prefix)) value.substring(prefix.length) else value
    }

    /**
     * Under suppressListeners the list is kept; otherwise every recorded watcher is also removed
     * from it.
     */
    fun detachListeners() {
        if (textWatcherList != null) {
            // iterate over a copy, removing a listener also changes the list
            for (watcher in textWatcherList.toList()) {
                removeTextChangedListener(watcher)
            }
        }
    }

    private class CurrencyTextWatcher(private val editText: CurrencyEditText) :
        TextWatcher {
        /**
         * beforeText is captured only while this is false or the edit text's deleting flag is set.
         */
        private var everTyped = false
        var beforeText: String? = null
        var currentText: String? = null
        var backSpace = 0

        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
            if (!everTyped || editText.deleting) {
                beforeText = charSequence.toString()
            }
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            currentText = charSequence.toString()
            // beforeText is set by beforeTextChanged on the first change, since everTyped starts
            // false. A difference of -1 marks a single-character deletion.
            backSpace = currentText!!.length - beforeText!!.length
        }

        override fun afterTextChanged(s: Editable) {
            when {
                s.isEmpty() -> {
                    editText.clearValue()
                    return
                }
                // A reformat happens only if the text differs from the text captured before the
                // change; otherwise only the clear icon is updated.
                s.toString() == beforeText -> {
                    editText.setClearVisible(s.isNotEmpty())
                    return
                }
            }

            everTyped = true
            // Only a change of exactly one character counts as deleting; deleting a two-character
            // selection or pasting does not.
            editText.deleting = backSpace == -1
            editText.justDeleted = !editText.deleting
            val countOfThousandsSeparator =
                editText.countOccurrences(editText.text.toString(), editText.thousandsSeparator.toString())
            // Reversing does not change length, so this is the typed length minus the previous
            // rawText length plus the number of thousands separators, e.g. 6 - 4 + 1 = 3.
            val cursorReversePosition = editText.reverse2(editText.text.toString())
                .length - editText.reverse2(editText.rawText)
                .length + countOfThousandsSeparator
            editText.rawText = editText.text.toString()
            // The text is stripped to digits and the decimal separator before formatting, so
            // formatValue regroups from plain digits.
            val formatted = editText.formatValue(editText.text
                .toString()
                .replace("[^\\d\\${editText.decimalSeparator}]".toRegex(), ""))
            // Written silently so this watcher is not re-entered by its own setText.
            editText.setValueSilently(formatted)
            editText.setCursorPosition(formatted.length, -cursorReversePosition)
            editText.setClearVisible(formatted.isNotEmpty())
        }
    }

    /**
     * Sets the tint again on every touch event. On ACTION_UP with non-empty text in the drawable
     * area it only sets clearOnClick; the clearing itself happens in performClick.
     */
    private class CurrencyTouchListener(private val editText: CurrencyEditText) :
        OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            if (editText.drawableTint != 0) {
                for (drawable in editText.compoundDrawablesRelative) {
                    if (drawable != null) {
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(drawable).mutate(),
                            editText.drawableTint
                        )
                    }
                }
                for (drawable in editText.compoundDrawables) {
                    if (drawable != null) {
                        DrawableCompat.setTint(
                            DrawableCompat.wrap(drawable).mutate(),
                            editText.drawableTint
                        )
                    }
                }
            }
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                val text = editText.text
                if (text != null && text.isNotEmpty()) {
                    val drawableRight = editText.totalPaddingRight
                    // The clear action is armed when x is at least width minus
                    // totalPaddingRight. Returning false lets the edit text still handle focus,
                    // cursor and click.
                    if (motionEvent.x >= editText.width - drawableRight) {
                        editText.clearOnClick = true
                        return false
                    }
                }
            }
            return false
        }
    }

    companion object {
        /**
         * Key listener base set; the separators are appended in initView when fraction digits are
         * allowed.
         */
        private const val DIGITS = "0123456789"
    }
}
