/*
 * Wraps a Material 3 TextField in a themed component that filters numeric input, enforces a
 * maximum length and fills the trailing slot with context-dependent icons. Every edit, typed or
 * pasted, goes through filterByKeyboardType and then a length check before it reaches the caller's
 * onValueChange. The field only displays the value the caller passes back, so the caller owns the
 * text. Internally the composable remembers a password-visibility flag that drives both the
 * masking transformation and the eye icon. Error styling and the supporting text both come from
 * the same non-blank supportingTextValue check.
 */
package app.ui.compose

import android.content.ClipboardManager
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.Dimens
import ir.welvotra.android.core.ui.view.compose.IconSize
import com.dorlerio.aspardproject.app.R
import ui.theme.accent
import ui.theme.appColors
import ui.theme.appFontSizes
import ui.theme.appTypography
import ui.theme.body
import ui.theme.caption
import ui.theme.fieldBackground
import ui.theme.label
import ui.theme.labelText
import app.util2.toEnglishDigits

/**
 * Renders the themed field. A readOnly field is handed to TextField as disabled and gets a
 * ripple-free click handler that calls onClick, so it behaves as a tappable selector rather than
 * an editor. For both icon slots, MEDIUM keeps its own size and any other IconSize renders at
 * LARGE size.
 */
