/*
 * Each refresh request runs the periodic task manager's pending checks and does nothing else.
 */
package app.resources5

import app.deeplink.PeriodicTaskManager
import app.holder.Refreshable

class PeriodicTaskAction(
    private val periodicTaskManager: PeriodicTaskManager
) : Refreshable {
    override fun refresh() {
        periodicTaskManager.runPendingChecks()
    }
}
