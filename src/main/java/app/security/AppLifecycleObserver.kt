package app.security

import android.content.Context
import app.AppLifecycleListener

/**
 * At application start, fetches the advertising id in the background so that later device-info
 * reports carry it (the lookup blocks and must not run on the main thread).
 */
class AppLifecycleObserver(
    private val deviceInfoCollector: DeviceInfoCollector
) : AppLifecycleListener {

    override fun onCreate(context: Context) {
        Thread({ deviceInfoCollector.fetchAdId() }, "ad-id").start()
    }
}
