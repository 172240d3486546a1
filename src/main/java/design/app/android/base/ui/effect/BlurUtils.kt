package design.app.android.base.ui.effect

import android.graphics.Bitmap

/** Blurs a bitmap in place (the flight progress bar's tooltip shadow). */
object BlurUtils {
    /**
     * A box blur of the given radius, run horizontally then vertically over the pixels; a null or
     * immutable bitmap, or a radius under one pixel, is left as it is.
     */
    @JvmStatic
    fun blur(bitmap: Bitmap?, radius: Float) {
        if (bitmap == null || !bitmap.isMutable) return
        val r = radius.toInt()
        if (r < 1) return
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val out = IntArray(w * h)
        boxPass(pixels, out, w, h, r, 1, w)
        boxPass(out, pixels, h, w, r, w, 1)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    // Averages each pixel with its r neighbours on either side along one axis (step apart);
    // lines are lineStep apart.
    private fun boxPass(src: IntArray, dst: IntArray, len: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until len) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - r)..minOf(len - 1, i + r)) {
                    val c = src[base + k * step]
                    a += c ushr 24; red += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                }
                dst[base + i * step] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