@Composable
fun ApTextField(
    onValueChange: (String) -> Unit = {},
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    value: String = "",
    label: String = "",
    supportingTextValue: String = "",
    leadingIconRes: Any? = null,
    leadingIconSize: IconSize = IconSize.MEDIUM,
    leadingIconTint: Color = Color.Unspecified,
    leadingIconEnabled: Boolean = true,
    onLeadingIconClick: () -> Unit = {},
    trailingIconRes: Any? = null,
    trailingIconSize: IconSize = IconSize.MEDIUM,
    trailingIconTint: Color = Color.Unspecified,
    trailingIconEnabled: Boolean = false,
    onTrailingIconClick: () -> Unit = {},
    readOnly: Boolean = false,
    showPasteButton: Boolean = false,
    showPasswordToggle: Boolean = false,
    containerColor: Color = MaterialTheme.appColors.fieldBackground,
    cornerRadius: Dp = Dimens.textFieldCornerRadius,
    minHeight: Dp = Dimens.textFieldMinHeight,
    maxLength: Int = Int.MAX_VALUE,
    maxLines: Int = 1,
    textStyle: TextStyle = MaterialTheme.appTypography.body.copy(fontSize = MaterialTheme.appFontSizes.body),
    labelStyle: TextStyle = MaterialTheme.appTypography.label.copy(color = MaterialTheme.appColors.labelText),
    supportingStyle: TextStyle = MaterialTheme.appTypography.caption.copy(color = Color.Red),
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Local copy of the caller's value, used to decide whether the paste and clear icons appear.
    var text = value
    var isFocused by remember {
        mutableStateOf(false)
    }
    // Remembered across recompositions so the password show/hide choice survives the parent
    // passing a new value on each keystroke.
    var isPasswordVisible by remember {
        mutableStateOf(false)
    }
    val keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction)
    // A caller-supplied transformation always wins. Otherwise, a Password field stays masked until
    // the eye icon flips isPasswordVisible.
    val transformation = when {
        visualTransformation != VisualTransformation.None -> {
            visualTransformation
        }
        // Only KeyboardType.Password is masked automatically. A NumberPassword field is shown in
        // plain text unless the caller passes its own transformation.
        keyboardType == KeyboardType.Password && !isPasswordVisible -> {
            PasswordVisualTransformation()
        }
        else -> {
            VisualTransformation.None
        }
    }
    val context = LocalContext.current
    // "clipboard" is the platform's clipboard service name. The manager is fetched on each
    // composition and used only by the paste icon.
    val clipboardManager = context.getSystemService(
        "clipboard") as ClipboardManager
    val currentText = text
    val apTextField_modifier = modifier.fillMaxWidth().heightIn(min = minHeight)
        .onFocusChanged { isFocused = it.isFocused }
    // indication = null suppresses the ripple. The click reaches onClick only when readOnly,
    // because an editable field needs its taps for the cursor.
    val apTextField_modifier2 = if (readOnly) Modifier.clickable(
        interactionSource = remember() {
            MutableInteractionSource()
        },
        indication = null
    ) {
        onClick()
    } else {
        Modifier
    }
    val apTextField_modifier3 = apTextField_modifier.then(apTextField_modifier2)
    // Because read-only is expressed through enabled, TextField's own readOnly parameter is always
    // passed false below.
    val apTextField_enabled = !readOnly && enabled
    val apTextField_supportingText = supportingTextValue
    // Any non-blank supporting text is treated as an error, which switches TextField into its
    // error colors.
    val apTextField_isError = !apTextField_supportingText.isBlank()
    val apTextField_keyboardOptions = keyboardOptions
    // singleLine is used only for maxLines == 1. For example, maxLines = 3 lets the text wrap up
    // to three lines.
    val apTextField_singleLine = maxLines == 1
    val apTextField_visualTransformation = transformation
    // The edit is first filtered, then checked against maxLength. With keyboardType Number and
    // maxLength 4, a typed letter filters away and leaves the text unchanged. A fifth digit makes
    // the result too long, so the whole edit is dropped rather than trimmed, and the field keeps
    // its old value.
    TextField(
        value = currentText,
        onValueChange = {
            val filtered = filterByKeyboardType(keyboardType, transformation, it)
            if (filtered.length <= maxLength) {
                onValueChange(filtered)
            }
        },
        modifier = apTextField_modifier3,
        enabled = apTextField_enabled,
        readOnly = false,
        textStyle = textStyle,
        label = {
            LabelText(label, labelStyle)
        },
        placeholder = null,
        leadingIcon = if (leadingIconRes != null) {
            {
                ApIcon(
                    icon = leadingIconRes,
                    tint = leadingIconTint,
                    onClick = onLeadingIconClick,
                    iconSize = if (leadingIconSize == IconSize.MEDIUM) leadingIconSize.size else IconSize.LARGE.size,
                    clickable = leadingIconEnabled
                )
            }
        } else {
            // With no leading icon resource, null tells TextField to reserve no leading slot.
            null
        },
        trailingIcon = {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                if (trailingIconRes != null) {
                    // A caller trailing icon replaces the paste, password and clear/error icons
                    // entirely.
                    ApIcon(icon = trailingIconRes, tint = trailingIconTint, onClick = onTrailingIconClick, clickable = trailingIconEnabled, iconSize = if (trailingIconSize == IconSize.MEDIUM) trailingIconSize.size else IconSize.LARGE.size)
                } else {
                    // The paste button takes precedence over the password toggle
                    val apTextField_paste = showPasteButton && text.isEmpty()
                    // Paste is offered only on an empty field, so the clip never merges with
                    // existing text. A clip longer than maxLength after filtering is discarded
                    // entirely.
                    if (apTextField_paste) {
                        ApIcon(
                            icon = R.drawable.ic_paste,
                            onClick = {
                                pasteFromClipboard(clipboardManager, { if (it.length <= maxLength) onValueChange(it) }, keyboardType, transformation)
                            },
                            modifier = Modifier.padding(end = 4.dp),
                            clickable = true,
                            contentDescription = stringResource(R.string.ap_general_paste)
                        )
                    } else {
                        // The toggle needs both the flag and KeyboardType.Password, so asking for
                        // it on other keyboard types shows nothing.
                        val apTextField_togglePassword = showPasswordToggle && keyboardType == KeyboardType.Password
                        if (apTextField_togglePassword) {
                            val iconRes = if (isPasswordVisible) R.drawable.eye else R.drawable.eye_tapped
                            // The description names the action a tap performs: "hide" while the
                            // password is visible, "show" while it is masked.
                            val description = stringResource(if (isPasswordVisible) R.string.ap_general_hide else R.string.ap_general_show)

                            ApIcon(icon = iconRes, clickable = true, contentDescription = description, tint = MaterialTheme.appColors.accent, onClick = {
                                isPasswordVisible = !isPasswordVisible
                            }, modifier = Modifier.padding(end = 4.dp))
                        }
                    }
                    // When the field has text and an error, a non-clickable error icon takes the
                    // place of the clear button. A disabled field shows no clear button.
                    val showClear = !readOnly && text.isNotEmpty()
                    val hasError = supportingTextValue.isNotBlank()
                    // Clear/error is evaluated independently of the paste/toggle branch, so a
                    // password field with text can show the eye icon and the clear icon side by
                    // side.
                    if (showClear) {
                        if (hasError) {
                            ApIcon(
                                icon = R.drawable.ic_ap_material_edit_text_error,
                                modifier = Modifier.padding(start = 4.dp)
                            )
                        } else if (enabled) {
                            // Clearing sends "" straight to onValueChange, skipping the filter and
                            // length check, which an empty string always passes.
                            ApIcon(
                                icon = R.drawable.ui_ic_clear_inner,
                                onClick = {
                                    onValueChange("")
                                    text = ""
                                },
                                tint = MaterialTheme.appColors.accent,
                                contentDescription = stringResource(R.string.ap_general_clear),
                                modifier = Modifier.semantics { applyButtonRole() },
                                clickable = true
                            )
                        }
                    }
                }
            }
        },
        prefix = null,
        suffix = null,
        supportingText = {
            Supportingltext(
                text = supportingTextValue,
                style = supportingStyle
            )
        },
        isError = apTextField_isError,
        visualTransformation = apTextField_visualTransformation,
        keyboardOptions = apTextField_keyboardOptions,
        singleLine = apTextField_singleLine,
        maxLines = maxLines,
        interactionSource = null,
        shape = RoundedCornerShape(size = cornerRadius),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = containerColor,
            unfocusedContainerColor = containerColor,
            disabledContainerColor = containerColor,
            errorContainerColor = containerColor,
            cursorColor = MaterialTheme.colorScheme.secondary,
            focusedIndicatorColor = MaterialTheme.appColors.accent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
}

