/*
 * Draws the app's Compose buttons. Most entry points pick a ButtonStyle from
 * MaterialTheme.buttonStyle by height and type, then hand it to ApButton. ApButton chooses colors
 * and text style from the enabled flag, builds one modifier chain for shape, fill, optional
 * border, semantics and clicks, and shows a single centered line of text. ApButtonStickyBottom
 * wraps ApButton in a gradient panel. ApButtonFilledRed does not use ApButton: it draws its own
 * pill with a shadow and a gradient border, and it has no enabled state.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.welvotra.android.core.ui.theme.ButtonStyleHeight
import ir.welvotra.android.core.ui.theme.ButtonStyleType
import app.ui.compose2.drawShadow
import ui.theme.ButtonStyle
import ui.theme.FilledRedBackground
import ui.theme.FilledRedBorderEnd
import ui.theme.FilledRedBorderStart
import ui.theme.buttonStyle
import ui.theme.colors
import ui.theme.spacing
import ui.theme.textStyle
import ui.theme3.SpacingTokens

/**
 * Full-width bottom panel with a vertical gradient and default spacing padding, holding an
 * ApButton built from the given style. The caller modifier goes to the panel, and the button just
 * fills its width.
 */
@Composable
fun ApButtonStickyBottom(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: List<Color> = listOf(MaterialTheme.colors.tone06, MaterialTheme.colors.tone03),
    buttonStyle: ButtonStyle = MaterialTheme.buttonStyle(
        ButtonStyleHeight.MEDIUM,
        ButtonStyleType.STICKY,
    ),
    textStyle: TextStyle? = null,
    contentDescription: String = "",
) {
    // A one-color list is doubled, so [tone06] becomes [tone06, tone06] and the gradient gets two
    // stops and paints a flat fill. Lists of two or more colors are used as given.
    val bg = if (colors.size == 1) listOf(colors[0], colors[0]) else colors
    Column(
        modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(bg))
            .padding(MaterialTheme.spacing.defaultSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller modifier applies only to the Column; the button just fills its width.
        // The button's font weight is forced to Normal whatever the style says.
        ApButton(
            onClick,
            text,
            buttonStyle.copy(
                textStyle = buttonStyle.textStyle.copy(fontWeight = FontWeight.Normal),
            ),
            Modifier.fillMaxWidth(),
            textStyle,
            enabled = enabled,
            contentDescription = contentDescription,
        )
    }
}

/**
 * Core button used by every wrapper except ApButtonFilledRed. The style supplies the colors, text
 * styles, stroke color and minimum height. textStyle only overrides the enabled look, and
 * disabledTextStyle only overrides the disabled look.
 */
