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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.appColors
import ui.theme.appTypography

/**
 * The outlined single-line input: a label, an optional leading icon (a drawable id), the keyboard
 * kind and action, and a length cap (longer input is cut to [maxLength]).
 */
@Composable
fun apTextFieldContent(
    onValueChange: (String) -> Unit,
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
) {
    val colors = MaterialTheme.appColors
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = modifier,
        enabled = enable,
        singleLine = true,
        textStyle = MaterialTheme.appTypography.bodyMediumNormal,
        label = if (label.isNotEmpty()) ({ Text(label) }) else null,
        leadingIcon = leadingIcon?.let { icon -> { Icon(painterResource(icon), contentDescription = null) } },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colors.primaryColorAccent,
            unfocusedBorderColor = if (errorBorderColor == Color.Unspecified) colors.bodyColorTranslucent else errorBorderColor,
            focusedTextColor = colors.bodyColorAccent,
            unfocusedTextColor = colors.bodyColorAccent,
        ),
    )
}
