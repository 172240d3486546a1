package components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.appColors
import ui.theme.appTypography

/**
 * The outlined single-line input: a label, an optional leading icon (a drawable id), the keyboard
 * kind and action, and a length cap (longer input is cut to [maxLength]). The frequently-input edit
 * sheet also gives an error text (shown under the field, which then shows as in error), a trailing
 * icon, read-only mode and its own text, border and label styling.
 */
@Composable
fun apTextFieldContent(
    onValueChange: (String) -> Unit = {},
    value: String,
    modifier: Modifier = Modifier,
    label: String = "",
    leadingIcon: Int? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    maxLength: Int = Int.MAX_VALUE,
    enable: Boolean = true,
    errorBorderColor: Color = Color.Unspecified,
    inputS: Dp = 4.dp,
    errorText: String = "",
    maxLines: Int = 1,
    trailingIcon: Int? = null,
    textColor: Color = Color.Unspecified,
    readOnly: Boolean = false,
    borderColor: Color = Color.Unspecified,
    textStyle: TextStyle? = null,
    labelStyle: TextStyle? = null,
) {
    val colors = MaterialTheme.appColors
    val border = if (borderColor == Color.Unspecified) colors.bodyColorTranslucent else borderColor
    val text = if (textColor == Color.Unspecified) colors.bodyColorAccent else textColor
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = modifier,
        enabled = enable,
        readOnly = readOnly,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        isError = errorText.isNotEmpty(),
        supportingText = if (errorText.isNotEmpty()) ({ Text(errorText) }) else null,
        textStyle = textStyle ?: MaterialTheme.appTypography.bodyMediumNormal,
        label = if (label.isNotEmpty()) ({ if (labelStyle != null) Text(label, style = labelStyle) else Text(label) }) else null,
        leadingIcon = leadingIcon?.let { icon -> { Icon(painterResource(icon), contentDescription = null) } },
        trailingIcon = trailingIcon?.let { icon -> { Icon(painterResource(icon), contentDescription = null) } },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = if (borderColor == Color.Unspecified) colors.primaryColorAccent else borderColor,
            unfocusedBorderColor = if (errorBorderColor == Color.Unspecified) border else errorBorderColor,
            focusedTextColor = text,
            unfocusedTextColor = text,
        ),
    )
}
