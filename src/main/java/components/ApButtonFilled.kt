package components

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ui.theme.appColors
import ui.theme.appTypography

/**
 * The filled (primary) button: the theme's accent colour behind the label, greyed while disabled.
 */
@Composable
fun ApButtonFilled(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String = text,
) {
    val colors = MaterialTheme.appColors
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp).semantics { this.contentDescription = contentDescription },
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.primaryColorAccent,
            contentColor = colors.bodyColorAccent,
            disabledContainerColor = colors.disabledTextColorAccent,
            disabledContentColor = colors.bodyColorTranslucent,
        ),
    ) {
        Text(text = text, style = MaterialTheme.appTypography.titleSmallBold)
    }
}
