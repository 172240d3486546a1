package routing

import android.content.Intent
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the router that turns a support target (an activity name from the customer-support
 * configuration, plus its parameters as JSON) into an intent. The app registers it once at start;
 * until then [router] holds null and nothing is opened.
 */
object RouterRegistry {

    fun interface Router {
        fun createIntent(activityName: String, params: String?): Intent?
    }

    val router = AtomicReference<Router?>(null)
}
