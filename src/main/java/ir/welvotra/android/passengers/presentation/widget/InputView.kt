/*
 * Builds a themed input field from a TextInputLayout and EditText, with a clear icon, an optional
 * edit icon and a warning line below an underline. Construction runs bindViews, applyStyle, then
 * applyTheme in that order, since the later two use the views bound first. The class is its own
 * focus and text listener. Gaining focus colours the underline and enables editing. Each text
 * change forwards the text to textChangedListener, toggles the clear icon and wipes the warning
 * through refreshState. With showEditButton set, the field stays locked until the edit icon is
 * tapped and locks again on focus loss.
 */
package ir.welvotra.android.passengers.presentation.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.dorlerio.aspardproject.app.R.drawable as DrawableRes
import com.dorlerio.aspardproject.app.R.styleable as StyleableRes
import databinding.InputViewBinding
import app.ui.extensions.gone as hide
import app.ui.extensions.invisible
import app.ui.extensions.setClickAction as setOnClick
import extensions.setVisible
import app.ui.extensions.show
import ui.theme.ThemeController as ThemeManager
import base.BaseCustomView
import javax.inject.Inject

class InputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : BaseCustomView(context, attributeSet), View.OnFocusChangeListener, TextWatcher {

    @Inject
    lateinit var themeManager: ThemeManager

    private lateinit var iconClear: ImageView
    private lateinit var iconEdit: ImageView
    private lateinit var inLayout: TextInputLayout
    private lateinit var etLayout: EditText
    private lateinit var underLine: View
    private lateinit var txtWarning: TextView
    private lateinit var inputLayout: ConstraintLayout

    private var wText: String = ""
    private var hint: String? = null

    /**
     * Read from the showEditButton attribute. When it is true, losing focus disables the field,
     * and setEnable brings the edit icon back.
     */
    private var showEditButton: Boolean = false

    init {
        bindViews()
        applyStyle(attributeSet)
        applyTheme()
    }

    private var previousText: String = ""
    /**
     * Declared after init, so this initializer runs after the init block. Nothing in init reads
     * it.
     */
    private var enabled: Boolean = true

    private fun bindViews() {
        val binding = InputViewBinding.inflate(LayoutInflater.from(context), this, true)

        iconClear = binding.clearButton
        iconEdit = binding.editButton
        inLayout = binding.inLayout
        etLayout = binding.etLayout
        underLine = binding.view
        txtWarning = binding.txtWarning
        inputLayout = binding.inputLayout

        etLayout.onFocusChangeListener = this
        etLayout.addTextChangedListener(this)
        iconClear.hide()

        iconClear.setOnClick {
            clearText()
        }

        iconEdit.setOnClick {
            iconEdit.hide()
            setEnable(true)
            etLayout.requestFocus()
        }
    }

