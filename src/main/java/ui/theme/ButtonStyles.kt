package ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ir.welvotra.android.core.ui.theme.ButtonStyleHeight
import ir.welvotra.android.core.ui.theme.ButtonStyleType

/** The red call-to-action button's fill and the two ends of its gradient border. */
val FilledRedBackground: Color = AppColors.lightColors.tone01
val FilledRedBorderStart: Color = AppColors.darkColors.tone01
val FilledRedBorderEnd: Color = AppColors.lightColors.tone50

/**
 * The ButtonStyle for one height and kind, built from the palette and typography ApTheme provides:
 * the height picks the text style and minimum height, the kind picks the fill (or a clear fill
 * with a stroke) and the text colour.
 */
@Composable
fun MaterialTheme.buttonStyle(height: ButtonStyleHeight, type: ButtonStyleType): ButtonStyle {
    val colors = colors
    val typography = textStyle
    val base = when (height) {
        ButtonStyleHeight.LARGE -> typography.titleMediumMedium
        ButtonStyleHeight.MEDIUM -> typography.titleSmallMedium
        ButtonStyleHeight.SMALL -> typography.labelMediumNormal
    }
    val minHeight = when (height) {
        ButtonStyleHeight.LARGE -> 56.dp
        ButtonStyleHeight.MEDIUM -> 48.dp
        ButtonStyleHeight.SMALL -> 40.dp
    }
    val clear = Color.Transparent
    val (enableColors, stroke, textColor) = when (type) {
        ButtonStyleType.STROKE1 -> Triple(listOf(clear), colors.primaryColorAccent, colors.primaryColorAccent)
        ButtonStyleType.STROKE2 -> Triple(listOf(clear), colors.headlineColor, colors.headlineColor)
        ButtonStyleType.STROKE3 -> Triple(listOf(clear), colors.bodyColorTranslucent, colors.bodyColorAccent)
        ButtonStyleType.STROKE4 -> Triple(listOf(clear), AppColors.tone30, AppColors.tone30)
        ButtonStyleType.STICKY -> Triple(listOf(colors.primaryColorAccent), clear, colors.surfaceColor)
        ButtonStyleType.FILL1 -> Triple(listOf(colors.primaryColorAccent), clear, colors.surfaceColor)
        ButtonStyleType.FILL1_GREEN -> Triple(listOf(colors.tone06, colors.tone03), clear, colors.surfaceColor)
        ButtonStyleType.FILL1_GRAY -> Triple(listOf(AppColors.tone30), clear, colors.surfaceColor)
        ButtonStyleType.FILL2 -> Triple(listOf(colors.headlineColor), clear, colors.surfaceColor)
        ButtonStyleType.FILL3 -> Triple(listOf(colors.background), clear, colors.bodyColorAccent)
        ButtonStyleType.TEXT1 -> Triple(listOf(clear), clear, colors.primaryColorAccent)
    }
    val isStroke = stroke != clear
    return ButtonStyle(
        textStyle = base.copy(color = textColor),
        disableTextStyle = base.copy(color = colors.disabledTextColorAccent),
        disableColors = if (isStroke || type == ButtonStyleType.TEXT1) listOf(clear) else listOf(colors.bodyColorTranslucent),
        enableColors = enableColors,
        strokeColor = stroke,
        minHeight = minHeight,
    )
}
