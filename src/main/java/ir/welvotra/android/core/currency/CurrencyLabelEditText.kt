/*
 * Builds a labelled currency input from an inflated layout holding a CurrencyEditText, a label and
 * a description text view. initViews finds the three children, then applyAttributes reads XML
 * attributes and passes them to the children through the public setters. Most methods forward to
 * the inner edit text and do nothing when it is null. A default background is used unless
 * android:background is set. hasCustomBackground then stops setEnabled from swapping between the
 * enabled and disabled backgrounds.
 */
package ir.welvotra.android.core.currency

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatTextView
import app.resources9.DrawableRes2
import app.resources12.LayoutIds
import com.dorlerio.aspardproject.app.R.styleable as Styleable
import app.resources12.ViewIds
import app.settings.StatefulConstraintLayout
import app.ui.extensions.ThemeUtils

class CurrencyLabelEditText(context: Context, attrs: AttributeSet?) :
    StatefulConstraintLayout(context, attrs) {
    /**
     * null until initViews runs. The casts there throw ClassCastException if the layout ids point
     * to other view types.
     */
    private var editText: CurrencyEditText? = null
    private var label: AppCompatTextView? = null
    private var description: AppCompatTextView? = null
    private var hasCustomBackground = false

    init {
        initViews(attrs)
    }

    /**
     * Inflation must come before applyAttributes, because every attribute is forwarded to a child
     * view. Minimum height is 36dp.
     */
    private fun initViews(attrs: AttributeSet?) {
        val view = inflate(
            getContext(),
            LayoutIds.currency_support_edit_text,
            this
        )
        editText = view.findViewById<View>(ViewIds.currency_txt_content) as CurrencyEditText
        label = view.findViewById<View>(ViewIds.currency_txt_label) as AppCompatTextView
        description = view.findViewById<View>(ViewIds.currency_txt_desc) as AppCompatTextView
        applyAttributes(attrs)
        val context = context
        minHeight = if (context != null) ThemeUtils.dpToPx(context, 36f) else 0
    }

    /**
     * Reads attributes with sentinel defaults: background -1, value Int.MIN_VALUE, sizes -1,
     * maxLength 20. So a 20-character limit is set even when maxLength is absent. The TypedArray
     * is recycled in finally even if a setter throws.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            var typedArray: TypedArray? = null
            try {
                typedArray =
                    if (context != null) context.obtainStyledAttributes(attrs, Styleable.CurrencyLabelEditText) else null
                @DrawableRes var backgroundRes: Int? =
                    typedArray?.getResourceId(Styleable.CurrencyLabelEditText_android_background, -1)
                val value = typedArray?.getInteger(
                    Styleable.CurrencyLabelEditText_value,
                    Int.MIN_VALUE
                )
                val hint = typedArray?.getText(Styleable.CurrencyLabelEditText_android_hint)
                val maxLength =
                    typedArray?.getInt(Styleable.CurrencyLabelEditText_android_maxLength, 20)
                val label = typedArray?.getText(Styleable.CurrencyLabelEditText_textLabel)
                val desc = typedArray?.getText(Styleable.CurrencyLabelEditText_textDescription)
                val textSize = typedArray?.getDimensionPixelSize(
                    Styleable.CurrencyLabelEditText_android_textSize,
                    -1
                )

                val labelTextSize = typedArray?.getDimensionPixelSize(
                    Styleable.CurrencyLabelEditText_labelTextSize,
                    -1
                )
                // -1 (no android:background) picks the default drawable; any other result,
                // including null when there is no TypedArray, marks the background as custom.
                if ((backgroundRes != null) && backgroundRes == -1) {
                    backgroundRes = DrawableRes2.currency_label_edit_text_background
                } else {
                    hasCustomBackground = true
                }
                if(backgroundRes != null) {
                    setBackgroundResource(backgroundRes)
                }
                // Only positive values are applied, so 0 or an absent attribute (Int.MIN_VALUE)
                // leaves the field empty.
                if ((value != null) && value > 0) {
                    val currencyEditText = editText
                    if (currencyEditText != null) {
                        currencyEditText.numericValue = value.toLong()
                    }
                }
                if(hint != null) {
                    setHint(hint.toString())
                }
                if (maxLength != null) {
                    setMaxLength(maxLength)
                }
                if (label != null) {
                    setLabel(label.toString())
                }
                // A missing description hides the description view, with its padding set to 0.
                if (desc != null) {
                    setDescription(desc.toString())
                } else {
                    hideDescription()
                }
                if ((textSize != null) && textSize > 0) {
                    this.textSize = textSize
                }
                if ((labelTextSize != null) && labelTextSize > 0) {
                    setLabelTextSize(labelTextSize)
                }
            } finally {
                typedArray?.recycle()
            }
        }
    }

    /**
     * The getter returns null only when the edit text or its text is null. The setter goes through
     * the inner edit text's watchers, so the text is reformatted like typed input.
     */
    var text: String?
        get() {
            editText?.text?.let {
                return it.toString()
            }
            return null
        }
        set(text) {
            editText?.let {
                it.setText(text)
            }
        }

    /**
     * Returns the label size in pixels, truncated to Int, or 0 without a label.
     */
    fun getLabelTextSize(): Int {
        return label?.let {
            return it.textSize.toInt()
        } ?: 0
    }

    fun setLabelTextSize(textSize: Int) {
        label?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
    }

    /**
     * Pixel size both ways; the getter truncates the float size.
     */
    var textSize: Int
        get() {
            editText?.let {
                return it.textSize.toInt()
            }
            return 0
        }
        set(textSize) {
            editText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

    /**
     * Goes through CurrencyEditText's override, so the watcher is recorded there and re-added
     * after silent updates and window reattachment.
     */
    fun addTextWatcher(textWatcher: TextWatcher?) {
        if (editText != null) {
            editText?.addTextChangedListener(textWatcher)
        }
    }

    /**
     * Parsed from the displayed text by the inner edit text; null when there is no edit text.
     */
    fun getNumericValue(): Long? {
        editText?.let {
            return it.numericValue
        }
        return null
    }

    fun setNumericValue(numericValue: Long?) {
        if (editText != null) {
            editText?.numericValue = numericValue
        }
    }

    fun requestEditFocus() {
        if (editText != null) {
            editText?.requestFocus()
        }
    }

    /**
     * INVISIBLE keeps the description's layout space. The padding argument is passed to
     * ThemeUtils.dpToPx.
     */
    fun hideDescription() {
        description?.let {
            it.visibility = INVISIBLE
        }
        setHorizontalPadding(description, 0f)
    }

    fun showDescription() {
        description?.let {
            it.visibility = VISIBLE
        }
        setHorizontalPadding(description, 5f)
    }

    fun removeTextWatcher(textWatcher: TextWatcher?) {
        if (editText != null) {
            editText?.removeTextChangedListener(textWatcher)
        }
    }

    /**
     * pad stays null, and no padding is set, only when context is null.
     */
    fun setHorizontalPadding(view: View?, px: Float) {
        val pad: Int? = if (context != null) {
            ThemeUtils.dpToPx(context, px)
        } else {
            null
        }
        if (pad != null) {
            view?.setPadding(
                pad,
                0,
                pad,
                0
            )
        }
    }

    fun setBackground(@DrawableRes res: Int) {
        setBackgroundResource(res)
    }

    /**
     * An empty string hides the description, and any other string shows it with 5dp horizontal
     * padding.
     */
    fun setDescription(text: String) {
        description?.let {
            it.text = text
        }
        if (text.isEmpty()) {
            hideDescription()
        } else {
            showDescription()
        }
    }

    /**
     * Swaps between the enabled and disabled default backgrounds only when no android:background
     * was given.
     */
    @MainThread
    override fun setEnabled(enabled: Boolean) {
        if (editText != null) {
            editText?.isEnabled = enabled
        }
        if (!hasCustomBackground) {
            if (enabled) {
                setBackgroundResource(DrawableRes2.currency_label_edit_text_background)
            } else {
                setBackgroundResource(DrawableRes2.currency_label_edit_text_background_disable)
            }
        }
        super.setEnabled(enabled)
    }

    @MainThread
    fun setError(error: String?) {
        if (editText != null) {
            editText?.error = error
        }
    }

    /**
     * Focus is requested before the error is set.
     */
    @MainThread
    fun setErrorWithFocus(error: String?) {
        if (editText != null) {
            editText?.requestFocus()
        }
        if (editText != null) {
            editText?.error = error
        }
    }

    fun setHint(hint: String) {
        editText?.let {
            it.hint = hint
        }

    }

    fun setLabel(text: String) {
        label?.let {
            it.text = text
        }
    }

    /**
     * Sets the max length.
     *
     * @param length max length that the control will support.
     */
    fun setMaxLength(length: Int) {
        // Lengths below 1 are ignored. Otherwise all existing filters on the edit text are
        // replaced by a single LengthFilter.
        if (length >= 1 && editText != null) {
            editText!!.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(length)))
        }
    }

    /**
     * Sets the cursor/selection position.
     *
     * @param selectionIndex the desired selection index.
     */
    fun setSelection(selectionIndex: Int) {
        editText?.let {
            it.setSelection(selectionIndex)
        }
    }

    /**
     * null is ignored. Other strings must be plain digits, because CurrencyEditText.setValue
     * converts them with toLong().
     */
    fun setValue(value: String?) {
        editText?.setValue(value)
    }
}