@Composable
fun ApButton(
    onClick: () -> Unit,
    text: String,
    buttonStyle: ButtonStyle,
    modifier: Modifier = Modifier,
    textStyle: TextStyle? = null,
    disabledTextStyle: TextStyle? = null,
    enabled: Boolean = true,
    cornerRadius: Dp = SpacingTokens.paddingSmall,
    borderWidth: Dp = SpacingTokens.strokeWidth,
    contentColor: Color = MaterialTheme.colors.tone45,
    contentDescription: String = "",
) {
    val shape = RoundedCornerShape(cornerRadius)
    // The enabled flag picks the color list, so a disabled button keeps its shape but swaps its
    // fill.
    val buttonColors = if (enabled) buttonStyle.enableColors else buttonStyle.disableColors
    // The same doubling as in the sticky panel: a single color turns into a flat horizontal
    // gradient.
    val brush =
        Brush.horizontalGradient(
            if (buttonColors.size == 1) listOf(buttonColors[0], buttonColors[0]) else buttonColors,
        )
    // Remembered so the same interaction source lives across recompositions and press state is not
    // lost.
    val interactionSource = remember { MutableInteractionSource() }
    // Caller styles win only for the matching state. For example, with enabled=false, textStyle
    // set and disabledTextStyle null, the first three branches fail and the style's
    // disableTextStyle is used, so the caller textStyle is ignored.
    val btnTxtStyles =
        when {
            enabled && textStyle != null -> textStyle
            !enabled && disabledTextStyle != null -> disabledTextStyle
            enabled -> buttonStyle.textStyle
            else -> buttonStyle.disableTextStyle
        }
    // Order matters here. clip comes before background and clickable, so the fill and the press
    // indication stay inside the rounded shape. The border is drawn over the fill. The horizontal
    // padding comes after clickable, so the padded area still takes touches. heightIn and
    // defaultMinSize both apply minHeight.
    val buttonModifier =
        modifier
            .heightIn(min = buttonStyle.minHeight)
            .clip(shape)
            .background(brush, shape)
            .then(
                if (buttonStyle.strokeColor != Color.Transparent) {
                    // A stroke is drawn only for styles whose strokeColor is not Transparent,
                    // using the caller's borderWidth.
                    Modifier.border(
                        BorderStroke(
                            borderWidth,
                            buttonStyle.strokeColor,
                        ),
                        shape,
                    )
                } else {
                    // Identity modifier: filled styles with a transparent stroke get no border at
                    // all.
                    Modifier
                },
            )
            .semantics { applyContentDescription(contentDescription, this) }
            .clickable(
                interactionSource,
                LocalIndication.current,
                enabled,
                null,
                role = Role.Button,
                onClick,
            )
            .padding(horizontal = MaterialTheme.spacing.defaultSpacing, vertical = 0.dp)
            .defaultMinSize(minHeight = buttonStyle.minHeight)
    // Material3 Text falls back to LocalContentColor only when neither its own color nor its style
    // sets one, so contentColor matters only for styles with no color.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        Box(
            buttonModifier,
            contentAlignment = Alignment.Center,
        ) {
            // Long labels stay on one line and end in an ellipsis instead of growing the button.
            Text(
                text,
                style = btnTxtStyles,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * FILL1 style with its enabled colors replaced by the colors list, while the disabled colors stay
 * FILL1's own. The default modifier carries fillMaxWidth and largeSpacing vertical padding, so
 * passing any modifier drops both. Unlike the other wrappers, the content description defaults to
 * the text.
 */
@Composable
fun ApButtonBlackWhite(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier =
        Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.spacing.largeSpacing),
    enabled: Boolean = true,
    height: ButtonStyleHeight = ButtonStyleHeight.MEDIUM,
    textStyle: TextStyle =
        MaterialTheme.textStyle.alternateStylesSource.copy(color = MaterialTheme.colors.tone42),
    cornerRadius: Dp = SpacingTokens.paddingSmall,
    contentDescription: String = text,
    contentColor: Color = MaterialTheme.colors.tone42,
    colors: List<Color> =
        listOf(MaterialTheme.colors.tone07),
) {
    // textStyle is non-null here, so it always replaces the style's enabled text style.
    ApButton(
        onClick,
        text,
        MaterialTheme.buttonStyle(height, ButtonStyleType.FILL1)
            .copy(enableColors = colors),
        modifier,
        textStyle,
        enabled = enabled,
        cornerRadius = cornerRadius,
        contentColor = contentColor,
        contentDescription = contentDescription,
    )
}

/**
 * FILL1 button at the given height. There is no corner parameter, so ApButton's default radius
 * applies.
 */
@Composable
fun ApButtonFilled1(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: ButtonStyleHeight = ButtonStyleHeight.MEDIUM,
    textStyle: TextStyle? = null,
    contentDescription: String = "",
) {
    ApButton(
        onClick,
        text,
        MaterialTheme.buttonStyle(height, ButtonStyleType.FILL1),
        modifier,
        textStyle,
        enabled = enabled,
        contentDescription = contentDescription,
    )
}

/**
 * FILL1_GRAY variant with the same forwarding as the other wrappers, plus a corner radius.
 */
@Composable
fun ApButtonFilled1Gray(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: ButtonStyleHeight = ButtonStyleHeight.MEDIUM,
    textStyle: TextStyle? = null,
    cornerRadius: Dp = SpacingTokens.paddingSmall,
    contentDescription: String = "",
) {
    ApButton(
        onClick,
        text,
        MaterialTheme.buttonStyle(height, ButtonStyleType.FILL1_GRAY),
        modifier,
        textStyle,
        enabled = enabled,
        cornerRadius = cornerRadius,
        contentDescription = contentDescription,
    )
}

/**
 * FILL1_GREEN variant, forwarded to ApButton unchanged apart from the style.
 */
@Composable
fun ApButtonFilled1Green(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: ButtonStyleHeight = ButtonStyleHeight.MEDIUM,
    textStyle: TextStyle? = null,
    cornerRadius: Dp = SpacingTokens.paddingSmall,
    contentDescription: String = "",
) {
    ApButton(
        onClick,
        text,
        MaterialTheme.buttonStyle(height, ButtonStyleType.FILL1_GREEN),
        modifier,
        textStyle,
        enabled = enabled,
        cornerRadius = cornerRadius,
        contentDescription = contentDescription,
    )
}

/**
 * STROKE1 variant. Whether a border shows depends on that style's strokeColor being
 * non-transparent.
 */
@Composable
fun ApButtonOutlined1(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: ButtonStyleHeight = ButtonStyleHeight.MEDIUM,
    textStyle: TextStyle? = null,
    cornerRadius: Dp = SpacingTokens.paddingSmall,
    contentDescription: String = "",
) {
    ApButton(
        onClick,
        text,
        MaterialTheme.buttonStyle(height, ButtonStyleType.STROKE1),
        modifier,
        textStyle,
        enabled = enabled,
        cornerRadius = cornerRadius,
        contentDescription = contentDescription,
    )
}

/**
 * STROKE2 variant, with the same forwarding as STROKE1.
 */
@Composable
fun ApButtonOutlined2(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: ButtonStyleHeight = ButtonStyleHeight.MEDIUM,
    textStyle: TextStyle? = null,
    cornerRadius: Dp = SpacingTokens.paddingSmall,
    contentDescription: String = "",
) {
    ApButton(
        onClick,
        text,
        MaterialTheme.buttonStyle(height, ButtonStyleType.STROKE2),
        modifier,
        textStyle,
        enabled = enabled,
        cornerRadius = cornerRadius,
        contentDescription = contentDescription,
    )
}

/**
 * Fixed-height pill at least width wide, with a shadow, a solid fill and a gradient border. It has
 * no enabled flag or content description, and its text may wrap up to maxLines.
 */
@Composable
fun ApButtonFilledRed(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 264.dp,
    height: Dp = 48.dp,
    cornerRadius: Dp = 24.dp,
    color: Color = FilledRedBackground,
    colors: List<Color> =
        listOf(
            FilledRedBorderStart,
            FilledRedBorderEnd.copy(alpha = 0.0f),
            FilledRedBorderEnd.copy(alpha = 0.0f),
            FilledRedBorderEnd,
        ),
    textStyle: TextStyle =
        MaterialTheme.textStyle.largeEmphasisStyles.copy(
            color = MaterialTheme.colors.tone43,
            lineHeight = 24.sp,
        ),
    maxLines: Int = 1,
) {
    val shape = RoundedCornerShape(cornerRadius)
    // The outer padding comes before widthIn and height, so the spacing sits outside the 264 by 48
    // box. drawShadow runs before clip, so the shadow is not cut to the shape. The inner 32.dp
    // padding follows clickable, so it still takes taps.
    val buttonModifier =
        modifier
            .padding(horizontal = MaterialTheme.spacing.defaultSpacing, vertical = 0.dp)
            .widthIn(min = width)
            .height(height)
            .drawShadow(color.copy(alpha = 0.08f), offsetY = 5.dp, blurRadius = 30.dp)
            .clip(shape)
            .background(color)
            .border(BorderStroke(1.dp, Brush.linearGradient(colors)), shape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 32.dp)
    // The Box centers the label, and TextAlign.Center also centers each line when maxLines lets
    // the text wrap.
    Box(buttonModifier, contentAlignment = Alignment.Center) {
        Text(
            text,
            style = textStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )
    }
}

// Sets the content description only when the given text is not blank.
private fun applyContentDescription(
    text: String,
    semantics: SemanticsPropertyReceiver,
) {
    // An empty or all-space text such as "" or "  " leaves the description unset. The clickable
    // node merges its children's semantics, so the button is then announced by its Text.
    if (text.isNotBlank()) semantics.contentDescription = text
}
