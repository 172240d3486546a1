/*
 * Starts an item sync when the app lifecycle reports creation; the foreground, return and
 * background callbacks only defer to the listener's default behavior.
 */
package sync5

import android.app.Activity
import android.content.Context
import app.AppLifecycleListener
import app.data.items.ItemRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncLifecycleObserver(
    private val syncService: ItemRepository,
    private val coroutineScope: CoroutineScope
) : AppLifecycleListener {

    override fun onForegroundReturned(activity: Activity, time: Long) {
        super.onForegroundReturned(activity, time)
    }

    override fun onBackground(activity: Activity) {
        super.onBackground(activity)
    }

    override fun onForeground(activity: Activity) {
        super.onForeground(activity)
    }

    override fun onCreate(context: Context) {
        // Perform sync on creation
        coroutineScope.launch {
            syncService.sync()
        }
    }
}
