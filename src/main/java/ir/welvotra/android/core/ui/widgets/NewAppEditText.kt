/*
 * A composite text field: this ConstraintLayout hosts an inflated layout holding an EditText,
 * optional start icon and logo, an end clear or error icon, a paste or password-eye icon, an error
 * text, a focus line and a covering select view used in button mode. The init block reads XML
 * styled attributes and applies them through the same setters callers use. The class listens to
 * the inner EditText itself: every text change resets error styling and re-decides the clear icon,
 * and afterTextChanged records emptiness and swaps the end icon between paste and eye. A focus
 * listener set on this view is stored and called after the class's own focus handling.
 */
package ir.welvotra.android.core.ui.widgets

import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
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
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import app.databinding.MaterialEditTextBinding
import com.dorlerio.aspardproject.app.R.attr as AttrIds
import com.dorlerio.aspardproject.app.R.styleable as AttrIds2
import app.resources3.ColorRes as ColorIds
import app.resources14.DrawableIds
import app.resources14.ResourceIds
import app.resources14.StringResources
import app.settings.StatefulConstraintLayout
import app.ui.extensions.ThemeUtils
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.isRtl
import app.ui.extensions.isVisible
import app.ui.extensions.setSafeClickListener
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.show
import app.ui.extensions.showSoftKeyboard
import app.util2.toEnglishDigits
import java.util.regex.Pattern

/**
 * @eyeVisible : using for password
 * @pasteVisible : using for auto paste from clipboard
 * */

