package com.melvomex.eid.common

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** The bitmap as a Base64 JPEG, as the eID server takes images. */
fun Bitmap.convertImageToBase64(): String {
    val out = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 90, out)
    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
}

/**
 * The bitmap scaled down, keeping its proportions, to fit within [maxWidth] x [maxHeight] (the
 * capture pages fit the card photos to 1200 x 1200 before they show and upload them); a bitmap
 * that already fits is returned as it is.
 */
fun Bitmap.resize(maxWidth: Int, maxHeight: Int): Bitmap {
    if (width <= maxWidth && height <= maxHeight) return this
    val scale = minOf(maxWidth.toFloat() / width, maxHeight.toFloat() / height)
    return Bitmap.createScaledBitmap(this, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
}
