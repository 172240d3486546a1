package voiputils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Helpers shared by the voice-call notification classes.
 */
object VoipNotificationUtils {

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
}