open class NewAppEditText @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null
) : StatefulConstraintLayout(context, attrs),
    View.OnFocusChangeListener,
    TextWatcher {

    /**
     * Inflated without attaching; setupListeners adds its root to this layout as the first step of
     * init.
     */
    private val binding: MaterialEditTextBinding =
        MaterialEditTextBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Holds the listener given to setOnFocusChangeListener, because the override does not register
     * it on this layout; onFocusChange forwards inner EditText focus events to it.
     */
    private var focusListener: OnFocusChangeListener? = null

    /**
     * False from setError until the next text change; while false, tapping the clear icon does
     * nothing, so the error icon shown in the same ImageView does not clear the text.
     */
    private var clearEnabled = true
    private var errorIconEnabled = true
    /**
     * Colour restored by setEnable(true). During init 0 means no XML colour was given, so a fully
     * transparent colour is treated as not set and the EditText's current colour is captured
     * instead.
     */
    private var textColor: Int = 0
    /**
     * Starts true and is rewritten by afterTextChanged or setTextEmpty; it selects the paste
     * branch or the eye branch in onEndIconClicked and updateEndIcon.
     */
    private var textEmpty = true
    private var pasteVisible: Boolean = false
    private var eyeVisible = false
    /**
     * Flips on each eye tap while the text is non-empty and eyeVisible is set; HIDE pairs with
     * PasswordTransformationMethod and the plain eye drawable.
     */
    private var eyeMode = EyeMode.HIDE
    /**
     * Resource id from the innerImage attribute; 0 means none was given.
     */
    var clearIcon = 0

    /**
     * Mirrors setIsButtonMode and picks which view carries the accessibility label.
     */
    private var buttonMode: Boolean = false
    private var hintText: String? = null
    private var currentText: String? = null
    private var clearIconListener: (() -> Unit)? = null
    private val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * setupListeners runs first so the text watcher is already registered when XML text is applied
     * below, which means that text runs through onTextChanged and afterTextChanged like typed
     * input. The locals default to 0, null or false meaning "not given", and each apply step below
     * is guarded on that.
     */
    init {
        setupListeners()
        var isButtonMode = false
        var enable = true
        var textSize = 0
        var leftDrawable = 0
        var leftLogo = 0
        var leftTintColor = 0
        var rightTintColor = 0
        var resId = 0
        var maxLength = 0
        var maxLines = 0
        var textType = 0
        var text: String? = null
        var hint: String? = null
        var editTextHint: String? = null
        var hintEnabled = true
        var minHeight = 0f
        var imeOptions = 0
        // Both default style arguments are 0; the TypedArray is recycled in finally so it is
        // released even if a read throws.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            AttrIds2.ApMaterialEditText,
            0,
            0
        )
        try {
            isButtonMode = typedArray.getBoolean(AttrIds2.ApMaterialEditText_isButtonMode, false)
            enable = typedArray.getBoolean(AttrIds2.ApMaterialEditText_enable, true)
            errorIconEnabled = typedArray.getBoolean(AttrIds2.ApMaterialEditText_enableErrorIcon, true)
            textColor = typedArray.getColor(AttrIds2.ApMaterialEditText_android_textColor, 0)
            textSize = typedArray.getDimensionPixelSize(AttrIds2.ApMaterialEditText_android_textSize, 0)
            clearIcon = typedArray.getResourceId(AttrIds2.ApMaterialEditText_innerImage, 0)
            leftLogo = typedArray.getResourceId(AttrIds2.ApMaterialEditText_startLogoImage, 0)
            leftDrawable = typedArray.getResourceId(AttrIds2.ApMaterialEditText_startIconImage, 0)
            leftTintColor = typedArray.getColor(AttrIds2.ApMaterialEditText_startIconTintColor, 0)
            rightTintColor = typedArray.getColor(AttrIds2.ApMaterialEditText_endIconTintColor, 0)
            // Falls back to the resource id that the theme's editTextBgColor attribute points at;
            // resolveThemeAttr yields 0 when the attribute has no resource, and the resId > 0
            // guard then skips the background.
            resId = typedArray.getResourceId(
                AttrIds2.ApMaterialEditText_android_background,
                resolveThemeAttr(AttrIds.editTextBgColor)
            )
            maxLength = typedArray.getInt(AttrIds2.ApMaterialEditText_android_maxLength, 0)
            maxLines = typedArray.getInt(AttrIds2.ApMaterialEditText_android_maxLines, 0)
            textType = typedArray.getInt(AttrIds2.ApMaterialEditText_android_inputType, 0)
            text = typedArray.getString(AttrIds2.ApMaterialEditText_android_text)
            hint = typedArray.getString(AttrIds2.ApMaterialEditText_android_hint)
            editTextHint = typedArray.getString(AttrIds2.ApMaterialEditText_editTextHint)
            pasteVisible = typedArray.getBoolean(AttrIds2.ApMaterialEditText_pasteVisible, false)
            eyeVisible = typedArray.getBoolean(AttrIds2.ApMaterialEditText_eyeVisible, false)
            hintEnabled = typedArray.getBoolean(AttrIds2.ApMaterialEditText_hintEnabled, true)
            minHeight = typedArray.getDimension(AttrIds2.ApMaterialEditText_android_minHeight, 0f)
            // When imeOptions is absent from XML the keyboard action defaults to IME_ACTION_DONE.
            imeOptions = typedArray.getInt(AttrIds2.ApMaterialEditText_android_imeOptions, EditorInfo.IME_ACTION_DONE)


        } finally {
            typedArray.recycle()
        }
        // The custom image is set here but hidden at once; the clear icon only reappears when text
        // arrives.
        if (clearIcon > 0) {
            setIconImage(clearIcon)
        }
        binding.ivClear.invisible()

        // Goes through the text setter. setText fires the watcher first, which shows the clear
        // icon and styles it with the pairT2 tint, then the setter restyles it with pairT1, so
        // pairT1 wins.
        text?.let {
            this.text = it
        }

        hint?.let {
            setHint(it)
        }

        editTextHint?.let {
            setEditTextHint(it)
        }


        if (isButtonMode) {
            setIsButtonMode(true)
        }

        binding.editText.imeOptions = imeOptions
        if (textSize > 0) {
            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        // Either applies the XML colour or captures the default, so textColor always holds
        // something setEnable(true) can restore.
        if (textColor != 0) {
            setTextColor(textColor)
        } else {
            textColor = binding.editText.currentTextColor
        }
        // setMaxLength replaces the whole filter array with a single length filter.
        if (maxLength > 0) {
            setMaxLength(maxLength)
        }
        if (maxLines > 0) {
            binding.editText.maxLines = maxLines
        }
        if (leftLogo > 0) {
            setStartLogoImage(leftLogo)
        }
        if (leftDrawable > 0) {
            setStartIconImage(leftDrawable)
        }
        if (leftTintColor != 0) {
            setStartIconImageTint(leftTintColor)
        }
        if (rightTintColor != 0) {
            setEndIconImageTint(rightTintColor)
        }
        if (resId > 0) {
            binding.clRoot.setBackgroundResource(resId)
        }
        if (minHeight > 0) {
            binding.clRoot.minHeight = minHeight.toInt()
        }
        if (textType != 0) {
            binding.editText.inputType = textType
        }

        // No-suggestions is OR-ed in whatever the inputType is, including the EditText's default
        // when none was given.
        binding.editText.inputType =
            binding.editText.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // Gravity is forced only when an inputType was given and it is not exactly
        // TYPE_TEXT_FLAG_MULTI_LINE: RIGHT when the root is laid out right-to-left, LEFT
        // otherwise.
        if (textType != 0 && textType != InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            if ((binding.clRoot.layoutDirection == View.LAYOUT_DIRECTION_RTL)) binding.editText.gravity = Gravity.RIGHT
            else binding.editText.gravity = Gravity.LEFT
        }

        // hintEnabled only takes effect while the floating hint layout is visible.
        if (binding.textInputLayout.isVisible) {
            binding.textInputLayout.isHintEnabled = hintEnabled
        }

        // Initial end-icon visibility; later text changes re-decide it through updateEndIcon.
        if (!pasteVisible && binding.editText.length() == 0) {
            binding.ivEye.gone()
        } else binding.ivEye.show()

        // Disabling comes after the colour and tint steps so its greyed colours override them.
        if (!enable) {
            setEnable(false)
        }
        // Runs last: it drops this layout's own background, hides the error text and focus line,
        // and wires the tap handlers.
        bindIconListeners()
        currentText = ""
    }

    /**
     * Registers this class as both focus listener and text watcher of the inner EditText, and
     * routes clear-icon taps to onClearClicked.
     */
    private fun setupListeners() {
        addView(binding.root)
        binding.editText.onFocusChangeListener = this
        binding.editText.addTextChangedListener(this)
        binding.ivClear.setSafeClickListener { onClearClicked(this) }
    }

    /**
     * Clears the text and then notifies the listener from setOnClearIconClickedListener, but only
     * when no error is showing.
     */
    private fun onClearClicked(view: View?) {
        if (clearEnabled) {
            clearText()
            clearIconListener?.invoke()
        }
    }

    /**
     * Taps on the root or the hint layout focus the EditText and open the keyboard; the eye icon
     * uses a plain click listener.
     */
    private fun bindIconListeners() {
        this.background = null
        binding.tvError.gone()
        binding.viewFocusLine.invisible()
        binding.clRoot.setSafeClickListener { onRootClicked(this) }
        binding.textInputLayout.setSafeClickListener { onHintClicked(this) }
        binding.ivEye.setOnClickListener { onEndIconClicked(it) }
    }

    private fun onRootClicked(view: View?) {
        requestInputFocus()
        showInputError()

    }


    /**
     * One fixed colour is used for every state of the clear icon.
     */
    private fun setEndIconImageTint(@ColorInt endIconTintColor: Int) {
        ImageViewCompat.setImageTintList(
            binding.ivClear,
            ColorStateList.valueOf(endIconTintColor)
        )
    }

    /**
     * One fixed colour is used for every state of the start icon.
     */
    private fun setStartIconImageTint(@ColorInt startIconTintColor: Int) {
        ImageViewCompat.setImageTintList(
            binding.ivStartIcon,
            ColorStateList.valueOf(startIconTintColor)
        )
    }

    private fun onHintClicked(view: View?) {
        requestInputFocus()
        showInputError()
    }

    /**
     * The end icon has two roles chosen by textEmpty. Empty: with paste enabled, every run of
     * digits in the first clipboard item is joined and set as text, e.g. "Code: 12-34 ab5" gives
     * "12345"; Java's \\d matches only ASCII 0-9 here, and a clip with no digits leaves the field
     * unchanged. Non-empty: with eyeVisible it toggles between masked and plain text. Any
     * exception is swallowed, leaving the field as it was.
     */
    private fun onEndIconClicked(view: View?) {
        try {
            if (textEmpty) { // EditText is empty
                if (pasteVisible &&
                    clipboardManager.primaryClip != null
                    && clipboardManager.primaryClip!!.itemCount > 0
                    && clipboardManager.primaryClip?.getItemAt(0) != null
                    && clipboardManager.primaryClip!!.getItemAt(0).text != null
                ) {
                    val text: CharSequence? =
                        clipboardManager.primaryClip?.getItemAt(0)?.text
                    if (text.toString().isNotEmpty()) {
                        val pattern = Pattern.compile("\\d+")
                        val matcher =
                            pattern.matcher(clipboardManager.primaryClip!!.getItemAt(0).text.toString())
                        val sb = StringBuilder()
                        while (matcher.find()) {
                            sb.append(matcher.group())
                        }
                        if (sb.toString().isNotEmpty()) {
                            this.text = sb.toString()
                        }
                    }
                }
            } else { // When EditText is not empty
                if (eyeVisible) { // Eye icon is visible
                    if (eyeMode == EyeMode.HIDE) { // Showing password
                        eyeMode = EyeMode.SHOW
                        binding.editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    } else { // Hiding password
                        eyeMode = EyeMode.HIDE
                        binding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
            }
        } catch (e: Exception) {
            // errors are ignored
        }
    }

    /**
     * Replaces every existing filter; the length limit runs first, then the given filter, on each
     * edit.
     */
    fun applyLengthFilter(length: Int, filter: InputFilter?) {
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(length), filter)
    }

    /**
     * shows the paste icon for an empty input or the password eye icon otherwise
     * */
    private fun updateEndIcon(context: Context) {
        // The icon and its content description follow eyeMode: HIDE shows the eye image announced
        // as "show", SHOW shows the tapped image announced as "hide".
        if (textEmpty) {
            if (!pasteVisible) {
                binding.ivEye.gone()
            } else {
                binding.ivEye.show()
                binding.ivEye.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_paste))
                binding.ivEye.contentDescription = context.getString(StringResources.ap_general_paste)
            }
        } else {
            if (eyeVisible) {//password
                binding.ivEye.show()
                if (eyeMode == EyeMode.HIDE) {
                    binding.ivEye.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableIds.eye
                        )
                    )
                    binding.ivEye.contentDescription =
                        context.getString(StringResources.ap_general_show)
                } else {
                    binding.ivEye.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            DrawableIds.eye_tapped
                        )
                    )
                    binding.ivEye.contentDescription =
                        context.getString(StringResources.ap_general_hide)
                }
            } else
                binding.ivEye.gone()
        }
    }

    /**
     * setText("") fires the watcher, which sets textEmpty, hides the clear icon and updates the
     * end icon; resetClearIcon then restores the normal styling.
     */
    fun clearText() {
        binding.editText.setText("")
        resetClearIcon()

    }

    /**
     * Shows the select overlay, which turns requestInputFocus and showInputError into no-ops,
     * removes click listeners through the overridden setOnClickListener and fades the view; the
     * enabled state is not touched.
     */
    fun disableAppearance() {
        binding.ivClear.invisible()
        binding.vSelect.show()
        setOnClickListener(null)
        alpha = 0.65f
    }

    /**
     * Enabling restores the captured textColor, a gray400 hint and an untinted start icon, and
     * shows the clear icon only for non-blank text. Disabling greys text, hint and start icon with
     * the pairT7_1 theme colour and hides the clear icon.
     */
    fun setEnable(isEnable: Boolean) {
        with(binding) {
            editText.isEnabled = isEnable
            textInputLayout.isEnabled = isEnable
            clRoot.isEnabled = isEnable
            if (isEnable) {
                editText.setTextColor(textColor)
                textInputLayout.defaultHintTextColor = ColorStateList.valueOf(
                    ContextCompat.getColor(context, ColorIds.gray400)
                )
                ivStartIcon.imageTintList = null
                ivClear.setVisibleOrGone(!editText.text.isNullOrBlank())
            } else {
                editText.setTextColor(
                    ThemeUtils.getColorFromAttr(context, AttrIds.pairT7_1)
                )
                textInputLayout.defaultHintTextColor = ColorStateList.valueOf(
                    ThemeUtils.getColorFromAttr(context, AttrIds.pairT7_1)
                )
                ivStartIcon.imageTintList = ColorStateList.valueOf(
                    ThemeUtils.getColorFromAttr(context, AttrIds.pairT7_1)
                )
                ivClear.gone()
            }
        }
    }

    /**
     * Reports the inner EditText's state, not this layout's; the text setter and onTextChanged
     * rely on it.
     */
    override fun isEnabled(): Boolean {
        return binding.editText.isEnabled
    }

    /**
     * The getter passes the raw text through toEnglishDigits. The setter's setText fires the
     * watcher before the clear icon is restyled; an empty value leaves the clear icon to the
     * watcher, which hides it.
     */
    var text: String
        get() = binding.editText.text.toString().toEnglishDigits()
        set(value) {
            binding.editText.setText(value)
            if (value.isNotEmpty() && isEnabled) {
                binding.ivClear.show()
                styleClearIcon(binding.ivClear, DrawableIds.ui_ic_clear, AttrIds.pairT1, StringResources.ap_general_clear)
            }
        }

    /**
     * Both directions are in pixels; the getter truncates the float size, e.g. 42.7 px gives 42.
     */
    var textSize: Int
        get() = binding.editText.textSize.toInt()
        set(value) {
            binding.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
        }

    /**
     * The watcher is added next to this class's own, so both run on every edit.
     */
    fun addTextWatcher(watcher: TextWatcher) {
        binding.editText.addTextChangedListener(watcher)
    }

    /**
     * Returns false without requesting focus while the select overlay is visible; otherwise
     * returns the EditText's requestFocus result.
     */
    fun requestInputFocus(): Boolean {
        return if (!binding.vSelect.isVisible) {
            binding.editText.requestFocus()
        } else {
            false
        }
    }


    /**
     * Always sets the EditText's own hint, whether or not the floating hint layout is visible.
     */
    fun setEditTextHint(value: String?) {
        hintText = value
        binding.editText.hint = value
        updateAccessibilityLabel(buttonMode, hintText)
    }

    /**
     * A non-null message turns the focus line and error text red, shows the error icon when
     * enabled and blocks clearing; the error stays until the next text change or resetClearIcon.
     * Null clears it at once.
     */
    fun setError(txt: String?) {
        if (txt != null) {
            binding.tvError.show()
            clearEnabled = false
            binding.viewFocusLine.setBackgroundColor(Color.RED)
            binding.viewFocusLine.show()
            if(errorIconEnabled){
                binding.ivClear.show()
                binding.ivClear.setImageResource(DrawableIds.ic_ap_material_edit_text_error)
            }
            binding.tvError.setTextColor(Color.RED)
            binding.tvError.text = txt
        } else {
            resetClearIcon()
        }
    }

    /**
     * Uses the floating hint when that layout is visible, otherwise the EditText hint; either way
     * the text also becomes the accessibility label.
     */
    fun setHint(value: String?) {
        hintText = value
        if (binding.textInputLayout.isVisible)
            binding.textInputLayout.hint = value
        else
            binding.editText.hint = value
        updateAccessibilityLabel(buttonMode, hintText)
    }

    /**
     * Null hides the clear icon; any other value shows it with that image.
     */
    fun setIconImage(value: Int?) {
        if (value == null) {
            binding.ivClear.gone()
            return
        }
        binding.ivClear.show()
        binding.ivClear.setImageResource(value)
    }

    /**
     * A visible, clickable overlay takes the taps meant for the field beneath it, so the field
     * acts as a button.
     */
    fun setIsButtonMode(isButton: Boolean) {
        binding.vSelect.setVisibleOrGone(isButton)
        binding.vSelect.isClickable = isButton
        buttonMode = isButton
        updateAccessibilityLabel(isButton, hintText)
    }

    /**
     * Replaces all filters, including a DigitsOnlyFilter set by setMaxLengthMobileFilter.
     */
    fun setMaxLength(value: Int) {
        val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(value))
        binding.editText.filters = filters
    }

    /**
     * Limit the max length of user input text, can accept Persian and English digits (numbers)
     *
     * @param length max length
     */
    fun setMaxLengthMobileFilter(length: Int) {
        // Replaces any earlier filters with the length limit plus a digits-only check.
        applyLengthFilter(length, DigitsOnlyFilter())
    }

    /**
     * The listener also goes to the overlay and to every direct child of the root except the clear
     * icon, so the clear icon keeps its own handler; any listener set earlier on those children is
     * replaced, and null removes them.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        binding.vSelect.setOnClickListener(listener)
        if (binding.clRoot.childCount > 0) {
            binding.clRoot.children.forEach {
                if (it.id != ResourceIds.iv_clear) {
                    it.setOnClickListener(listener)
                }
            }
        }
    }

    /**
     * Does not call super: the listener is only stored and is driven by focus changes of the inner
     * EditText.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        focusListener = l
    }

    fun setStartIconImage(value: Int?) {
        if (value == null) {
            binding.ivStartIcon.gone()
            return
        }
        binding.ivStartIcon.show()
        binding.ivStartIcon.setImageResource(value)
    }

    fun getStartIconImage(): ImageView {
        return binding.ivStartIcon
    }

    fun setStartLogoImage(value: Int?) {
        if (value == null) {
            binding.ivStartLogo.gone()
            return
        }
        binding.ivStartLogo.show()
        binding.ivStartLogo.setImageResource(value)
    }

    fun getStartLogoImage(): ImageView {
        return binding.ivStartLogo
    }

    fun setTextColor(value: Int) {
        binding.editText.setTextColor(value)
    }

    /**
     * Restores the non-error look: theme-coloured focus line and error text, empty hidden error
     * text, and the clear drawable tinted pairT2; the visibility of the focus line and clear icon
     * is left as it is.
     */
    fun resetClearIcon() {
        binding.viewFocusLine.setBackgroundResource(resolveThemeAttr(AttrIds.textColor1))
        binding.tvError.setTextColor(ContextCompat.getColor(context, resolveThemeAttr(AttrIds.textColor1)))
        binding.tvError.text = ""
        binding.tvError.gone()
        styleClearIcon(binding.ivClear, DrawableIds.ui_ic_clear, AttrIds.pairT2, StringResources.ap_general_clear)
    }

    /**
     * shows the soft keyboard for the input when the button overlay is not visible
     */
    fun showInputError() {
        if (!binding.vSelect.isVisible) {
            binding.editText.showSoftKeyboard()
        }
    }

    fun setOnClearIconClickedListener(listener: () -> Unit) {
        clearIconListener = listener
    }

    /**
     * The flag is overwritten by the next afterTextChanged.
     */
    fun setTextEmpty(empty: Boolean) {
        textEmpty = empty
    }

    /**
     * Every call in this class passes binding.ivClear, so image, description and tint all land on
     * that view.
     */
    private fun styleClearIcon(
        imageView: ImageView,
        @DrawableRes imageResId: Int,
        @AttrRes tintAttrResId: Int,
        @StringRes contentDescriptionResId: Int,
    ) {
        binding.ivClear.setImageResource(imageResId)
        binding.ivClear.contentDescription = context.getString(contentDescriptionResId)
        ImageViewCompat.setImageTintList(
            imageView,
            ColorStateList.valueOf(ThemeUtils.getColorFromAttr(context, tintAttrResId))
        )
    }

    /**
     * Exactly one of the overlay and the root is announced, and it carries the label.
     */
    fun updateAccessibilityLabel(button: Boolean, label: String?) {
        if (button) {
            binding.vSelect.contentDescription = label
            binding.vSelect.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.clRoot.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            binding.clRoot.contentDescription = label
            binding.clRoot.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.vSelect.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Returns the resource id the attribute resolves to, or 0 when it resolves to an inline value
     * or is missing.
     */
    private fun resolveThemeAttr(@AttrRes attrRes: Int): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.resourceId
    }

    fun getInnerInput(): EditText {
        return binding.editText
    }

    /**
     * On focus the focus line shows in the theme colour only if it was hidden, so a red error line
     * stays red, while the error text colour is reset to the theme colour. On blur the line and
     * error text are hidden, but clearEnabled stays false until the text changes.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            if (!binding.viewFocusLine.isVisible) {
                binding.viewFocusLine.setBackgroundResource(resolveThemeAttr(AttrIds.textColor1))
                binding.viewFocusLine.show()
            }
            binding.tvError.setTextColor(ContextCompat.getColor(context, resolveThemeAttr(AttrIds.textColor1)))


        } else {
            binding.viewFocusLine.invisible()
            binding.tvError.gone()

        }
        if (focusListener != null) {
            focusListener!!.onFocusChange(v, hasFocus)
        }
    }

    /**
     * Required by TextWatcher; nothing is needed before a change.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Any edit, including programmatic setText, clears error styling and re-enables clearing;
     * clear-icon visibility follows the text only while enabled.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (isEnabled) {
            binding.ivClear.setVisibleOrGone(!charSequence.isNullOrEmpty())
        }

        clearEnabled = true
        resetClearIcon()
    }

    /**
     * Runs after onTextChanged, so the end icon is chosen from the final emptiness.
     */
    override fun afterTextChanged(editable: Editable?) {
        textEmpty = editable.isNullOrEmpty()
        updateEndIcon(context)
    }

    fun isButtonMode(): Boolean {
        return buttonMode
    }


    fun setEditModeChangedListener(editModeChangedListener: EditModeChangedListener?) {

    }

    fun getEditModeChangedListener(): EditModeChangedListener? {
        return null
    }

    /**
     * Whether the password text is currently shown or masked.
     */
    enum class EyeMode {
        SHOW, HIDE
    }

    interface EditModeChangedListener

    /**
     * Rejects the whole inserted chunk if any character is neither an ASCII digit nor an Extended
     * Arabic-Indic digit U+06F0–U+06F9. Returning "" drops it and returning null keeps the source
     * as typed, so pasting "12a" inserts nothing, while deletions, whose source range is empty,
     * always pass.
     */
    class DigitsOnlyFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int, end: Int,
            dest: Spanned?,
            dstart: Int, dend: Int
        ): CharSequence? {
            for (i in start until end) {
                val c = source[i]
                if (c !in '0'..'9' && c !in '\u06f0'..'\u06f9') {
                    return ""
                }
            }
            return null
        }
    }
}
