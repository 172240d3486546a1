/*
 * Draws Compose chips in two forms: a single chip with one line of text and an optional round icon
 * at its end, and a row of chips that scrolls sideways and lets at most one chip be selected at a
 * time. The two functions share no state, and their default colors, spacing and text styles come
 * from the theme helpers. In the group, a remembered selected label decides each item's look
 * through a ChipSelectionState built per item. A tap updates that label, calls the caller's
 * callbacks, and then starts a coroutine that may scroll the tapped chip toward the middle of the
 * row.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ui.theme.AppColors
import ui.theme.AppSpacing
import ui.theme.Typography
import ui.theme.chipBorder
import ui.theme.chipHorizontalPadding
import ui.theme.chipIconBackground
import ui.theme.chipIconTint
import ui.theme.chipSurface
import ui.theme.chipText
import ui.theme.chipUnselectedContainer
import ui.theme.chipVerticalPadding
import ui.theme.edgeSpacing
import ui.theme.groupHorizontalPadding
import ui.theme.groupSpacing
import app.resources14.DrawableIds

/**
 * Renders one chip as a Surface that holds a Row: the text first, then the icon if there is one. A
 * tap on the chip goes to onClick only when clickable is true. A tap on the icon goes to
 * onIconClick only when iconClickable is true. Because the icon's clickable sits inside the chip's
 * clickable, a press on the icon is handled by the icon and does not reach onClick.
 */
