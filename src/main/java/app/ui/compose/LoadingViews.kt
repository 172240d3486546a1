/*
 * Shows a full-screen loading overlay: a rounded tile with the app logo sits above a row of three
 * dots, and the highlight moves from one dot to the next. LoadingView builds the layout and passes
 * its color down to BouncingDots. BouncingDots keeps three pieces of state: the index of the
 * active dot, the index of the next dot, and a progress value from 0 to 1. A coroutine loop
 * animates the progress and then moves both indices on by one. The Canvas reads all three values
 * to shrink the active dot and grow the next one.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.AppSpacing
import ui.theme.colors
import ui.theme2.AccentColor

@Composable
fun BouncingDots(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.tone01,
    minRadius: Dp = 3.dp,
    maxRadius: Dp = 4.dp,
    spacing: Dp = 16.dp,
) {
    // Both indices stay in 0..2 and never match, because next is always set to (active + 1) % 3;
    // starting from 0 and 1, the active dot runs 0, 1, 2, 0 and so on.
    var activeDotIndex by remember { mutableStateOf(0) }
    var nextActiveDotIndex by remember { mutableStateOf(1) }  // Track the next dot for smooth transition
    val animatedProgress = remember { Animatable(0f) }

    // Keyed on Unit, the loop starts once when the composable enters composition. The endless
    // while loop only stops when leaving composition cancels this effect.
    LaunchedEffect(Unit) {
        animatedProgress.snapTo(0f)  // Start with first dot at max size
        while (true) {
            // Animate progress from 0 to 1
            animatedProgress.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 200,
                    easing = LinearEasing
                )
            )

            // Reset for next dot
            activeDotIndex = nextActiveDotIndex  // Transfer the active status to the next dot
            // For example, once active becomes 2, next becomes 3 % 3 = 0, so the highlight wraps
            // back to the first dot.
            nextActiveDotIndex = (activeDotIndex + 1) % 3  // Increment the next dot
            // Progress is reset only after the indices swap. At progress 1 the next dot had
            // reached max size, and it is now active at progress 0, which is still max size, so no
            // dot jumps in size.
            animatedProgress.snapTo(0f)  // Reset progress for the next dot
        }
    }

    Canvas(
        modifier = modifier
            .width(spacing * 3)
            .height(maxRadius * 2)
    ) {
        val progress = animatedProgress.value
        // The two dot radii are converted to pixels.
        val minSize = minRadius.toPx()  // Convert Dp to pixels
        val maxSize = maxRadius.toPx()  // Convert Dp to pixels
        val sizeDifference = maxSize - minSize  // Pre-calculate this for more efficient interpolation
        val spacingPx = spacing.toPx()

        for (i in 0..2) {
            val radius = when (i) {
                // With the 3dp and 4dp defaults at progress 0.5, the active dot and the next dot
                // are both 3.5dp, and the third dot stays at 3dp.
                activeDotIndex -> maxSize - (sizeDifference * progress)  // Linear interpolation using pre-calculated difference
                nextActiveDotIndex -> minSize + (sizeDifference * progress)  // Linear interpolation using pre-calculated difference
                else -> minSize
            }

            // Only the active dot is fully opaque. Alpha changes at the index swap rather than
            // fading. Each dot is centered in its own cell; with 16dp spacing the centers sit at
            // 8, 24 and 40dp. Setting y to maxSize centers the dots vertically in a canvas that is
            // maxRadius * 2 tall.
            drawCircle(
                color = color.copy(alpha = if (i == activeDotIndex) 1f else 0.4f),
                radius = radius,
                center = Offset(
                    x = i * spacingPx + spacingPx / 2,
                    y = maxSize
                )
            )
        }
    }
}

/**
 * Fills its parent and catches clicks. With themeBackground set to false, content underneath stays
 * visible but still cannot be clicked.
 */
@Composable
fun LoadingView(
    modifier: Modifier = Modifier,
    themeBackground: Boolean = true,
    color: Color = Color(AccentColor.INSTANCE.color),
) {
    // Remembered so that one interaction source is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                if (themeBackground)
                    AppColors.getColors(MaterialTheme).background
                else Color.Transparent
            )
            // Block interactions that fall through like touch events
            // Leveraging interactionSource and indication as null removes the ripple effect that typically comes with clicks
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Consume the click event.
            }
    ) {
        // Content to center
        Column(
            modifier = Modifier.align(Alignment.Center).wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The padding comes after the clip and background, so it insets the logo inside the
            // 60dp tile instead of shrinking the tile.
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(25.dp))
                    .background(
                        color = color,
                    )
                    .padding(AppSpacing.getSpacing(MaterialTheme).defaultSpacing)
            ) {
                Image(
                    painter = painterResource(id = com.dorlerio.aspardproject.app.R.drawable.loading_view_logo),
                    contentDescription = "App logo",
                    modifier = Modifier.fillMaxSize(),
                )
            }
            Spacer(modifier = Modifier.height(AppSpacing.getSpacing(MaterialTheme).largeSpacing))
            // The dots use the same color as the tile, and their radii and spacing match the
            // BouncingDots defaults.
            BouncingDots(
                color = color,
                minRadius = 3.dp,
                maxRadius = 4.dp,
                spacing = 16.dp
            )
        }
    }
}
