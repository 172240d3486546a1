package app.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ui.theme.Tone04
import ui.theme.Tone25
import ui.theme.appColors
import ui.theme.appSpacing
import ui.theme.appTypography

/**
 * Displays a customizable checkbox with a text label.
 *
 * This composable renders a checkbox-like visual component, which can be toggled when clicked, and displays a text label next to it. The checkbox can be styled for different states (checked, unchecked, enabled, disabled) and includes accessibility support via semantics.
 *
 * @param modifier The [Modifier] to be applied to the row containing the checkbox and its label.
 * @param onCheckedChange Called when the checkbox is toggled, with the new checked state.
 * @param checked Whether the checkbox is checked. Defaults to `false`.
 * @param text The label text displayed next to the checkbox.
 * @param style The [TextStyle] used for the checkbox label text. Defaults to the theme's `body1X` style colored by the theme's `Tone51`.
 * @param enabled If `true`, the row is clickable and toggles the checkbox. Defaults to `true`.
 * @param icon The icon to display when the checkbox is checked. Defaults to [Icons.Default.Check].
 * @param shape The [Shape] used to clip the checkbox container. Defaults to a rounded corner shape with 8.dp radius.
 * @param clickableWhenDisabled If `true` while [enabled] is `false`, the checkbox box itself stays clickable. Defaults to `false`.
 * @param checkedColor The background color displayed when the checkbox is checked. Defaults to `Tone04`.
 * @param iconColor The color of the check icon. Defaults to [Color.White].
 * @param checkedBorderColor The border color when the checkbox is checked. Defaults to [Color.Transparent].
 * @param borderColorUnchecked The border color when the checkbox is unchecked. Defaults to `Tone25`.
 * @param boxSize The size of the checkbox box. Defaults to 24.dp.
 * @param borderWidth The border width of the checkbox. Defaults to 1.dp.
 * @param cornerRadius The corner radius of the border. Defaults to 8.dp.
 * @param verticalPadding Vertical padding around the row. Defaults to the theme's `defaultPadding` spacing.
 * @param horizontalPadding Horizontal padding around the row. Defaults to the theme's `defaultPadding` spacing.
 * @param animationDuration Duration of color animation in milliseconds. Defaults to 100ms.
 * @param contentDescription Accessibility description for screen readers.
 *
 * @see Text
 * @see AppIcon
 */
@Composable
fun TextCheckBox(
    modifier: Modifier = Modifier,
    onCheckedChange: (is_checked: Boolean) -> Unit,
    checked: Boolean = false,
    text: String,
    style: TextStyle = MaterialTheme.appTypography.body1X.copy(color = MaterialTheme.appColors.tone51),
    enabled: Boolean = true,
    icon: Any = Icons.Default.Check,
    shape: Shape = RoundedCornerShape(8.dp),
    clickableWhenDisabled: Boolean = false,

    checkedColor: Color = Tone04,
    iconColor: Color = Color.White,
    checkedBorderColor: Color = Color.Transparent,
    borderColorUnchecked: Color = Tone25,
    boxSize: Dp = 24.dp,
    borderWidth: Dp = 1.dp,
    cornerRadius: Dp = 8.dp,
    verticalPadding: Dp = MaterialTheme.appSpacing.defaultPadding,
    horizontalPadding: Dp = MaterialTheme.appSpacing.defaultPadding,
    animationDuration: Int = 100,
    contentDescription: String = ""
) {
    // The fill fades to transparent when unchecked, so the border alone outlines the empty box.
    // With the default it takes 100 ms.
    val checkBackgroundColor by animateColorAsState(
        targetValue = if (checked) checkedColor else Color.Transparent,
        animationSpec = tween(durationMillis = animationDuration),
        label = "CheckBoxBackground"
    )

    // The border reads this value only while unchecked. When checked, the border is set straight
    // to transparent, so this animation shows only on the way back to unchecked.
    val uncheckedBorderColor by animateColorAsState(
        targetValue = if (checked) checkedBorderColor else borderColorUnchecked,
        animationSpec = tween(durationMillis = animationDuration),
        label = "CheckBoxBorder"
    )

    // The box gets its own click handler only when the row is disabled and clickableWhenDisabled
    // is set. While enabled, the row's clickable already toggles, so this avoids firing
    // onCheckedChange twice for one tap.
    val boxClickModifier = if (!enabled && clickableWhenDisabled) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = LocalIndication.current,
            onClick = { onCheckedChange(!checked) },
            enabled = true
        )
    } else Modifier

    // Clickable and semantics sit before padding, so the padded area also counts as the touch
    // target and belongs to the one merged accessibility node.
    Row(
        modifier = modifier
            .clickable(enabled = enabled) { onCheckedChange(!checked) }
            .semantics(mergeDescendants = true) {
                // A blank description is not set, so the merged Text label is what screen readers
                // announce.
                if (contentDescription.isNotBlank()) {
                    this.contentDescription = contentDescription
                }
                role = Role.Checkbox
                // true maps to On and false to Off. This reports the current value, not the
                // toggled one.
                this.toggleableState = ToggleableState(checked)
            }
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip comes before background so the fill follows the shape. The 1.dp padding then insets
        // the border so its stroke is not cut off by that clip.
        Box(
            modifier = Modifier
                .size(boxSize)
                .clip(shape)
                .background(checkBackgroundColor)
                .padding(1.dp)
                .border(
                    width = borderWidth,
                    color = if (!checked) uncheckedBorderColor else Color.Transparent,
                    shape = RoundedCornerShape(cornerRadius)
                )
                .then(boxClickModifier),
            contentAlignment = Alignment.Center
        ) {
            // The icon is added and removed with no animation, unlike the colors.
            if (checked) {
                ApIcon(icon, tint = iconColor, clickable = false)
            }
        }

        // This fixed 12.dp gap does not scale with the padding parameters.
        Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = text,
            style = style
        )
    }
}
