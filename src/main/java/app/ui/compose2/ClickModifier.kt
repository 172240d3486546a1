/*
 * Compose modifiers that report when a node enters or leaves the host view's area, and click
 * modifiers that drop taps arriving too soon after an accepted one. Each modifier is built with
 * composed, so its remembered state (last visibility, or last accepted click time) is kept
 * separately for each place it is used. Both safeClickable overloads share the same throttle logic
 * and differ only in whether an interaction source and an indication are passed on to clickable.
 */
package app.ui.compose2

import android.os.SystemClock
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

fun Modifier.onVisibilityChanged(
    onVisibilityChanged: (Boolean) -> Unit
): Modifier = composed {
    val view = LocalView.current
    // Starts false, so a node that is on screen at its first layout reports true, while a node
    // that starts hidden reports nothing.
    var wasVisible by remember {
        mutableStateOf(false)
    }

    return@composed onGloballyPositioned { coordinates ->
        var isVisible = false
        val visibleBounds = coordinates.boundsInWindow()
        val windowHeight = view.height.toFloat()
        val windowWidth = view.width.toFloat()
        // Visible means the bounds overlap the view's extent on both axes; bounds with bottom
        // exactly 0 count as hidden because bottom must exceed 0.
        val isVerticallyVisible = visibleBounds.bottom > 0 && visibleBounds.top < windowHeight
        val isHorizontallyVisible = visibleBounds.right > 0 && visibleBounds.left < windowWidth
        isVisible = isVerticallyVisible && isHorizontallyVisible
        // Only changes are reported, so repeated layout passes with the same result do not call
        // the callback again.
        if (wasVisible != isVisible) {
            wasVisible = isVisible
            onVisibilityChanged(isVisible)
        }
    }
}
fun Modifier.safeClickable(
    enabled: Boolean = true,
    throttleTime: Long = 1000,
    onClick: () -> Unit
): Modifier = composed {
    // Starts at 0 and is compared with time since boot, so the first click is normally accepted;
    // with throttleTime 1000, a click at 5000 passes, but one at 5800 is dropped because 800 is
    // not above 1000.
    val timeLock = remember { mutableLongStateOf(0) }
    clickable(
        enabled = enabled,
        onClick = {
            // Ignore clicks arriving within throttleTime of the last accepted one
            val now = SystemClock.elapsedRealtime()
            if (now - timeLock.longValue > throttleTime) {
                timeLock.longValue = now
                onClick()
            }
        }
    )
}
fun Modifier.safeClickable(
    enabled: Boolean = true,
    throttleTime: Long = 1000,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    onClick: () -> Unit
): Modifier = composed {
    val timeLock = remember { mutableLongStateOf(0) }
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClick = {
            // Ignore clicks arriving within throttleTime of the last accepted one
            val now = SystemClock.elapsedRealtime()
            if (now - timeLock.longValue > throttleTime) {
                timeLock.longValue = now
                onClick()
            }
        }
    )
}
