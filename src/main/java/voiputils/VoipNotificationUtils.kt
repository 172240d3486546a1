package voiputils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Helpers shared by the voice-call notification classes.
 */
object VoipNotificationUtils {

    /** The channel the ringing and ongoing-call notifications post to. */
    const val CHANNEL_ID = "ir.welvotra.android.voip_call"

    /** The ringing notification's id (VoipNotificationService). */
    private const val CALL_NOTIFICATION_ID = 120

    /**
     * Sends an in-app broadcast with the given action; the call services and screens listen for
     * these through LocalBroadcastManager. A null bundle sends the action with no extras.
     */
    fun sendBroadcast(context: Context, action: String, extras: Bundle?) {
        val intent = Intent(action)
        if (extras != null) {
            intent.putExtras(extras)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /** The call notifications' PendingIntents replace their extras and cannot be changed by others. */
    fun pendingIntentFlags(): Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /** Creates the calls' high-importance channel (Android 8 and later); creating it again changes nothing. */
    fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Voice calls", NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    /** Removes the ringing call's notification. */
    fun dismiss(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(CALL_NOTIFICATION_ID)
    }

    /** Whether the user lets the app post notifications. */
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
