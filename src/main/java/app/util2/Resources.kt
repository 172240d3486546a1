package app.util2

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources

fun Context.cancelNotification(notifId: Int) {
    val notificationManager =
        this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Exceptions are swallowed, so a failed cancel is silently ignored.
    try {
        notificationManager.cancel(notifId)
    } catch (_: Exception) {
    }
}

/**
 * reads and returns a text file from the resources as a string.
 * this function expects the file to be in utf-8 format.
 * returns null if any error occurs.
 */
fun Resources.readRawResourceText(rawResId: Int): String? {
    return try {
        val inputStream = this.openRawResource(rawResId)
        // use closes the reader even if reading fails. A missing resource id throws and yields
        // null.
        inputStream.bufferedReader().use { it.readText() }
    } catch (_: Exception) {
        null
    }
}
