package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

/**
 * One chip of singleSelectChipGroup as it is drawn: its colours, border and which icon shows
 * follow isSelected.
 */
class ChipSelectionState(
    private val selectedContentColor: Color,
    private val unselectedContainerColor: Color,
    private val selectedBorderColor: Color,
    private val unselectedBorderColor: Color,
    private val borderWidth: Dp,
    private val selectedContainerColor: Color,
    private val borderColor: Color,
    val edgeSpacing: Dp,
    private val showSelectedIcon: Boolean,
    private val showUnselectedIcon: Boolean,
    val onChipDeselected: () -> Unit,
    val onChipSelected: (String) -> Unit,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val chip: String,
    var isSelected: Boolean,
) {
    val backgroundColor: Color
        get() = if (isSelected) selectedContainerColor else unselectedContainerColor

    /** Unselected chips keep their text style's own colour. */
    val contentColor: Color
        get() = if (isSelected) selectedContentColor else Color.Unspecified

    /** An unselected chip with no border colour of its own takes the group's border colour. */
    val borderStroke: BorderStroke
        get() = if (isSelected) {
            BorderStroke(borderWidth, selectedBorderColor)
        } else {
            BorderStroke(borderWidth, if (unselectedBorderColor == Color.Transparent) borderColor else unselectedBorderColor)
        }

    val shouldShowSelectedIcon: Boolean
        get() = showSelectedIcon && isSelected

    val shouldShowUnselectedIcon: Boolean
        get() = showUnselectedIcon && !isSelected
}

/**
 * The selected chip's leading icon. A tap goes to onChipIconClick when given; otherwise it
 * deselects the chip.
 */
@Composable
fun singleSelectChipIcon(
    selectedIcon: Int,
    selectedIconSize: Dp,
    selectedIconTint: Color,
    chip: String,
    onChipIconClick: ((String) -> Unit)?,
    chipText: String,
    onChipSelected: (String) -> Unit,
    onChipDeselected: () -> Unit,
    isSelected: Boolean,
) {
    ApIcon(
        icon = selectedIcon,
        size = selectedIconSize,
        tint = selectedIconTint,
        onClick = {
            if (onChipIconClick != null) onChipIconClick(chip)
            else if (isSelected) onChipDeselected() else onChipSelected(chipText)
        },
    )
}

/**
 * The unselected chip's trailing icon. A tap goes to onUnselectedIconClick when given; otherwise
 * it selects the chip.
 */
@Composable
fun singleSelectUnselectedChipIcon(
    unselectedIcon: Int,
    unselectedIconSize: Dp,
    unselectedIconTint: Color,
    chip: String,
    onUnselectedIconClick: ((String) -> Unit)?,
    chipText: String,
    onChipSelected: (String) -> Unit,
    onChipDeselected: () -> Unit,
    isSelected: Boolean,
) {
    singleSelectChipIcon(unselectedIcon, unselectedIconSize, unselectedIconTint, chip, onUnselectedIconClick,
        chipText, onChipSelected, onChipDeselected, isSelected)
}
