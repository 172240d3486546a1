/*
 * Waits 250 milliseconds, then hands the stored drawer item to the callback; cancelling the
 * coroutine during the wait skips the callback.
 */
package app.dashboard.drawer

import drawer.DrawerItem
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class DelayedInvoke(
    private val callback: (DrawerItem) -> Unit,
    private val item: DrawerItem,
) {
    suspend operator fun invoke() {
        delay(250.milliseconds)
        callback(item)
    }
}
