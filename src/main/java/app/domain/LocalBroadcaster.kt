/*
 * Offers process-wide local broadcasts with emulated sticky delivery: sendSticky keeps the latest
 * intent per action, and register replays those matching the new filter's actions straight to the
 * receiver on the calling thread.
 */
package app.domain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class LocalBroadcaster private constructor(private val context: Context) {

    private val broadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
    /**
     * Latest intent per action, overwritten by each later sendSticky and never cleared; intents
     * without an action are not kept.
     */
    private val stickyIntents = mutableMapOf<String, Intent>()

    fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        broadcastManager.registerReceiver(receiver, filter)
        // Emulate sticky broadcast behavior
        for (i in 0 until filter.countActions()) {
            filter.getAction(i)?.let { action ->
                stickyIntents[action]?.let { intent ->
                    receiver.onReceive(context, intent)
                }
            }
        }
    }

    fun sendSticky(intent: Intent) {
        // Emulate sticky broadcast behavior
        intent.action?.let { action ->
            stickyIntents[action] = intent
        }
        broadcastManager.sendBroadcast(intent)
    }

    fun unregister(receiver: BroadcastReceiver) {
        broadcastManager.unregisterReceiver(receiver)
    }

    companion object {
        @Volatile
        private var instance: LocalBroadcaster? = null

        @JvmStatic
        fun getInstance(context: Context): LocalBroadcaster {
            // The volatile read skips the lock once set, and the second check inside stops two
            // threads from creating separate instances.
            return instance ?: synchronized(this) {
                instance ?: LocalBroadcaster(context.applicationContext).also { instance = it }
            }
        }
    }
}
