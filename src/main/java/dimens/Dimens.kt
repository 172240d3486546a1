package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme3.SpacingTokens

/**
 * The text field's sizes app.ui.compose.ApTextField takes by default: the kit's small corner and
 * Material's minimum text field height.
 */
object Dimens {
    val textFieldCornerRadius: Dp = SpacingTokens.paddingSmall
    val textFieldMinHeight: Dp = 56.dp
}
