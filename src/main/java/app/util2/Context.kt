/*
 * Context helpers that decode a bitmap from a content URI, show a long toast only for non-null
 * text, and format milliseconds as minutes and seconds.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import java.util.concurrent.TimeUnit

fun Context.loadBitmap(
    uri: Uri,
    options: BitmapFactory.Options?
): Bitmap? {
    val pfd = contentResolver.openFileDescriptor(uri, "r")
    val fd = pfd?.fileDescriptor
    val bitmap = if (options != null) {
        BitmapFactory.decodeFileDescriptor(fd, null, options)
    } else {
        BitmapFactory.decodeFileDescriptor(fd)
    }
    // The descriptor is closed only after decoding, because the decoder reads through it.
    pfd?.close()
    return bitmap
}

fun Context.showToast(message: String?) {
    message?.let {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

// format a long milliseconds to "mm:ss"
fun formatDuration(durationMillis: Long): String {
    // Minutes are taken within the hour and hours are dropped, so 3,725,000 ms (1 h 2 min 5 s)
    // formats as "02:05".
    val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis) -
            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis))

    val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis))

    return "%02d:%02d".format(minutes, seconds)
}