    private fun applyStyle(attributeSet: AttributeSet?) {
        // The attributes are read once here, and typedArray is recycled at the end of this method.
        val typedArray = context.obtainStyledAttributes(attributeSet, StyleableRes.InputView, 0, 0)

        val iconClearId = typedArray.getResourceId(StyleableRes.InputView_iconClear, 0)
        // The values 0 and -1 mean "not set": an inputType of 0 keeps the layout's own type, and a
        // maxLength of -1 adds no filter.
        val inputType = typedArray.getInt(StyleableRes.InputView_android_inputType, 0)
        val length = typedArray.getInt(StyleableRes.InputView_android_maxLength, -1)
        //get input type and max length from xml.

        if (inputType != 0)
            etLayout.inputType = inputType

        if (length != -1)  //max length
            // Replaces any filters already on the EditText with this single filter. For example, a
            // maxLength of 10 blocks an eleventh character.
            etLayout.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))


        hint = typedArray.getString(StyleableRes.InputView_android_hint)

        if (iconClearId != 0) {
            iconClear.setImageResource(iconClearId)
        } else {
            iconClear.setImageResource(DrawableRes.ui_ic_clear)
        }

        inLayout.hint = hint

        showEditButton = typedArray.getBoolean(StyleableRes.InputView_showEditButton, false)
        if (showEditButton) {
            iconEdit.show()
            iconClear.hide()
            // Only the EditText is disabled here. The text colour is left unchanged until
            // setEnable runs from the edit icon or a focus change.
            etLayout.isEnabled = false
        } else {
            iconEdit.hide()
            iconClear.setVisible(getText().isNotEmpty())
        }

        typedArray.recycle()
    }

    /**
     * Runs after every text change and after clearText. It re-applies the focus colour, always
     * empties and hides the warning, and shows the clear icon for non-empty text unless the edit
     * icon is visible. It never hides the clear icon; onTextChanged does that.
     */
    private fun refreshState() {
        if (etLayout.hasFocus()) {
            // isInEditMode is checked first, so the lateinit themeManager is never read while it
            // is true.
            val focusColor = if (!isInEditMode && themeManager.isDarkTheme()) Color.BLACK else Color.WHITE
            underLine.setBackgroundColor(focusColor)
            txtWarning.setTextColor(focusColor)
        }
        txtWarning.text = ""
        txtWarning.invisible()

        if (iconEdit.visibility != View.VISIBLE) {
            if (getText().isNotEmpty()) iconClear.show()
        }
    }

    private fun applyTheme() {
        txtWarning.invisible()
        // A dark theme selects the drawable named light, and any other theme selects the one named
        // dark. The underline stays transparent until focus.
        if (!isInEditMode && themeManager.isDarkTheme()) {
            inputLayout.setBackgroundResource(DrawableRes.bg_tourism_input_view_light)
        } else {
            inputLayout.setBackgroundResource(DrawableRes.bg_tourism_input_view_dark)
        }
        underLine.setBackgroundColor(Color.TRANSPARENT)
    }

    fun getText(): String {
        return etLayout.text.toString()
    }

    fun clearText() {
        // This fires onTextChanged, which notifies the listener with "" and hides the clear icon,
        // so refreshState runs twice in total.
        etLayout.setText("")
        refreshState()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (!isInEditMode && themeManager.isDarkTheme()) {
                underLine.setBackgroundColor(Color.BLACK)
                txtWarning.setTextColor(Color.BLACK)
            } else {
                underLine.setBackgroundColor(Color.WHITE)
                txtWarning.setTextColor(Color.WHITE)
            }
            // Focus always unlocks the field, even when it was locked by showEditButton.
            setEnable(true)
        } else {
            underLine.setBackgroundColor(Color.TRANSPARENT)
            txtWarning.invisible()
            // With the edit button, leaving the field locks it again, and setEnable makes the edit
            // icon reappear.
            if (showEditButton) setEnable(false)
        }
    }

    /**
     * Receives the full current text on each change, including programmatic setText calls.
     */
    var textChangedListener: TextChangedListener? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        textChangedListener?.onTextUpdated(s.toString())
        // With the edit icon hidden, typing "a" into an empty field shows the clear icon, and
        // deleting back to "" hides it.
        iconClear.setVisible(s != null && s.isNotEmpty() && iconEdit.visibility != View.VISIBLE)
        refreshState()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * The error is applied after setText because setText triggers refreshState, which wipes the
     * warning. Empty text leaves the current EditText content untouched and only makes the clear
     * icon invisible.
     */
    fun setTextAndWarning(text: String, warningText: String = "") {
        if (text.isNotEmpty()) {
            etLayout.setText(text)
            if (iconEdit.visibility != View.VISIBLE) iconClear.show()
        } else {
            if (iconEdit.visibility != View.VISIBLE) iconClear.invisible()
        }

        wText = warningText
        if (warningText.isNotEmpty()) setError(warningText)
    }

    /**
     * Enabled text is black on a dark theme and white otherwise; disabled text is gray. The clear
     * icon shows only when the field is enabled with text, and the edit icon only when it is
     * disabled with showEditButton set.
     */
    fun setEnable(isEnable: Boolean) {
        if (isEnable) {
            if (!isInEditMode && themeManager.isDarkTheme()) {
                etLayout.setTextColor(Color.BLACK)
            } else {
                etLayout.setTextColor(Color.WHITE)
            }
        } else {
            etLayout.setTextColor(Color.GRAY)
        }
        enabled = isEnable
        iconClear.setVisible(enabled && getText().isNotEmpty())
        iconEdit.setVisible(!enabled && showEditButton)
        etLayout.isEnabled = enabled
    }
    /**
     * The warning stays visible until the next text change runs refreshState or focus is lost.
     * Regaining focus recolours the warning but does not show it again.
     */
    fun setError(txt: String) {
        txtWarning.text = txt
        txtWarning.show()
        underLine.setBackgroundColor(Color.RED)
        txtWarning.setTextColor(Color.RED)
    }

    interface TextChangedListener {
        fun onTextUpdated(text: String)
    }
}
