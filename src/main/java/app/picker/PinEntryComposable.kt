/*
 * Shows a numeric PIN as a row of rounded boxes drawn over a text field that keeps the keyboard
 * input. The caller owns the text: edits that pass the digit and length filter go to
 * onValueChange, and each box then reads its character from value. The row is forced left to
 * right, and masking swaps each entered digit for a dot.
 */
package app.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.LocalFontFamily

/**
 * The default textStyle is built from textColor and fontSize, so a caller who passes textStyle
 * makes those two parameters have no effect.
 */
@Composable
fun PinEntry(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = 4,
    boxWidth: Dp = 48.dp,
    boxHeight: Dp = 48.dp,
    cornerRadius: Dp = 20.dp,
    spacing: Dp = 21.dp,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceContainer,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
    fontSize: TextUnit = 18.sp,
    textStyle: TextStyle = TextStyle(
        color = textColor,
        fontSize = fontSize,
        fontFamily = LocalFontFamily.current,
        textAlign = TextAlign.Center,
    ),
    masked: Boolean = false,
    enabled: Boolean = true,
) {
    // remember keeps one FocusRequester across recompositions, and it is attached to the caller's
    // modifier on the field.
    val focusRequester = remember { FocusRequester() }

    // The digit boxes are always laid out left to right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // NumberPassword only asks the keyboard for a numeric layout, so the digit check in
        // onValueChange still has to reject other characters, such as pasted text.
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)

        BasicTextField(
            value = value,
            onValueChange = { newVal ->
                // Accept only digits, up to maxLength characters
                if (newVal.length <= maxLength && newVal.all { it.isDigit() }) {
                    // A rejected edit is dropped whole rather than trimmed: with maxLength 4 and
                    // value "12", typing "3" forwards "123", but pasting "12a" or "12345" forwards
                    // nothing.
                    onValueChange(newVal)
                }
            },
            modifier = modifier.focusRequester(focusRequester),
            enabled = enabled,
            keyboardOptions = keyboardOptions,
            decorationBox = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The box count comes from maxLength, not from the text, so empty slots stay
                    // visible: value "12" with maxLength 4 gives two filled boxes and two blank
                    // ones.
                    for (i in 0 until maxLength) {
                        val character = when {
                            // The length check comes before masked, so empty boxes stay blank
                            // instead of showing a dot.
                            i >= value.length -> ""
                            masked -> "●"
                            else -> value[i].toString()
                        }

                        // Each box
                        Box(
                            modifier = Modifier
                                .width(boxWidth)
                                .height(boxHeight)
                                .clip(RoundedCornerShape(cornerRadius))
                                .background(backgroundColor),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Show dots or actual digits (depending on whether this box is filled)
                            BasicText(
                                text = character,
                                style = textStyle,
                            )
                        }
                    }
                }
            },
        )
    }
}
