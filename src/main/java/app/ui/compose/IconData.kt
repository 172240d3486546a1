package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Data class to represent an icon
 * with optional click behavior, description, colour, size, etc.
 */
data class IconData(
    val icon: Any? = null, // image resource
    val composableIcon: (@Composable () -> Unit)? = null, // alternative usage to pass a composable icon like icons.Outlined.Add
    val onClick: (() -> Unit)? = null, // click handler
    val modifier: Modifier = Modifier,
    var tint: Color = Color.Unspecified,
    val iconSize: Dp = 24.dp,
    val contentDescription: String = "",
    val clickable: Boolean = true,
    val autoMirrored: Boolean = false,
)
