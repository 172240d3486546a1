/*
 * A compound input view that inflates a layout holding an inner EditText, an underline, an error
 * label, clear, start and end icons, and an overlay, then configures them from XML attributes in
 * init. The view registers itself as the inner EditText's focus and text listener. Each edit
 * resets the error look and refreshes the clear and end icons, and each focus change shows or
 * hides the underline and error label before reaching any listener given to
 * setOnFocusChangeListener. Error state lives in validState: setError sets it false and paints the
 * underline and label red, and the next text change restores it. While the overlay is visible the
 * view counts as disabled, and focus and keyboard requests are refused.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import basewidget.BaseMaterialEditText
import coreui.R
import databinding.ApMaterialEditTextBinding
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.isRtl
import app.ui.extensions.isVisible
import extensions.onClick
import app.ui.extensions.setClickAction
import extensions.setVisible
import extensions.showKeyboard
import extensions.visible
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * This view is a basic edittext with custom layout for more customizing
 * */
open class ApMaterialEditText(context: Context, val attrs: AttributeSet?) :
    BaseMaterialEditText(context, attrs), View.OnFocusChangeListener,
    TextWatcher {

    /**
     * View bindings
     * */
    private val binding = ApMaterialEditTextBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * The clear icon in end of the edittext
     * */
    var clearIcon = 0

    /**
     * Handled by adding paste icon in the end
     * */
    private var pasteVisible = false

    /**
     * Handled by adding eye icon in the end
     * */
    private var eyeVisible = false

    /**
     * Last text
     * */
    private var lastText: String? = null

    /**
     * The edittext text is empty
     * */
    private var textEmpty = true

    /**
     * Clipboard manager system service
     * */
    private val clipboardManager: ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Show/Hide eye mode
     * */
    private var eyeMode: EyeMode = EyeMode.HIDE

    /**
     * Custom focus listener
     * */
    private var focusChangeListener: OnFocusChangeListener? = null

    /**
     * Validation callback state
     * true: there is no validation error
     * false: error has been set
     * */
    private var validState = true


    /**
     * Watchers added here sit on the same inner EditText as the view's own watcher from initViews,
     * so both see every edit.
     */
    fun addTextWatcher(textWatcher: TextWatcher) {
        binding.editText.addTextChangedListener(textWatcher)
    }

    /**
     * Request focus on the inner edit text unless input is disabled
     * */
    fun requestInputFocus(): Boolean = if (mustDisableInput()) false
    else binding.editText.requestFocus()

    /**
     * Reset edit text to it's normal mode
     * */
    fun resetErrorState() {
        // The underline and label return to the theme's textColor1 resource, and the clear icon
        // gets its normal drawable back after setError swapped in the error drawable. validState
        // is not touched here; onTextChanged sets it.
        binding.viewUnderline.setBackgroundResource(resolveAttrResourceId(R.attr.textColor1))
        binding.tvError.setTextColor(
            ContextCompat.getColor(
                context,
                resolveAttrResourceId(
                    R.attr.textColor1
                )
            )
        )
        binding.tvError.text = ""
        binding.tvError.gone()
        binding.ivClear.setImageResource(R.drawable.ui_ic_clear)
    }

    /**
     * Clear text
     * */
    fun clearText() {
        // Setting the text also runs onTextChanged, which marks the field valid again before the
        // explicit reset below.
        binding.editText.setText("")
        resetErrorState()
    }

    /**
     * Get attr reference resource
     * */
    fun resolveAttrResourceId(@AttrRes attrRes: Int): Int {
        // resolveRefs is true, so a reference chain is followed to its final resource. If the
        // theme lacks the attribute or holds a literal value rather than a resource, resourceId
        // stays 0, which is why init checks the background id with > 0.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * Initialize view binding and listeners
     * */
    fun initViews() {
        // The binding was inflated with attachToParent false, so its root is added here. init
        // calls this first, so the listeners are in place before XML text is applied. While an
        // error is shown (validState false), tapping the clear icon does nothing.
        binding.apply {
            addView(root)
            editText.onFocusChangeListener = this@ApMaterialEditText
            editText.addTextChangedListener(this@ApMaterialEditText)
            ivClear.onClick {
                if (validState)
                    clearText()
            }
        }
    }

    /**
     * Initialize and setup touch listener
     * */
    fun setupTouchListeners() {
        // The outer view's own background is dropped because the styled background is set on
        // clRoot in init. Taps on the root or the input layout focus the inner field and open the
        // keyboard, and both steps bail out while the overlay is visible.
        background = null
        binding.tvError.gone()
        binding.viewUnderline.invisible()
        binding.clRoot.setClickAction {
            requestInputFocus()
            focusInnerInputIfNeeded()
        }
        binding.textInputLayout.setClickAction {
            requestInputFocus()
            focusInnerInputIfNeeded()
        }
        binding.ivEnd.setOnClickListener {
            onPasteOrEyeClick()
        }
    }

    /**
     * Disable edit text input.
     * Will not clickable
     * */
    fun disableInput() {
        // Showing the overlay is what mustDisableInput checks, so later focus and keyboard
        // requests stop. Passing null clears the click handler on this view, the overlay and each
        // clRoot child except the clear icon.
        binding.ivClear.invisible()
        binding.viewOverlay.visible()
        setOnClickListener(null)
        alpha = 0.65f
    }

    /**
     * Show keyboard for the inner edit text unless input is disabled
     * */
    fun focusInnerInputIfNeeded() {
        if (mustDisableInput()) return
        binding.editText.showKeyboard()
    }


    /**
     * Update end icon state
     * */
    fun updateEndIcon(context: Context) {
        // One ImageView serves two roles, chosen by textEmpty. With pasteVisible true and
        // eyeVisible false, an empty field shows the paste icon, and typing "1" hides the end
        // icon. Eye mode HIDE draws eye and SHOW draws eye_tapped.
        if (textEmpty) {
            if (pasteVisible) {
                binding.ivEnd.visibility = VISIBLE
                binding.ivEnd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_paste))
            } else binding.ivEnd.visibility = GONE
        } else {
            if (eyeVisible) {
                binding.ivEnd.visible()
                if (eyeMode == EyeMode.HIDE)
                    binding.ivEnd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.eye))
                else binding.ivEnd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.eye_tapped))
            } else binding.ivEnd.gone()
        }
    }

    /**
     * Inner edit text changed callback
     * */
    override fun afterTextChanged(p0: Editable?) {
        // textEmpty set here drives both updateEndIcon and what onPasteOrEyeClick does on a tap.
        textEmpty = p0 == null || (p0.isEmpty())
        updateEndIcon(context)
    }

    /**
     * Inner edit text focus change callback callback
     * */
    override fun onFocusChange(p0: View?, hasFocus: Boolean) {
        // On gaining focus the underline is recoloured only when it is invisible, so a red
        // underline already made visible by setError stays red. The label is recoloured only while
        // the field is valid. Losing focus hides the underline and the error label even though
        // validState stays false.
        if (hasFocus) {
            if (!binding.viewUnderline.isVisible()) {
                binding.viewUnderline.setBackgroundResource(resolveAttrResourceId(R.attr.textColor1))
                binding.viewUnderline.visible()
            }
            if (validState) binding.tvError.setTextColor(
                ContextCompat.getColor(
                    context,
                    resolveAttrResourceId(R.attr.textColor1)
                )
            )
        } else {
            binding.viewUnderline.invisible()
            binding.tvError.gone()
        }
        focusChangeListener?.onFocusChange(p0, hasFocus)
    }

    /**
     * Empty text check
     * */
    override fun onTextChanged(charSequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Every change, including a programmatic setText, clears the error, so setError must come
        // after setText for its message to remain.
        binding.ivClear.setVisible(!charSequence.isNullOrEmpty())
        validState = true
        resetErrorState()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    /**
     * A null message only restores the normal look, and validState keeps its value until the next
     * text change. A non-null message shows the clear icon with the error drawable, and because
     * validState becomes false, tapping that icon does not clear the text.
     */
    fun setError(msg: String?) {
        msg?.let {
            binding.tvError.visible()
            binding.ivClear.visible()
            validState = false
            binding.viewUnderline.setBackgroundColor(Color.RED)
            binding.viewUnderline.visible()
            binding.ivClear.setImageResource(R.drawable.ic_ap_material_edit_text_error)
            binding.tvError.setTextColor(Color.RED)
            binding.tvError.text = msg
        } ?: resetErrorState()
    }

    /**
     * The hint goes to the floating hint of the input layout when that layout is visible,
     * otherwise to the inner EditText.
     */
    fun setHint(hint: String?) {
        if (binding.textInputLayout.isVisible()) binding.textInputLayout.hint = hint
        else binding.editText.hint = hint
    }

    /**
     * A null id hides the clear icon instead of setting an image.
     */
    fun setIconImage(@DrawableRes id: Int?) {
        id?.let {
            binding.ivClear.visible()
            binding.ivClear.setImageResource(id)
        } ?: binding.ivClear.gone()
    }

    /**
     * Any filters already on the inner EditText are replaced by this single LengthFilter. With
     * maxLength 6, a seventh character is dropped.
     */
    fun setMaxLength(maxLength: Int) {
        val filterArray: Array<InputFilter?> = arrayOfNulls(1)
        filterArray[0] = InputFilter.LengthFilter(maxLength)
        binding.editText.filters = filterArray
    }

    /**
     * One handler is spread over this view, the overlay and every direct child of clRoot except
     * the clear icon, so the clear icon keeps its own clear action.
     */
    override fun setOnClickListener(handler: OnClickListener?) {
        super.setOnClickListener(handler)
        binding.viewOverlay.setOnClickListener(handler)
        if (binding.clRoot.childCount > 0) {
            for (v in binding.clRoot.children) {
                if (v.id != R.id.iv_clear) v.setOnClickListener(handler)
            }
        }
    }

    fun setStartImage(@DrawableRes id: Int?) {
        id?.let {
            binding.ivStart.visible()
            binding.ivStart.setImageResource(id)
        } ?: binding.ivStart.gone()
    }

    /**
     * A non-empty value makes the clear icon visible with its normal drawable. An empty value
     * leaves the icon as onTextChanged set it.
     */
    fun setText(text: String) {
        binding.editText.setText(text)
        if (text.isNotEmpty()) {
            binding.ivClear.visible()
            binding.ivClear.setImageResource(R.drawable.ui_ic_clear)
        }
    }

    /**
     * The listener is only stored, not set on the outer view. onFocusChange calls it with the
     * inner EditText's focus events after the view has updated its own underline and label.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    /**
     * Overlay visibility is the only disabled flag. It is set by disableInput or by
     * setSelectable(true).
     */
    fun mustDisableInput() = binding.viewOverlay.isVisible()

    fun setTextColor(color: Int) {
        binding.editText.setTextColor(color)
    }

    fun getInnerInput(): EditText {
        return binding.editText
    }

    fun getStartImageView(): ImageView {
        return binding.ivStart
    }

    fun getText(): String {
        return binding.editText.text.toString()
    }

    fun getTextSize(): Int = binding.editText.textSize.toInt()

    /**
     * A true flag shows a clickable overlay over the field, so taps land on the overlay, and
     * mustDisableInput then reports true.
     */
    fun setSelectable(isSelectable: Boolean) {
        binding.viewOverlay.setVisible(isSelectable)
        binding.viewOverlay.isClickable = isSelectable
    }

    fun setEditTextHint(text: String?) {
        binding.editText.hint = text
    }

    /**
     * The size is in raw pixels. init passes getDimensionPixelSize, so 16sp arrives as 32 px at a
     * scale of 2.
     */
    fun setTextSize(textSize: Int) {
        binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    /**
     * Only the flag changes here; the end icon is not redrawn, and the next afterTextChanged
     * recomputes the flag from the real text.
     */
    fun setTextEmpty(state: Boolean) {
        textEmpty = state
    }

    /**
     * Detect target action for end icon click
     * */
    private fun onPasteOrEyeClick() {
        // An empty field with paste enabled takes the first clipboard item. A non-empty field with
        // the eye enabled toggles masking. Any exception from the clipboard read is caught, and
        // the field is left unchanged.
        try {
            if (textEmpty) {
                if (pasteVisible) {
                    if (clipboardManager.primaryClip != null && clipboardManager.primaryClip?.itemCount!! > 0 && clipboardManager.primaryClip?.getItemAt(
                            0
                        ) != null && clipboardManager.primaryClip?.getItemAt(0)?.text != null
                    ) {
                        if (clipboardManager.primaryClip?.getItemAt(0)?.text.toString().isNotEmpty()) {
                            // Each run of digits is appended in order, so "Code: 12-34 ab5" pastes
                            // "12345". A clip with no digits pastes nothing.
                            val pat: Pattern = Pattern.compile("\\d+")
                            val mat: Matcher =
                                pat.matcher(clipboardManager.primaryClip?.getItemAt(0)?.text.toString())
                            val sb = java.lang.StringBuilder()
                            while (mat.find()) {
                                sb.append(mat.group())
                            }
                            if (sb.isNotEmpty()) {
                                setText(sb.toString())
                            }
                        }
                    }
                }
            } else if (eyeVisible) {
                // Switching to SHOW shows the text plainly, and switching back to HIDE masks it
                // with PasswordTransformationMethod. The eye drawable is redrawn by updateEndIcon,
                // which runs on the next text change.
                if (eyeMode == EyeMode.HIDE) {
                    eyeMode = EyeMode.SHOW
                    binding.editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    eyeMode = EyeMode.HIDE
                    binding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * SHOW means the text is displayed plainly, and HIDE means it is masked.
     */
    enum class EyeMode {
        SHOW, HIDE;
    }

    /**
     * This block runs after every property initializer above, so binding and clipboardManager
     * already exist here.
     */
    init {
        initViews()

        // No default style is used, and the typed array is recycled in finally even if a read
        // throws.
        context.obtainStyledAttributes(attrs, R.styleable.ApMaterialEditText, 0, 0).apply {
            try {
                val isSelectable =
                    getBoolean(R.styleable.ApMaterialEditText_isSelectable, false)
                val textColor =
                    getColor(R.styleable.ApMaterialEditText_android_textColor, 0)
                val textSize =
                    getDimensionPixelSize(R.styleable.ApMaterialEditText_android_textSize, 0)
                clearIcon =
                    getResourceId(R.styleable.ApMaterialEditText_innerImage, 0)
                val startImage =
                    getResourceId(R.styleable.ApMaterialEditText_startImage, 0)
                // Without an XML background, the theme's editTextBgColor resource is used. It is
                // applied to clRoot only when the resolved id is positive.
                val background =
                    getResourceId(
                        R.styleable.ApMaterialEditText_android_background,
                        resolveAttrResourceId(R.attr.editTextBgColor)
                    )
                val maxLength =
                    getInt(R.styleable.ApMaterialEditText_android_maxLength, 0)
                val maxLines =
                    getInt(R.styleable.ApMaterialEditText_android_maxLines, 0)
                val inputType =
                    getInt(R.styleable.ApMaterialEditText_android_inputType, 0)
                val text =
                    getString(R.styleable.ApMaterialEditText_android_text)
                val hint =
                    getString(R.styleable.ApMaterialEditText_android_hint)
                val editTextHint =
                    getString(R.styleable.ApMaterialEditText_editTextHint)
                pasteVisible =
                    getBoolean(R.styleable.ApMaterialEditText_pasteVisible, false)
                eyeVisible = getBoolean(R.styleable.ApMaterialEditText_eyeVisible, false)
                val isHintEnabled = getBoolean(R.styleable.ApMaterialEditText_hintEnabled, true)
                val minHeight =
                    getDimension(R.styleable.ApMaterialEditText_android_minHeight, 0f)
                // The keyboard action defaults to Done when the attribute is absent.
                val imeOptions =
                    getInt(R.styleable.ApMaterialEditText_android_imeOptions, EditorInfo.IME_ACTION_DONE)

                if (clearIcon > 0) setIconImage(clearIcon)

                // The clear icon starts hidden even when a custom icon was just set. setText below
                // shows it again for non-empty XML text.
                binding.ivClear.invisible()
                text?.let { setText(it) }
                hint?.let { setHint(it) }
                editTextHint?.let { setEditTextHint(it) }
                if (isSelectable) setSelectable(isSelectable)
                binding.editText.imeOptions = imeOptions

                if (textSize > 0) this@ApMaterialEditText.setTextSize(textSize)
                if (textColor != 0) this@ApMaterialEditText.setTextColor(textColor)
                if (maxLength > 0) setMaxLength(maxLength)
                if (maxLines > 0) binding.editText.maxLines = maxLines
                if (startImage > 0) setStartImage(startImage)
                if (background > 0) binding.clRoot.setBackgroundResource(background)
                if (minHeight > 0f) binding.clRoot.minHeight = minHeight.toInt()
                if (inputType != 0) binding.editText.setInputType(inputType)
                // The no-suggestions flag is always OR-ed in. For textPassword, 0x81 becomes
                // 0x80081.
                binding.editText.inputType = binding.editText.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

                // The comparison uses the raw attribute value. An absent attribute reads as 0,
                // which equals TYPE_NULL, so the gravity is left alone. Otherwise gravity follows
                // clRoot's layout direction.
                if (inputType != InputType.TYPE_NULL && inputType != InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
                    if (binding.clRoot.isRtl()) binding.editText.gravity = Gravity.RIGHT
                    else binding.editText.gravity = Gravity.LEFT
                }

                // The hint switch is applied only when the input layout is visible, matching
                // setHint's choice of target.
                if (binding.textInputLayout.isVisible()) binding.textInputLayout.isHintEnabled = isHintEnabled

                // The paste icon is shown on an empty field only when paste is enabled. A
                // non-empty field shows the end icon only when eyeVisible is set.
                updateEndIcon(context)

                // This runs last so that the error label and underline start hidden whatever the
                // earlier steps did to them.
                setupTouchListeners()
                lastText = ""

            } finally {
                recycle()
            }
        }
    }
}
