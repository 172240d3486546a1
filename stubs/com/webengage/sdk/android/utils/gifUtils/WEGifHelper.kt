// Stand-in for the WebEngage Android SDK's (not served) GIF helper: decodes an animated image with
// ImageDecoder, from the stream or from the cache file of that name.
package com.webengage.sdk.android.utils.gifUtils

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer

class WEGifHelper {
    fun loadGifFromByteArray(inputStream: InputStream): Drawable? =
        ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(inputStream.readBytes())))

    fun loadGifFromFile(context: Context, name: String): Drawable? {
        val file = File(context.cacheDir, name)
        return if (file.exists()) ImageDecoder.decodeDrawable(ImageDecoder.createSource(file)) else null
    }
}
