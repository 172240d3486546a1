/*
 * Runs the stored callback after a suspending 50 millisecond pause whenever invoked.
 */
package app.dashboard.drawer

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class DelayedAction(
    private val action: () -> Unit,
) {
    suspend operator fun invoke() {
        delay(50.milliseconds)
        action()
    }
}