@Composable
fun ChipWithCustomIcon(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = Typography.getTextStyle(MaterialTheme).chipText(),
    clickable: Boolean = false,
    onClick: () -> Unit = {},
    iconClickable: Boolean = true,
    onIconClick: () -> Unit = {},
    shape: Shape = RoundedCornerShape(20.dp),
    surfaceColor: Color = AppColors.getColors(MaterialTheme).chipSurface(),
    verticalPadding: Dp = AppSpacing.getSpacing(MaterialTheme).chipVerticalPadding(),
    horizontalPadding: Dp = AppSpacing.getSpacing(MaterialTheme).chipHorizontalPadding(),
    @DrawableRes icon: Int = DrawableIds.security_ic_close_inner,
    iconSize: Dp = 24.dp,
    iconTint: Color = AppColors.getColors(MaterialTheme).chipIconTint(),
    iconBackground: Color = AppColors.getColors(MaterialTheme).chipIconBackground(),
    contentDescription: String = "",
    iconContentDescription: String = "",
) {
    // A zero resource id means no icon
    val hasIcon = icon != 0
    // The modifier passed in is kept and clickable is added only when it is wanted, so the
    // caller's size and padding still apply and a chip that is not clickable has no ripple and no
    // click semantics.
    val chipModifier = modifier
        .let { m -> if (clickable) m.clickable(onClick = onClick) else m }

    // The shape both clips and outlines the surface fill, so surfaceColor follows the rounded
    // corners, which default to a radius of 20dp.
    Surface(
        modifier = chipModifier,
        shape = shape,
        color = surfaceColor
    ) {
        // The padding is applied inside the Surface, so the text and icon sit inset from the
        // colored edge instead of the Surface growing around its own padding.
        Row(
            modifier = Modifier.padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Add spacing between text and icon if icon is present
            val textEndPadding = if (hasIcon) AppSpacing.getSpacing(MaterialTheme).chipHorizontalPadding() else 0.dp
            // Text takes natural width without wasted space, ellipsis when needed
            Box(
                modifier = Modifier.weight(1f, fill = false),
                contentAlignment = Alignment.TopStart
            ) {
                // Row measures the icon before the weighted Box, so the icon always gets its full
                // iconSize and the text gets only the width that is left. With fill = false the
                // text keeps its natural width when it fits and is cut with an ellipsis on a
                // single line when it does not.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(end = textEndPadding)
                        .semantics {
                            // A blank contentDescription leaves the Text's own semantics as they
                            // are, so by default screen readers read the visible text.
                            if (contentDescription.isNotBlank()) this.contentDescription = contentDescription
                        },
                    style = style,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }

            // The icon box is clipped to a circle before the background is drawn, so the fill is
            // round. The 1dp padding comes before clickable, so the touch area is that inset
            // circle.
            if (hasIcon) {
                // Icon with a circular background
                Box(
                    modifier = Modifier
                        .size(iconSize)
                        .clip(CircleShape)
                        .background(iconBackground)
                        .padding(1.dp)
                        .let { m ->
                            if (iconClickable) m.clickable(onClick = onIconClick) else m
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The icon's content description is separate from the chip's, so a clickable
                    // icon can be announced with its own label.
                    ApIcon(
                        icon = icon,
                        tint = iconTint,
                        contentDescription = iconContentDescription,
                        autoMirrored = false
                    )
                }
            }
        }
    }
}

/**
 * Renders a horizontal LazyRow of text chips where the selection is held inside this function and
 * not passed in by the caller. A tap on an unselected chip selects it and calls onChipSelected
 * with its label. A tap on the selected chip clears the selection and calls onChipDeselected. A
 * tap that moves the selection from chip A to chip B calls only onChipSelected("B"), with no
 * deselect call for A.
 */
@Composable
fun singleSelectChipGroup(
    modifier: Modifier = Modifier.padding(
        horizontal = AppSpacing.getSpacing(MaterialTheme).groupHorizontalPadding(),
        vertical = AppSpacing.getSpacing(MaterialTheme).groupSpacing()
    ),
    chips: List<String>,
    containerColor: Color = Color.Transparent,
    groupDescription: String? = null,
    onChipSelected: (String) -> Unit,
    onChipDeselected: () -> Unit,
    shape: Shape = RoundedCornerShape(20.dp),
    edgeSpacing: Dp = AppSpacing.getSpacing(MaterialTheme).edgeSpacing(),
    itemSpacing: Dp = AppSpacing.getSpacing(MaterialTheme).groupSpacing(),
    borderWidth: Dp = 1.dp,
    borderColor: Color = AppColors.getColors(MaterialTheme).chipBorder(),
    selectedContainerColor: Color = MaterialTheme.colorScheme.secondary,
    unselectedContainerColor: Color = AppColors.getColors(MaterialTheme).chipUnselectedContainer(),
    selectedContentColor: Color = MaterialTheme.colorScheme.onSecondary,
    selectedBorderColor: Color = Color.Transparent,
    unselectedBorderColor: Color = Color.Transparent,
    selectedIcon: Int? = null,
    selectedIconTint: Color = MaterialTheme.colorScheme.onSecondary,
    selectedIconSize: Dp = 16.dp,
    showSelectedIcon: Boolean = false,
    onChipIconClick: ((String) -> Unit)? = null,
    unselectedIcon: Int? = null,
    unselectedIconTint: Color = MaterialTheme.colorScheme.secondary,
    unselectedIconSize: Dp = 16.dp,
    showUnselectedIcon: Boolean = false,
    onUnselectedIconClick: ((String) -> Unit)? = null
) {
    // The same list state drives the LazyRow and is read and scrolled from the click coroutine, so
    // the layout info the coroutine reads belongs to this row.
    val listState = rememberLazyListState()
    // The scope is tied to this composition, so a centering scroll still running is cancelled when
    // the group leaves the screen.
    val scope = rememberCoroutineScope()
    // The selected label starts as null, so no chip begins selected. It is remembered with no key,
    // so changing chips does not reset it. A label that is removed from the list stays stored
    // until the next tap replaces it.
    var selectedChip by remember { mutableStateOf<String?>(null) }
    // The outer Box fills the full width with containerColor. The modifier parameter, including
    // its default padding, goes on the inner LazyRow, so that padding sits inside the colored
    // area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(containerColor),
        contentAlignment = Alignment.TopStart
    ) {
        // spacedBy puts itemSpacing only between chips, not before the first chip or after the
        // last one.
        LazyRow(
            modifier = modifier.fillMaxWidth(),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            // Each item's key is its label, so labels must be unique. Selection also compares
            // labels, so two equal labels would show as selected together.
            itemsIndexed(
                chips,
                key = { _, chip -> chip }
            ) { index, chip ->
                val isSelected = selectedChip == chip
                // Built again each time an item composes, from the group's styling and the current
                // isSelected. Only its color, border, icon-visibility and isSelected values are
                // read below.
                val selectionState =
                    ChipSelectionState(
                        selectedContentColor, unselectedContainerColor, selectedBorderColor,
                        unselectedBorderColor, borderWidth, selectedContainerColor,
                        borderColor, edgeSpacing, showSelectedIcon,
                        showUnselectedIcon, onChipDeselected, onChipSelected, scope, listState, chip,
                        isSelected
                    )

                // The modifier order matters here. Clip comes first, so the ripple, the animated
                // size, the background and the border all follow the chip's shape. The padding
                // comes last, so it is inside the border.
                Box(
                    modifier = Modifier
                        .semantics {
                            // The same groupDescription, when it is not null, is set on every chip
                            // in the group.
                            groupDescription?.let {
                                this.contentDescription = it
                            }
                        }
                        .clip(shape)
                        .clickable {
                            // This toggles the selection. Tapping the selected chip stores null,
                            // and tapping any other chip stores that chip, which replaces the
                            // previous selection.
                            selectedChip = if (isSelected) null else chip
                            // The new value is written into this item's state object so that the
                            // branch below reads the selection after the tap. Changing
                            // selectedChip then recomposes the items, which builds fresh state
                            // objects.
                            selectionState.isSelected = !isSelected

                            if (selectionState.isSelected) {
                                onChipSelected(chip)
                            } else {
                                onChipDeselected()
                            }

                            // center the clicked item if it's near the edges
                            scope.launch {
                                // This runs after the callbacks, and it reads the layout from the
                                // most recent pass, not one measured after the new selection.
                                val layoutInfo = listState.layoutInfo
                                val visibleItems = layoutInfo.visibleItemsInfo
                                // If nothing is laid out, or the tapped chip is no longer among
                                // the visible items, there is nothing to measure and no scroll
                                // happens.
                                if (visibleItems.isEmpty()) return@launch

                                // Find the item that was just clicked
                                val clickedItemInfo = visibleItems.find { it.key == chip }
                                    ?: return@launch

                                // We check if the item is within 1 item of the start/end edges
                                val itemsFromStart = index - visibleItems.first().index
                                // The two values count how many positions the tapped chip is from
                                // the first and the last visible item. For example, with visible
                                // indices 3 to 8, tapping index 4 gives 1 and 4, and tapping index
                                // 6 gives 3 and 2.
                                val itemsToEnd = visibleItems.last().index - index

                                // Only chips within one position of either visible edge are
                                // recentered. In the example, index 4 scrolls and index 6 stays
                                // where it is.
                                if (itemsFromStart <= 1 || itemsToEnd <= 1) {
                                    // This is the midpoint of the viewport in the same coordinates
                                    // as the item offsets. For example, offsets 0 to 1000 give
                                    // 500.
                                    val targetCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
                                    // For example, an item at offset 850 with size 100 has its
                                    // center at 900.
                                    val currentCenter = clickedItemInfo.offset + (clickedItemInfo.size / 2)
                                    // A positive delta means the chip is right of center. In the
                                    // example, the delta is 900 - 500 = 400, and scrolling forward
                                    // by 400 moves the chip left to the middle.
                                    val delta = currentCenter - targetCenter

                                    // animateScrollBy can only scroll as far as the list allows,
                                    // so chips near the very start or end of the list may stop
                                    // short of the center.
                                    listState.animateScrollBy(
                                        value = delta.toFloat(),
                                        animationSpec = spring(
                                            dampingRatio = Spring.DampingRatioLowBouncy,
                                            stiffness = Spring.StiffnessLow
                                        )
                                    )
                                }
                            }
                        }
                        .animateContentSize(
                            animationSpec = spring(
                                dampingRatio = Spring.DampingRatioMediumBouncy,
                                stiffness = Spring.StiffnessLow
                            )
                        )
                        .background(color = selectionState.backgroundColor)
                        .then(
                            if (selectionState.borderStroke != null) {
                                // The border uses the same shape as the clip, so its outline
                                // matches the rounded background.
                                Modifier.border(
                                    width = selectionState.borderStroke.width,
                                    brush = selectionState.borderStroke.brush,
                                    shape = shape
                                )
                            } else {
                                // An empty Modifier keeps the chain unchanged when the state gives
                                // no border.
                                Modifier
                            }
                        )
                        .padding(
                            horizontal = AppSpacing.getSpacing(MaterialTheme).chipHorizontalPadding(),
                            vertical = AppSpacing.getSpacing(MaterialTheme).chipVerticalPadding()
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The leading icon, text and trailing icon share one Row, so showing or hiding
                    // an icon widens or narrows the chip. The animateContentSize above animates
                    // that change.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Leading selected icon
                        AnimatedVisibility(
                            visible = selectionState.shouldShowSelectedIcon,
                            enter = expandHorizontally(expandFrom = Alignment.Start) + fadeIn(),
                            exit = shrinkHorizontally(shrinkTowards = Alignment.Start) + fadeOut()
                        ) {
                            // selectedIcon is forced to be non-null whenever this content is
                            // shown, so a group that can show the selected icon must be given a
                            // selectedIcon.
                            singleSelectChipIcon(
                                selectedIcon = selectedIcon!!,
                                selectedIconSize = selectedIconSize,
                                selectedIconTint = selectedIconTint,
                                chip = chip,
                                onChipIconClick = onChipIconClick,
                                chipText = chip,
                                onChipSelected = onChipSelected,
                                onChipDeselected = onChipDeselected,
                                isSelected = selectionState.isSelected
                            )
                        }

                        // The label text always uses the chipText style, with no style parameter.
                        // Only its color changes with selection, through contentColor.
                        Text(
                            text = chip,
                            style = Typography.getTextStyle(MaterialTheme).chipText(),
                            color = selectionState.contentColor,
                            textAlign = TextAlign.Center
                        )

                        // Trailing unselected icon
                        AnimatedVisibility(
                            visible = selectionState.shouldShowUnselectedIcon,
                            enter = expandHorizontally(expandFrom = Alignment.End) + fadeIn(),
                            exit = shrinkHorizontally(shrinkTowards = Alignment.End) + fadeOut()
                        ) {
                            // unselectedIcon is forced to be non-null in the same way whenever the
                            // trailing icon is shown, so a group that can show it must be given an
                            // unselectedIcon.
                            singleSelectUnselectedChipIcon(
                                unselectedIcon = unselectedIcon!!,
                                unselectedIconSize = unselectedIconSize,
                                unselectedIconTint = unselectedIconTint,
                                chip = chip,
                                onUnselectedIconClick = onUnselectedIconClick,
                                chipText = chip,
                                onChipSelected = onChipSelected,
                                onChipDeselected = onChipDeselected,
                                isSelected = selectionState.isSelected
                            )
                        }
                    }
                }
            }
        }
    }
}
