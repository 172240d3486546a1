/*
 * Bundles the text, colours, stroke and minimum height a button uses in enabled and disabled
 * states.
 */
package ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class ButtonStyle(
    val textStyle: TextStyle,
    val disableTextStyle: TextStyle,
    val disableColors: List<Color>,
    val enableColors: List<Color>,
    val strokeColor: Color,
    val minHeight: Dp
)
