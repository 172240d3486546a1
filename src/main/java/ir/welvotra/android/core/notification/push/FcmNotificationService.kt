/*
 * Receives Firebase push callbacks, logs each incoming message, and forwards messages and
 * refreshed tokens to the injected receiver on the injected coroutine scope, but only while the
 * stored session flags allow it. Both callbacks consult the same settings store through
 * checkSessionValid; messages are checked before launching, tokens inside the launched coroutine.
 */
package ir.welvotra.android.core.notification.push

import app.domain.SuspendMessageReceiver
import app.lifecycle.Logger2
import util.toLogString
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import di.module.SettingsStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FcmNotificationService : Hilt_FcmNotificationService() {

    @Inject
    lateinit var notificationProvider: SuspendMessageReceiver

    @Inject
    lateinit var preference: SettingsStore

    @Inject
    lateinit var coroutineScope: CoroutineScope

    // The user must be logged in and need no verification, wipe or re-login
    private fun checkSessionValid(): Boolean {
        // A stored 0, or no stored value at all since the default is 0, counts as not logged in.
        if (preference.getLong("ap", 0L) == 0L) return false
        if (preference.getBoolean("need_verification", false)) return false
        if (preference.getBoolean("need_wipe", false)) return false
        if (preference.getBoolean("need_relogin", false)) return false
        return true
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Logger2.debug("Push_Notification", "Push notification Received.")
        Logger2.debug("Push_Notification", message.data.toLogString())

        try {
            // With an invalid session the message is dropped quietly, after it has already been
            // logged.
            if (!checkSessionValid()) return
            coroutineScope.launch {
                notificationProvider.onMessageReceived(message)
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        preference.hasKey("token_hs")
        try {
            coroutineScope.launch {
                // Unlike message handling, the session check here runs inside the coroutine, after
                // launch.
                if (checkSessionValid()) {
                    notificationProvider.onNewToken(token)
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }
}
