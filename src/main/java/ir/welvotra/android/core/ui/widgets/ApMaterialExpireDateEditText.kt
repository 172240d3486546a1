/*
 * An expiry-date input made of a month field and a year field inside one inflated layout, with a
 * clear/error icon, a focus line and an error text. Text watchers on both fields put the month
 * into a two-digit form, reject invalid month input and move focus forward once a field holds two
 * characters. The fieldEdited flag is shared by both watchers: while it is false, the first change
 * in either field wipes both fields. Focus changes of the inner fields drive the focus line and
 * error text, and are then passed on to the listener given to setOnFocusChangeListener.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.databinding.ExpireDateEditTextBinding
import com.dorlerio.aspardproject.app.R.attr as AttrIds
import app.resources14.DrawableIds
import app.resources14.ResourceIds
import app.resources14.StringResources
import app.settings.StatefulConstraintLayout
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.isVisible
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import java.util.Locale

class ApMaterialExpireDateEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : StatefulConstraintLayout(context, attrs), View.OnFocusChangeListener {
    /**
     * Outside listener stored by setOnFocusChangeListener and called at the end of onFocusChange,
     * after this view's own focus handling.
     */
    private var focusChangeListener: OnFocusChangeListener? = null
    /**
     * Checked by the clear icon's click handler; setError sets it to false, so a tap on the
     * warning icon does not clear the fields.
     */
    private var clearable: Boolean = true
    /**
     * False means the current contents were not typed here; the next change in either field then
     * empties both. Each year change and each month change that is not skipped sets it to true.
     */
    private var fieldEdited: Boolean = false
    /**
     * Set by each field's onTextChanged; updateClearIcon shows the icon when either field has
     * text.
     */
    private var monthEmpty: Boolean = true
    private var yearEmpty: Boolean = true

    @DrawableRes
    var clearIcon: Int = 0
    val attrs: AttributeSet? = attrs
    /**
     * Inflated without attaching; initViews adds its root to this layout.
     */
    private val binding =
        ExpireDateEditTextBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Gets focus once both month and year hold two characters.
     */
    var nextEditText: EditText? = null

    /**
     * Used by clearAll to turn an error state back into the normal clear icon, a white line and a
     * hidden error text.
     */
    private fun resetState() {
        binding.viewFocusLine.setBackgroundColor(Color.WHITE)
        binding.ivClear.setImageResource(DrawableIds.ui_ic_clear)
        binding.ivClear.contentDescription =
            context.getString(StringResources.ap_general_clear)
        binding.tvError.setTextColor(Color.WHITE)
        binding.tvError.text = ""
        binding.tvError.gone()
    }

    /**
     * binding is declared above this block, so it is already inflated when these calls run.
     */
    init {
        initViews()
        setupListeners()
    }

    private fun setupListeners() {
        binding.tvError.gone()
        binding.clRoot.setBackgroundResource(resolveAttrResourceId(AttrIds.editTextBgColor))
        binding.viewFocusLine.setBackgroundColor(Color.TRANSPARENT)
        binding.apEdtMonth.addTextChangedListener(object : TextWatcher {
            // Month text as it was before the current edit, used to undo an edit that is rejected.
            private var previousText: String? = null
            // Set when beforeTextChanged wipes the fields, so that the next afterTextChanged
            // returns without validating.
            private var skipChange = false

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // The watcher is removed so that its own setText does not call it again; the year
                // setText still runs the year watcher.
                if (!isFieldEdited() && binding.apEdtMonth.text.toString() != "") {
                    binding.apEdtMonth.removeTextChangedListener(this)
                    binding.apEdtMonth.setText("")
                    binding.apEdtYear.setText("")
                    binding.apEdtMonth.addTextChangedListener(this)
                    skipChange = true
                }
                previousText = binding.apEdtMonth.text.toString()
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                monthEmpty = s.isEmpty()
                updateClearIcon()
            }

            override fun afterTextChanged(s: Editable) {
                if (skipChange) {
                    // Skip this callback triggered by beforeTextChanged clear
                    skipChange = false
                    return
                }
                fieldEdited = true

                binding.apEdtMonth.removeTextChangedListener(this)
                try {
                    if (s.isNotEmpty()) {
                        val month = s.toString().toInt()
                        // Examples: "1" is kept because it can still become 10 to 12, and a lone
                        // "0" waits for a second digit. "3" becomes "03". "13" is out of range,
                        // and previousText "1" is shorter, so the text goes back to "1". "00" goes
                        // back to "0" in the same way.
                        if (month == 1 || (binding.apEdtMonth.text.length == 1 && month == 0)) {
                            binding.apEdtMonth.setText(s)
                        } else {
                            if (month in 2..12) {
                                binding.apEdtMonth.setText(
                                    String.format(
                                        Locale.US,
                                        "%02d",
                                        month
                                    )
                                )
                            } else {
                                // Only an edit that made the text longer is undone; a shorter
                                // out-of-range text is left as it is.
                                if (previousText!!.length < s.length) {
                                    binding.apEdtMonth.setText(previousText)
                                }
                            }
                        }
                        // setText puts the caret at the start, so it is moved to the end.
                        binding.apEdtMonth.setSelection(binding.apEdtMonth.text.length)
                    }
                } catch (e: Exception) {
                    // Reached when toInt fails, for example on a non-digit character; the text
                    // before the edit is restored.
                    binding.apEdtMonth.setText(previousText)
                }

                // Example: month "05" with an empty year moves focus to the year; "05" with year
                // "27" moves focus to nextEditText.
                if (binding.apEdtMonth.text.toString().length == 2 && binding.apEdtYear.text.toString().isEmpty()) {
                    binding.apEdtYear.requestFocus()
                } else if (binding.apEdtMonth.text.toString().length == 2 && binding.apEdtYear.text.toString().length == 2) {
                    if (nextEditText != null) {
                        nextEditText?.requestFocus()
                    }
                }

                // Attached again only after all the setText calls above, so none of them starts a
                // nested validation.
                binding.apEdtMonth.addTextChangedListener(this)
            }
        })
        binding.apEdtYear.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // The same wipe as in the month watcher, but with no skip flag, so
                // afterTextChanged still runs and sets fieldEdited.
                if (!isFieldEdited() && binding.apEdtYear.text.toString() != "") {
                    binding.apEdtYear.removeTextChangedListener(this)
                    binding.apEdtMonth.setText("")
                    binding.apEdtYear.setText("")
                    binding.apEdtYear.addTextChangedListener(this)
                }
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                yearEmpty = s.isEmpty()
                updateClearIcon()
            }

            override fun afterTextChanged(s: Editable) {
                // The year is not validated; only its length controls focus.
                fieldEdited = true
                // A full year with an empty month sends focus back to the month.
                if (s.toString().length == 2 && binding.apEdtMonth.text.toString().isEmpty()) {
                    binding.apEdtMonth.requestFocus()
                } else if (s.toString().length == 2 && binding.apEdtMonth.text.toString().length == 2) {
                    if (nextEditText != null) {
                        nextEditText?.requestFocus()
                    }
                }
            }
        })
    }

    fun getMonthEditText(): EditText {
        return binding.apEdtMonth
    }

    fun getYearEditText(): EditText {
        return binding.apEdtYear
    }

    /**
     * The watchers run on these setText calls, which marks both fields empty and hides the clear
     * icon.
     */
    fun clearAll() {
        binding.apEdtMonth.setText("")
        binding.apEdtYear.setText("")
        resetState()
        binding.apEdtMonth.requestFocus()
    }

    /**
     * Looks up a theme attribute, following references, and returns its resource id. If the
     * attribute does not resolve to a resource, the returned id is 0.
     */
    fun resolveAttrResourceId(attrId: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrId, typedValue, true)
        return typedValue.resourceId
    }

    fun initViews() {
        addView(binding.root)
        // This view listens to both fields, so focus on either one drives the focus line.
        binding.apEdtMonth.onFocusChangeListener = this
        binding.apEdtYear.onFocusChangeListener = this

        binding.ivClear.setSafeClickListener {
            if (clearable)
                clearAll()
        }
        // A tap on the container picks a field. A month with 0 or 1 characters gets focus; a full
        // year sends focus back to the month; otherwise the year gets focus. Example: month "05"
        // and year "2" gives the year focus.
        binding.clRoot.setSafeClickListener {
            if (binding.apEdtMonth.length() == 1 || binding.apEdtMonth.length() == 0) {
                binding.apEdtMonth.requestFocus()
            } else if (binding.apEdtYear.length() == 2) {
                binding.apEdtMonth.requestFocus()
            } else if (binding.apEdtMonth.length() >= 2) {
                binding.apEdtYear.requestFocus()
            } else {
                binding.apEdtMonth.requestFocus()
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // The theme colour is applied only when the line was hidden, so an error colour on a
            // visible line and on the error text is kept.
            if (!binding.viewFocusLine.isVisible) {
                binding.viewFocusLine.setBackgroundResource(resolveAttrResourceId(AttrIds.textColor1))
                binding.viewFocusLine.show()
                binding.tvError.setTextColor(
                    ContextCompat.getColor(
                        context, resolveAttrResourceId(
                            AttrIds.textColor1
                        )
                    )
                )
            }
        } else if (!binding.apEdtMonth.hasFocus() && !binding.apEdtYear.hasFocus()) {
            // Focus moving between the month and year fields keeps the line and error text.
            binding.viewFocusLine.invisible()
            binding.tvError.gone()
        }
        // Called for every focus change of either inner field, with that field as v.
        focusChangeListener?.onFocusChange(v, hasFocus)
    }

    fun isFieldEdited(): Boolean {
        return fieldEdited
    }

    /**
     * Passing false makes the next change in either field clear both.
     */
    fun setFieldEdited(fieldEdited: Boolean) {
        this.fieldEdited = fieldEdited
    }

    /**
     * The warning icon replaces the clear icon and clearing is turned off. Later focus keeps the
     * red line while the line is visible, and the next text change can hide the icon through
     * updateClearIcon.
     */
    fun setError(txt: String) {
        binding.tvError.show()
        binding.ivClear.show()
        clearable = false
        binding.viewFocusLine.setBackgroundColor(Color.RED)
        binding.ivClear.setImageResource(DrawableIds.ic_ap_material_edit_text_error)
        binding.tvError.setTextColor(Color.RED)
        binding.tvError.text = txt
        binding.ivClear.contentDescription =
            context.getString(StringResources.ap_general_warning_title)
    }


    /**
     * Null hides the icon. The next text change resets its visibility through updateClearIcon.
     */
    fun setIconImage(@DrawableRes value: Int?) {
        if (value == null) {
            binding.ivClear.gone()
            return
        }
        binding.ivClear.show()
        binding.ivClear.setImageResource(value)
    }


    /**
     * The listener also goes to vSelect and to every child of clRoot except the clear icon, so the
     * icon keeps its own clear or warning handler.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)

        binding.vSelect.setOnClickListener(l)

        if (binding.clRoot.childCount > 0) {
            for (child in binding.clRoot.children) {
                if (child.id != ResourceIds.iv_clear) child.setOnClickListener(l)
            }
        }
    }

    /**
     * super is not called. The listener is kept and called from onFocusChange, because this view
     * is itself the focus listener of both fields.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        this.focusChangeListener = l
    }

    /**
     * Null hides the start image; any other value shows it with that drawable.
     */
    fun setStartImage(@DrawableRes value: Int?) {
        if (value == null) {
            binding.ivStart.gone()
            return
        }
        binding.ivStart.show()
        binding.ivStart.setImageResource(value)
    }

    /**
     * Visible while either field has text, gone when both are empty.
     */
    fun updateClearIcon() {
        binding.ivClear.setVisibleOrGone(monthEmpty.not() || yearEmpty.not())
    }
}
