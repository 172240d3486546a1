/*
 * On each return to the foreground, fetches the CacheProvider from the service locator and
 * invalidates the Invalidatable it supplies. The activity and elapsed time are not used.
 */
package app.activity

import android.app.Activity
import android.content.Context
import app.AppLifecycleListener
import app.core2.Invalidatable
import app.locator.ServiceLocator

class ActivityCacheInvalidator(private val context: Context) : AppLifecycleListener {

    interface CacheProvider {
        fun invalidatable(): Invalidatable
    }

    override fun onForegroundReturned(activity: Activity, elapsedMillis: Long) {
        val invalidator = ServiceLocator.get(context, CacheProvider::class.java).invalidatable()
        invalidator.invalidate()
    }
}
