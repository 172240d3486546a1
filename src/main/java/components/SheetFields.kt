package components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.theme.appColors
import ui.theme.appTypography

/**
 * The outlined single-line input with a hint that can also be tapped as a whole: a tap calls
 * onClick when clickable (the date fields open their picker this way).
 */
@Composable
fun apTextFieldContent(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    readOnly: Boolean,
    hint: String,
    clickable: Boolean,
    isError: Boolean,
    onClick: () -> Unit,
) {
    val colors = MaterialTheme.appColors
    val interactionSource = remember { MutableInteractionSource() }
    if (clickable) {
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                if (interaction is PressInteraction.Release) onClick()
            }
        }
    }
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        singleLine = true,
        isError = isError,
        textStyle = MaterialTheme.appTypography.bodyMediumNormal,
        label = if (hint.isNotEmpty()) ({ Text(hint) }) else null,
        interactionSource = interactionSource,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colors.primaryColorAccent,
            unfocusedBorderColor = colors.bodyColorTranslucent,
            focusedTextColor = colors.bodyColorAccent,
            unfocusedTextColor = colors.bodyColorAccent,
        ),
    )
}

/** A drawable resource as a painter. */
@Composable
fun painterFromDrawable(drawable: Int): Painter = painterResource(drawable)

/** A bottom sheet's shape: rounded top corners. */
@Composable
fun rememberBottomSheetShape(): Shape = remember { RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp) }
