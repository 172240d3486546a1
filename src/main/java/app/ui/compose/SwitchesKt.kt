/*
 * Two stateless composable toggle switches, each drawing a track and a sliding thumb. When checked
 * changes, they animate the thumb's x offset and the colors with a tween of durationMillis. The
 * caller owns checked and receives the requested new value through onCheckedChange, wired via
 * toggleable with Role.Switch and no press indication. NewDesignThumbSwitch keeps a rounded thumb
 * inside a pill-clipped track and gives the thumb a shadow. ThumbSwitch centers a thinner track
 * behind a round thumb that reaches past the track's ends.
 */
package app.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose2.drawShadow as coloredShadow
import ui.theme.AppColors

/**
 * The thumb is inset from the track edges by half the height difference, both vertically and at
 * either end of its travel.
 */
@Composable
fun NewDesignThumbSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 54.dp,
    height: Dp = 24.dp,
    thumbWidth: Dp = 24.dp,
    thumbHeight: Dp = 18.dp,
    checkedTrackColor: Color = AppColors.getColors(MaterialTheme).primaryColorAccent,
    uncheckedTrackColor: Color = AppColors.getColors(MaterialTheme).disabledTextColorAccent,
    thumbColor: Color = Color.White,
    durationMillis: Int = 250,
    contentDescription: String = ""
) {
    // Target x of the thumb's left edge. With the defaults, the inset is (24-18)/2 = 3dp, so
    // unchecked is 3dp and checked is 54-24-3 = 27dp, leaving 3dp on the right.
    val progress = animateDpAsState(
        targetValue = if (checked) width - thumbWidth - ((height - thumbHeight) / 2) else (height - thumbHeight) / 2,
        animationSpec = tween(durationMillis = durationMillis)
    )
    // The track color cross-fades over the same duration as the thumb movement, so both finish
    // together.
    val backgroundColor = animateColorAsState(
        targetValue = if (checked) checkedTrackColor else uncheckedTrackColor,
        animationSpec = tween(durationMillis = durationMillis)
    )

    // Clipping comes before background, so the animated color fills only the pill shape whose
    // corner radius is half the height.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(height / 2))
            .background(backgroundColor.value)
            .semantics(mergeDescendants = false) {
                // A blank description is skipped, so no empty label is exposed to accessibility
                // services.
                if (contentDescription.isNotBlank()) {
                    this.contentDescription = contentDescription
                }
            }
            .toggleable(
                value = checked,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Switch,
                onValueChange = onCheckedChange
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The y offset centers the thumb vertically (3dp with the defaults). The thumb is drawn
        // inside the outer box's clip.
        Box(
            modifier = Modifier
                .offset(
                    x = progress.value,
                    y = (height - thumbHeight) / 2
                )
                .size(thumbWidth, thumbHeight)
                .coloredShadow(
                    color = MaterialTheme.colorScheme.tertiary.copy(0.1f),
                    offsetY = 2.dp,
                    blurRadius = 4.dp
                )
                .clip(RoundedCornerShape(thumbHeight / 2))
                .background(thumbColor)
        )
    }
}

/**
 * Unlike the variant above, this one animates the thumb color as well. It does not clip the outer
 * box, so the thumb can extend beyond the track.
 */
@Composable
fun ThumbSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    innerWidth: Dp = 32.dp,
    innerHeight: Dp = 16.dp,
    checkedTrackColor: Color = AppColors.getColors(MaterialTheme).primaryColorAccent.copy(alpha = 0.5f),
    uncheckedTrackColor: Color = AppColors.getColors(MaterialTheme).disabledTextColorAccent,
    thumbSize: Dp = 24.dp,
    thumbPadding: Dp = 8.dp,
    checkedThumbColor: Color = AppColors.getColors(MaterialTheme).primaryColorAccent,
    uncheckedThumbColor: Color = AppColors.getColors(MaterialTheme).tone24,
    durationMillis: Int = 250,
    contentDescription: String = ""
) {
    // thumbPadding is added on each side of the track, e.g. 32 + 8*2 = 48dp by default.
    val width = innerWidth + thumbPadding * 2
    // Whichever is taller sets the height, 24dp by default, so neither the track nor the thumb
    // overflows vertically.
    val height = maxOf(innerHeight, thumbSize)
    // Checked x is 32-24+16 = 24dp by default, putting the thumb's right edge at 48dp, flush with
    // the outer width. Unchecked is flush left at 0, so at both ends the thumb overhangs the
    // track, which spans 8dp to 40dp.
    val progress = animateDpAsState(
        targetValue = if (checked) (innerWidth - thumbSize + thumbPadding * 2) else 0.dp,
        animationSpec = tween(durationMillis = durationMillis)
    )
    val backgroundColor = animateColorAsState(
        targetValue = if (checked) checkedTrackColor else uncheckedTrackColor,
        animationSpec = tween(durationMillis = durationMillis)
    )
    // The thumb color is animated alongside the track color, using the same tween.
    val thumbColor = animateColorAsState(
        targetValue = if (checked) checkedThumbColor else uncheckedThumbColor,
        animationSpec = tween(durationMillis = durationMillis)
    )

    // There is no clip here, so the round thumb is not cut where it extends past the track.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .semantics(mergeDescendants = false) {
                // As in the other switch, a blank description leaves the semantics without a
                // label.
                if (contentDescription.isNotBlank()) {
                    this.contentDescription = contentDescription
                }
            }
            .toggleable(
                value = checked,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Switch,
                onValueChange = onCheckedChange
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景轨道
        Box(
            modifier = Modifier
                .offset(x = thumbPadding, y = 0.dp)
                .width(innerWidth)
                .height(innerHeight)
                .align(Alignment.CenterStart)
                .clip(RoundedCornerShape(innerHeight / 2))
                .background(backgroundColor.value)
        )

        // 滑块
        Box(
            modifier = Modifier
                .offset(
                    x = progress.value,
                    y = (height - thumbSize) / 2
                )
                .size(thumbSize)
                .clip(CircleShape)
                .background(thumbColor.value)
        )
    }
}
