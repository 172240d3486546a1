/*
 * Draws a row of pill-shaped page markers for a Compose pager, where the marker for the visible
 * page is wider and takes the active color. Each marker's width and color are blended by how far
 * it sits from the current scroll position, so they change smoothly during a swipe.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import ui.theme.appColors
import kotlin.math.abs

@Composable
fun pillShapedPagerIndicator(
    pagerState: PagerState,
    backgroundColor: Color = MaterialTheme.appColors.tone44,
    inactiveColor: Color = MaterialTheme.appColors.tone43.copy(alpha = 0.5f),
    activeColor: Color = MaterialTheme.appColors.tone43,
    modifier: Modifier = Modifier,
) {

  val page = pagerState.currentPage
  // The offset is the fraction of a page the pager is scrolled away from currentPage, so markers
  // can react mid-swipe.
  val pageOffset = pagerState.currentPageOffsetFraction
  Row(
      modifier = modifier
          .background(backgroundColor, RoundedCornerShape(10.dp))
          .padding(3.dp),
      horizontalArrangement = Arrangement.spacedBy(2.dp),
      verticalAlignment = Alignment.CenterVertically) {
    // Example: page 2 with offset 0.3 gives marker 2 a fraction of 0.7 and marker 3 a fraction of
    // 0.3, while all others clamp to 0.
    repeat(pagerState.pageCount) {
      // 1 for the current page, fading to 0 one page away
      val selectedFraction = 1f - abs(page - it + pageOffset).coerceIn(0f, 1f)
      val height = 4.dp
      // A fraction of 0 keeps a 4dp circle, and 1 stretches it to a 24dp pill.
      val width = lerp(height, 24.dp, selectedFraction)

      Box(
          modifier = Modifier
              .size(width = width, height = height)
              .background(
                  lerp(
                      inactiveColor,
                      activeColor, selectedFraction
                  ),
                  CircleShape
              )
      )
    }
  }
}
