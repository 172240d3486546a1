package app.security

import android.content.Context
import android.os.Bundle
import app.lifecycle.Logger2
import callback.Command
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Scheduled under a security id (404–409); when that id fires, the security event bundle built by
 * SecurityEventsKt (its single "event" key names the finding) is recorded in analytics.
 */
class ApplicationStateBroadcaster(
    context: Context,
    private val event: Bundle
) : Command {

    private val context: Context = context.applicationContext ?: context

    override fun run() {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(EVENT_NAME, event)
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    companion object {
        const val EVENT_NAME = "security"
    }
}
