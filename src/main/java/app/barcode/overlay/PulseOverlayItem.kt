/*
 * Draws a red horizontal line across the middle of the canvas whose opacity steps through a fixed
 * table, moving one step every three draws.
 */
package app.barcode.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import camera.OverlayView
import kotlin.math.floor

internal class PulseOverlayItem(overlay: OverlayView) :
    OverlayView.OverlayItem(overlay) {

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.RED
    }

    override fun draw(canvas: Canvas) {
        // The phase is read before it is advanced, and each alpha is held for three draws: phase 7
        // gives index 2, alpha 128, and phase wraps at 24, so the cycle repeats.
        val phaseIndex = floor((phase / 3).toDouble()).toInt() % alphaSteps.size
        phase = (++phase) % (3 * alphaSteps.size)
        paint.alpha = alphaSteps[phaseIndex]
        val y = canvas.height / 2f
        canvas.drawRect(2f, y - 1, (canvas.width - 2).toFloat(), y + 2, paint)
    }

    companion object {
        private val alphaSteps = intArrayOf(0, 64, 128, 192, 0xFF, 192, 128, 64)

        /**
         * Shared by all instances, so the pulse keeps its phase across frames.
         */
        private var phase = 0
    }
}
