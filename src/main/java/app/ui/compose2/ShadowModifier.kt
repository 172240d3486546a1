/*
 * Draws a shadow behind a node: drawShadow hooks into drawBehind and hands its scope to
 * drawShadowLayer. drawShadowLayer paints a transparent rounded rectangle the size of the node
 * with a platform shadow layer, so only the shadow shows.
 */
package app.ui.compose2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.drawShadow(
    color: Color = Color.Black,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
): Modifier = drawBehind {
    drawShadowLayer(blurRadius, offsetX, offsetY, color, this)
}
fun drawShadowLayer(
    blurRadius: Dp,
    offsetX: Dp,
    offsetY: Dp,
    color: Color,
    drawScope: DrawScope
) {
    val canvas = drawScope.drawContext.canvas
    val paint = Paint().apply {
        asFrameworkPaint().apply {
            this.color = Color.Transparent.toArgb()
            // Blur and offsets are converted from Dp with the draw scope's density, so they scale
            // with screen density.
            setShadowLayer(
                with(drawScope) { blurRadius.toPx() },
                with(drawScope) { offsetX.toPx() },
                with(drawScope) { offsetY.toPx() },
                color.toArgb()
            )
        }
    }
    // The rectangle spans from the origin to the scope size, and its corner radii are fixed at
    // 16.dp whatever the content's shape, so the shadow follows the node's bounds moved by the
    // offsets.
    canvas.drawRoundRect(
        0f,
        0f,
        drawScope.size.width,
        drawScope.size.height,
        with(drawScope) { 16.dp.toPx() },
        with(drawScope) { 16.dp.toPx() },
        paint
    )
}
