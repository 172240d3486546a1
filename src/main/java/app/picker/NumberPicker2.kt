/*
 * Renders a wheel-style picker: a LazyColumn of Int.MAX_VALUE rows whose positions wrap onto the
 * items list by modulo. It starts near the middle of that range so the user can scroll in both
 * directions. A snap fling behavior settles rows onto slots. A coroutine watches the list layout
 * and reports the item nearest the viewport center through onValueChange. Each row measures its
 * own distance from the center to dim labels that are not selected, and a box drawn behind the
 * list highlights the center slot.
 */
package app.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlin.math.abs

@Composable
fun <T : Any> NumberPicker(
    items: List<T>,
    visibleCount: Int = 3,
    itemHeight: Dp = 60.dp,
    initialIndex: Int,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    dark : Boolean,
    onValueChange: (T) -> Unit,
    label: (T) -> String
) {
    // An odd count leaves the same number of slots above and below the center slot; for example, 3
    // gives one on each side.
    require(visibleCount % 2 == 1) { "visibleCount must be odd" }
    require(items.isNotEmpty()) { "items must not be empty" }


    val centerIndex = visibleCount / 2
    // Clamping keeps the index inside the list, so an initialIndex of 7 with 5 items becomes 4.
    val safeInitialIndex by remember { derivedStateOf { initialIndex.coerceIn(0, items.lastIndex) } }
    val pickerHeight = itemHeight * visibleCount

    // Starting at the middle of the Int range leaves room to scroll far either way, and every
    // index conversion subtracts this offset back out.
    val infiniteOffset = Int.MAX_VALUE / 2
    val listState = remember(safeInitialIndex,items.size) {
        // With the content padding below, the item at this index opens in the center slot, and the
        // state is rebuilt when the clamped index or the item count changes.
        LazyListState(infiniteOffset + initialIndex, 0)
    }

    val fling = rememberSnapFlingBehavior(listState)

    // Keyed on listState, so a rebuilt state restarts collection. Null (no visible items) is
    // dropped, and repeats are filtered so the callback fires only when the centered row changes.
    // With 5 items, index infiniteOffset - 1 gives (-1).mod(5) = 4, the last item.
    LaunchedEffect(listState) {
        // index of the visible item closest to the viewport center
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            val center = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2

            layoutInfo.visibleItemsInfo
                .minByOrNull { abs(it.offset + it.size / 2 - center) }
                ?.index
        }
            .filterNotNull()
            .distinctUntilChanged()
            .collect{index ->
                val realIndex = (index - infiniteOffset).mod(items.size)
                onValueChange(items[realIndex])
            }
    }

    Box(
        modifier = modifier
            .height(pickerHeight)
            .clip(RoundedCornerShape(20.dp))
            .background(if (dark) Color(0xFF292929) else Color(0xFFF7F7F7)),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = itemHeight * centerIndex),
            flingBehavior = fling,
        ) {
            items(Int.MAX_VALUE) { index ->
                val realIndex = (index - infiniteOffset).mod(items.size)
                val item = items[realIndex]

                val layoutInfo = listState.layoutInfo
                val center = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2

                val distanceFromCenter = layoutInfo.visibleItemsInfo
                    .firstOrNull { it.index == index }
                    ?.let { abs(it.offset + it.size / 2 - center) }
                    ?.toFloat()

                // A row counts as centered when its midpoint lies within half an item height of
                // the viewport center (30dp for 60dp rows). Rows missing from visibleItemsInfo get
                // Float.MAX_VALUE and stay dimmed.
                val isCentered =
                    (distanceFromCenter ?: Float.MAX_VALUE) < with(LocalDensity.current) { itemHeight.toPx() } / 2

                val textColor = if (dark) Color.White else Color.Black

                Box(
                    modifier = Modifier
                        .height(itemHeight)
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        style = textStyle,
                        text = label(item),
                        color = textColor.copy(alpha = if (isCentered) 1f else 0.5f),
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
            }
        }

        // The negative zIndex draws this highlight beneath the rows, so the centered label shows
        // on top of it.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .zIndex(-1f)
                .height(itemHeight)
                .padding(horizontal = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(if (dark) Color(0xFF404040) else Color.White)
        )
    }
}
