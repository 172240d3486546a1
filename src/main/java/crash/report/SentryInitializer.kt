/*
 * Sets up Sentry crash reporting when the app starts, tags events with the distribution code and
 * links reports to the user id.
 */
package crash.report

import android.content.Context
import app.AppLifecycleListener
import app.telemetry.SentryUserTracker
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid

internal class SentryInitializer(
    private val userId: Long?,
    private val distributionCode: Int
) : AppLifecycleListener {
    override fun onCreate(context: Context) {
        var flushTimeoutMillis = 0L
        SentryAndroid.init(context) { options ->
            options.setDsn("https://SENTRY_PUBLIC_KEY@sentry.example/31")
            // The timeout is taken from the configured options, so the flush below waits as long
            // as Sentry's own setting allows.
            flushTimeoutMillis = options.flushTimeoutMillis
        }

        Sentry.setExtra("distribution_code", distributionCode.toString())

        Sentry.flush(flushTimeoutMillis)

        SentryUserTracker.instance.setUserId(userId)
    }
}
