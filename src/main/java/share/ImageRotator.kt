package share

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Turns a drawable by a number of degrees: it is drawn at its intrinsic size and the bitmap rotated,
 * so the result is a new drawable that can be tinted on its own.
 */
object ImageRotator {

    fun rotate(resources: Resources, drawable: Drawable, degrees: Int): Drawable {
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(source)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true)
        return BitmapDrawable(resources, rotated)
    }
}
