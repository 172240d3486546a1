/*
 * Draws a pill-shaped segmented tab bar in which a highlighted indicator slides behind equally
 * wide text tabs. PillShapedTabBar measures the inner width to size each tab and places the
 * indicator from the selected index plus a fractional offset. It then renders one TopTabBarItem
 * per name. Taps only report an index through onTabSelected, so the caller must pass back new
 * selectedIndex and offsetFraction values for the bar to change.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.appColors
import ui.theme.appTypography

@Composable
fun PillShapedTabBar(
    tabNames: List<String>,
    selectedIndex: Int,
    offsetFraction: Float,      // fractional offset added to the selected index for the indicator
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Fewer than two names throws IllegalArgumentException during composition.
    require(tabNames.size >= 2) { "TopTabBar requires at least two tabs" }

    // Clamps an out-of-range index so the highlight always lands on a real tab; for example, 5
    // with three tabs becomes 2.
    val safeIndex = selectedIndex.coerceIn(0, tabNames.lastIndex)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp)
            .clip(RoundedCornerShape(20.dp))
            .border(
                BorderStroke(
                    width = 1.dp, brush = Brush.linearGradient(
                        colors = listOf(
                            MaterialTheme.appColors.headlineColor.copy(alpha = 0.05f),
                            MaterialTheme.appColors.headlineColor.copy(alpha = 0.0f),
                            MaterialTheme.appColors.headlineColor.copy(alpha = 0.1f),
                        )
                    ),
                ), shape = RoundedCornerShape(20.dp)
            )
            .background(color = MaterialTheme.appColors.background)
            .padding(4.dp)
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // maxWidth is measured inside the 4.dp padding, so an inner width of 300.dp with three
            // tabs gives 100.dp per tab.
            val tabWidth = maxWidth / tabNames.size
            // The position in tab units is clamped to 0..lastIndex so the indicator never slides
            // past an end. With 100.dp tabs, index 1 with a fraction of 0.4 gives 140.dp, while
            // index 2 with 0.5 stays at 200.dp.
            val animatedX = tabWidth * (safeIndex + offsetFraction).coerceIn(
                0f,
                tabNames.lastIndex.toFloat()
            )

            // Sliding indicator
            Box(
                Modifier
                    .offset(x = animatedX)
                    .width(tabWidth)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.appColors.primaryColorAccent),
            )

            // Tabs
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Equal weights give each item the same width as tabWidth, which keeps the text
                // lined up with the indicator. The callback sends the item's own index, not
                // safeIndex.
                tabNames.forEachIndexed { index, name ->
                    TopTabBarItem(
                        text = name,
                        selected = index == safeIndex,
                        onClick = { onTabSelected(index) },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

@Composable
fun TopTabBarItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A null indication means taps draw no ripple, so the indicator behind the item is the only
    // visual cue of selection.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(20.dp))
            .clickable(interactionSource = null, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        val textStyle = if (selected) {
            MaterialTheme.appTypography.titleSmallBold.copy(
                color = MaterialTheme.appColors.bodyColorAccent,
                lineHeight = 20.sp
            )
        } else {
            MaterialTheme.appTypography.titleSmallNormal.copy(
                color = MaterialTheme.appColors.tone07,
                lineHeight = 22.sp
            )
        }
        // The text is kept to one line and ellipsized, so long names are cut off rather than
        // wrapping inside the fixed 46.dp bar.
        Text(
            text = text,
            style = textStyle,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis
        )
    }
}
