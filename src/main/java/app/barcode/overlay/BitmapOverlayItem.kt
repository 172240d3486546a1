/*
 * Draws a fixed bitmap on the overlay canvas, placed by the matrix the overlay item supplies
 * through getTransformationMatrix.
 */
package app.barcode.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import camera.OverlayView

internal class BitmapOverlayItem(overlay: OverlayView, val bitmap: Bitmap) :
    OverlayView.OverlayItem(overlay) {

    override fun draw(canvas: Canvas) {
        val drawPosition = getTransformationMatrix()
        canvas.drawBitmap(bitmap, drawPosition, null)
    }
}