/**
 * Reads only the first item of the primary clip. A missing clip or an item without text does
 * nothing. Pasted text goes through the same keyboard-type filter as typed input before reaching
 * the callback.
 */
private fun pasteFromClipboard(clipboardManager: ClipboardManager, onValueChange: (String) -> Unit, keyboardType: KeyboardType, transformation: VisualTransformation) {
    val clip = clipboardManager.primaryClip
    if (clip != null) {
        val item = clip.getItemAt(0)
        if (item != null) {
            val pasted = item.text
            if (pasted != null) {
                val sanitized = filterByKeyboardType(keyboardType, transformation, pasted.toString())
                onValueChange(sanitized)
            }
        }
    }
}

/**
 * Marks the clear icon as a button for accessibility services, so it is announced as an actionable
 * control.
 */
private fun SemanticsPropertyReceiver.applyButtonRole() {
    role = Role.Button
}

/**
 * Draws nothing for blank text, so the supporting slot stays empty in the same cases where isError
 * is false.
 */
@Composable
private fun Supportingltext(text: String, style: TextStyle) {
    if (!text.isBlank()) {
        Text(text, style = style)
    }
}

/**
 * Number, NumberPassword and Decimal keep only digit characters and then pass through
 * toEnglishDigits. For example, "12-34" becomes "1234" before that call. Every other keyboard type
 * returns the text unchanged.
 */
fun filterByKeyboardType(keyboardType: KeyboardType, transformation: VisualTransformation, text: String): String {
    return if (keyboardType == KeyboardType.Number
        || keyboardType == KeyboardType.NumberPassword
        || keyboardType == KeyboardType.Decimal) {
        filterDigits(text).toEnglishDigits()
    } else {
        text
    }
}

// Keeps only Latin, Arabic-Indic and Persian digits
fun filterDigits(text: String): String {
    val set = "0123456789\u0660\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9"
    // Each Char is kept only if it appears in the set string. Spaces, signs and separators are
    // removed, so the result may be shorter than the input or empty.
    return text.filter { it in set }
}

/**
 * Shows the label only when it is non-blank, so an empty label leaves the TextField label slot
 * visually empty.
 */
@Composable
private fun LabelText(text: String, style: TextStyle) {
    if (!text.isBlank()) {
        Text(text, style = style)
    }
}
