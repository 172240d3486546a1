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
