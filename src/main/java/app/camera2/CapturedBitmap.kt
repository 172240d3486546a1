package app.camera2

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy

/**
 * The captured frame as an upright bitmap: turned by the frame's rotation, and mirrored for the
 * front camera so the photo looks like the preview.
 */
fun ImageProxy.toCapturedBitmap(isFrontCamera: Boolean): Bitmap {
    val source = toBitmap()
    val matrix = Matrix().apply {
        postRotate(imageInfo.rotationDegrees.toFloat())
        if (isFrontCamera) {
            postScale(-1f, 1f)
        }
    }
    return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
}
